package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Match of a practice with another practice.
 */
public class Match implements Serializable {

    private static final long serialVersionUID = -2078446659726934388L;
}
