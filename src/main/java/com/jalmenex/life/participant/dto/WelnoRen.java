/*
 * Single-constant enum; IdentHash carries one of these as its version.
 */
package com.jalmenex.life.participant.dto;

public enum WelnoRen {
	v13
}
