package com.jalmenex.life.appointment.dto.appointmenttypechain;

import com.jalmenex.life.appointment.dto.AppointmentProposal;

import java.io.Serializable;

/**
 * <p>A starting point of an {@link AppointmentProposalPath appointment proposal path}: the proposal
 * chosen for its first link.
 */
public class AppointmentProposalStart implements Serializable {

    private static final long serialVersionUID = 3094412252560424757L;

    private AppointmentProposal proposal;

    public AppointmentProposal getProposal() {
        return proposal;
    }

    public void setProposal(AppointmentProposal proposal) {
        this.proposal = proposal;
    }
}
