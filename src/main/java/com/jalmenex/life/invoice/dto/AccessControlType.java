package com.jalmenex.life.invoice.dto;

/**
 * Type of an access control right.
 */
public enum AccessControlType {
    INSERT
}
