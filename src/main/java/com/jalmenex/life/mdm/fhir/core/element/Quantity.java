package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.math.BigDecimal;

public class Quantity extends Element {

    private static final long serialVersionUID = 2006856609L;

    public static final String TYPE_NAME = "/fhir/core/element/Quantity";

    /**
     * Extensions for comparator
     */
    private Element _comparator;

    /**
     * < | <= | >= | > - how to understand the value
     */
    private Comparator comparator;

    /**
     * Extensions for value
     */
    private Element _value;

    /**
     * Extensions for unit
     */
    private Element _unit;

    /**
     * Extensions for system
     */
    private Element _system;

    /**
     * Extensions for code
     */
    private Element _code;

    /**
     * Numerical value (with implicit precision)
     */
    private BigDecimal value;

    /**
     * Unit representation
     */
    private String unit;

    /**
     * System that defines coded unit form
     */
    private String system;

    /**
     * Coded form of the unit
     */
    private String code;

    /**
     * Extensions for comparator
     */
    public Element get_comparator() {
        return _comparator;
    }

    /**
     * Extensions for comparator
     */
    public void set_comparator(Element comparator) {
        this._comparator = comparator;
    }

    /**
     * < | <= | >= | > - how to understand the value
     */
    public Comparator getComparator() {
        return comparator;
    }

    /**
     * < | <= | >= | > - how to understand the value
     */
    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    /**
     * Extensions for value
     */
    public Element get_value() {
        return _value;
    }

    /**
     * Extensions for value
     */
    public void set_value(Element value) {
        this._value = value;
    }

    /**
     * Extensions for unit
     */
    public Element get_unit() {
        return _unit;
    }

    /**
     * Extensions for unit
     */
    public void set_unit(Element unit) {
        this._unit = unit;
    }

    /**
     * Extensions for system
     */
    public Element get_system() {
        return _system;
    }

    /**
     * Extensions for system
     */
    public void set_system(Element system) {
        this._system = system;
    }

    /**
     * Extensions for code
     */
    public Element get_code() {
        return _code;
    }

    /**
     * Extensions for code
     */
    public void set_code(Element code) {
        this._code = code;
    }

    /**
     * Numerical value (with implicit precision)
     */
    public BigDecimal getValue() {
        return value;
    }

    /**
     * Numerical value (with implicit precision)
     */
    public void setValue(BigDecimal value) {
        this.value = value;
    }

    /**
     * Unit representation
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Unit representation
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * System that defines coded unit form
     */
    public String getSystem() {
        return system;
    }

    /**
     * System that defines coded unit form
     */
    public void setSystem(String system) {
        this.system = system;
    }

    /**
     * Coded form of the unit
     */
    public String getCode() {
        return code;
    }

    /**
     * Coded form of the unit
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * < | <= | >= | > - how to understand the value
     *
     *
     */
    public enum Comparator {

        /**
         * The actual value is less than the given value.
         */
        VALUE_LESS_THAN("<"),

        /**
         * The actual value is less than or equal to the given value.
         */
        VALUE_LESS_EQUAL_THAN("<="),

        /**
         * The actual value is greater than or equal to the given value.
         */
        VALUE_GREATER_EQUAL_THAN(">="),

        /**
         * The actual value is greater than the given value.
         */
        VALUE_GREATER_THAN(">");
        private final String value;

        private Comparator(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Comparator fromValue(String v) {
            for (Comparator c : Comparator.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant "+v);
        }

    }

}
