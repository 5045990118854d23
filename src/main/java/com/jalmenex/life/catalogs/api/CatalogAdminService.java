package com.jalmenex.life.catalogs.api;

import com.jalmenex.life.catalogs.dto.Catalog;
import com.jalmenex.life.catalogs.dto.CatalogVersionPair;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Administration functions for catalogs.
 */
@Remote
@NonXA
public interface CatalogAdminService {
	/**
	 * Get all cataloges that can be imported currently - i.e. all cataloges supported by
	 * the catalog import minus those catalogs for which new
	 * versions are currently imported.
	 */
	@Nonnull
	Collection<Catalog> getImportableCatalogs();

	/**
	 * Imports the given catalog versions. Note that this method may return before the import
	 * process has finished - the returned message may be stored as a system message.
	 */
	@Nonnull
	String importCatalogVersions(@Nonnull Collection<CatalogVersionPair> catalogVersionPairs);

	/**
	 * Index the diagnosis catalog for text search
	 */
	@Nonnull
	String indexDiagnosisCatalog();
}
