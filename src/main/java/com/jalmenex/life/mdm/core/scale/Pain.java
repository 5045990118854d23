/*
 * Models a pain rating as a Scale subtype that adds one optional pain kind, held in the nested
 * PainType enum. The enum maps each constant to an upper-case text code, which Jackson writes out
 * through value() and reads back through fromValue(). The painType field stays null until
 * setPainType is called.
 */
package com.jalmenex.life.mdm.core.scale;

import com.jalmenex.life.mdm.core.Scale;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

@SuppressWarnings({ "unused", "WeakerAccess" })
public class Pain
    extends Scale
{

    private final static long serialVersionUID = 1986247601L;
    public final static String TYPE_NAME = "/core/scale/Pain";
    /**
     * area/region of pain
     */
    private PainType painType;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Pain() {
        super();
    }


    public PainType getPainType() {
        return painType;
    }

    public void setPainType(PainType painType) {
        this.painType = painType;
    }


    public enum PainType {

        /**
         * physical pain
         * 
         */
        @SuppressWarnings("unused")
        VALUE_PHYSICAL("PHYSICAL"),
        /**
         * neuropathic pain
         * 
         */
        @SuppressWarnings("unused")
        VALUE_NEUROPATHIC("NEUROPATHIC"),
        /**
         * mental pain
         * 
         */
        @SuppressWarnings("unused")
        VALUE_MENTAL("MENTAL");


        /**
         * Wire text for the constant: VALUE_MENTAL holds "MENTAL". The JSON carries this string,
         * not the Java constant name.
         */
        private final String value;

        // Deprecated aliases of the VALUE_ constants
        @Deprecated
        public static final PainType PHYSICAL = VALUE_PHYSICAL;

        /**
         * Each alias is a static field that points at the same instance as its VALUE_ constant, so
         * == holds between them. The aliases are not enum constants, so values() never returns
         * them, and valueOf("NEUROPATHIC") throws.
         */
        @Deprecated
        public static final PainType NEUROPATHIC = VALUE_NEUROPATHIC;

        @Deprecated
        public static final PainType MENTAL = VALUE_MENTAL;

        PainType(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return value;
        }

        /**
         * Jackson uses this to read JSON. It scans values() in declaration order and returns the
         * first exact, case-sensitive match: "NEUROPATHIC" gives VALUE_NEUROPATHIC, while
         * "neuropathic" or null falls through to the exception.
         */
        @JsonCreator
        public static PainType fromValue(String v) {
            for (PainType c : PainType.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }

    }

}
