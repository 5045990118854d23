/*
 * Declares a named service that returns InstitutionStatistics usage figures for an institution id
 * over a date range. The id is required, while both DateTime bounds are unannotated.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.statistics.dto.InstitutionStatistics;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

public interface StatisticsService extends NamedService {

    public static final String SERVICE_NAME = "LegacyStatisticsService";

    /**
     * Get statistics usage
     */
    public InstitutionStatistics getUsageStatistics(@Nonnull String exId,
                                                    DateTime fromDate,
                                                    DateTime toDate);


}
