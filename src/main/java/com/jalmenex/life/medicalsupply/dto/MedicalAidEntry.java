package com.jalmenex.life.medicalsupply.dto;

import java.io.Serializable;

/**
 * Entry of the medical aid directory.
 */
public class MedicalAidEntry implements Serializable {

    private static final long serialVersionUID = 83728253240597573L;
}
