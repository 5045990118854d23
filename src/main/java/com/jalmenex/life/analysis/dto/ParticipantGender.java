/*
 * Gives a participant one of two values, M or F.
 */
package com.jalmenex.life.analysis.dto;

public enum ParticipantGender {
	M,
	F;
}
