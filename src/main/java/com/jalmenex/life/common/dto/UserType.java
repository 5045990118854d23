/*
 * Lists five user kinds; reordering them changes their ordinal values.
 */
package com.jalmenex.life.common.dto;

public enum UserType {
    PATIENT, PRACTICE, HCP, ADHOC, ADMIN
}
