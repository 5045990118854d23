/*
 * Remote EJB contract, marked NonXA, for handing over a client's statistics as string key-value
 * pairs to be persisted.
 */
package com.jalmenex.life.statistics.api;

import com.jalmenex.life.common.dto.NonXA;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
@NonXA
public interface LifeClientStatisticsService {

    @Nonnull
    void persistLifeClientStatistics(@Nonnull Map<String, String> statistics);
}
