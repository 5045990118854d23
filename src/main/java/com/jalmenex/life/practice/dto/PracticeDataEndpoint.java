package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Endpoint of the data of a practice.
 */
public class PracticeDataEndpoint implements Serializable {

    private static final long serialVersionUID = -8232353406660279546L;
}
