/*
 * Holds participant status: INACTIVE has ordinal zero and ACTIVE has ordinal one.
 */
package com.jalmenex.life.analysis.dto;

public enum ParticipantStatus {
	INACTIVE, ACTIVE;
}
