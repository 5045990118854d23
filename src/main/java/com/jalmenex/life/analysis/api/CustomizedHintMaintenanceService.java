package com.jalmenex.life.analysis.api;

import com.jalmenex.life.analysis.dto.CustomizedHint;

import java.util.Collection;
import java.util.Iterator;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
public interface CustomizedHintMaintenanceService {

    /**
     * Deletes customized Hints for the given participants and the given campaigns.
     * 
     * @param participantIds list of unique identifiers of participants
     * @param campaignIds list of ids for campaign to be deleted
     */
    void deleteCustomizedHints(@Nonnull Collection<String> participantIds, @Nonnull Collection<String> campaignIds);

    /**
     * Retrieves an iterator of all customized hints for a given campaign.
     * 
     * @param campaignId the unique identifier of the campaign
     * @return {@link CustomizedHint} objects for the given campaign
     */
    Iterator<CustomizedHint> getHintsByCampaign(String campaignId);
    
    /**
     * Add missing customer id to hints.
     */
    void addMissingCustomerToHints();

}
