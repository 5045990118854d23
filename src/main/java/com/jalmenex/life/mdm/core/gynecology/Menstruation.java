/*
 * Records an Observation with one optional Occurrence level, one of five fixed constants that
 * Jackson writes and reads as plain strings such as "HEAVY". The field has no default, so
 * getOccurrence returns null until setOccurrence runs.
 */
package com.jalmenex.life.mdm.core.gynecology;

import com.jalmenex.life.mdm.core.Observation;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class Menstruation
    extends Observation
{

    private final static long serialVersionUID = 871875272L;
    /** The type name. */
    public final static String TYPE_NAME = "/core/gynecology/Menstruation";
    /** Type: Occurrence */
    private Menstruation.Occurrence occurrence;

    /**
     * Type: Occurrence
     * 
     * @return
     *     possible object is
     *     {@link Occurrence }
     *     
     */
    public Menstruation.Occurrence getOccurrence() {
        return occurrence;
    }

    /**
     * Sets the value of the occurrence property.
     * 
     * @param value
     *     allowed object is
     *     {@link Occurrence }
     *     
     */
    public void setOccurrence(Menstruation.Occurrence value) {
        this.occurrence = value;
    }


    /**
     * Each constant stores the exact JSON text, and its Java name is that text with a VALUE_
     * prefix added.
     */
    public enum Occurrence {

        VALUE_NONE("NONE"),
        VALUE_UNCLEAR("UNCLEAR"),
        VALUE_LIGHT("LIGHT"),
        VALUE_MEDIUM("MEDIUM"),
        VALUE_HEAVY("HEAVY");
        private final String value;
        /**
         * These are aliases to the same constants, so NONE == VALUE_NONE, and values() does not
         * list them.
         */
        @Deprecated
        public final static Menstruation.Occurrence NONE = VALUE_NONE;
        @Deprecated
        public final static Menstruation.Occurrence UNCLEAR = VALUE_UNCLEAR;
        @Deprecated
        public final static Menstruation.Occurrence LIGHT = VALUE_LIGHT;
        @Deprecated
        public final static Menstruation.Occurrence MEDIUM = VALUE_MEDIUM;
        @Deprecated
        public final static Menstruation.Occurrence HEAVY = VALUE_HEAVY;

        Occurrence(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return value;
        }

        @JsonCreator
        public static Menstruation.Occurrence fromValue(String v) {
            // The match is exact and case-sensitive: "LIGHT" yields VALUE_LIGHT, while "light" or
            // "VALUE_LIGHT" match nothing.
            for (Menstruation.Occurrence c: Menstruation.Occurrence.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
            // Null or unknown text ends here, since calling equals on the stored text never
            // matches null.
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }

    }

}
