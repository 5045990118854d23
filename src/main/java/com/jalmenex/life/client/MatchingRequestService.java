/*
 * Declares the client contract for matching requests: creating them singly or in bulk, finding
 * pending or filtered ones, counting pending ones, moving them to accepted or rejected by ID, and
 * deleting them.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.participant.MatchingRequest;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.participant.dto.MatchingRequestContext;
import com.jalmenex.life.participant.dto.MatchingRequestState;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface MatchingRequestService extends NamedService {

	public final static String SERVICE_NAME = "LegacyMatchingRequestService";

	@Nonnull MatchingRequest createMatchingRequest(MatchingRequest req);

	@Nonnull List<MatchingRequest> createMatchingRequests(List<MatchingRequest> req);

	@Nonnull
	Collection<MatchingRequest> findPendingMatchingRequests();

	 void acceptMatchingRequests(Collection<String> requestIds);

	 void rejectMatchingRequests(Collection<String> requestIds);

	/**
	 * The boxed Boolean permits null; the implementation in this package hands it unchanged to the
	 * remote service.
	 */
	int countPendingMatchingRequests(Boolean isProfessionalOrPeriodicUser);

	/**
	 * Each filter collection is nullable, so any of them may be left unset.
	 */
	@Nonnull
	Collection<MatchingRequest> findMatchingRequests(@Nullable Collection<MatchingRequestState> states, @Nullable Collection<MatchingRequestContext> contexts,
													 @Nullable Collection<String> patientIds);

	void deleteMatchingRequests(List<String> requestIds);

}
