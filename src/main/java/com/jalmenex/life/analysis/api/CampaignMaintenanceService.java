package com.jalmenex.life.analysis.api;

import com.jalmenex.life.analysis.dto.Campaign;
import com.jalmenex.life.analysis.dto.ExecutionStatistics;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service to import/migrate campaign and related data.
 */
@Remote
public interface CampaignMaintenanceService {

    /**
     * Retrieves the campaign for the given campaignId.
     * 
     * @param campaignId unique identifier of campaign
     * @return {@link Campaign} for the given id or null when there is no campaign for the given id.
     */
    Campaign getCampaign(@Nonnull String campaignId);

    /**
     * Deletes a campaign with given campaignId.
     * 
     * @param campaignId unique identifier of campaign
     */
    void deleteCampaign(@Nonnull String campaignId);

    /**
     * Saves a {@link Campaign}
     * 
     * @param campaign to be saved
     */
    void saveCampaign(@Nonnull Campaign campaign);
    
    /**
     * Processes the data for the given set of customerIds.
     * 
     * @param customerIds list of ids for customers to be processed
     * @param processAllCampaigns if true process data for all campaigns. If false process data for new campaigns only.
     * @param tenantId id of tenant 
     * @return {@link ExecutionStatistics} with the result of the service execution.
     */
    ExecutionStatistics startDataProcessing(@Nullable Collection<String> customerIds, boolean processAllCampaigns, @Nullable String tenantId);

    /**
     * Migrates the campaigns between schemas of the current customer.
     * @return number of migrated campaigns
     */
    int migrateCampaigns();
    
    List<String> getCustomersHavingCampaigns();
}
