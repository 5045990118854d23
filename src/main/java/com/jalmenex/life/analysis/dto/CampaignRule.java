/*
 * Serializable node of a campaign rule tree combining a rule type, a target field, match values
 * and a negation flag. Child rules in the same type give nested compound rules.
 */
package com.jalmenex.life.analysis.dto;

import java.io.Serializable;
import java.util.Collection;

public class CampaignRule implements Serializable {

	/**
	 * Fields are package-private, so classes in this package can bypass the setters.
	 */
	CampaignRuleType type;
	CampaignRuleFields field;
	Collection<String> values;
	/**
	 * Defaults to false, so a rule applies unnegated unless set.
	 */
	boolean negation = false;
	/**
	 * Children of this same type make the structure recursive, and the nesting depth is unbounded.
	 */
	Collection<CampaignRule> rules;

	public void setType(CampaignRuleType type) {
		this.type = type;
	}
	
	public void setField(CampaignRuleFields field) {
		this.field = field;
	}
	
	public void setValues(Collection<String> values) {
		this.values = values;
	}
	
	public void setNegation(boolean negation) {
		this.negation = negation;
	}

	public void setRules(Collection<CampaignRule> rules) {
		this.rules = rules;
	}

	public CampaignRuleType getType() {
		return type;
	}

	public CampaignRuleFields getField() {
		return field;
	}


	public Collection<String> getValues() {
		return values;
	}

	public boolean isNegation() {
		return negation;
	}

	public Collection<CampaignRule> getRules() {
		return rules;
	}
}
