/*
 * Serializable criteria that callers pass to findPrescriptionByFilter: a collection of
 * PrescriptionStatus values and two DateTime bounds named earliestUpdate and latestUpdate. Every
 * field starts null and changes only through its setter, and no check requires earliestUpdate to
 * come before latestUpdate.
 */
package com.jalmenex.life.prescription.dto;

import java.io.Serializable;
import java.util.Collection;

import org.joda.time.DateTime;

public class PrescriptionFilter implements Serializable {

	private static final long		serialVersionUID	= -5326556156819505683L;

	private Collection<PrescriptionStatus>	statuses;

	private DateTime				earliestUpdate;
	private DateTime				latestUpdate;

	public DateTime getEarliestUpdate() {
		return earliestUpdate;
	}

	public void setEarliestUpdate(DateTime earliestUpdate) {
		this.earliestUpdate = earliestUpdate;
	}

	public DateTime getLatestUpdate() {
		return latestUpdate;
	}

	public void setLatestUpdate(DateTime latestUpdate) {
		this.latestUpdate = latestUpdate;
	}

	public Collection<PrescriptionStatus> getStatuses() {
		return statuses;
	}

	public void setStatuses(Collection<PrescriptionStatus> statuses) {
		this.statuses = statuses;
	}
}
