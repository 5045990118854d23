/*
 * Has the same shape as ObservationRelated: a target Reference, a relation Type and its
 * underscore-named companion Element, with Jackson mapping each Type through its hyphenated code.
 * Its Type enum has no has-member constant, so only the five codes listed can be held.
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
public class ObservationRelatedV2 extends BackboneElement {
    public static final String TYPE_NAME="/fhir/core/backbone/ObservationRelatedV2";
    private static final long serialVersionUID = 1613187450L;
    /**
     * 该观察结果与目标观察结果的关联类型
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

    /**
     * This enum is distinct from ObservationRelated.Type, so a value of one cannot be assigned to
     * the other.
     */
    public enum Type {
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
         * Matches exactly over the five codes; "has-member" is not among them here, so it throws
         * IllegalArgumentException just like an unknown or null string.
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
