/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentTypeSync implements Serializable {

    private static final long serialVersionUID = -7110307867912938063L;
}
