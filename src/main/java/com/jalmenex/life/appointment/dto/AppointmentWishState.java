/*
 * The three states of an appointment wish, which carry no numeric codes.
 */
package com.jalmenex.life.appointment.dto;

@Deprecated
public enum AppointmentWishState
{
	NEW, ACCEPTED, REJECTED;
}
