/*
 * Serializable type with no fields besides its serial version.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentPatientGroup implements Serializable {

    private static final long serialVersionUID = -7951144874768892186L;
}
