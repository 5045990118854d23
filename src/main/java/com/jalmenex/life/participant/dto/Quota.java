/*
 * Serializable class containing only its serialVersionUID constant.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

public class Quota implements Serializable {

	private static final long serialVersionUID = -2152691699091908754L;
}
