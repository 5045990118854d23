package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Pricing information of a practice.
 */
public class PricingInformation implements Serializable {

    private static final long serialVersionUID = 7785504700144619907L;
}
