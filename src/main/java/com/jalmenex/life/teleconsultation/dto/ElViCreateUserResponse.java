/*
 * Serializable type with only a serialization version and no response fields.
 */
package com.jalmenex.life.teleconsultation.dto;

import java.io.Serializable;

public class ElViCreateUserResponse implements Serializable {

    private static final long serialVersionUID = 1016187422350866710L;
}
