/*
 * Carries a list of OperationOutcomeIssue entries, kept and returned as the caller's own list and
 * null until set.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.backbone.OperationOutcomeIssue;

public class OperationOutcome extends DomainResource {

	private static final long serialVersionUID = 3856304679L;
	public static final String TYPE_NAME = "/fhir/core/resource/OperationOutcome";

	private java.util.List<OperationOutcomeIssue> issue;

	public java.util.List<OperationOutcomeIssue> getIssue() {
		return issue;
	}

	public void setIssue(java.util.List<OperationOutcomeIssue> issue) {
		this.issue = issue;
	}

}
