package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Treatment offered by a practice.
 */
public class OfferedTreatment implements Serializable {

    private static final long serialVersionUID = -7044820905324207809L;
}
