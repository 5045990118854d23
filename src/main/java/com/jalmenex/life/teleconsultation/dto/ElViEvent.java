/*
 * Serializable type declaring only its serialization version and carrying no event data.
 */
package com.jalmenex.life.teleconsultation.dto;

import java.io.Serializable;

public class ElViEvent implements Serializable {

    private static final long serialVersionUID = 2618651516254847808L;
}
