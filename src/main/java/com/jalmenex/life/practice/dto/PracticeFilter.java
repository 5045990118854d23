/*
 * Serializable class with only a version number and no filter fields.
 */
package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Filter for practices.
 */
public class PracticeFilter implements Serializable {

    private static final long serialVersionUID = 6397390644185848513L;
}
