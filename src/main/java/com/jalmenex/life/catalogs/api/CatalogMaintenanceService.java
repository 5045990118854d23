package com.jalmenex.life.catalogs.api;

import com.jalmenex.life.catalogs.dto.Catalog;
import com.jalmenex.life.catalogs.dto.CatalogEntry;
import com.jalmenex.life.catalogs.dto.CatalogVersion;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * The service for all changes that must be made on the level of basic master data.
 */
@Remote
@NonXA
public interface CatalogMaintenanceService 
{
	/**
	 * Manually brings all catalogs up to date.
	 */
	void updateCatalogs();
	
	/**
	 * Create a simple catalog, without categories or parts.
	 */
	String createSimpleCatalog(Catalog catalog);

	/**
	 * Create a catalog version. Note that the date range for the version must not 
	 * overlap an existing date range for the same catalog. 
	 */
	void addCatalogVersion(String catalogOid, CatalogVersion version);
	
	/**
	 * Activates a catalog version which was created with status "preliminary" .
	 */
	void activateCatalogVersion(String catalogOid, String versionOid);
	
	/**
	 * Adds the entry to the given catalog, if not existing with that id.
	 */
	void addEntry(final @Nonnull CatalogEntry entry);
	
	/**
	 * Adds the catalog entries in the given list to the given catalog, if not existing with that id.
	 */
	void addEntries(final @Nonnull Collection<? extends CatalogEntry> newEntries);
	
	/**
	 * Adds the localized catalog entries in the given map to the given catalog, if not existing with that id. 
	 */
	void addLocalizedEntries(final @Nonnull Map<String, CatalogEntry> newEntries);
	
	/**
	 * Deletes the catalog with the given oid.
	 */
	void deleteCatalog(final @Nonnull String oid);

	/**
	 * Deletes the given catalog version from the given catalog.
	 */
	void deleteCatalogVersion(final @Nonnull String catalogOid, final @Nonnull String versionOid);
	
	/**
	 * Deletes an entry from the given catalog, if existing with that id.
	 */
	void deleteEntry(final @Nonnull String id);
	
	/**
	 * Deletes all entries from the given catalog with given ids.
	 */
	void deleteEntries(final @Nonnull String catalogOid, final @Nonnull Collection<String> ids);
	
	/**
	 * Touches all given entries by setting the modified date to now.
	 */
	void touchEntries(final @Nonnull Catalog catalog, final @Nonnull Collection<String> ids);
	
	/**
	 * Expires all entries of the given catalog with the given ids.
	 */
	void expireEntries(final @Nonnull Catalog catalog, final @Nonnull Collection<String> ids, final @Nonnull DateTime expirationDate);

	/**
	 * Expires all entries of the given catalog that were modified earlier than the given date, but were not
	 * modified at the given date.
	 * Returns the ids of all expired entries.
	 */
	@Nonnull
	Collection<String> expireEntriesOlderThan(final @Nonnull Catalog catalog, final @Nonnull DateTime date, final @Nonnull DateTime expirationDate);
}
