package com.jalmenex.life.messaging.api;

import javax.ejb.Remote;

/**
 * Service for advertisements.
 */
@Remote
public interface AdvertisingService {
}
