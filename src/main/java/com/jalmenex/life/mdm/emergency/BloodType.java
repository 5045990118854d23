/*
 * Holds a blood group as two independent optional parts, the ABO type and the Rhesus factor, each
 * a nested enum with its own text code. Jackson writes each enum through value() and reads it back
 * through fromValue(), so the JSON carries codes such as "AB" and "NEGATIVE" rather than constant
 * names.
 */
package com.jalmenex.life.mdm.emergency;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

@SuppressWarnings("unused")
public class BloodType
    implements Serializable
{

    /**
     * Fixes the Java serialization stream version; changing it makes earlier serialized BloodType
     * data fail to deserialize.
     */
    private final static long serialVersionUID = 985821439L;
    public final static String TYPE_NAME = "/emergency/BloodType";
    /**
     * Both parts are null until set and are set separately, so one may be present without the
     * other.
     */
    private Type type;
    private RhesusFactor rhesusFactor;

    /**
     * No args constructor for use in serialization
     * 
     */
    public BloodType() {
    	super();
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public RhesusFactor getRhesusFactor() {
        return rhesusFactor;
    }

    public void setRhesusFactor(RhesusFactor rhesusFactor) {
        this.rhesusFactor = rhesusFactor;
    }

    public enum RhesusFactor {

        @SuppressWarnings("unused")
        VALUE_POSITIVE("POSITIVE"),
        @SuppressWarnings("unused")
        VALUE_NEGATIVE("NEGATIVE");

        private final String value;

        RhesusFactor(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return value;
        }

        /**
         * Exact, case-sensitive match on the code: "POSITIVE" gives VALUE_POSITIVE. Any other
         * string, including "positive" or null, throws IllegalArgumentException.
         */
        @JsonCreator
        public static RhesusFactor fromValue(String v) {
            for (RhesusFactor c : RhesusFactor.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }

    }

    public enum Type {

        /**
         * The code for VALUE_0 is the digit string "0", so fromValue("0") matches it while the
         * letter "O" throws.
         */
        @SuppressWarnings("unused")
        VALUE_0("0"),
        @SuppressWarnings("unused")
        VALUE_A("A"),
        @SuppressWarnings("unused")
        VALUE_B("B"),
        @SuppressWarnings("unused")
        VALUE_AB("AB");
        private final String value;

        Type(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return value;
        }

        @JsonCreator
        public static Type fromValue(String v) {
            for (Type c : Type.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }

    }

}
