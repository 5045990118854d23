package com.jalmenex.life.analysis.api;

import com.jalmenex.life.analysis.dto.CustomizedHint;
import com.jalmenex.life.analysis.dto.CustomizedHintCountResult;
import com.jalmenex.life.analysis.dto.HintStatus;
import com.jalmenex.life.analysis.dto.PaginationWrapperCustomizedHint;
import com.jalmenex.life.common.dto.ListPage;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/** This interface contains all the entry points for the customized hint functionalities. */
@Remote
public interface CustomizedHintService {

    /**
     * This method gets the customized hints for the campaign.
     *
     * @param campaignId the campaign of which the hints are needed
     * @param types list of hint statuses
     * @param active active hints only
     * @param page listPage
     * @param hintIds the ids of the hints to select
     * @param tags necessary tags
     * @return PaginationWrapperCustomizedHint
     */
    @Nonnull
    PaginationWrapperCustomizedHint getCustomizedHints(
            @Nonnull String campaignId,
            @Nullable Collection<HintStatus> types,
            boolean active,
            @Nullable ListPage page,
            @Nullable Collection<String> hintIds,
            @Nullable Collection<String> tags,
            @Nullable Boolean forbiddenTags);

    /**
     * This method updates the customized hints.
     *
     * @param customizedHints CustomizedHint collection (not null)
     */
    void updateCustomizedHint(@Nonnull Collection<CustomizedHint> customizedHints);

    /**
     * This method gets the customized hints count for a campaign.
     *
     * @param campaignId the campaign of which the hints are needed
     * @return CustomizedHintCountResult for the campaign ID
     */
    CustomizedHintCountResult getCustomizedHintCountByCampaignId(@Nonnull String campaignId);

    /**
     * This method gets the list of Customized Hints count for the campaigns.
     *
     * @param campaignIds the campaigns
     * @return List of CustomizedHintCountResult
     */
    List<CustomizedHintCountResult> getCustomizedHintCountByCampaignIdBundle(
            @Nonnull List<String> campaignIds);
}
