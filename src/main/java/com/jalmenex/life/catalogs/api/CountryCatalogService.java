package com.jalmenex.life.catalogs.api;

import com.jalmenex.life.catalogs.dto.Country;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 *
 * Service that operates on the CountryCatalog.
 */

@Remote
@NonXA
public interface CountryCatalogService {
    
    /**
     * Get the country for the given code.
     */
    @Nonnull
    Country getEntry(@Nonnull String code);
    
    /**
     * Get all countries.
     */
    @Nonnull
    Collection<Country> getAllEntries();

    /**
     * Find a particular country by its code.
     * 
     * @return the requested entry or {@code null} if not found.
     */
    @Nullable
    Country findByCode(@Nonnull String code);
    
    /**
     * Get list of country codes associated with the specified code.
     */
    @Nonnull
    List<String> resolveCode(@Nonnull String code);
    
    /**
     * Find countries by the GKV key
     * 
     * @return countries with the given GKV id
     */
    @Nonnull
    Collection<Country> findByGkvIdentifier(@Nonnull String gkvIdentifier);
    
    /**
     * Returns the service version.
     */
    @Nonnull
    String getVersion();
        
}
