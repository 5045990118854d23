/*
 * Serializable type without fields, declaring only a fixed serialVersionUID.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class Price implements Serializable {

    private static final long serialVersionUID = -8605022121719715028L;
}
