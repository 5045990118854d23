/*
 * Wraps the list of appointment proposals for one calendar. AppointmentSearchResult maps string
 * keys to views of this type.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;
import java.util.List;

public class CalendarView implements Serializable {

    private static final long serialVersionUID = -9162799869757207201L;

    private List<AppointmentProposal> proposals;

    public List<AppointmentProposal> getProposals() {
        return proposals;
    }

    public void setProposals(List<AppointmentProposal> proposals) {
        this.proposals = proposals;
    }
}
