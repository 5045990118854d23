package com.jalmenex.life.analysis.api;

import com.jalmenex.life.analysis.dto.Campaign;
import com.jalmenex.life.analysis.dto.CampaignRuleFields;
import com.jalmenex.life.analysis.dto.CampaignRuleValue;
import com.jalmenex.life.analysis.dto.CampaignRuleValueOrder;
import com.jalmenex.life.common.dto.ListPage;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * Service to create / retrieve campaigns.
 */

@Remote
public interface CampaignService {

    /**
     * Creates the given {@link Campaign} and starts images creation for all participants of the assigned studies
     * which have the specified criteria fulfilled during the specific time range (either daily based or hourly based)
     * <br/>
     * Note: does not check if customer has image integration switched on.
     * 
     * @param campaign the campaign to be created
     * @return identifier of the created campaign.
     */
    String createCampaign(@Nonnull Campaign campaign);

    /**
     * Aborts the campaign of the given id, that is all assigned hints will be deleted.
     * <br/>
     * A campaign might be aborted due to various reasons, e.g.:
     * <p/>
     * <ul>
     * <li>it turns out that the order to create a campaign was an error</li>
     * <li>the timeframe of the campaign has changed and it is unclear if data will be filled that can be analyzed</li>
     * </ul>
     * 
     * @param campaignId the identifier of the campaign to be aborted
     */
    void abortCampaign(@Nonnull String campaignId);

    /**
     * Returns a {@link Collection} of {@link Campaign} objects which are not limited to certain participants.
     * 
     * @return all {@link Campaign}s or an empty {@link Collection} if there are no campaigns 
     */
    @Nonnull
    Collection<Campaign> getAllCampaigns(@Nullable String tenantId);

    /**
     * Returns a {@link Collection} of {@link Campaign} objects which are limited to at least one of the given customerIds.
     * 
     * @param customerIds the customerIds to be used to limit the {@link Campaign}s
     * @return {@link Collection} of {@link Campaign} objects found for this restriction or an empty {@link Collection} if there are no campaigns for this restriction.
     */
    @Nonnull
    Collection<Campaign> getCampaignsByCustomers(@Nullable Collection<String> customerIds);

    /**
     * Returns a unique {@link Collection} of the concrete {@link CampaignRuleValue}s specified within the {@link CampaignFilter} objects of all {@link Campaign}s.
     * <br/>
     * Caution: uniqueness is only guaranteed if each {@link CampaignRuleValue} has a unique severity within {@link CampaignRuleValueOrder}
     * 
     * @param campaignRuleFields specifies with which field of the {@link CampaignRule} the values are searched for
     * @param limit defines the maximum results to be returned or null for no upper limit
     * @param order defines if the values shall be sorted / limited by start date or completeness
     * @param name specifies the campaign's name or a part of the name which will be used for a like %..% search
     * @param since specifies the oldest date to be used
     * @return unique {@link Collection} of campagin rule values found for the given {@link CampaignRuleFields} or an empty {@link Collection} if there are no values for this
     *         field
     */
    @Nonnull
    Collection<CampaignRuleValue> getCampaignRuleValues(@Nonnull CampaignRuleFields campaignRuleFields, @Nullable Integer limit, @Nullable CampaignRuleValueOrder order, @Nullable String name, @Nullable DateTime since);

    /**
     * Returns a paginated {@link Collection} of {@link Campaign} objects which are not limited to certain participants.
     * 
     * @param listPage specifies the paginated subset which shall be used, e.g. which page of the list and the max. number of entries per page or null for full list
     * @return all {@link Campaign}s or an empty {@link Collection} if there are no campaigns or all campaigns are on pages beyond the numberOfPage specified within list
     *         page
     */
    @Nonnull
    Collection<Campaign> getPagedCampaigns(@Nullable ListPage listPage, @Nullable String tenantId);

    /**
     * Returns a paginated {@link Collection} of {@link Campaign} objects which are limited to at least one of the given customerIds.
     * 
     * @param customerIds the customerIds to be used to limit the {@link Campaign}s
     * @param listPage specifies the paginated subset which shall be used, e.g. which page of the list and the max. number of entries per page or null for full list
     * @return {@link Collection} of {@link Campaign} objects found for this restriction or an empty {@link Collection} if there are no campaigns for this restriction or all
     *         campaigns are on pages beyond the numberOfPage specified within list page.
     */
    @Nonnull
    Collection<Campaign> getPagedCampaignsByCustomers(@Nullable ListPage listPage, @Nullable Collection<String> customerIds);
}
