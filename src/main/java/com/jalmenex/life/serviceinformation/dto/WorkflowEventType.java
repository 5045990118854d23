/*
 * Two workflow event kinds: a workflow was paused, or it was aborted.
 */
package com.jalmenex.life.serviceinformation.dto;

public enum WorkflowEventType {
	PAUSED, ABORTED
}
