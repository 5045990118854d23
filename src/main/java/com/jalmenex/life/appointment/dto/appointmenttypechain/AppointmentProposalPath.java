package com.jalmenex.life.appointment.dto.appointmenttypechain;

import com.jalmenex.life.appointment.dto.AppointmentProposal;

import java.io.Serializable;
import java.util.List;

/**
 * <p>One path through an {@link AppointmentTypeChain appointment type chain}: a proposal for each link,
 * in the order of the chain, starting with one of the requested starting proposals.
 */
public class AppointmentProposalPath implements Serializable {

    private static final long serialVersionUID = 3431100567363998794L;

    private String chainId;
    private List<AppointmentProposal> proposals;

    public String getChainId() {
        return chainId;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public List<AppointmentProposal> getProposals() {
        return proposals;
    }

    public void setProposals(List<AppointmentProposal> proposals) {
        this.proposals = proposals;
    }
}
