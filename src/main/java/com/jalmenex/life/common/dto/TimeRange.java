/*
 * No fields are declared; the class has only its serial version identifier.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;

public class TimeRange implements Serializable {

    private static final long serialVersionUID = 2932489578542153518L;
}
