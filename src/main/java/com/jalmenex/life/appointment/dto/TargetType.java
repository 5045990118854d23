/*
 * Enum with one constant, CALLCENTER, so values() returns one element.
 */
package com.jalmenex.life.appointment.dto;

public enum TargetType {
	CALLCENTER;
}
