package com.jalmenex.life.pharmacy.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.annotations.Keywords;
import com.jalmenex.life.common.dto.ListFilter;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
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

/**
 * <h3>Filter</h3>
 *
 * <p>
 *     Optional {@param filter} by prescription type creates a join equivalent the following.
 *     <pre>{@code
 *         SELECT *
 *            FROM pharmacy as p, pharmacy_opening_times as o
 *            WHERE p.uid = o.pharmacy_id
 *            AND o.prescription_type = {@param type}
 *     }</pre>
 * </p>
 *
 * <h3>Sort</h3>
 *
 * <p>
 *     Optional {@param sort} is a commma separated list of property names. It is the query equivalent to the following.
 *     <pre>{@code
 *          SELECT *
 *              FROM pharmacy
 *              ORDER BY {@param sort}
 *     }</pre>
 * </p>
 *
 * <p>
 *     For instance, sort = "OnDuty,Name ASC,Address DESC" would be represented by the query
 * </p>
 */
@Remote
@Categories(value = "pharmacy")
public interface PharmacyService {

    @Nonnull
    String getVersion();

    /**
     * @param id the id of the pharmacy
     * @return the pharmacy for the id
     */

    @Nonnull
    @NonXA
    Pharmacy getById(@Nonnull final String id);

    @Nullable
    @NonXA
    Pharmacy findById(@Nonnull final String id);

    /**
     * @param ids the ids of the pharmacies to be fetched
     * @return a list of all Pharmacys ({@param ids} can be a subset of that)
     */
    @Nonnull
    @NonXA
    List<Pharmacy> getByIds(@Nonnull final List<String> ids);

    /**
     * @param cgmUid used to identify the pharmacy for which all attributes should be fetched
     * @return if the Pharmacy was found with this uid it will be returned else null is returned
     */
    @Nullable
    Pharmacy findByCgmUid(@Nonnull final String cgmUid);

    /**
     * @param cgmUid used to identify the pharmacy for which all attributes should be fetched
     * @return a Pharmacy if one can be found
     * {@see #findByCgmUid(String)} for additional information
     */
    @Nonnull
    @NonXA
    Pharmacy getByCgmUid(@Nonnull final String cgmUid);
    
    @NonXA
    boolean existsPharmacyByCgmUid(@Nonnull final String cgmUid);
    
    @Nullable
    @NonXA
    Pharmacy findByOrganizationIdentification(@Nonnull final String organizationIdentificationType, @Nonnull final String identification);    
    
    @Nonnull
    @NonXA
    Collection<String> getOrganizationIdentificationTypes();

    @Nonnull
    @NonXA
    List<PharmacySearchResult> search(@Nullable final String query, @Nullable final Coordinate center, @Nullable final ListPage page, @Nullable final ListFilter filter, @Nullable final String sort);

    @Nonnull
    @NonXA
    List<PharmacySearchResult> searchByName(@Nullable final String query, @Nullable final Coordinate center, @Nullable final ListPage page, @Nullable final ListFilter filter, @Nullable final String sort);

    @Nonnull
    @NonXA
    List<PharmacySearchResult> spatialSearch(@Nonnull final Coordinate center, @Nullable final ListPage page, @Nullable final ListFilter filter, @Nullable final String sort);

    /**
     * This method will return a map for each of the queried pharmacies that indicates if the requested pharmacy accepts a certain prescription type. The mapping keys in the map are the requested pharmacy's internal identifiers. The mapping values is a boolean indicating if that pharmacy accepts a prescription for the associated prescription type or not.
     *
     * @param ids the queried pharmacy ids
     * @return the pharmacies and their flags
     */
    @Nonnull
    @NonXA
    Map<String, Map<String, Boolean>> findFlagsOfPharmaciesByIdList(@Nonnull List<String> ids);

    /**
     * Creates a new Pharmacy object in the persistence layer.
     *
     * @param pharmacy the Pharmacy object
     * @return the id of the created Pharmacy
     */
    @Keywords(value = {"pharmacy", "pharmacy_update"})
    String create(@Nonnull final Pharmacy pharmacy);

    /**
     * Updates the corresponding Pharmacy with new data. This Pharmacy must exist beforehand.
     * 
     * @param pharmacy the Pharmacy to update.
     */
    @Keywords(value = {"pharmacy", "pharmacy_update"})
    void update(@Nonnull final Pharmacy pharmacy);

    /**
     * Deletes the corresponding Pharmacy from the persistence layer.
     *
     * @param id the id of the pharmacy
     */
    @Keywords(value = {"pharmacy", "pharmacy_update"})
    void delete(@Nonnull final String id);

    /**
     * Fetches all installed Pharmacys, sorted by their position relative to {@param center}.
     *
     * @param center coordinate which indicates the patient positions
     * @param date the date to filter the opening times with
     * @param page if the result must be paged
     * @return a list of all found pharmacies
     */
    @Nonnull
    @NonXA
    List<EmergencyPharmacySearchResult> searchEmergencyPharmacies(@Nonnull final Coordinate center, @Nullable final DateTime date, @Nullable final ListPage page);

    /**
     * Flags a pharmacy as visible or invisible.
     *
     * @param id the id of the pharmacy
     * @param isVisible whether the pharmacy is visible
     */
    void setVisible(@Nonnull final String id, final boolean isVisible);
}
