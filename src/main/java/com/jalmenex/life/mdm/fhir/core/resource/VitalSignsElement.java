/*
 * Serializable bean that names one element by an ElementType, a string id and a BigDecimal
 * version, with plain getters and setters that keep whatever is set, null included. The nested
 * enum gives each constant a string form, and Jackson writes and reads that string in place of the
 * constant name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.math.BigDecimal;

public class VitalSignsElement implements Serializable {

    /**
     * Fixed so that serialized copies stay readable while the field list is unchanged; changing it
     * makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1705154358L;

	/**
	 * Path-style name of this type, declared as a public constant and not read anywhere inside the
	 * class.
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/VitalSignsElement";

    /** elementType **/
	private ElementType elementType;
    public ElementType getElementType() {
        return elementType;
    }

    public void setElementType(ElementType elementType) {
        this.elementType = elementType;
    }

    /** elementId **/
	private String elementId;
    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    /** objectVersion **/
	private BigDecimal objectVersion;
    public BigDecimal getObjectVersion() {
        return objectVersion;
    }

    public void setObjectVersion(BigDecimal objectVersion) {
        this.objectVersion = objectVersion;
    }



	/**
	 * Fourteen constants, each holding the exact string used for it in JSON; values() lists only
	 * these constants, not the deprecated aliases below.
	 */
	public enum ElementType {
		
        VALUE_PATIENT("Patient"),
        VALUE_PRACTITIONER("Practitioner"),
        VALUE_ORGANIZATION("Organization"),
        VALUE_NLPRACTITIONERROLE("NLPractitionerRole"),
        VALUE_BLOODPRESSURE("BloodPressure"),
        VALUE_BODYWEIGHT("BodyWeight"),
        VALUE_BODYHEIGHT("BodyHeight"),
        VALUE_BODYTEMPERATURE("BodyTemperature"),
        VALUE_OXYGENSATURATION("OxygenSaturation"),
        VALUE_HEARTRATE("HeartRate"),
        VALUE_PULSERATE("PulseRate"),
        VALUE_BLOODGLUCOSE("BloodGlucose"),
        VALUE_OBSERVATION("Observation"),
        VALUE_RESPIRATION("Respiration");
        
        private final String value;
        
        ElementType(String v) {
            value = v;
        }
        
        /**
         * Used by Jackson when writing, so VALUE_BLOODPRESSURE is written as "BloodPressure", not
         * as its constant name.
         */
        @JsonValue
        public String value() {
            return this.value;
        }
        
        /**
         * Used by Jackson when reading: a linear scan over values() with a case-sensitive equals,
         * so "BloodPressure" gives VALUE_BLOODPRESSURE while "bloodpressure" throws; null matches
         * nothing and throws with a message ending in "null".
         */
        @JsonCreator
        public static ElementType fromValue(String value) {
            for(ElementType type : ElementType.values()) {
                if(type.value().equals(value)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }
        
        /**
         * The aliases are static fields that refer to the same instances, so ElementType.Patient
         * == VALUE_PATIENT holds and its name() is still "VALUE_PATIENT"; they add no constants
         * and do not change the JSON form.
         */
        @Deprecated
        public static final ElementType Patient = VALUE_PATIENT;
        @Deprecated
        public static final ElementType Practitioner = VALUE_PRACTITIONER;
        @Deprecated
        public static final ElementType Organization = VALUE_ORGANIZATION;
        @Deprecated
        public static final ElementType NLPractitionerRole = VALUE_NLPRACTITIONERROLE;
        @Deprecated
        public static final ElementType BloodPressure = VALUE_BLOODPRESSURE;
        @Deprecated
        public static final ElementType BodyWeight = VALUE_BODYWEIGHT;
        @Deprecated
        public static final ElementType BodyHeight = VALUE_BODYHEIGHT;
        @Deprecated
        public static final ElementType BodyTemperature = VALUE_BODYTEMPERATURE;
        @Deprecated
        public static final ElementType OxygenSaturation = VALUE_OXYGENSATURATION;
        @Deprecated
        public static final ElementType HeartRate = VALUE_HEARTRATE;
        @Deprecated
        public static final ElementType PulseRate = VALUE_PULSERATE;
        @Deprecated
        public static final ElementType BloodGlucose = VALUE_BLOODGLUCOSE;
        @Deprecated
        public static final ElementType Observation = VALUE_OBSERVATION;
        @Deprecated
        public static final ElementType Respiration = VALUE_RESPIRATION;
	}

}
