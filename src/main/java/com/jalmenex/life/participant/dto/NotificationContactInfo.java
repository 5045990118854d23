/*
 * Serializable pair of a channel string and a value string, both free text without validation, set
 * and read through plain accessors.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class NotificationContactInfo implements Serializable {

	private static final long serialVersionUID = -231459113560062992L;

	private String channel;
	private String value;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
