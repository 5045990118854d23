/*
 * Differs from FillerString only by its type and adds no fields or logic, so an instanceof check
 * can tell it apart.
 */
package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Filler string whose value may contain untrusted input.
 */
public class PossibleMaliciousFillerString extends FillerString implements Serializable {

    private static final long serialVersionUID = -5874670263621943170L;

    public PossibleMaliciousFillerString() {}

    public PossibleMaliciousFillerString(String fillerValue) {
        super(fillerValue);
    }

}
