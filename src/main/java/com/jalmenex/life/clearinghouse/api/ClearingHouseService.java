/*
 * Remote EJB contract for clearing house records: the country list, lookups by id, CGM uid,
 * country or organization identification, and create, update and delete.
 */
package com.jalmenex.life.clearinghouse.api;

import com.jalmenex.life.catalogs.dto.Country;
import com.jalmenex.life.clearinghouse.dto.ClearingHouse;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
public interface ClearingHouseService {
    @NonXA
    @Nonnull
    Collection<Country> getCountries();

    /**
     * Declared non-null on return, unlike the CGM uid lookup below.
     */
    @NonXA
    @Nonnull
    ClearingHouse getById(@Nonnull String id);

    @NonXA
    ClearingHouse getByCgmUid(@Nonnull String cgmUid);

    @NonXA
    @Nonnull
    List<ClearingHouse> findByCountry(final @Nonnull String country);

    /**
     * The only method here without NonXA, and the only write that returns a value.
     */
    @Nonnull
    String create(@Nonnull final ClearingHouse clearingHouse);

    @NonXA
    void update(@Nonnull final ClearingHouse clearingHouse);

    @NonXA
    void delete(@Nonnull final String id);

    /**
     * Declared nullable, so callers must handle a null result.
     */
    @NonXA
    @Nullable
    ClearingHouse findByOrganizationIdentification(final @Nonnull String identificationType, final @Nonnull String identificationValue);
}
