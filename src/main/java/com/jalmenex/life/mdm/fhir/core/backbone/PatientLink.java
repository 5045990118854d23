/*
 * Links one patient record to another record through a Reference and a link Type. The Type
 * constants map to the codes replaced-by, replaces, refer and seealso, which Jackson writes
 * through value() and reads through fromValue. _type holds the code's underscore-named companion
 * Element.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Holds no rule tying other and type together: either can be null, and setting one never changes
 * the other.
 */
public class PatientLink extends BackboneElement {
    public static final String TYPE_NAME="/fhir/core/backbone/PatientLink";
    private static final long serialVersionUID = 3543247232L;
    /**
     * 链接指向的另一条记录
     */
    private Reference other;
    /**
     * 链接类型：replaced-by | replaces | refer | seealso
     */
    private Type type;
    private Element _type;

    public Reference getOther() {
        return other;
    }

    public void setOther(Reference other) {
        this.other = other;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Element get_type() {
        return _type;
    }

    public void set_type(Element _type) {
        this._type = _type;
    }

    public enum Type {
        VALUE_REPLACED_BY("replaced-by"),
        VALUE_REPLACES("replaces"),
        VALUE_REFER("refer"),
        VALUE_SEEALSO("seealso");

        private final String value;

        Type(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return value;
        }

        /**
         * Looks up the code exactly and case-sensitively: "seealso" gives VALUE_SEEALSO, while
         * "see-also" or null throws IllegalArgumentException.
         */
        @JsonCreator
        public static Type fromValue(String v) {
            for (Type c: Type.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }

    }
}
