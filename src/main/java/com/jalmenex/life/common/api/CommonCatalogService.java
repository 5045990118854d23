package com.jalmenex.life.common.api;

import com.jalmenex.life.common.dto.AbstractCatalogEntry;
import com.jalmenex.life.common.dto.NonXA;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * A service to read from a central catalog cache.
 *
 * This service should not be used to do updates on the catalogs.
 */
@Remote
@NonXA
public interface CommonCatalogService {

    /**
     * Retrieves single catalog entry.
     *
     * @param id uid of the entry.
     * @return catalog entry.
     */
    @Nonnull AbstractCatalogEntry getEntry(@Nonnull String id);

    /**
     * Retrieves single catalog entry.
     *
     * @param id uid of the entry
     * @return catalog entry or {@code null}
     */
    @Nullable AbstractCatalogEntry findEntry(@Nonnull String id);

    /**
     * Retrieves single localized catalog entry.
     *
     * @param id uid of the entry.
     * @param languages preferred languages ordered by preference, if {@code null} all available languages are returned.
     * @return catalog entry or {@code null}.
     */
    @Nullable AbstractCatalogEntry findLocalizedEntry(@Nonnull String id, List<String> languages);

    /**
     * Retrieve Catalog entry by code.
     *
     * @param catalogId Identifies catalog to search in.
     * @param code searched for entry
     * @return Catalog entry or {@code null}
     */
    @Nullable AbstractCatalogEntry findByCode(@Nonnull String catalogId, @Nonnull String code);
}
