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

/**
 * Service to access customized hints.
 */

@Remote
public interface CustomizedHintService {

    /**
     * Retrieves a list of {@link CustomizedHint}s for a given campaign identifier and filter criteria.
     * 
     * @param campaignId the identifier of the campaign
     * @param statuses array with hint statuses which shall be included in result set or null if all hints shall be included, only the hints where hintStatus is one or multiple
     *        values in the given set will be returned.
     * @param fetchImageInformation indicates if the image file shall be loaded or not, specify true if the image file content shall be loaded from references //such as collages
     *        etc.
     * @param listPage specifies the paginated subset which shall be used, e.g. which page of the list and the max. number of entries per page or null for full list
     * @param customerIds optionally used filter for a list of customerIds
     * @param participantIds optionally used filter for a list of participantIds
     * @return {@link PaginationWrapperCustomizedHint} containing {@link List} of {@link CustomizedHint}s which match given filter criteria for the campaign id or empty List if
     *         the campaign has no hints (yet or all hints do not have a hintStatus in the given statuses) or all hints for campaign and statuses are on pages beyond the numberOfPage
     *         specified within list page
     */
    @Nonnull
    PaginationWrapperCustomizedHint getCustomizedHints(@Nonnull String campaignId, @Nullable Collection<HintStatus> statuses, boolean fetchImageInformation, @Nullable ListPage listPage, @Nullable Collection<String> customerIds, @Nullable Collection<String> participantIds);

    /**
     * Updates the given customized hints. Hint is either created or existing customized hint is updated.
     *
     * @param hintList The list of hints to be updated or created.
     */
    void updateCustomizedHint(@Nonnull Collection<CustomizedHint> hintList);

    /**
     * Returns the {@link CustomizedHintCountResult} for the given id and additionally the number of hints having status new, ready, locked, sent for this campaign.
     * 
     * @param campaignId the identifier of the campaign
     * @return {@link CustomizedHintCountResult} object for the given id if campaign is found in service otherwise null.
     */
    CustomizedHintCountResult getCustomizedHintCountByCampaignId(@Nonnull String campaignId);

    /**
     * Returns the {@link CustomizedHintCountResult} for each of the given campaign ids and additionally the number of hints having status new, ready, locked, sent for each
     * campaign.
     * 
     * @param campaignIds array with the identifiers of the campaigns
     * @return list of {@link CustomizedHintCountResult} object for the given campaign ids or empty list if no campaigns are found in service.
     */
    List<CustomizedHintCountResult> getCustomizedHintCountByCampaignIdBundle(@Nonnull List<String> campaignIds);

}
