/*
 * Gives a participant one of two type values, P or I.
 */
package com.jalmenex.life.analysis.dto;

public enum ParticipantType {
	P, I;
}
