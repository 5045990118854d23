/*
 * Serializable class with no fields besides its fixed serialization version.
 */
package com.jalmenex.life.resources.dto;

import java.io.Serializable;

public class StaticResource implements Serializable {

	private static final long serialVersionUID = 1221442497851331505L;
}
