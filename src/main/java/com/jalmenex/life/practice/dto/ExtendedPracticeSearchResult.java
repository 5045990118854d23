package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Result of an extended practice search.
 */
public class ExtendedPracticeSearchResult implements Serializable {

    private static final long serialVersionUID = 4157201960729334225L;
}
