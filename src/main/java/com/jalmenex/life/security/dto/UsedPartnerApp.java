/*
 * Serializable type declaring only its serialization version and carrying no data.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class UsedPartnerApp implements Serializable {

	private static final long serialVersionUID = 3555620931947992650L;
}
