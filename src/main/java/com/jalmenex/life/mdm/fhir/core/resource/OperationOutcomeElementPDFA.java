/*
 * Extends OperationOutcomeElement with a document reference id and a timestamp, both plain
 * strings.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class OperationOutcomeElementPDFA extends OperationOutcomeElement {

	private static final long serialVersionUID = 1219343876L;
	public static final String TYPE_NAME = "/fhir/core/resource/OperationOutcomeElementPDFA";

	private String documentReferenceId;
	/**
	 * Stored as given; no timestamp format is parsed or enforced here, so ordering by it depends
	 * on how callers write it.
	 */
	private String timestamp;

	public String getDocumentReferenceId() {
		return documentReferenceId;
	}

	public void setDocumentReferenceId(String documentReferenceId) {
		this.documentReferenceId = documentReferenceId;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
