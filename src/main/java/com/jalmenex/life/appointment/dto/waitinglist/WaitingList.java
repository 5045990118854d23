package com.jalmenex.life.appointment.dto.waitinglist;

import java.io.Serializable;

/**
 * <p>Basic datamodel to represent a waiting list.
 * <p>Contains the id and the configuration of the waiting list.
 * 
 * 
 *
 */
public class WaitingList implements Serializable {
	
	private static final long serialVersionUID = -4347138580961614566L;
	
	private String id;
	
	private WaitingListConfiguration configuration;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public WaitingListConfiguration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(WaitingListConfiguration configuration) {
		this.configuration = configuration;
	}
}
