package com.jalmenex.life.client.util;

import com.jalmenex.life.common.dto.KeyContainer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Looks up a key container by id and type, optionally narrowed by a filter.
 */
public abstract class KeyProvider {
    
    protected KeyProvider() {
        super();
    }
    
    public abstract KeyContainer getKeyContainer(@Nonnull String containerId, @Nonnull String type, @Nullable String filter);
}
