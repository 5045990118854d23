package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Result of a practice search.
 */
public class PracticeSearchResult implements Serializable {

    private static final long serialVersionUID = 2842693077064446398L;
}
