package com.jalmenex.life.messaging.dto;

/**
 * Filler value that is a list of appointments.
 */
public class AppointmentFillerCollection extends FillerEntry {

    private static final long serialVersionUID = -4237492948786085179L;
}
