package com.jalmenex.life.news.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.news.dto.Tip;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Directory service to handle hint entries.
 */
@Remote
@NonXA
public interface HintDirectoryService {

    /**
     * Creates a hint entry.
     *
     * @param hint         Hint model to create.
     * @param teaserImage  Byte array of the optional teaser image, may be null.
     * @param bannerImage  Byte array of the optional banner image, may be null.
     * @return             The id of the created hint.
     */
    @Nonnull
    String createHint(@Nonnull Tip hint, @Nullable byte[] teaserImage, @Nullable byte[] bannerImage);

    /**
     * Updates the given hint entry.
     *
     * @param hint Hint to update.
     */
    void updateHint(@Nonnull Tip hint);

    /**
     * Deletes the hint entries.
     *
     * @param hintIds List of hint ids to delete.
     */
    void deleteHints(@Nonnull List<String> hintIds);

    /**
     * Returns the hint with the given id.
     *
     * @param id to search for.
     * @return   Hint with the given id.
     */
    Tip getById(String id);
}
