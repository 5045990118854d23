package com.jalmenex.life.news.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.news.dto.Tip;

import java.util.List;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Hint service to request hint entries.
 */
@Remote
@NonXA
public interface HintService {

    /**
     * Returns the version string of the service.
     *
     * @return Version string.
     */
    @Nonnull
    String getVersion();

    /**
     * Returns a list of hint entries matching the given ids.
     *
     * @param ids List of hint ids to load.
     * @return    List of resolved hints for given ids.
     */
    @Nonnull
    List<Tip> findTipsByIds(@Nonnull List<String> ids);
}
