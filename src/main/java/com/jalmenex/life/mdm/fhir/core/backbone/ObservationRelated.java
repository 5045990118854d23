/*
 * Links an observation to a target resource through a Reference and a fixed relation type. The
 * Type enum maps each constant to its wire code for Jackson: value() is written out and fromValue
 * reads it back. JSON therefore carries strings such as "derived-from" rather than constant names.
 * _type holds the underscore-named companion Element for the code.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * 定义一个复杂类型，用于包装Java起始到JSON。这种抽象存在于每种资源类型中
 */
public class ObservationRelated extends BackboneElement {
    public static final String TYPE_NAME="/fhir/core/backbone/ObservationRelated";
    private static final long serialVersionUID = 1275420254L;
    /**
     * 该观察与目标观察的关联类型
     */
    private Type type;
    private Element _type;
    /**
     * 相关资源
     */
    private Reference target;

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

    public Reference getTarget() {
        return target;
    }

    public void setTarget(Reference target) {
        this.target = target;
    }

    public enum Type {
        VALUE_HAS_MEMBER("has-member"),
        VALUE_DERIVED_FROM("derived-from"),
        VALUE_SEQUEL_TO("sequel-to"),
        VALUE_REPLACES("replaces"),
        VALUE_QUALIFIED_BY("qualified-by"),
        VALUE_INTERFERED_BY("interfered-by");

        private final String value;

        Type(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return value;
        }

        /**
         * Scans all constants for an exact, case-sensitive match. For example, "has-member" yields
         * VALUE_HAS_MEMBER, while "Has-Member" or null throws IllegalArgumentException, so reading
         * such a value fails.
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
