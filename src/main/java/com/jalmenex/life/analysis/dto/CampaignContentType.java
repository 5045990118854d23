/*
 * Lists the kinds of content a campaign can carry, currently one.
 */
package com.jalmenex.life.analysis.dto;

public enum CampaignContentType {
	HINT_ID;
	
}
