package com.jalmenex.life.analysis.api;

import com.jalmenex.life.analysis.dto.CampaignCoverageResult;
import com.jalmenex.life.analysis.dto.CampaignRule;

import java.util.List;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Service to calculate coverage of campaigns.
 */

@Remote
public interface CampaignCoverageInfoService {
    /**
     * Retrieves information about coverage of customers and participants by campaign.
     * 
     * @param campaignId unique identifier of campaign
     * @param campaignRule {@link CampaignRule} for generating campaignInfo
     * @return {@link CampaignCoverageResult} containing information about number of total participants and number of total participants
     *         satisfying the given {@link CampaignRule} or null if there is no result for the given campaignId
     */
    CampaignCoverageResult getCampaignCoverageInfo(@Nonnull String campaignId, @Nonnull CampaignRule campaignRule);

    /**
     * Retrieves information about all campaigns in the current infrastructure.
     * 
     * @param campaignRule {@link CampaignRule} for generating campaignInfo
     * @return {@link List} containing {@link CampaignCoverageResult} with information about number of total participants and number of total
     *         participants satisfying the given {@link CampaignRule} or empty {@link List} if there is no result
     */
    List<CampaignCoverageResult> getCompleteCampaignCoverageInfo(@Nonnull CampaignRule campaignRule);

}
