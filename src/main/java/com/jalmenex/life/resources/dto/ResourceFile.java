/*
 * Serializable class with no fields besides its fixed serialization version.
 */
package com.jalmenex.life.resources.dto;

import java.io.Serializable;

public class ResourceFile implements Serializable {

	private static final long serialVersionUID = 443000449428680523L;
}
