/*
 * Carries no data; its only member is the serialVersionUID constant.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentTypeTemplateDefault implements Serializable {

    private static final long serialVersionUID = 1931987817117838035L;
}
