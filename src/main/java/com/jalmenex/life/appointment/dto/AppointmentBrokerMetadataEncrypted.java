/*
 * Adds a broker identifier and a BrokerType to whatever AbstractEncrypted holds. The two fields
 * here are plain and stay null until set.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.common.dto.AbstractEncrypted;

public class AppointmentBrokerMetadataEncrypted extends AbstractEncrypted {

	private static final long serialVersionUID = 331483723719249686L;

	private String brokerId;
	private BrokerType brokerType;

	public String getBrokerId() {
		return brokerId;
	}

	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}

	public BrokerType getBrokerType() {
		return brokerType;
	}

	public void setBrokerType(BrokerType brokerType) {
		this.brokerType = brokerType;
	}
}
