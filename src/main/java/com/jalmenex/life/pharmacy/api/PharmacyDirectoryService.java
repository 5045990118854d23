/*
 * Remote EJB contract for loading pharmacy data: listing importable files, importing a directory
 * from a given host and path, and indexing the data.
 */
package com.jalmenex.life.pharmacy.api;

import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
public interface PharmacyDirectoryService {

    /**
     * Indexes the pharmacy data.
     */
    String indexData();

    @Nonnull
    @NonXA
    Collection<String> getImportableFiles();

    void importDirectory(@Nonnull String host, @Nonnull String path);
}
