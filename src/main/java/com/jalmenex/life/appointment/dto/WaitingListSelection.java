/*
 * Picks one waiting list by its id and carries an optional cdc notification percent with it.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

/**
 * <p>Datamodel for waiting list selection.
 * 
 *
 */
public class WaitingListSelection implements Serializable {

	private static final long serialVersionUID = -872201085524685690L;
	
	private String waitingListId;
	
	/**
	 * A boxed Float, so null can mean that no value was given, which is apart from 0.
	 */
	private Float cdcNotificationPercent;

	public String getWaitingListId() {
		return waitingListId;
	}

	public void setWaitingListId(String waitingListId) {
		this.waitingListId = waitingListId;
	}

	public Float getCdcNotificationPercent() {
		return cdcNotificationPercent;
	}

	public void setCdcNotificationPercent(Float cdcNotificationPercent) {
		this.cdcNotificationPercent = cdcNotificationPercent;
	}
	
}
