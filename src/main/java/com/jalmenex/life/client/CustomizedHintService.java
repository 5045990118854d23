package com.jalmenex.life.client;

import com.jalmenex.life.analysis.dto.CustomizedHint;
import com.jalmenex.life.analysis.dto.CustomizedHintCountResult;
import com.jalmenex.life.analysis.dto.HintStatus;
import com.jalmenex.life.analysis.dto.PaginationWrapperCustomizedHint;
import com.jalmenex.life.common.dto.ListPage;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Client service for {@link CustomizedHint customized hints}.
 */
public interface CustomizedHintService {

    /**
     * Retrieves the customized hints of a target.
     *
     * @param targetType the target (campaign) the hints belong to
     * @param status the hint states to include, null for all
     * @param deepSearch true to search active hints only
     * @param listPage the page to retrieve, may be null
     * @param userFilterList hint ids to filter by, may be null
     * @param profileFilterList tags to filter by, may be null
     * @return a page of customized hints
     */
    @Nonnull
    PaginationWrapperCustomizedHint getCustomizedHints(
            @Nonnull String targetType, @Nullable List<HintStatus> status,
            boolean deepSearch, @Nullable ListPage listPage,
            @Nullable List<String> userFilterList,
            @Nullable List<String> profileFilterList);

    /**
     * Counts the customized hints of a campaign.
     *
     * @param campaignId the campaign id
     * @return the count result
     */
    CustomizedHintCountResult getCustomizedHintCountByCampaignId(String campaignId);

    /**
     * Counts the customized hints of several campaigns.
     *
     * @param campaignIds the campaign ids
     * @return one count result per campaign
     */
    List<CustomizedHintCountResult> getCustomizedHintCountByCampaignIdBundle(@Nonnull List<String> campaignIds);

    /**
     * Updates customized hints.
     *
     * @param toUpdate the hints to update
     */
    void updateCustomizedHint(@Nonnull List<CustomizedHint> toUpdate);
}
