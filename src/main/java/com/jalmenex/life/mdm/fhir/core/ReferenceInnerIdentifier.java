/*
 * Holds one identifier with a use code, type, system, value and period, plus Element companions
 * for use, system and value. The nested Use enum maps each constant to a lowercase code. Jackson
 * writes a constant through value() and reads a code back through fromValue, which rejects unknown
 * codes.
 */
package com.jalmenex.life.mdm.fhir.core;

import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public class ReferenceInnerIdentifier implements Serializable
{

    private static final long serialVersionUID = 2689800504L;

    /**
     * The type path name of the ReferenceInnerIdentifier.
     */
    public static final String TYPE_NAME = "/fhir/core/ReferenceInnerIdentifier";


    /**
     * Companion elements exist only for use, system and value; type and period have none. Each
     * companion is independent of its plain field.
     */
    private Element _use;

    private Element _system;

    private Element _value;
    
    /**
     *  The identifier use: usual, official, temp, secondary
     */
    private ReferenceInnerIdentifier.Use use;
    
    private CodeableConcept type;
    
    private String system;
    
    private String value;
    
    private Period period;

    public Element get_use() {
        return _use;
    }

    public void set_use(Element _use) {
        this._use = _use;
    }

    public Element get_system() {
        return _system;
    }

    public void set_system(Element _system) {
        this._system = _system;
    }

    public Element get_value() {
        return _value;
    }

    public void set_value(Element _value) {
        this._value = _value;
    }

    public Use getUse() {
        return use;
    }

    public void setUse(Use use) {
        this.use = use;
    }

    public CodeableConcept getType() {
        return type;
    }

    public void setType(CodeableConcept type) {
        this.type = type;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public static enum Use {

        /**
         * These codes are the exact strings written to and read from JSON, and the match is
         * case-sensitive.
         */
        VALUE_USUAL("usual"),
        VALUE_OFFICIAL("official"),
        VALUE_TEMP("temp"),
        VALUE_SECONDARY("secondary");

        private final String value;

        Use(String value) {
            this.value = value;
        }

        /**
         *  get the enum value
         */
        @JsonValue
        public String value() {
            return value;
        }

        /**
         *  enum init method
         */
        @JsonCreator
        public static Use fromValue(String value) {
            // Scans all four constants, comparing each code with equals. "official" yields
            // VALUE_OFFICIAL, while "Official" or null matches nothing and falls through.
            for (Use use : Use.values()) {
                if (use.value().equals(value)) {
                    return use;
                }
            }
            // Reached for any unmatched code: "old" produces the message "Unknown enum constant
            // old", and under Jackson the JSON read fails.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

} // ReferenceInnerIdentifier end
