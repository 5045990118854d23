/*
 * Declares seven fixed constants, whose ordinal values follow the order written below.
 */
package com.jalmenex.life.medicalsupply.dto;

public enum InsuranceIdentifier {
    AXA, DBV, DEBEKA, MGS, VKB, BK, UKV
}
