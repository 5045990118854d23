/*
 * Five user information states with no codes; their ordinals follow declaration order.
 */
package com.jalmenex.life.appointment.dto;

public enum ElViUserInformationState
{

	PENDING, ACCEPTED, DENIED, GONE, NOT_CONNECTED;
}
