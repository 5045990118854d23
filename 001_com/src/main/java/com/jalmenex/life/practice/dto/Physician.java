package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Physician of a practice.
 */
public class Physician implements Serializable {

    private static final long serialVersionUID = -2533078082944674485L;
}
