/*
 * Serializable class holding nothing but its serialVersionUID.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class CgmUidHashTypeMap implements Serializable {

	private static final long serialVersionUID = -658559924943362656L;
}
