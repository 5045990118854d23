package com.jalmenex.life.pharmacy.api;

import com.jalmenex.life.common.dto.ListFilter;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.security.annotations.RequiresAll;
import com.jalmenex.life.common.security.annotations.RequiresAny;
import com.jalmenex.life.pharmacy.dto.EmergencyPharmacySearchResult;
import com.jalmenex.life.pharmacy.dto.Pharmacy;
import com.jalmenex.life.pharmacy.dto.PharmacySearchResult;
import com.jalmenex.life.shared.cdm.Coordinate;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@Remote
@RequiresAny("pharmacy")
public interface PharmacyService {
    /**
     * Gets the module version.
     *
     * @return The module version.
     */
    @Nonnull
    String getVersion();

    /**
     * Gets a pharmacy by ID.
     *
     * @param id The ID of the pharmacy.
     * @return The pharmacy for the ID.
     */
    @NonXA
    @Nonnull
    Pharmacy getById(@Nonnull String id);

    /**
     * Finds a pharmacy by ID.
     *
     * @param id The ID of the pharmacy.
     * @return The pharmacy for the ID or <code>null</code>.
     */
    @NonXA
    @Nullable
    Pharmacy findById(@Nonnull String id);

    /**
     * Gets pharmacies.
     *
     * @param ids The IDs pharmacies.
     * @return The pharmacies for the IDs.
     */
    @NonXA
    @Nonnull
    List<Pharmacy> getByIds(@Nonnull List<String> ids);

    /**
     * Finds a pharmacy by CgmUid
     *
     * @param cgmUid The CgmUid of the pharmacy.
     * @return The pharmacy for the CgmUid or <code>null</code>.
     */
    @Nullable
    Pharmacy findByCgmUid(@Nonnull String cgmUid);

    /**
     * Gets a pharmacy by the CgmUid
     *
     * @param cgmUid The CgmUid of the pharmacy.
     * @return The pharmacy for the CgmUid.
     */
    @NonXA
    @Nonnull
    Pharmacy getByCgmUid(@Nonnull String cgmUid);

    /**
     * Checks if a pharmacy with the cgmuid exists.
     *
     * @param cgmUid the uid for the pharmacy which is to be checked.
     * @return <code>true</code> if the pharmacy exists, <code>false</code> otherwise.
     */
    @NonXA
    boolean existsPharmacyByCgmUid(@Nonnull String cgmUid);

    /**
     * Gets a pharmacy by organization identification.
     *
     * @param organizationIdType The type of organization identification.
     * @param organizationId     The organization identification.
     * @return The pharmacy for the organization identification or <code>null</code>.
     */
    @NonXA
    @Nullable
    Pharmacy findByOrganizationIdentification(@Nonnull String organizationIdType, @Nonnull String organizationId);

    /**
     * Gets the available organization identification type IDs.
     *
     * @return The available organization identification type IDs.
     */
    @NonXA
    @Nonnull
    Collection<String> getOrganizationIdentificationTypes();

    /**
     * Searches pharmacies.  Gets pharmacies within range of the origin if origin is provided or all pharmacies otherwise. Gets pharmacies that partially
     * contain the name search text if name search text is provided or all pharmacies otherwise.
     *
     * @param nameSearchText The text of the search by name.
     * @param origin         The origin of the search by range.
     * @param listPage       The list page which should be filter.
     * @param listFilter     The list filter for the search.
     * @param pharmacySort   Sort filter, options: null(local)|name(title)|latitude:coordinate.latitude|longitude:coordinate.longitude|distance:distance |
     * @return The pharmacy search results.
     */
    @NonXA
    @Nonnull
    List<PharmacySearchResult> search(@Nullable String nameSearchText, @Nullable Coordinate origin, @Nullable ListPage listPage,
        @Nullable ListFilter listFilter, @Nullable String pharmacySort);

    /**
     * Same back-end functionality as 'search' method.
     */
    @NonXA
    @Nonnull
    List<PharmacySearchResult> searchByName(@Nullable String nameSearchText, @Nullable Coordinate origin, @Nullable ListPage listPage,
        @Nullable ListFilter listFilter, @Nullable String pharmacySort);
    
    /**
     * Same functionality as 'search' method, just without any specific nameSearchText param.
     * Gets pharmacies within range of the origin.
     */
    @NonXA
    @Nonnull
    List<PharmacySearchResult> spatialSearch(
    		@Nonnull Coordinate origin,
    		@Nullable ListPage listPage,
    		@Nullable ListFilter listFilter, @Nullable String pharmacySort);

    /**
     * Fetches interface flags from a list of pharmacies.
     */
    @NonXA
    @Nonnull
    Map<String, Map<String, Boolean>> findFlagsOfPharmaciesByIdList(@Nonnull List<String> ids);

    // ------------------ Write methods ---------------------

    /**
     * Creates a new pharmacy.
     *
     * @param pharmacy The pharmacy to add.
     * @return The created pharmacy ID.
     */
    @RequiresAll({"pharmacy", "pharmacy_update"})
    String create(@Nonnull Pharmacy pharmacy);

    /**
     * Updates the pharmacy.
     *
     * @param pharmacy The pharmacy to update.
     */
    @RequiresAll({"pharmacy", "pharmacy_update"})
    void update(@Nonnull Pharmacy pharmacy);

    /**
     * Deletes a pharmacy.
     *
     * @param id The pharmacy ID.
     */
    @RequiresAll({"pharmacy", "pharmacy_update"})
    void delete(@Nonnull String id);

    // ------------------ Emergency pharmacy ---------------------

    /**
     * Filter emergency part day of dashboard.
     * Gets emergency pharmacies within range of the origin of certain time point.
     *
     * @param origin The origin.
     * @param dateTime The time point.
     * @return The pharmacy search results.
     */
    @NonXA
    @Nonnull
    List<EmergencyPharmacySearchResult> searchEmergencyPharmacies(@Nonnull Coordinate origin, @Nullable DateTime dateTime,@Nullable ListPage listPage);
    
    /**
     * Set the pharmacy visible for patients
     *
     * @param id The pharmacy ID.
     * @param visible visible
     */
    @RequiresAll({"pharmacy", "pharmacy_update"})
    void setVisible(@Nonnull String id, boolean visible);

}
