/*
 * Serializable class with no fields besides serialVersionUID.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class CgmUidHashMap implements Serializable {

	private static final long serialVersionUID = -2656987366318907297L;
}
