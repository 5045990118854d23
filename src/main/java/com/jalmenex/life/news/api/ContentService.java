/*
 * Declares a remote EJB contract for fetching, creating, updating and deleting Tip records by
 * string id, plus a non-null version string.
 */
package com.jalmenex.life.news.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.news.dto.Tip;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@NonXA
public interface ContentService {

    @Nonnull
    String getVersion();

    @Nonnull
    Tip getTipById(@Nonnull String id);

    @Nonnull
    List<Tip> findTipsByIds(@Nonnull List<String> ids);

    /**
     * Both image arrays are declared nullable, and the returned Tip is declared non-null.
     */
    @Nonnull
    Tip createTip(@Nonnull Tip tip, @Nullable byte[] image, @Nullable byte[] thumbnail);

    @Nonnull
    Tip updateTip(@Nonnull Tip tip, @Nullable byte[] image, @Nullable byte[] thumbnail);

    void deleteTips(@Nonnull List<String> ids);
}
