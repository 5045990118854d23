/*
 * Serializable type declaring only its serialization version and no user fields.
 */
package com.jalmenex.life.teleconsultation.dto;

import java.io.Serializable;

public class ElViUserInformation implements Serializable {

    private static final long serialVersionUID = 2410262778226140040L;
}
