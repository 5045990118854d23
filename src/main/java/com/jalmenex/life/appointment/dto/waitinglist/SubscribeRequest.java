/*
 * Carries a new subscription for one waiting list and appointment type, holding the
 * WaitingListSubscription object itself.
 */
package com.jalmenex.life.appointment.dto.waitinglist;

import java.io.Serializable;

/**
 * <p>Request to create a new subscription.
 * 
 * 
 *
 */
public class SubscribeRequest implements Serializable {
	
	private static final long serialVersionUID = 2570065790561222304L;

	private String waitingListId;
	
	private String appointmentTypeId;
	
	/**
	 * Null until it is set, and it is stored as the very object passed in.
	 */
	private WaitingListSubscription subscription;

	public String getWaitingListId() {
		return waitingListId;
	}

	public void setWaitingListId(String waitingListId) {
		this.waitingListId = waitingListId;
	}

	public String getAppointmentTypeId() {
		return appointmentTypeId;
	}

	public void setAppointmentTypeId(String appointmentTypeId) {
		this.appointmentTypeId = appointmentTypeId;
	}

	public WaitingListSubscription getSubscription() {
		return subscription;
	}

	public void setSubscription(WaitingListSubscription subscription) {
		this.subscription = subscription;
	}
}
