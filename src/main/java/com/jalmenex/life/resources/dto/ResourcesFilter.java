/*
 * Serializable class with no fields besides its fixed serialization version.
 */
package com.jalmenex.life.resources.dto;

import java.io.Serializable;

public class ResourcesFilter implements Serializable {

	private static final long serialVersionUID = 2650439877760847135L;
}
