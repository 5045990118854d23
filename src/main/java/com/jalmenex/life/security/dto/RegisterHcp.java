/*
 * Adds nothing to RegisterParticipant except its own serialization version.
 */
package com.jalmenex.life.security.dto;

public class RegisterHcp extends RegisterParticipant {

	private static final long serialVersionUID = -3435289550018129842L;
}
