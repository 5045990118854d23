package com.jalmenex.life.practice.api;

import javax.ejb.Remote;

/**
 * Service for the favorite practices of a participant.
 */
@Remote
public interface FavoritePracticesService {
}
