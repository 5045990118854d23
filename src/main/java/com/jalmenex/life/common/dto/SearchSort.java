/*
 * Declares no fields, only a serial version identifier for serialization.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;

public class SearchSort implements Serializable {

    private static final long serialVersionUID = 3499173526172112351L;
}
