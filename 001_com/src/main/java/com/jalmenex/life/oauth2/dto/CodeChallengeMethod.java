/*
 * Lists the code challenge methods; valueOfUnsafe maps an unknown, wrong-case or null name to null
 * instead of throwing.
 */
package com.jalmenex.life.oauth2.dto;

public enum CodeChallengeMethod {
    S256, plain;

    public static CodeChallengeMethod valueOfUnsafe(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null; // Illegal value
        }
    }
}
