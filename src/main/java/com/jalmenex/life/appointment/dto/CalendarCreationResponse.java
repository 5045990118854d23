/*
 * Carries no data; its only member is the serialVersionUID constant.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class CalendarCreationResponse implements Serializable {

    private static final long serialVersionUID = -289972829866660230L;
}
