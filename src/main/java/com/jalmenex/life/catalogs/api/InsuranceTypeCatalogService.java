package com.jalmenex.life.catalogs.api;

import com.jalmenex.life.catalogs.dto.InsuranceType;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Service that operates on the InsuranceTypeCatalogEntry.
 */
@Remote
@NonXA
public interface InsuranceTypeCatalogService {

    /**
     * Searches for entries of the given country.
     *
     * @param countryCode of the given country code.
     * @return all entries of the given country.
     */
    @Nonnull
    Collection<InsuranceType> findEntriesByCountry(@Nonnull String countryCode);
}
