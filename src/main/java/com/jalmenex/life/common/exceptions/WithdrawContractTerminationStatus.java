/*
 * Outcome codes for a contract termination withdrawal: one success value and four failure kinds.
 */
package com.jalmenex.life.common.exceptions;

/**
 * Status transferred with
 * {@link WithdrawContractTerminationFailedException}
 */
public enum WithdrawContractTerminationStatus {
    SUCCESS,
    HIERARCHY_FAILURE,
    TIMING_FAILURE,
    STATE_FAILURE,
    UNKNOWN_FAILURE;
}
