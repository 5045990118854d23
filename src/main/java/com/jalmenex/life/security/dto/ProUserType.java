/*
 * Names the five ProUser kinds; ordinal() follows this declaration order.
 */
package com.jalmenex.life.security.dto;

public enum ProUserType {
	HCP, ASSISTANT, CALL_CENTER, AIS, SAS
}
