/*
 * Two-value choice stored in RecallDefinition as its interval type.
 */
package com.jalmenex.life.recall.dto;

public enum RecallIntervalType {

    ABSOLUTE,
    RELATIVE

}
