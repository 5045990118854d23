/*
 * Four participant kinds, each fixed to an integer code from 1 to 4 returned by getCode.
 */
package com.jalmenex.life.common.dto;

public enum ParticipantType {
    PATIENT(1), HCP(2), INSTITUTION(3), SYSTEM(4);

    private final int code;

    ParticipantType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
