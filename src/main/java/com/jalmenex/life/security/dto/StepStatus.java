/*
 * Enum declaring no constants, so a StepStatus reference can only be null.
 */
package com.jalmenex.life.security.dto;

public enum StepStatus {
}
