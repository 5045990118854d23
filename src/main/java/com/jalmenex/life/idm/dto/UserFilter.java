/*
 * Serializable user filter type declaring no filter fields, only a serialization version.
 */
package com.jalmenex.life.idm.dto;

import java.io.Serializable;

public class UserFilter implements Serializable {

    private static final long serialVersionUID = -2318203919290576829L;
}
