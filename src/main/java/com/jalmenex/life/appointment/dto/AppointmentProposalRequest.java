/*
 * Serializable type whose only member is its serial version.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentProposalRequest implements Serializable {

    private static final long serialVersionUID = 4231942348740447069L;
}
