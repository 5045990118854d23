package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Specialisations of an institution.
 */
public class InstitutionSpecialisation implements Serializable {

    private static final long serialVersionUID = 398972346197784876L;
}
