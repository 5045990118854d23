/*
 * Remote EJB contract, in the external_proposals category, for adding and deleting
 * AppointmentProposal entries scoped by a required source id and an optional source context id.
 */
package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.AppointmentProposal;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.TimeRange;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@Categories({"external_proposals"})
public interface ExternalProposalService {

	void addAppointmentProposals(
			@Nonnull String sourceId,
			@Nullable String sourceContextId,
			@Nonnull Collection<AppointmentProposal> appointmentProposals);

	// Proposal ids, external ids and time ranges are each nullable, so a caller may pass any
	// combination of them.
	void deleteAppointmentProposals(
			@Nonnull String sourceId,
			@Nullable String sourceContextId,
			@Nullable Collection<String> proposalIds,
			@Nullable Collection<String> externalIds,
			@Nullable Collection<TimeRange> timeRanges);
}
