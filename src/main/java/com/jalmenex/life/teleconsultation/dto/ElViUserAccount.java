/*
 * Serializable type with only a serialization version and no account fields.
 */
package com.jalmenex.life.teleconsultation.dto;

import java.io.Serializable;

public class ElViUserAccount implements Serializable {

    private static final long serialVersionUID = 5452090772728159474L;
}
