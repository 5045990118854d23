/*
 * Names the kinds of rule operations a campaign rule node can take.
 */
package com.jalmenex.life.analysis.dto;

public enum CampaignRuleType {
	ALL,
	MATCH_PHRASE,
	AND,
	OR,
	MATCH_PREFIX
	;
}
