/*
 * Serializable type declaring only its serialization version, with no registration fields.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class RegistrationData implements Serializable {

	private static final long serialVersionUID = 2079260916005588986L;
}
