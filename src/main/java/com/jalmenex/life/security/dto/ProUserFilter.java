/*
 * Serializable type that declares only its serialization version and no filter fields.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class ProUserFilter implements Serializable {

	private static final long serialVersionUID = 1820805781579534749L;
}
