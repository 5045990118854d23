package com.jalmenex.life.security.dto;

/**
 * Workflow status of a managed account, with exactly two values: NONE and UPGRADE_REQUESTED.
 */
public enum ManagedAccountWorkflowStatus {
	NONE, UPGRADE_REQUESTED
}
