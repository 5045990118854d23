/*
 * Serializable bean with plain getters and setters over four fields. Nothing is validated, copied
 * or defaulted, so each field stays null until it is set.
 */
package com.jalmenex.life.analysis.dto;

import java.io.Serializable;
import java.util.Collection;

/**
 * Hint customized for a participant: of a campaign, with the status and tags by which
 * CustomizedHintService.getCustomizedHints selects it.
 */
public class CustomizedHint implements Serializable {

	private static final long serialVersionUID = -6195823957557063250L;

	private String id;
	private String campaignId;
	private HintStatus hintStatus;
	/**
	 * The collection is stored and returned as given, so a caller that changes it changes this
	 * hint too.
	 */
	private Collection<String> tags;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public HintStatus getHintStatus() {
		return hintStatus;
	}

	public void setHintStatus(HintStatus hintStatus) {
		this.hintStatus = hintStatus;
	}

	public Collection<String> getTags() {
		return tags;
	}

	public void setTags(Collection<String> tags) {
		this.tags = tags;
	}
}
