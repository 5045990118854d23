/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class ComplexBookableTimesRules implements Serializable {

    private static final long serialVersionUID = 5097012820935846543L;
}
