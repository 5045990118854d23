/*
 * Serializable type declaring only its serialization version and carrying no request data.
 */
package com.jalmenex.life.teleconsultation.dto;

import java.io.Serializable;

public class ElViCreateUserRequest implements Serializable {

    private static final long serialVersionUID = 5320328874210750981L;
}
