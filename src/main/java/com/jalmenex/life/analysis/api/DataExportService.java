package com.jalmenex.life.analysis.api;

import com.jalmenex.life.analysis.dto.MedicalData;
import com.jalmenex.life.common.dto.ListPage;

import java.util.Collection;
import java.util.Iterator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service to retrieve data from DataAnalysis.
 */

@Remote
public interface DataExportService {

    /**
     * Retrieves medical data for a wide variety of categories and filters. The iterator as result will enable to get a large set of data from one request. Recommended size of fetch:
     * 20
     * 
     * @param tenantId the data analysis schema
     * @param dataTypes optional set of types to be retrieved from the schema. If null, all types are retrieved.
     * @param page paging information including maxResults and numberOfPage. If null, all entries will be retrieved.
     * @return {@link Iterator} of {@link MedicalData} objects for this schema or null if there is no result for the given customer and the restrictions.
     */
    @Nullable
    Iterator<MedicalData> getMedicalDataByTenant(@Nonnull String tenantId, @Nullable Collection<String> dataTypes, @Nullable ListPage page);

    /**
     * Retrieves a iterator of participants for a wide variety of categories and filters. The iterator as result will enable to get a large set of data from one request.
     * 
     * @param customerIm customer identifier whose data shall be exported
     * @param page paging information including maxResults and numberOfPage. If null, all entries will be retrieved.
     * @return iterator of participant ids found for this tenant or an empty iterator if there is no entry for the restrictions.
     */
    @Nonnull
    Iterator<String> getParticipantsByTenant(@Nonnull String customerIm, @Nullable ListPage page);

    /**
     * Retrieves medical data for a set of participants and datatypes. The iterator as result will enable to get a large set of data from one request. Recommended size of fetch: 20
     * 
     * @param participantIds customer identifiers for which the data shall be returned
     * @param dataTypes optional set of types to be retrieved. If null, all types are retrieved.
     * @return iterator of medical data objects found for these participants and dataTypes or an empty iterator if there is no entry for the restrictions.
     */
    @Nonnull
    Iterator<MedicalData> getMedicalDataByParticipants(@Nonnull Collection<String> participantIds, @Nullable Collection<String> dataTypes);

}
