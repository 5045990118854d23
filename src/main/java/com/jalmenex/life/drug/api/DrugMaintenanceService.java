/*
 * Remote EJB contract, categorised as drug and marked NonXA, for maintenance jobs: starting an
 * import, reindexing, uploading a refundabilities file, listing providers and replacing the drug
 * index template.
 */
package com.jalmenex.life.drug.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.NonXA;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@NonXA
@Categories( "drug" )
public interface DrugMaintenanceService {

    @Nonnull
    String startImport( @Nullable String residence );

    @Nonnull
    String reindex( @Nullable String index );

    void uploadRefundabilitiesFile( @Nonnull byte[] data , @Nonnull String filename );

    @Nonnull
    String [] getProviders();

    String replaceDrugIndexTemplate(@Nonnull final String template);
}
