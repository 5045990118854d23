package com.jalmenex.life.client.util.legacy;

/**
 * Gender in the legacy payload representation. The names are the codes of the gender catalog.
 */
public enum LegacyGender {
    MALE,
    FEMALE,
    OTHER,
    UNKNOWN
}
