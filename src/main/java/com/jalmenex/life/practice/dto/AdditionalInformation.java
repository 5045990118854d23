package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Additional information of a practice.
 */
public class AdditionalInformation implements Serializable {

    private static final long serialVersionUID = -1335795218473296386L;
}
