/*
 * Serializable class with no fields beyond its serial version identifier.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;

public class ListFilter implements Serializable {

    private static final long serialVersionUID = -4107339314781197991L;
}
