/*
 * Describes one element by its resource type, its identifier and a decimal version number, through
 * plain accessors. The nested ElementType enum holds the text form of each type. Jackson writes a
 * constant through value() and reads text back through fromValue, so these strings are the exact
 * JSON form.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * LSP Medication Wrapper Element
 * <p/>
 */

public class LSPMedicationWrapperElement implements Serializable {

    public static final String TYPE_NAME = "/fhir/core/resource/LSPMedicationWrapperElement";
    private static final long serialVersionUID = 1120526533L;
    /**
     * Element Type
     * <p/>
     * Type of Resource
     */
    private ElementType elementType;
    /**
     * Element Identifier
     * <p/>
     * Unique identifier of Resource element
     */
    private String elementId;
    /**
     * Version Identifier
     * <p/>
     * Unique identifier of version of these changes
     */
    private BigDecimal objectVersion;

    public ElementType getElementType() {
        return this.elementType;
    }

    public void setElementType(ElementType elementType) {
        this.elementType = elementType;
    }

    public String getElementId() {
        return this.elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public BigDecimal getObjectVersion() {
        return this.objectVersion;
    }

    public void setObjectVersion(BigDecimal objectVersion) {
        this.objectVersion = objectVersion;
    }

    public enum ElementType {

        VALUE_LSPPATIENT("LSPPatient"),
        VALUE_LSPORGANIZATION("LSPOrganization"),
        VALUE_LSPADMINISTRATIONAGREEMENT("LSPAdministrationAgreement"),
        VALUE_LSPDISPENSE("LSPDispense"),
        VALUE_LSPPHARMACEUTICALPRODUCT("LSPPharmaceuticalProduct"),
        VALUE_LSPMEDICATIONDISPENSE("LSPMedicationDispense"),
        VALUE_LSPMEDICATION("LSPMedication");

        /**
         * These deprecated aliases are named after the text values and point at the same
         * constants, so code using either name gets the same instance and == comparisons agree.
         */
        @Deprecated
        public static final ElementType LSPPatient = VALUE_LSPPATIENT;
        @Deprecated
        public static final ElementType LSPOrganization = VALUE_LSPORGANIZATION;
        @Deprecated
        public static final ElementType LSPAdministrationAgreement = VALUE_LSPADMINISTRATIONAGREEMENT;
        @Deprecated
        public static final ElementType LSPDispense = VALUE_LSPDISPENSE;
        @Deprecated
        public static final ElementType LSPPharmaceuticalProduct = VALUE_LSPPHARMACEUTICALPRODUCT;
        @Deprecated
        public static final ElementType LSPMedicationDispense = VALUE_LSPMEDICATIONDISPENSE;
        @Deprecated
        public static final ElementType LSPMedication = VALUE_LSPMEDICATION;
        /**
         * This is the text written for the constant in JSON; if two constants shared a value,
         * fromValue would always return the one declared first.
         */
        private final String value;

        ElementType(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Compares the input with every constant's value in declaration order, using exact,
         * case-sensitive equals. "LSPMedication" returns VALUE_LSPMEDICATION and not
         * VALUE_LSPMEDICATIONDISPENSE, because only whole strings match, and "lspmedication"
         * matches nothing.
         */
        @JsonCreator
        public static ElementType fromValue(String value) {
            ElementType[] valueTypes = ElementType.values();
            for (ElementType valueType : valueTypes) {
                if (valueType.value().equals(value)) {
                    return valueType;
                }
            }
            // Reached for any text that matches no constant, null included, because equals(null)
            // is false; an unknown type therefore stops deserialization instead of yielding null.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }
    }

}
