/*
 * Serializable class with no fields; only its serial version is defined.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;

public class GrantedRight implements Serializable {

    private static final long serialVersionUID = 3274193363878350336L;
}
