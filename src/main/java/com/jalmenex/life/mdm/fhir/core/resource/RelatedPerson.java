/*
 * Models a person related to a patient as a mutable bean on DomainResource: plain accessors over
 * nullable fields, with a Gender enum that Jackson writes and reads by its lowercase text. The
 * properties active, gender and birthDate each have a companion Element field with a leading
 * underscore, which is set and read independently of the value it goes with.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Address;
import com.jalmenex.life.mdm.fhir.core.element.Attachment;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.ContactPoint;
import com.jalmenex.life.mdm.fhir.core.element.HumanName;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class RelatedPerson extends DomainResource {

	/**
	 * Fixed stream version for Java serialization, independent of the field list.
	 */
	private static final long serialVersionUID = 1680690852L;
	public static final String TYPE_NAME = "/fhir/core/resource/RelatedPerson";

	private java.util.List<Identifier> identifier;
	/**
	 * A boxed Boolean, so null is a third state distinct from false, and unboxing null into a
	 * boolean throws NullPointerException.
	 */
	private Boolean active;
	private Element _active;
	/**
	 * A single Reference, while identifier, name, telecom, address and photo are lists that start
	 * null.
	 */
	private Reference patient;
	private CodeableConcept relationship;
	private java.util.List<HumanName> name;
	private java.util.List<ContactPoint> telecom;
	private Gender gender;
	private Element _gender;
	/**
	 * Date kept as a raw string; no parsing or range check happens here.
	 */
	private String birthDate;
	private Element _birthDate;
	private java.util.List<Address> address;
	private java.util.List<Attachment> photo;
	private Period period;

	/**
	 * Leaves every field null; Jackson can use it to build the object before calling setters.
	 */
	public RelatedPerson() {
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
	 * @return patient
	 */
	public Reference getPatient() {
		return this.patient;
	}

	/**
	 * @param patient
	 */
	public void setPatient(Reference patient) {
		this.patient = patient;
	}

	/**
	 * @return relationship
	 */
	public CodeableConcept getRelationship() {
		return this.relationship;
	}

	/**
	 * @param relationship
	 */
	public void setRelationship(CodeableConcept relationship) {
		this.relationship = relationship;
	}

	/**
	 * @return name
	 */
	public java.util.List<HumanName> getName() {
		return this.name;
	}

	/**
	 * @param name
	 */
	public void setName(java.util.List<HumanName> name) {
		this.name = name;
	}

	/**
	 * @return telecom
	 */
	public java.util.List<ContactPoint> getTelecom() {
		return this.telecom;
	}

	/**
	 * @param telecom
	 */
	public void setTelecom(java.util.List<ContactPoint> telecom) {
		this.telecom = telecom;
	}

	/**
	 * @return gender
	 */
	public Gender getGender() {
		return this.gender;
	}

	/**
	 * @param gender
	 */
	public void setGender(Gender gender) {
		this.gender = gender;
	}

	/**
	 * @return _gender
	 */
	public Element get_gender() {
		return this._gender;
	}

	/**
	 * @param _gender
	 */
	public void set_gender(Element _gender) {
		this._gender = _gender;
	}

	/**
	 * @return birthDate
	 */
	public String getBirthDate() {
		return this.birthDate;
	}

	/**
	 * @param birthDate
	 */
	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	/**
	 * @return _birthDate
	 */
	public Element get_birthDate() {
		return this._birthDate;
	}

	/**
	 * @param _birthDate
	 */
	public void set_birthDate(Element _birthDate) {
		this._birthDate = _birthDate;
	}

	/**
	 * @return address
	 */
	public java.util.List<Address> getAddress() {
		return this.address;
	}

	/**
	 * @param address
	 */
	public void setAddress(java.util.List<Address> address) {
		this.address = address;
	}

	/**
	 * @return photo
	 */
	public java.util.List<Attachment> getPhoto() {
		return this.photo;
	}

	/**
	 * @param photo
	 */
	public void setPhoto(java.util.List<Attachment> photo) {
		this.photo = photo;
	}

	/**
	 * @return period
	 */
	public Period getPeriod() {
		return this.period;
	}

	/**
	 * @param period
	 */
	public void setPeriod(Period period) {
		this.period = period;
	}

	/**
	 * Gender codes male, female, other and unknown, each written to JSON as that lowercase text.
	 */
	public static enum Gender {

		VALUE_MALE(
				"male"), VALUE_FEMALE( "female"), VALUE_OTHER( "other"), VALUE_UNKNOWN( "unknown");

		private final String value;

		Gender(String value) {
			this.value = value;
		}

		@JsonValue()
		public String value() {
			return this.value;
		}

		@JsonCreator()
		public static RelatedPerson.Gender fromValue(String value) {

			for (RelatedPerson.Gender c : RelatedPerson.Gender.values()) {
				if (c.value().equals(value)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + value);
		}

	}

}
