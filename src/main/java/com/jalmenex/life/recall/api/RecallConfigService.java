package com.jalmenex.life.recall.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.recall.dto.RecallTemplate;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Root interface for the remote Recall config service
 */
@NonXA
@Remote
public interface RecallConfigService {

    /**
     * Retrieves all recall templates, optionally filtering by template type
     *
     * @param templateType The type of template to filter; all is used if null
     * @return A collection of recall templates
     */
    @Nonnull
    Collection<RecallTemplate> getTemplates(@Nullable String templateType);

    /**
     * Creates template(s) with the given list
     *
     * @param templates The list of template configuration to create
     * @return The list of created configuration
     */
    @Nonnull
    List<RecallTemplate> createTemplates(@Nonnull List<RecallTemplate> templates);

    /**
     * Updates template(s) with the given list
     *
     * @param templates The list of template configuration to update
     * @return The list of updated configuration
     */
    @Nonnull
    List<RecallTemplate> updateTemplates(@Nonnull List<RecallTemplate> templates);

    /**
     * Deletes template(s) with the given list of IDs
     *
     * @param templateIds The list of template configuration IDs to delete
     */
    void deleteTemplates(@Nonnull Collection<String> templateIds);
}
