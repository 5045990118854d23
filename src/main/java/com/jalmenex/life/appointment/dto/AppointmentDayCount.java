/*
 * Serializable type holding nothing but its serial version.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentDayCount implements Serializable {

    private static final long serialVersionUID = -7603571357411061329L;
}
