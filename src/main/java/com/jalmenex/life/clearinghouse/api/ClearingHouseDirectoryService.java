/*
 * Remote EJB contract for the clearing house directory: version reporting, listing, bulk creation,
 * import, lookup by CGM uid or by a set of ids, and initializing or activating one clearing house.
 */
package com.jalmenex.life.clearinghouse.api;

import com.jalmenex.life.clearinghouse.dto.ClearingHouse;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Remote view, so arguments and results cross the EJB boundary by value.
 */
@Remote
public interface ClearingHouseDirectoryService
{
    @NonXA
    @Nonnull
    String getVersion();

    @NonXA
    Collection<ClearingHouse> getAllClearingHouses();

    @NonXA
    Collection<ClearingHouse> createClearingHouses(@Nonnull final Collection<ClearingHouse> clearingHousesToCreate);

    @NonXA
    String importClearingHouses();

    @NonXA
    ClearingHouse findClearingHouseByCgmUid(String cgmUid);

    /**
     * The only method here not marked NonXA; it carries an access restriction with rest set to
     * false instead.
     */
    @AccessRestriction(rest=false)
    ClearingHouse initializeClearingHouse(@Nonnull final ClearingHouse clearingHouseToInitialize);

    @NonXA
    ClearingHouse activateClearingHouse(ClearingHouse clearingHouse);

    @NonXA
    Collection<ClearingHouse> findClearingHousesByIds(Collection<String> ids);

}
