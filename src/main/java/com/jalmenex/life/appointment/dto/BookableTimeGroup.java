/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class BookableTimeGroup implements Serializable {

    private static final long serialVersionUID = -6117650571454734667L;
}
