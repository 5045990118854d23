/*
 * Gives a subscription's id, its creation time, and the list of waves it has been notified of.
 */
package com.jalmenex.life.appointment.dto.waitinglist;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class SubscriptionDetails implements Serializable {

	private static final long serialVersionUID = -1191942188355115086L;

	private String subscriptionId;

	private DateTime subscriptionCreationDate;

	/**
	 * It has no starting value, so it is null, not empty, until setNotificationWaves is called.
	 * The getter returns the list that was stored.
	 */
	private List<AppointmentWave> notificationWaves;
	
	public String getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public DateTime getSubscriptionCreationDate() {
		return subscriptionCreationDate;
	}
	
	public void setSubscriptionCreationDate(DateTime subscriptionCreationDate) {
		this.subscriptionCreationDate = subscriptionCreationDate;
	}

	public List<AppointmentWave> getNotificationWaves() {
		return notificationWaves;
	}

	public void setNotificationWaves(List<AppointmentWave> notificationWaves) {
		this.notificationWaves = notificationWaves;
	}
}
