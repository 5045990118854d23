/*
 * Names the three user kinds as plain constants without fields or methods.
 */
package com.jalmenex.life.security.dto;

public enum UserType {
	PARTICIPANT, PROUSER, IDM
}
