/*
 * Wraps the remote matching-request API so callers work with plain MatchingRequest objects.
 * Outgoing requests are encrypted for the participant of their institution. Every result coming
 * back is decrypted through the shared ObjectEncryptor, using a MatchingRequestCrypto key handler
 * built from the client. Pending and filtered searches both build a MatchingRequestFilter and
 * share one decrypt-and-collect path. Counts, state changes and deletes are forwarded to the
 * remote service without any crypto.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.participant.MatchingRequest;
import com.jalmenex.life.client.util.MatchingRequestCrypto;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.participant.dto.MatchingRequestContext;
import com.jalmenex.life.participant.dto.MatchingRequestEncrypted;
import com.jalmenex.life.participant.dto.MatchingRequestFilter;
import com.jalmenex.life.participant.dto.MatchingRequestState;
import com.jalmenex.life.pki.dto.Participant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MatchingRequestServiceImpl implements MatchingRequestService {

	/**
	 * One encryptor and one key handler are created per instance and reused by every encrypt and
	 * decrypt call.
	 */
	private final ObjectEncryptor objectEncryptor;
	private final MatchingRequestCrypto keyHandler;

	private final LifeSdkClient shell;
	private final com.jalmenex.life.participant.api.MatchingRequestService remoteMatchingRequestService;

	public MatchingRequestServiceImpl(
			LifeSdkClient shell,
			com.jalmenex.life.participant.api.MatchingRequestService remoteMatchingRequestService) {
		this.shell = shell;
		this.objectEncryptor = new ObjectEncryptor();
		this.remoteMatchingRequestService = remoteMatchingRequestService;
		this.keyHandler = new MatchingRequestCrypto(shell);
	}

	@Override
	public @Nonnull MatchingRequest createMatchingRequest(MatchingRequest req) {

		// Encryption happens before the remote call, so the backend receives the encrypted DTO;
		// the reply is then decrypted with null for the two optional arguments.
		MatchingRequestEncrypted encryptedRequest = encryptMatchingRequest(req);

		final MatchingRequestEncrypted enc = remoteMatchingRequestService.createMatchingRequest(encryptedRequest);
		MatchingRequest match = objectEncryptor.decryptObject(enc, null, MatchingRequest.class, null, keyHandler);
		// The assert only runs when the JVM has assertions enabled.
		assert match != null;
		return match;
	}

	@Override
	public @Nonnull List<MatchingRequest> createMatchingRequests(@Nonnull List<MatchingRequest> reqs) {

		// Every request is encrypted before the single bulk remote call, so an exception while
		// encrypting any one of them stops the batch before anything is sent.
		List<MatchingRequestEncrypted> reqEnc = new ArrayList<>();
		for (MatchingRequest matchingRequest : reqs) {
			final MatchingRequestEncrypted encryptedRequest = encryptMatchingRequest(matchingRequest);
			reqEnc.add(encryptedRequest);
		}

		List<MatchingRequestEncrypted> mrRe = remoteMatchingRequestService.createMatchingRequests(reqEnc);
		List<MatchingRequest> f = new ArrayList<>();
		// Results are decrypted in the order the remote list returns them, one output element per
		// returned element.
		for (MatchingRequestEncrypted e1 : mrRe) {
			MatchingRequest match = objectEncryptor.decryptObject(e1, null, MatchingRequest.class, null, keyHandler);
			f.add(match);
		}
		return f;
	}

	private MatchingRequestEncrypted encryptMatchingRequest(MatchingRequest req) {
		MatchingRequestEncrypted enc = new MatchingRequestEncrypted();
		// The participant for the request's institution comes from the client's cached participant
		// service. It is handed to the encryptor together with the empty DTO, and that same DTO is
		// then returned as the encrypted form.
		final Participant p = shell.getCachedParticipantService().getParticipant(req.getInstitutionId());
		objectEncryptor.encryptObject(p, req, enc, keyHandler);
		return enc;
	}

	@Override
	public @Nonnull Collection<MatchingRequest> findPendingMatchingRequests() {
		MatchingRequestFilter filter = new MatchingRequestFilter();
		List<MatchingRequestState> matchingRequestStates = Collections.singletonList(MatchingRequestState.PENDING);
		filter.setRequestStates(matchingRequestStates);
		return findMatchingRequestsByFilter(filter);
	}

	@Override
	public @Nonnull Collection<MatchingRequest> findMatchingRequests(@Nullable Collection<MatchingRequestState> states,
																	 @Nullable Collection<MatchingRequestContext> contexts,
																	 @Nullable Collection<String> patientUids) {
		MatchingRequestFilter filter = new MatchingRequestFilter();
		filter.setRequestContexts(contexts);
		filter.setRequestStates(states);
		filter.setPatientUids(patientUids);
		return findMatchingRequestsByFilter(filter);
	}


	@Override
	public  void acceptMatchingRequests(Collection<String> requestIds) {
		updateMatchingRequests(MatchingRequestState.ACCEPTED, requestIds);
	}

	@Override
	public  void rejectMatchingRequests(Collection<String> requestIds) {
		updateMatchingRequests(MatchingRequestState.REJECTED, requestIds);
	}

	private Collection<MatchingRequest> findMatchingRequestsByFilter(MatchingRequestFilter filter) {
		Collection<MatchingRequestEncrypted> mrEnc = remoteMatchingRequestService.findMatchingRequestsByFilter(filter);
		// Sized for the remote result, but null decryptions are skipped, so three encrypted
		// entries with one that decrypts to null yield two requests.
		Collection<MatchingRequest> f = new ArrayList<>(mrEnc.size());
		for (MatchingRequestEncrypted e1 : mrEnc) {
			MatchingRequest mr = objectEncryptor.decryptObject(e1, null, MatchingRequest.class, null, keyHandler);
			if (mr != null) f.add(mr);
		}
		return f;
	}

	@Override
	public int countPendingMatchingRequests(Boolean resetLogonErrorCount) {
		// Forwarded as is, including a null flag.
		return remoteMatchingRequestService.countPendingMatchingRequests(resetLogonErrorCount);
	}

	/**
	 * Moves the given matching requests into the given state.
	 *
	 * @param toState    the target state
	 * @param requestIds the IDs of the matching requests to update
	 */
	private void updateMatchingRequests(MatchingRequestState toState, Collection<String> requestIds) {
		// Accept and reject both route through here, differing only in the target state passed to
		// the remote update.
		remoteMatchingRequestService.updateMatchingRequests(toState, requestIds);
	}

	@Override
	public void deleteMatchingRequests(List<String> requestIds) {
		remoteMatchingRequestService.deleteMatchingRequests(requestIds);
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}
}
