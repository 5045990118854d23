/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.jalmenex.life.appointment.dto.sas;

import java.io.Serializable;

public class SASCalendarDay implements Serializable {

    private static final long serialVersionUID = -2012092319628916284L;
}
