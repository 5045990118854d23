/*
 * Serializable class carrying no state beyond its fixed serialization version number.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class IdentAuthorityMetaData implements Serializable {

	private static final long serialVersionUID = -816753463535776465L;
}
