package com.jalmenex.life.analysis.dto;

import java.io.Serializable;

/**
 * Value of a campaign rule.
 */
public class CampaignRuleValue implements Serializable {

	private static final long serialVersionUID = 2262514798757783788L;
}
