/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class PartnerConnectionNotification implements Serializable {

    private static final long serialVersionUID = -4402372148959522867L;
}
