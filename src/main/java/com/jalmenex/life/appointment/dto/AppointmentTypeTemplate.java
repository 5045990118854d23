/*
 * Serializable type without fields, declaring only a fixed serialVersionUID.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentTypeTemplate implements Serializable {

    private static final long serialVersionUID = 4896794822135845577L;
}
