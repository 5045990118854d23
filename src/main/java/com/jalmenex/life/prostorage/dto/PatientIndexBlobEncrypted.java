/*
 * Adds no members to AbstractEncrypted; it only gives blob content a distinct type.
 */
package com.jalmenex.life.prostorage.dto;

import com.jalmenex.life.common.dto.AbstractEncrypted;

public class PatientIndexBlobEncrypted extends AbstractEncrypted {
	private static final long serialVersionUID = 7915566732134657246L;
}
