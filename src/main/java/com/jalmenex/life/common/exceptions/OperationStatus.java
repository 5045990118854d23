/*
 * Outcome of an operation; fromName throws IllegalArgumentException for an unknown name, and
 * copyValues returns a fresh array.
 */
package com.jalmenex.life.common.exceptions;

public enum OperationStatus {
    SUCCESS, HIERARCHY_FAILURE, TIMING_FAILURE, STATE_FAILURE, UNKNOWN_FAILURE;

    public static OperationStatus[] copyValues() {
        return values().clone();
    }

    public static OperationStatus fromName(String name) {
        return Enum.valueOf(OperationStatus.class, name);
    }
}
