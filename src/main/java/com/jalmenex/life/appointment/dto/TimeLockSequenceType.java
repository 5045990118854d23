/*
 * Names the three kinds of lock target, and gives each one a fixed int code from 0 to 2.
 */
package com.jalmenex.life.appointment.dto;

public enum TimeLockSequenceType {
    INSTITUTION(0),
    PHYSICIAN(1),
    CALENDAR(2);
    private final int code;

    private TimeLockSequenceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
