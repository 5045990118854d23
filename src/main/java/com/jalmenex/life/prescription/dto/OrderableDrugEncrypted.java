/*
 * Extends the shared encrypted base type with one validUntil timestamp, held as a Joda-Time
 * DateTime.
 */
package com.jalmenex.life.prescription.dto;

import com.jalmenex.life.common.dto.AbstractEncrypted;

import org.joda.time.DateTime;

public class OrderableDrugEncrypted extends AbstractEncrypted {
	private static final long serialVersionUID = 3471571793026614084L;
	/**
	 * Stays null until setValidUntil is called, since no default is assigned.
	 */
	private DateTime validUntil;

	public DateTime getValidUntil() {
		return validUntil;
	}

	public void setValidUntil(DateTime validUntil) {
		this.validUntil = validUntil;
	}

}
