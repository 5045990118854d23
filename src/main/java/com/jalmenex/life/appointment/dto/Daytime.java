/*
 * Four parts of a day; ordinal() follows this declaration order.
 */
package com.jalmenex.life.appointment.dto;

public enum Daytime {
	MORNING, BEFORE_NOON, AFTERNOON, EVENING;
}
