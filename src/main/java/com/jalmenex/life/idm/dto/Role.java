/*
 * Serializable role type with no fields besides its serialization version.
 */
package com.jalmenex.life.idm.dto;

import java.io.Serializable;

public class Role implements Serializable {

    private static final long serialVersionUID = 3427877903760156300L;
}
