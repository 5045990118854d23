package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;

import java.util.Map;

import javax.annotation.Nonnull;

public interface LifeClientStatisticsService extends NamedService {

    String SERVICE_NAME = "LegacyLifeClientStatisticsService";

    /**
     * Persists the given client statistics.
     *
     * @param groups Map of statistic group to its value.
     */
    void persistLifeClientStatistics(@Nonnull Map<String,String> groups);

}
