/*
 * Serializable pair of strings linking an mdoId to an operationOutcomeId, with no checks on either
 * value.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

public class OperationOutcomeShare implements Serializable {

	private static final long serialVersionUID = 1987778040L;
	public static final String TYPE_NAME = "/fhir/core/resource/OperationOutcomeShare";

	/**
	 * Both ids start null and are set on their own; nothing here requires one when the other is
	 * present.
	 */
	private String mdoId;
	private String operationOutcomeId;

	public String getMdoId() {
		return mdoId;
	}

	public void setMdoId(String mdoId) {
		this.mdoId = mdoId;
	}

	public String getOperationOutcomeId() {
		return operationOutcomeId;
	}

	public void setOperationOutcomeId(String operationOutcomeId) {
		this.operationOutcomeId = operationOutcomeId;
	}

}
