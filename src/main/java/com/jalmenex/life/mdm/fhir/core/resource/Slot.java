/*
 * Models a slot as a mutable bean on DomainResource that holds only identifiers, a service
 * category, service types and specialties, each with a plain getter and setter and no checks.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;

public class Slot extends DomainResource {

	/**
	 * Fixed stream version for Java serialization.
	 */
	private static final long serialVersionUID = 2262021690L;
	public static final String TYPE_NAME = "/fhir/core/resource/Slot";

	/**
	 * Lists start null, not empty, and the setters store the caller's list itself.
	 */
	private java.util.List<Identifier> identifier;
	/**
	 * One category, while serviceType and specialty are lists of CodeableConcept.
	 */
	private CodeableConcept serviceCategory;
	private java.util.List<CodeableConcept> serviceType;
	private java.util.List<CodeableConcept> specialty;

	/**
	 * Leaves all four fields null.
	 */
	public Slot() {
	}

	/**
	 * @return identifier
	 */
	public java.util.List<Identifier> getIdentifier() {
		return this.identifier;
	}

	/**
	 * @param identifier
	 */
	public void setIdentifier(java.util.List<Identifier> identifier) {
		this.identifier = identifier;
	}

	/**
	 * @return serviceCategory
	 */
	public CodeableConcept getServiceCategory() {
		return this.serviceCategory;
	}

	/**
	 * @param serviceCategory
	 */
	public void setServiceCategory(CodeableConcept serviceCategory) {
		this.serviceCategory = serviceCategory;
	}

	/**
	 * @return serviceType
	 */
	public java.util.List<CodeableConcept> getServiceType() {
		return this.serviceType;
	}

	/**
	 * @param serviceType
	 */
	public void setServiceType(java.util.List<CodeableConcept> serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * @return specialty
	 */
	public java.util.List<CodeableConcept> getSpecialty() {
		return this.specialty;
	}

	/**
	 * @param specialty
	 */
	public void setSpecialty(java.util.List<CodeableConcept> specialty) {
		this.specialty = specialty;
	}

}
