/*
 * Fetches tips by id from the platform hint service. A null list is rejected, and an empty list
 * returns an empty result without a remote call.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.news.dto.Tip;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Provides access to the tips / hints service.
 */
public class HintServiceImpl implements HintService {

    private final com.jalmenex.life.news.api.HintService platformHintService;

    public HintServiceImpl(com.jalmenex.life.news.api.HintService hintService) {
        this.platformHintService = hintService;
    }

    @Nonnull
    @Override
    public List<Tip> findTipsByIds(@Nonnull List<String> tipIds) {
        Preconditions.requireNotNull(tipIds, "The tipIds cannot be null.");
        if (tipIds.isEmpty()) {
            // Collections.emptyList is immutable, so callers must not add to the returned list.
            return Collections.emptyList();
        }
        return this.platformHintService.findTipsByIds(tipIds);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
