/*
 * Two token kinds: a JSON Web Token and an anonymous variant.
 */
package com.jalmenex.life.security.dto;

public enum SsoTokenType {
	JWT, ANONYMOUS_JWT
}
