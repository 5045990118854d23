package com.jalmenex.life.invoice.api;

import com.jalmenex.life.common.annotations.Categories;

import java.util.List;

import javax.ejb.Remote;

@Remote
@Categories(values = "invoice")
public interface IdentHashMigrationService {

    /**
     * Starts the asynchronous job that migrates the idents.
     * Provide a list of entities to update or null to let the i3l query the
     * entities that should be migrated.
     *
     * @param identHashes The identHashes of the entities that should be updated
     */
    String startIdentHashMigration(final Integer version, final List<String> identHashes, String organisationId);
}
