/*
 * Encrypted index content that also records a deletion timestamp.
 */
package com.jalmenex.life.prostorage.dto;

import com.jalmenex.life.common.dto.AbstractEncrypted;

import org.joda.time.DateTime;

public class PatientIndexEncrypted extends AbstractEncrypted {
	private static final long serialVersionUID = 7915566732134657246L;
	
	/**
	 * Package-private, so classes in this dto package can read it without the getter.
	 */
	DateTime deletedOn;

	public DateTime getDeletedOn() {
		return deletedOn;
	}

	public void setDeletedOn(DateTime deletedOn) {
		this.deletedOn = deletedOn;
	}
}
