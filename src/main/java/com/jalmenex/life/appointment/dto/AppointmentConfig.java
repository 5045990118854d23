/*
 * Serializable type with no state beyond its serial version.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentConfig implements Serializable {

    private static final long serialVersionUID = 8457353480529535012L;
}
