/*
 * Adds three string ids to the inherited AppointmentProposal state: oldAppointmentId, oldTypeId
 * and chainGroupId. Each starts null and is stored and returned as given, with no checks or links
 * between them.
 */
package com.jalmenex.life.appointment.dto;

/**
 * Proposal replacing one appointment of an appointment chain.
 */
public class ChainedAppointmentProposal extends AppointmentProposal {

	private static final long serialVersionUID = 2501215244230018115L;

	private String oldAppointmentId;
	private String oldTypeId;
	private String chainGroupId;

	public String getOldAppointmentId() {
		return oldAppointmentId;
	}

	public void setOldAppointmentId(String oldAppointmentId) {
		this.oldAppointmentId = oldAppointmentId;
	}

	public String getOldTypeId() {
		return oldTypeId;
	}

	public void setOldTypeId(String oldTypeId) {
		this.oldTypeId = oldTypeId;
	}

	public String getChainGroupId() {
		return chainGroupId;
	}

	public void setChainGroupId(String chainGroupId) {
		this.chainGroupId = chainGroupId;
	}
}
