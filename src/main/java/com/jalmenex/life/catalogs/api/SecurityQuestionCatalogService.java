package com.jalmenex.life.catalogs.api;

import com.jalmenex.life.catalogs.dto.SecurityQuestion;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service to search and access security questions.
 */
@Remote
public interface SecurityQuestionCatalogService
{
    /**
     * Get all entries.
     */
    @Nonnull
    Collection<SecurityQuestion> getAllEntries();
    
    /**
     * Get the entry for the given code.
     */
    @Nonnull
    SecurityQuestion getEntry(@Nonnull String code);

    /**
     * Find a particular entry by its code.
     */
    @Nullable
    SecurityQuestion findByCode(final @Nonnull String code);
}
