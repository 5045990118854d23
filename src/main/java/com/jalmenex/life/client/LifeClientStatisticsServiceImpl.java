/*
 * Adapts the client statistics interface to the platform statistics service: it rejects a null
 * map, passes the map through unchanged and reports SERVICE_NAME as its name.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.core.checks.Preconditions;

import java.util.Map;

import javax.annotation.Nonnull;

public class LifeClientStatisticsServiceImpl implements LifeClientStatisticsService {

    private final com.jalmenex.life.statistics.api.LifeClientStatisticsService clientStatisticsService;

    public LifeClientStatisticsServiceImpl(final com.jalmenex.life.statistics.api.LifeClientStatisticsService clientStatisticsService) {
        this.clientStatisticsService = clientStatisticsService;
    }

    @Override
    public void persistLifeClientStatistics(@Nonnull final Map<String,String> groups) {
        // Runs before delegation, so the platform service never receives a null map.
        Preconditions.requireNotNull(groups, "The stats map should not be null.");
        clientStatisticsService.persistLifeClientStatistics(groups);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

}
