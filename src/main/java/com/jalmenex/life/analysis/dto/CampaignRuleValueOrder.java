/*
 * Serializable sort setting for rule values: it holds an order key and a direction.
 */
package com.jalmenex.life.analysis.dto;

import java.io.Serializable;

public class CampaignRuleValueOrder implements Serializable {

	private static final long serialVersionUID = 8931206109602697159L;

	/**
	 * By default values sort by term in ascending order.
	 */
	private String order = "term";
	private boolean asc = true;

	public String getOrder() {
		return order;
	}

	public void setOrder(String value) {
		order = value;
	}

	public boolean getAsc() {
		return asc;
	}

	public void setAsc(boolean value) {
		asc = value;
	}
}
