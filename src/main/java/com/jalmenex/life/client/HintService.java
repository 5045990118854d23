package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.news.dto.Tip;

import java.util.List;

import javax.annotation.Nonnull;

public interface HintService extends NamedService {

    String SERVICE_NAME = "HintService";

    /**
     * Retrieve a list of tips for given tip IDs.
     *
     * @param tipIds identifiers of the tips to fetch
     * @return list of hints and tips
     */
    @Nonnull
    List<Tip> findTipsByIds(@Nonnull List<String> tipIds);

}
