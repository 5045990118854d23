/*
 * Lists four times of day, each carrying the exact string Jackson uses for it in JSON. value()
 * writes that string and fromValue maps it back, so the strings, not the constant names, are the
 * wire format.
 */
package com.jalmenex.life.mdm.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum Daytime {

    VALUE_MORNING("MORNING"),
    VALUE_BEFORE_NOON("BEFORE_NOON"),
    VALUE_AFTERNOON("AFTERNOON"),
    VALUE_EVENING("EVENING");
    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/Daytime";
    @Deprecated
    public final static Daytime MORNING = VALUE_MORNING;
    @Deprecated
    public final static Daytime BEFORE_NOON = VALUE_BEFORE_NOON;
    @Deprecated
    public final static Daytime AFTERNOON = VALUE_AFTERNOON;
    @Deprecated
    public final static Daytime EVENING = VALUE_EVENING;
    private final String value;

    Daytime (String value) {
        this.value = value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    /**
     * Scans the four constants for a case-sensitive match; "EVENING" gives VALUE_EVENING, while
     * "evening" or null throws IllegalArgumentException.
     */
    @JsonCreator
    public static Daytime fromValue(String value) {
        Daytime constant = null;
        for (Daytime c: Daytime.values()) {
            if (c.value().equals(value)) {
                constant = c;
                break;
            }
        }
        if (constant == null) {
            throw new IllegalArgumentException("Unknown enum constant " +value);
        } else {
            return constant;
        }
    }

}
