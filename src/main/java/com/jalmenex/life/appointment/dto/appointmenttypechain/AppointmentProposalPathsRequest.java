package com.jalmenex.life.appointment.dto.appointmenttypechain;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * <p>Datamodel of a collection of request parameters for an appointment proposal
 * chain building.
 * <p><ul>
 * <li> One or multiple starting points for the path
 * <li> Chain ID
 * <li> And optional maximal number of options to generate per link of the chain
 * <li> And optional maximal number of links in each path
 * <li> Location ids (optional, to limit to locations)
 * </ul>
 * 
 * 
 *
 */
public class AppointmentProposalPathsRequest implements Serializable {
	
	private static final long serialVersionUID = 8366673856688040402L;
	
	private List<AppointmentProposalStart> startingProposals;
	
	private String chainId;
	
	private Integer maxProposalsPerLink;
	
	private Integer maxLinksPerPath;
	
	private Collection<String> locationIds;

	public List<AppointmentProposalStart> getStartingProposals() {
		return startingProposals;
	}

	public void setStartingProposals(
			List<AppointmentProposalStart> startingProposals) {
		this.startingProposals = startingProposals;
	}

	public String getChainId() {
		return chainId;
	}

	public void setChainId(String chainId) {
		this.chainId = chainId;
	}

	public Integer getMaxProposalsPerLink() {
		return maxProposalsPerLink;
	}

	public void setMaxProposalsPerLink(Integer maxProposalsPerLink) {
		this.maxProposalsPerLink = maxProposalsPerLink;
	}

	public Integer getMaxLinksPerPath() {
		return maxLinksPerPath;
	}

	public void setMaxLinksPerPath(Integer maxLinksPerPath) {
		this.maxLinksPerPath = maxLinksPerPath;
	}

	public Collection<String> getLocationIds() {
		return locationIds;
	}

	public void setLocationIds(Collection<String> locationIds) {
		this.locationIds = locationIds;
	}
	
}
