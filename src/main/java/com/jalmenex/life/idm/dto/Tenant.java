/*
 * Serializable tenant type with no fields besides its serialization version.
 */
package com.jalmenex.life.idm.dto;

import java.io.Serializable;

public class Tenant implements Serializable {

    private static final long serialVersionUID = -776198890730934228L;
}
