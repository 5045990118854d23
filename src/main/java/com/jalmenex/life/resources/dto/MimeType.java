/*
 * Serializable class with no fields besides its fixed serialization version.
 */
package com.jalmenex.life.resources.dto;

import java.io.Serializable;

public class MimeType implements Serializable {

	private static final long serialVersionUID = 4226284658185353403L;
}
