package com.jalmenex.life.catalogs.api;

import com.jalmenex.life.catalogs.dto.Catalog;
import com.jalmenex.life.catalogs.dto.CatalogEntry;
import com.jalmenex.life.catalogs.dto.CatalogVersion;
import com.jalmenex.life.catalogs.dto.DiagnosisSearchResult;
import com.jalmenex.life.common.api.CommonCatalogService;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.SearchSort;
import com.jalmenex.life.common.dto.SearchTerm;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * Service to search and access catalogs.
 */
@Remote
@NonXA
public interface CatalogService extends CommonCatalogService
{
	/**
	 * Get the catalog for the given oid.
	 */
	@Nonnull
	Catalog getCatalog(final @Nonnull String oid);
	
	/**
	 * Find a catalog for the given oid of this catalog. If not existing, null is returned.
	 */
	@Nullable
    Catalog findCatalogByOid(@Nonnull String oid);
	
	/**
	 * Get all the installed catalogs.
	 */
	@Nonnull
	Collection<Catalog> getAllCatalogs();

	/**
	 * Finds all catalogs of a certain type and country of origin.
	 */
	@Nonnull
	Collection<Catalog> findCatalogsByTypeAndCountry(final @Nonnull String type, final @Nullable String countryCode);
	
	/**
	 * Find a catalog version for the given oid of the catalog and oid of the version. If not existing, null is returned.
	 */
	@Nullable
	CatalogVersion findCatalogVersion(final @Nonnull String catalogOid, final @Nonnull String versionOid);

	/**
	 * Find the catalog entry for the given id.
	 */
	@Nullable
	CatalogEntry findEntry(final @Nonnull String id);


    /**
     * Find the catalog entry for the given id in one of the given languages
     * according to the priority defined by the list of languages.
     *
     * The list should contain language tags such as "fr-Latn-CA" or "de_DE".
     * The first entries have higher priority.
     */
    @Nullable
    public CatalogEntry findLocalizedEntry(final @Nonnull String id, List<String> languages);


	/**
	 * Finds the catalog entry with the given code and language.
	 */
	@Nullable
    CatalogEntry findByCodeAndLocale(@Nonnull String code, String catalogOid, @Nullable String locale);
	

	/**
	 * Get the catalog entry for the given id. Fails if not existing.
	 */
	@Nonnull
	CatalogEntry getEntry(final @Nonnull String id);

	/**
	 * Find the single CatalogEntry for the given catalogOid and the given code.
	 */
	@Nullable
	CatalogEntry findByCode(final @Nonnull String catalogOid, final @Nonnull String code);

	/**
	 * Finds all entries found for the same code.
	 */
	@Nonnull
	List<CatalogEntry> findAllVersionsByCode(final @Nonnull String catalogOid, final @Nonnull String code);
	
	/**
	 * Get all valid ids of a code.
	 */
	@Nonnull
	List<String> resolveCode(final @Nonnull String catalogOid, final @Nonnull String code);

	/**
	 * Find the single CatalogEntry for the given catalogOid and the given code.
	 * 
	 * @param catalogOid catalog to search
	 * @param code The code to search for
	 * @param date point in time, may be null
	 */
	@Nullable CatalogEntry findByCodeAndDate(final @Nonnull String catalogOid, final @Nonnull String code, @Nullable final DateTime date);
	
	/**
	 * Find all entries of a certain catalog with certain codes. Note that not all codes might be in the result.
	 * 
	 * @param catalogOid to search
	 * @param codes to find. May not be null.
	 */
	@Nullable Collection<CatalogEntry> findByCodes(final @Nonnull String catalogOid, final @Nonnull Collection<String> codes);

    @Nullable Collection<CatalogEntry> findByIds(final @Nonnull String catalogOid, final @Nonnull Collection<String> ids);

    /**
     * Searches for multiple entries by id and returns a map of the form (id -> name).
     *
     *  @param ids Entries to search for
     *  @param locale Language requested
     *  @return A map with the names found and the ids
     */
    @Nonnull Map<String, String> findEntryNamesByIds(@Nonnull final Collection<String> ids, @Nonnull String locale);
	
	/**
	 * Get all entries of a catalog.
	 * @param catalogOid - exact catalog name
	 * @param versionOid - exact version name (may be null)
	 * @param listPage - may be null
	 */
	@Nonnull
	Collection<CatalogEntry> getAllEntries(final @Nonnull String catalogOid, @Nullable final String versionOid, final @Nullable ListPage listPage);

	/**
	 * Get all entries of a catalog in the given locale.
	 * @param catalogOid - exact catalog name
	 * @param versionOid - exact version name (may be null)
	 * @param locale - code for the localization (may be null)
	 * @param listPage - may be null
	 */
	@Nonnull
    Collection<CatalogEntry> getAllEntriesWithLocale(@Nonnull String catalogOid, @Nullable String versionOid, @Nullable String locale, @Nullable ListPage listPage);
	
	/**
	 * Get all entries of a catalog in the given locale matching codeOrName by code or by name.
	 * @param catalogOid - exact catalog name
	 * @param versionOid - exact version name (may be null)
	 * @param locale - code for the localization (may be null)
	 * @param codeOrName a code or a name to search for
	 * @param listPage - may be null
	 */
	@Nonnull
    Collection<CatalogEntry> getAllEntriesWithCodeOrName(@Nonnull String catalogOid, @Nullable String versionOid, @Nullable String locale, @Nonnull String codeOrName, @Nullable ListPage listPage);

	
	/**
	 * Get all entries of a catalog valid at a particular date.
	 * @param catalogOid - exact catalog name
	 * @param date an optional date at which the entry must be valid 
	 * @param listPage - may be null
	 */
	@Nonnull
	Collection<CatalogEntry> getAllEntriesAt(final @Nonnull String catalogOid, @Nullable final DateTime date, final @Nullable ListPage listPage);

	/**
	 * Get all entries of a catalog that are in the given locale and valid at a particular date.
	 * @param catalogOid - exact catalog name
	 * @param date an optional date at which the entry must be valid 
	 * @param locale - code for the localization (may be null)
	 * @param listPage - may be null
	 */
	@Nonnull
	Collection<CatalogEntry> getAllEntriesWithLocaleAt(final @Nonnull String catalogOid, @Nullable final DateTime date, @Nullable final String locale, final @Nullable ListPage listPage);

	/**
	 * Codes for which there is any localization in the given catalog
	 * and given version of the catalog.
	 *
	 * @param catalogOid oid of the catalog
	 * @param versionOid oid of the version of the catalog or null
	 */
	@Nonnull
	Collection<String> getSupportedLocales(final @Nonnull String catalogOid, @Nullable String versionOid);

	/**
	 * Number of entries for every locale in a given catalog.
	 */
	public Map<String, Integer> getEntryCount(@Nonnull String catalogOid, @Nullable String catalogVersion);

	/**
	 * Number of entries for every locale in a given catalog.
	 *
	 * The first key is the catalog version.
	 */
	public Map<String, Map<String, Integer>> getAllEntryCounts(@Nonnull String catalogOid);
	
	/**
	 * Get the localizations of the given entry, keyed by locale.
	 */
	@Nonnull
	Map<String, CatalogEntry> getLocalizationsOfEntry(final @Nonnull String entryId);
	
	/**
	 * Get entries first key is entry id, second key locale or empty
	 * @param entryIds the entries
	 * @return the entries, first key is entry id, second key locale or empty
	 */
	@Nonnull
	@AccessRestriction(rest = false)
	Map<String, Map<String, CatalogEntry>> findLocalizationsByEntries(final @Nonnull String catalogOid, final @Nonnull Collection<String> entryIds);
	
	/**
	 * All possible field keys for catalogs.
	 */
	@Nonnull
	Collection<String> getFields(final @Nonnull String catalogOid);

	/**
	 * Some of the fields in a catalog are additional fields.
	 */
	@Nonnull
	Collection<String> getAdditionalFields(final @Nonnull String catalogOid);

	/**
	 * Some of the fields in a catalog are localized.
	 */
	@Nonnull
	Collection<String> getLocalizedFields(final @Nonnull String string);

	/**
	 * Returns the service version.
	 */
	@Nonnull
	String getVersion();

    /**
     * Search through the diagnosis catalog.
     *
     * @param searchTerms the terms to search for
     * @param sorts the sorts to apply
     * @param listPage contains limit and offset
     * @return a Dto containing a list of results
     */
    @Nonnull
    DiagnosisSearchResult diagnosisSearch(@Nonnull Collection<SearchTerm> searchTerms, @Nullable List<SearchSort> sorts,
            @Nullable ListPage listPage);
 
}
