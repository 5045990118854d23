package com.jalmenex.life.mdm.fhir.core.resource;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.math.BigDecimal;

public class DocumentReferenceElement implements Serializable {
	private static final long serialVersionUID = 1522963112L;

	public static final String TYPE_NAME = "/fhir/core/resource/DocumentReferenceElement";

	/**
	 * Gets the elementType property value.
	 * <p>
	 */
	private ElementType elementType;

	/**
	 * Gets the elementId property value.
	 * <p>
	 */
	private String elementId;

	/**
	 * Gets the object version of element.
	 * <p>
	 */
	private BigDecimal objectVersion;

	/**
	 * Gets the elementType property value.
	 * <p>
	 */
	public ElementType getElementType() {
		return elementType;
	}

	/**
	 * Sets the elementType property value.
	 * <p>
	 */
	public void setElementType(ElementType elementType) {
		this.elementType = elementType;
	}

	/**
	 * Gets the elementId property value.
	 * <p>
	 */
	public String getElementId() {
		return elementId;
	}

	/**
	 * Sets the elementId property value.
	 * <p>
	 */
	public void setElementId(String elementId) {
		this.elementId = elementId;
	}

	/**
	 * Gets the object version of element.
	 * <p>
	 */
	public BigDecimal getObjectVersion() {
		return objectVersion;
	}

	/**
	 * Sets the object version of element.
	 * <p>
	 */
	public void setObjectVersion(BigDecimal objectVersion) {
		this.objectVersion = objectVersion;
	}

	public enum ElementType {
		/**
		 * Patient
		 */
		VALUE_PATIENT("Patient"),

		/**
		 * Organization
		 */
		VALUE_ORGANIZATION("Organization"),

		/**
		 * Practitioner
		 */
		VALUE_PRACTITIONER("Practitioner"),

		/**
		 * NLPractitionerRole
		 */
		VALUE_NLPRACTITIONERROLE("NLPractitionerRole"),

		/**
		 * DocumentReferenceMinimal
		 */
		VALUE_DOCUMENTREFERENCEMINIMAL("DocumentReferenceMinimal");

		@Deprecated
		public static final ElementType Patient = VALUE_PATIENT;

		@Deprecated
		public static final ElementType Organization = VALUE_ORGANIZATION;

		@Deprecated
		public static final ElementType Practitioner = VALUE_PRACTITIONER;

		@Deprecated
		public static final ElementType NLPractitionerRole = VALUE_NLPRACTITIONERROLE;

		@Deprecated
		public static final ElementType DocumentReferenceMinimal = VALUE_DOCUMENTREFERENCEMINIMAL;

		private final String value;

		ElementType(String value) {
			this.value = value;
		}

		@JsonValue
		public String value() {
			return this.value;
		}

		@JsonCreator
		public static ElementType fromValue(String value) {
			for (ElementType e : ElementType.values()) {
				if (e.value().equals(value)) {
					return e;
				}
			}

			throw new IllegalArgumentException("Unknown enum constant " + value);
		}
	}
}
