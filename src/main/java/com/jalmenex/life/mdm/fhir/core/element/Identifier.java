package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.IdentifierInnerReference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class Identifier extends Element {

    private static final long serialVersionUID = 763825727L;

    public static final String TYPE_NAME = "/fhir/core/element/Identifier";

    /**
     * Extensions for use
     */
    private Element _use;

    /**
     * Extensions for system
     */
    private Element _system;

    /**
     * Extensions for value
     */
    private Element _value;

    /**
     * usual | official | temp | secondary - usage
     */
    private Use use;

    /**
     * Description of identifier
     */
    private CodeableConcept type;

    /**
     * The namespace for the identifier
     */
    private String system;

    /**
     * The value that is unique
     */
    private String value;

    /**
     * Time period when id is/was valid for use
     */
    private Period period;

    /**
     * Organization that issued id (may be just text)
     */
    private IdentifierInnerReference assigner;

    /**
     * Extensions for use
     */
    public Element get_use() {
        return _use;
    }

    /**
     * Extensions for use
     */
    public void set_use(Element use) {
        this._use = use;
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
     * usual | official | temp | secondary - usage
     */
    public Use getUse() {
        return use;
    }

    /**
     * usual | official | temp | secondary - usage
     */
    public void setUse(Use use) {
        this.use = use;
    }

    /**
     * Description of identifier
     */
    public CodeableConcept getType() {
        return type;
    }

    /**
     * Description of identifier
     */
    public void setType(CodeableConcept type) {
        this.type = type;
    }

    /**
     * The namespace for the identifier
     */
    public String getSystem() {
        return system;
    }

    /**
     * The namespace for the identifier
     */
    public void setSystem(String system) {
        this.system = system;
    }

    /**
     * The value that is unique
     */
    public String getValue() {
        return value;
    }

    /**
     * The value that is unique
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Time period when id is/was valid for use
     */
    public Period getPeriod() {
        return period;
    }

    /**
     * Time period when id is/was valid for use
     */
    public void setPeriod(Period period) {
        this.period = period;
    }

    /**
     * Organization that issued id (may be just text)
     */
    public IdentifierInnerReference getAssigner() {
        return assigner;
    }

    /**
     * Organization that issued id (may be just text)
     */
    public void setAssigner(IdentifierInnerReference assigner) {
        this.assigner = assigner;
    }

    /**
     * usual | official | temp | secondary - usage
     *
     *
     */
    public enum Use {

        /**
         * The identifier recommended for display and use in real-world interactions.
         */
        VALUE_USUAL("usual"),

        /**
         * The identifier considered to be most trusted for the identification of this item.
         */
        VALUE_OFFICIAL("official"),

        /**
         * A temporary identifier.
         */
        VALUE_TEMP("temp"),

        /**
         * An identifier that was assigned in secondary use - it serves to identify the object in a relative context, but cannot be consistently assigned to the same object again in a different context.
         */
        VALUE_SECONDARY("secondary");
        private final String value;

        private Use(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Use fromValue(String v) {
            for (Use c : Use.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant "+v);
        }

    }

}
