/*
 * States for ProUserInstitutionData.status, including two separate reset states.
 */
package com.jalmenex.life.security.dto;

public enum ProUserInstitutionStatus {
	ACTIVE, PENDING, DEACTIVATED, PASSWORD_RESET, SECOND_FACTOR_RESET
}
