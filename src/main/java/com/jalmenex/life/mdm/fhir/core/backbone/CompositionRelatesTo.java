/*
 * Links a composition to another document by a relationship code and a target given either as an
 * Identifier or as a Reference. The Code enum maps four lowercase codes for Jackson in both
 * directions, and the underscore-named Element beside the code carries its extensions.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A set of healthcare-related information that is assembled together into a single logical package that provides a single coherent statement of meaning, establishes its own context and that has clinical attestation with regard to who is making the statement. 
 * 
 */
@SuppressWarnings("all")
public class CompositionRelatesTo extends BackboneElement {

    public static final String TYPE_NAME = "/fhir/core/backbone/CompositionRelatesTo";

    private static final long serialVersionUID = 784342538L;

    /**
     * replaces | transforms | signs | appends
     * 
     */
    private Code code;

    /**
     * Extensions for code
     * 
     */
    private Element _code;

    /**
     * Set independently of targetReference; the class lets both, either or neither be filled, so
     * code that picks the target has to check each one.
     */
    private Identifier targetIdentifier;

    private Reference targetReference;

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public Element get_code() {
        return _code;
    }

    public void set_code(Element _code) {
        this._code = _code;
    }

    public Identifier getTargetIdentifier() {
        return targetIdentifier;
    }

    public void setTargetIdentifier(Identifier targetIdentifier) {
        this.targetIdentifier = targetIdentifier;
    }

    public Reference getTargetReference() {
        return targetReference;
    }

    public void setTargetReference(Reference targetReference) {
        this.targetReference = targetReference;
    }

    public enum Code {

        VALUE_REPLACES("replaces"),
        VALUE_TRANSFORMS("transforms"),
        VALUE_SIGNS("signs"),
        VALUE_APPENDS("appends");

        private final String value;

        Code(String value) {
            this.value = value;
        }

        /**
         * Jackson writes the lowercase code, e.g. VALUE_TRANSFORMS as "transforms".
         */
        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Linear, case-sensitive scan: "appends" returns VALUE_APPENDS, while "append" or null
         * throws IllegalArgumentException naming the value.
         */
        @JsonCreator
        public static Code fromValue(String value) {
            for (Code c : Code.values()) {
                if (c.value().equals(value)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

}
