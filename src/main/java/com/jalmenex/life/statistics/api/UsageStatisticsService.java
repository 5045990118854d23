/*
 * Remote EJB contract, marked NonXA, that reports a version, builds institution usage statistics
 * for a time window, and sends usage statistics for a range.
 */
package com.jalmenex.life.statistics.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.statistics.dto.InstitutionStatistics;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@Remote
@NonXA
public interface UsageStatisticsService {

    @Nonnull
    String getVersion();

    /**
     * institutionId and windowEnd may be null, but windowStart is required.
     */
    @Nonnull
    InstitutionStatistics getUsageStatistics(@Nullable String institutionId,
                                             @Nonnull DateTime windowStart, @Nullable DateTime windowEnd);

    String sendUsageStatistics(DateTime from, DateTime to);
}
