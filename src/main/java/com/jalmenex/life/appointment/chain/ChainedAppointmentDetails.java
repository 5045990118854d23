/*
 * Extends AppointmentBase with a list of chained proposals, kept apart from the inherited
 * proposals list; nothing here keeps the two lists consistent.
 */
package com.jalmenex.life.appointment.chain;

import com.jalmenex.life.appointment.dto.ChainedAppointmentProposal;

import java.io.Serializable;
import java.util.List;

public class ChainedAppointmentDetails extends AppointmentBase implements Serializable {
	private static final long serialVersionUID = 4224706412382673851L;

	private List<ChainedAppointmentProposal> chainedProposals;

	public List<ChainedAppointmentProposal> getChainedProposals() {
		return chainedProposals;
	}

	public void setChainedProposals(List<ChainedAppointmentProposal> chainedProposals) {
		this.chainedProposals = chainedProposals;
	}

}
