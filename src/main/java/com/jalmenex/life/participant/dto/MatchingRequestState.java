/*
 * Three request states, with ordinals PENDING 0, ACCEPTED 1, REJECTED 2.
 */
package com.jalmenex.life.participant.dto;

public enum MatchingRequestState {
	PENDING, ACCEPTED, REJECTED
}
