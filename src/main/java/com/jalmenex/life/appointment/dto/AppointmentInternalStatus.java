/*
 * Holds exactly two constants, FULFILLED and NOSHOW.
 */
package com.jalmenex.life.appointment.dto;

public enum AppointmentInternalStatus {
    FULFILLED,
    NOSHOW
}
