/*
 * Models a schedule as a mutable bean on DomainResource, with plain accessors over nullable fields
 * and no enums. The two Element fields with a leading underscore go with the active and comment
 * values and are set separately from them. Date ranges come as a Period and actors as a list of
 * references.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

public class Schedule extends DomainResource {

	/**
	 * Fixed stream version for Java serialization.
	 */
	private static final long serialVersionUID = 76275923L;
	public static final String TYPE_NAME = "/fhir/core/resource/Schedule";

	/**
	 * Companion Element to active; get_active exposes it under the property name _active.
	 */
	private Element _active;
	private Element _comment;
	private java.util.List<Identifier> identifier;
	/**
	 * A boxed Boolean: null means unset and is distinct from false.
	 */
	private Boolean active;
	/**
	 * One category, while serviceType and specialty are lists.
	 */
	private CodeableConcept serviceCategory;
	private java.util.List<CodeableConcept> serviceType;
	private java.util.List<CodeableConcept> specialty;
	/**
	 * Stored by reference and null until set; an empty list and a null list are kept distinct.
	 */
	private java.util.List<Reference> actor;
	private Period planningHorizon;
	private String comment;

	/**
	 * All fields start null, including the lists.
	 */
	public Schedule() {
	}

	/**
	 * @return _active
	 */
	public Element get_active() {
		return this._active;
	}

	/**
	 * @param _active
	 */
	public void set_active(Element _active) {
		this._active = _active;
	}

	/**
	 * @return _comment
	 */
	public Element get_comment() {
		return this._comment;
	}

	/**
	 * @param _comment
	 */
	public void set_comment(Element _comment) {
		this._comment = _comment;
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
	 * @return active
	 */
	public Boolean getActive() {
		return this.active;
	}

	/**
	 * @param active
	 */
	public void setActive(Boolean active) {
		this.active = active;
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

	/**
	 * @return actor
	 */
	public java.util.List<Reference> getActor() {
		return this.actor;
	}

	/**
	 * @param actor
	 */
	public void setActor(java.util.List<Reference> actor) {
		this.actor = actor;
	}

	/**
	 * @return planningHorizon
	 */
	public Period getPlanningHorizon() {
		return this.planningHorizon;
	}

	/**
	 * @param planningHorizon
	 */
	public void setPlanningHorizon(Period planningHorizon) {
		this.planningHorizon = planningHorizon;
	}

	/**
	 * @return comment
	 */
	public String getComment() {
		return this.comment;
	}

	/**
	 * @param comment
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

}
