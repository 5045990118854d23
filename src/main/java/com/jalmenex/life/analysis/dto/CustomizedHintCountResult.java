/*
 * Serializable result holding, for one campaign, counts of hints in the states new, delivered,
 * read and deleted, plus error messages.
 */
package com.jalmenex.life.analysis.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomizedHintCountResult implements Serializable {
	
	private static final long serialVersionUID = -3603743864855606487L;
	/**
	 * The accessors are named getCampaignId and setCampaignId, while the field keeps this
	 * spelling.
	 */
	private String campaign_Id;
	/**
	 * The counts are int primitives and default to zero.
	 */
	private int hints_new;
	private int hints_delivered;
	private int hints_read;
	private int hints_deleted;
	private List<String> error;
	
	public String getCampaignId() {
		return campaign_Id;
	}
	public void setCampaignId(final String campaignId) {
		this.campaign_Id = campaignId;
	}
	public int getHints_new() {
		return hints_new;
	}
	public void setHints_new(final int hints_new) {
		this.hints_new = hints_new;
	}
	public int getHints_delivered() {
		return hints_delivered;
	}
	public void setHints_delivered(final int hints_delivered) {
		this.hints_delivered = hints_delivered;
	}
	public int getHints_read() {
		return hints_read;
	}
	public void setHints_read(final int hints_read) {
		this.hints_read = hints_read;
	}
	public int getHints_deleted() {
		return hints_deleted;
	}
	public void setHints_deleted(final int hints_deleted) {
		this.hints_deleted = hints_deleted;
	}
	public List<String> getError() {
		// Creates the list on first access, so the getter never returns null, even after
		// setError(null). Callers can add errors straight onto the returned list.
		if(this.error == null) this.error = new ArrayList<>();
		return error;
	}
	public void setError(List<String> error) {
		this.error = error;
	}

}
