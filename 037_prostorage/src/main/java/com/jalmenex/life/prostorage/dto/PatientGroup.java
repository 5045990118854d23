package com.jalmenex.life.prostorage.dto;

import java.io.Serializable;

/**
 * Group of patients.
 */
public class PatientGroup implements Serializable {

    private static final long serialVersionUID = 2088722943953744807L;
}
