package com.jalmenex.life.client.data.submission;

/**
 * Types of MDO submissions. The name of a type is sent to the server.
 */
public enum SubmissionType {
	/** The "RO submissions" of SubmissionRightService.createSubmissionRight's javadoc, the only kind the sources name. */
	RO
}
