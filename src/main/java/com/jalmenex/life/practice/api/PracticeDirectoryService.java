package com.jalmenex.life.practice.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.practice.dto.ImportChanges;
import com.jalmenex.life.practice.dto.ImportChangesFilter;
import com.jalmenex.life.practice.dto.ImportConfigurator;
import com.jalmenex.life.practice.dto.MatchFilter;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.shared.cdm.Coordinate;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * The Interface PracticeDirectoryService.
 */
@Remote
public interface PracticeDirectoryService {

    /**
     * Index practice.
     *
     * @param practiceId the practice id
     */
    void indexPractice(@Nonnull String practiceId);

    /**
     * Re index practice.
     *
     * @param practiceId the practice id
     */
    @AccessRestriction(rest = false)
    void reIndexPractice(@Nonnull String practiceId);

    /**
     * Index data.
     *
     * @param configObjectId the config object id
     * @return index data result
     */
    String indexData(@Nonnull String configObjectId);

    /**
     * Index suggestions.
     *
     * @param configObjectId the config object id
     * @return search index result
     */
    String indexSuggestions(@Nonnull String configObjectId);

    /**
     * Imports a directory of a given country.
     *
     * @param countryCodeName the country code iso2
     * @param compress the compress
     * @return the import changes id
     */
    String importDirectory(@Nonnull String countryCodeName, boolean compress);

    /**
     * Directory import.
     *
     * @param countryCodeName the country code name
     * @param config the config
     * @return the string
     */
    String importDirectoryExtended(@Nonnull String countryCodeName,
            @Nonnull ImportConfigurator config);

    /**
     * Create new practices for the directory identified by directoryName and assigned to institution identified by
     * practiceId
     *
     * @param practiceId the practice id of the institution
     * @param directoryName the directory name
     * @param page the page containing the limit
     * @return collection of ids of new created practices
     */
    @Nonnull
    Collection<String> getUnmatched(@Nonnull String practiceId, @Nonnull String directoryName, @Nullable ListPage page);

    /**
     * Geocodes an address.
     *
     * @param address the address
     * @return the coordinate of the address.
     */
    Coordinate geocodeAddress(@Nonnull String address);

    /**
     * Geocode addresses.
     *
     * @param countryCode the country code
     * @param compress the compress
     * @param limitRecords the limit records
     * @return the changes id
     */
    String geocodeAddresses(@Nonnull String countryCode, boolean compress, @Nullable Integer limitRecords);

    /**
     * Reset search quota.
     */
    void resetSearchQuota();

    /**
     * Forces the confirmation of the practice in the search index.
     *
     * @param practiceId the id of the practice to force the confirmation
     */
    void forceConfirmPractice(String practiceId);

    /**
     * Confirms a practice in the index.
     *
     * @param practiceId the id of the practice to confirm
     */
    @AccessRestriction(rest = false)
    void confirmPractice(String practiceId);

    /**
     * Deletes the LANR of all practices.
     */
    @AccessRestriction(rest = false)
    void deleteLanrOfPractices();

    /**
     * Imports practices by a lanr search.
     *
     * @param lanrPracticeMap the map with a lanr and optional matching practice id
     * @return the imported practices
     */
    Collection<Practice> importLanr(Map<String, String> lanrPracticeMap);

    /**
     * Creates a copy of a template with the given index name (id).
     * 
     * @param indexName the name of the new practice index
     * @return a new practice index
     */
    String replacePracticeIndexTemplate(String indexName);

    /**
     * Creates a filtered list of practices that are related to the given match filter.
     *
     * @param filter the given match filter
     * @return the found practices collection
     */
    Collection<Practice> findPracticesByMatchFilter(@Nonnull MatchFilter filter);

    /**
     * Returns an unmodifiable list of import changes for the given filter. Respect the given list limit.
     *
     * @param filter the given import changes filter
     * @param page the given list page with limit
     * @return the collection of import changes
     */
    @Nonnull
    Collection<ImportChanges> findImportChangesByFilter(@Nonnull ImportChangesFilter filter, @Nullable ListPage page);

    /**
     * Delete all documents from a specific practice from index.
     *
     * @param practiceId the given practice id
     */
    void deleteDocumentsFromIndex(@Nonnull String practiceId);

    /**
     * Synchronize the eprescription institution properties.
     *
     * @param unsetAllProperties also unset all properties of the eprescription institution config
     * @return sychronization result
     */
    String synchronizeEPrescriptionProperties(final boolean unsetAllProperties);

    /**
     * Synchronize the m-doc institution properties.
     *
     * @return sychronization result
     */
    String synchronizeMDocInstitutionProperties();
}
