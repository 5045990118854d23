package com.jalmenex.life.analysis.api;

import com.jalmenex.life.analysis.dto.MedicalDataFilter;
import com.jalmenex.life.analysis.dto.PaginationWrapperMedicalData;
import com.jalmenex.life.analysis.dto.TypeStatistics;
import com.jalmenex.life.common.dto.ListPage;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
public interface DataAnalysisMaintenanceService {

    /**
     * Gets the list of available schemas.
     * 
     * @return list of schema names
     */
    Collection<String> getSchemas();

    /**
     * Updates the schema with given schemaName.
     * 
     * @param schemaName name of the schema to get updated
     * @return true if update was successful.
     */
    boolean updateSchema(@Nonnull String schemaName);

    /**
     * Updates the schemas with given schemaNames.
     * 
     * @param schemaNames list of schema names to get updated
     * @return collection of successfully updated schemas or empty collection if field was empty or contained only non-success values.
     */
    Collection<String> updateSchemas(@Nonnull Collection<String> schemaNames);

    /**
     * Updates legacy Oracle database schema with new data from hibernate mapping files. This will add new tables and
     * columns but not remove any old columns. Afterwards tests are run against to verify the increment is usable.
     * <p>
     * If tests fail, it's necessary to rollback the update and redeploy app.
     * </p>
     * <ul>
     * <li>1 => Set value of RESET_DATA_ANALYSIS_DB_IN_CASE_OF_ERROR to false</li>
     * <li>2 => Run the update schema operation (while the JBoss is running)</li>
     * <li>3 => Delete content of data analysis db</li>
     * <li>4 => Redeploy data analysis app</li>
     * </ul>
     * Else:
     * <ul>
     * <li>1 => Implement migration of schema</li>
     * <li>2 => Implement tests to prove migration</li>
     * <li>3 => Run all tests locally with HSQLdb</li>
     * <li>4 => Run all tests on continuous integration server with Oracle DB (8 and 11)</li>
     * </ul>
     * 
     * @return error number:
     *         <ul>
     *         <li>0 = no errors</li>
     *         <li>1 = normal error while updating schema</li>
     *         <li>2 => error while running tests after update => DATABASE IS INCONSISTENT</li>
     *         </ul>
     */
    int validateDatabaseSchema();

    /**
     * Migrates the medical data of *all* customers in case the tenantId is missing.
     * 
     * @return {@link Map} containing for each customer the number of medical data rows processed.
     */
    Map<String, Long> migrateAllMedicalData();

    /**
     * Migrates the medical data of the given customer in case the tenantId is missing.
     * 
     * @param customerId identifier of the customer
     * @return the number of medical data rows processed.
     */
    long migrateMedicalData(String customerId);

    /**
     * Reindex the medical data for all tenants.
     * 
     * @param recreateIndex should the index be recreated
     * @return collection of schemas, that were successfully indexed
     */
    String reindexAll(boolean recreateIndex);

    /**
     * Reindex the medical data for the given tenant.
     * 
     * @param schema schema to reindex
     * @param recreateIndex should the index be recreated
     * @return collection of schemas, that were successfully indexed
     */
    String reindex(String schema, boolean recreateIndex);

    /**
     * Deletes all medical data entries for a given customer
     * 
     * @param participantIds customer identifiers whose data shall be deleted
     * @param dataType the dataTypes to be deleted
     */
    void deleteMedicalData(@Nonnull Collection<String> participantIds, @Nonnull Collection<String> dataType);

    /**
     * Retrieves statistics containing number of medical data entries per type.
     * 
     * @param statistics indicates if the set of identifiers for medical data and participants must also be returned
     * @return {@link Iterator} of {@link TypeStatistics} objects
     */
    Iterator<TypeStatistics> getStatistics(boolean statistics);

    /**
     * Retrieves the number of entries grouped by the given type and age category.
     * 
     * @param schemaName name of database schema to be queried
     * @param type the type to be grouped
     * @return {@link Map} for the given customer which contains the number of medical data entries grouped by type and age category
     */
    Map<String, Integer> getGroupedMedicalData(@Nonnull String schemaName, @Nonnull String type);

    /**
     * Retrieves medical data from the given schema and a specific filter.
     * 
     * @param schemaName the schema to retrieve medical data from
     * @param listPage specifies the paginated subset which shall be used, e.g. which page of the list and the max. number of entries per page
     * @param countTotal specifies if the {@link ListPage#numberTotal} shall be filled
     * @param filter filter to be retrieved medical data by or null if no filter is used
     * @return {@link PaginationWrapperMedicalData} containing the medical data found for this filter.
     */
    PaginationWrapperMedicalData getMedicalData(@Nonnull String schemaName, @Nonnull ListPage listPage, @Nullable Boolean countTotal, @Nullable MedicalDataFilter filter);

    /**
     * Checks if given customer exists in data analysis.
     * 
     * @param customerId id of customer to be checked
     * @param participantIds ids of participants to be checked. If they exist they will be returned. Are only checked if customer exists in data analysis.
     * @return an iterator of participantIds that already exist in data analysis.
     */
    Iterator<String> findMatchingParticipants(String customerId, Collection<String> participantIds);

    /**
     * Fill the tenant id of all participants in data analysis.
     */
    void repairParticipantTenantInformation();

    String getVersion();

    Map<String, String> getVersions();
}
