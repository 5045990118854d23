package com.jalmenex.life.messaging.api;

import javax.ejb.Remote;

/**
 * Service to manage the newsletters.
 */
@Remote
public interface NewsletterDirectoryService {
}
