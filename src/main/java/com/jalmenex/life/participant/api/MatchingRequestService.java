/*
 * Remote EJB contract for matching requests: creating one or a batch, querying by a
 * MatchingRequestFilter, counting pending ones split by an isHcp flag, moving requests by id to a
 * new MatchingRequestState, and deleting them by id. The filter query and the pending count carry
 * the NonXA annotation.
 */
package com.jalmenex.life.participant.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.participant.dto.MatchingRequestEncrypted;
import com.jalmenex.life.participant.dto.MatchingRequestFilter;
import com.jalmenex.life.participant.dto.MatchingRequestState;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
public interface MatchingRequestService {

    @Nonnull
    MatchingRequestEncrypted createMatchingRequest(MatchingRequestEncrypted matchingRequest);

    @Nonnull
    List<MatchingRequestEncrypted> createMatchingRequests(List<MatchingRequestEncrypted> requests);

    @Nonnull
    @NonXA
    Collection<MatchingRequestEncrypted> findMatchingRequestsByFilter(MatchingRequestFilter matchingRequestFilter);

    void updateMatchingRequests(MatchingRequestState state, Collection<String> ids);

    @NonXA
    int countPendingMatchingRequests(boolean isHcp);

    void deleteMatchingRequests(List<String> requestIds);
}
