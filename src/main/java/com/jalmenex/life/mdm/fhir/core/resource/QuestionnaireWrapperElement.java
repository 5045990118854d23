/*
 * Holds an element kind, an element id string and a decimal object version, all changed through
 * plain accessors with no checks. The nested enum fixes the allowed kinds. Through Jackson it
 * writes each kind as its text value and reads it back by exact match, so JSON carries "Task"
 * rather than "VALUE_TASK".
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class QuestionnaireWrapperElement implements java.io.Serializable {

	/**
	 * Fixed stream version for Java serialization; changing it makes instances serialized earlier
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1884186544L;
	public static final String TYPE_NAME = "/fhir/core/resource/QuestionnaireWrapperElement";

	private ElementType elementType;
	private String elementId;
	/**
	 * Kept as BigDecimal, so the scale is preserved: 3 and 3.0 compare unequal under equals.
	 */
	private java.math.BigDecimal objectVersion;

	public QuestionnaireWrapperElement() {
	}

	/**
	 * @return elementType
	 */
	public ElementType getElementType() {
		return this.elementType;
	}

	/**
	 * @param elementType
	 */
	public void setElementType(ElementType elementType) {
		this.elementType = elementType;
	}

	/**
	 * @return elementId
	 */
	public String getElementId() {
		return this.elementId;
	}

	/**
	 * @param elementId
	 */
	public void setElementId(String elementId) {
		this.elementId = elementId;
	}

	/**
	 * @return objectVersion
	 */
	public java.math.BigDecimal getObjectVersion() {
		return this.objectVersion;
	}

	/**
	 * @param objectVersion
	 */
	public void setObjectVersion(java.math.BigDecimal objectVersion) {
		this.objectVersion = objectVersion;
	}

	public static enum ElementType {

		VALUE_PATIENT(
				"Patient"), VALUE_ORGANIZATION( "Organization"), VALUE_PRACTITIONER( "Practitioner"), VALUE_NLPRACTITIONER( "NLPractitioner"), VALUE_PRACTITIONERROLE( "PractitionerRole"), VALUE_COVERAGE( "Coverage"), VALUE_DEVICEUSESTATEMENT( "DeviceUseStatement"), VALUE_SIMPLIFIERQUESTIONNAIRE( "SimplifierQuestionnaire"), VALUE_SIMPLIFIERQUESTIONNAIRERESPONSE( "SimplifierQuestionnaireResponse"), VALUE_TASK( "Task"), VALUE_SIMPLIFIERQUESTIONNAIREPROVISIONINGTASK( "SimplifierQuestionnaireProvisioningTask");

		private final String value;

		ElementType(String value) {
			this.value = value;
		}

		@JsonValue()
		public String value() {
			return this.value;
		}

		@JsonCreator()
		public static QuestionnaireWrapperElement.ElementType fromValue(String value) {

			for (QuestionnaireWrapperElement.ElementType c : QuestionnaireWrapperElement.ElementType.values()) {
				if (c.value().equals(value)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + value);
		}

	}

}
