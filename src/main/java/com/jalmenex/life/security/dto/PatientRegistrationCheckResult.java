/*
 * Serializable type declaring only its serialization version; instances carry no data.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class PatientRegistrationCheckResult implements Serializable {

	private static final long serialVersionUID = 4153041624182786311L;
}
