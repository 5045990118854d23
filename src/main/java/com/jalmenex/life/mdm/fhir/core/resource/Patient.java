/*
 * FHIR patient record holding identifiers, names, contact details, demographic values and
 * references to practitioners, a managing organization and linked patients, all exposed through
 * plain getters and setters with no validation. Several primitive values are paired with an
 * Element field named with a leading underscore, which follows the FHIR JSON convention of
 * carrying a primitive's id and extensions separately; the two fields are set independently and
 * nothing keeps them in step. Gender is the only value limited to a closed set, enforced by the
 * nested enum when Jackson reads it.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.PatientAnimal;
import com.jalmenex.life.mdm.fhir.core.backbone.PatientCommunication;
import com.jalmenex.life.mdm.fhir.core.backbone.PatientContact;
import com.jalmenex.life.mdm.fhir.core.backbone.PatientLink;
import com.jalmenex.life.mdm.fhir.core.element.Address;
import com.jalmenex.life.mdm.fhir.core.element.Attachment;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.ContactPoint;
import com.jalmenex.life.mdm.fhir.core.element.HumanName;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.math.BigDecimal;

public class Patient extends DomainResource {

    private static final long serialVersionUID = 1173218633L;

    public static final String TYPE_NAME = "/fhir/core/resource/Patient";

    /**
     * Identifier: An identifier for this patient.
     */
    private java.util.List<Identifier> identifier;

    /**
     * Whether this patient's record is in active use.
     */
    private Boolean active;

    /**
     * Companion of active for the FHIR JSON _active property; it is independent of the Boolean
     * value, so either may be null while the other is set.
     */
    private Element _active;

    /**
     * Several names are allowed; no order or uniqueness is imposed on the list.
     */
    private java.util.List<HumanName> name;

    /**
     * A contact detail (e.g. a telephone number or an email address) by which the individual may be contacted.
     */
    private java.util.List<ContactPoint> telecom;

    /**
     * Administrative Gender - the gender that the patient is considered to have for administration and record keeping purposes.
     */
    private Gender gender;

    /**
     * Companion Element for gender; setting gender neither creates nor clears it.
     */
    private Element _gender;

    /**
     * The date of birth for the individual.
     */
    private String birthDate;

    /**
     * Companion Element for birthDate; birthDate itself is an unparsed string, so this class
     * performs no date format check.
     */
    private Element _birthDate;

    /**
     * Indicates if the individual is deceased or not.
     */
    private Boolean deceasedBoolean;

    /**
     * deceasedBoolean and deceasedDateTime are two alternative forms of one FHIR value; the class
     * accepts both at once, so which form counts is left to the code that reads them.
     */
    private Element _deceasedBoolean;

    /**
     * Indicates if the individual is deceased or not.
     */
    private String deceasedDateTime;

    /**
     * Companion Element for deceasedDateTime, which is also stored as a raw string.
     */
    private Element _deceasedDateTime;

    /**
     * Addresses are kept in the order supplied; no primary address is singled out.
     */
    private java.util.List<Address> address;

    /**
     * This field contains a patient's most recent marital (civil) status.
     */
    private CodeableConcept maritalStatus;

    /**
     * Indicates whether the patient is part of a multiple birth.
     */
    private Boolean multipleBirthBoolean;

    /**
     * Same pattern as deceased: multipleBirthBoolean and multipleBirthInteger are alternative
     * forms, each with its own companion Element, and nothing here ties them together.
     */
    private Element _multipleBirthBoolean;

    /**
     * Indicates whether the patient is part of a multiple birth.
     */
    private BigDecimal multipleBirthInteger;

    /**
     * multipleBirthInteger is a BigDecimal, so a birth order such as 2 is held as a decimal and no
     * integer or positivity check is made.
     */
    private Element _multipleBirthInteger;

    /**
     * Image of the patient.
     */
    private java.util.List<Attachment> photo;

    /**
     * A contact party (e.g. guardian, partner, friend) for the patient.
     */
    private java.util.List<PatientContact> contact;

    /**
     * This patient is known to be an animal.
     */
    private PatientAnimal animal;

    /**
     * Languages which may be used to communicate with the patient about his or her health.
     */
    private java.util.List<PatientCommunication> communication;

    /**
     * Patient's nominated primary care provider.
     */
    private java.util.List<Reference> generalPractitioner;

    /**
     * Organization that is the custodian of the patient record.
     */
    private Reference managingOrganization;

    /**
     * Link to another patient resource that concerns the same actual patient.
     */
    private java.util.List<PatientLink> link;

    /**
     * The accessors below return the field reference itself and the setters store the caller's
     * object, so mutating a returned list changes this patient; every value is null until set.
     */
    public java.util.List<Identifier> getIdentifier() {
        return identifier;
    }

    public void setIdentifier(java.util.List<Identifier> identifier) {
        this.identifier = identifier;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Element get_active() {
        return _active;
    }

    public void set_active(Element _active) {
        this._active = _active;
    }

    public java.util.List<HumanName> getName() {
        return name;
    }

    public void setName(java.util.List<HumanName> name) {
        this.name = name;
    }

    public java.util.List<ContactPoint> getTelecom() {
        return telecom;
    }

    public void setTelecom(java.util.List<ContactPoint> telecom) {
        this.telecom = telecom;
    }

    /**
     * Returns the enum constant; its JSON text comes from Gender.value().
     */
    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Element get_gender() {
        return _gender;
    }

    public void set_gender(Element _gender) {
        this._gender = _gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public Element get_birthDate() {
        return _birthDate;
    }

    public void set_birthDate(Element _birthDate) {
        this._birthDate = _birthDate;
    }

    public Boolean getDeceasedBoolean() {
        return deceasedBoolean;
    }

    public void setDeceasedBoolean(Boolean deceasedBoolean) {
        this.deceasedBoolean = deceasedBoolean;
    }

    public Element get_deceasedBoolean() {
        return _deceasedBoolean;
    }

    public void set_deceasedBoolean(Element _deceasedBoolean) {
        this._deceasedBoolean = _deceasedBoolean;
    }

    public String getDeceasedDateTime() {
        return deceasedDateTime;
    }

    public void setDeceasedDateTime(String deceasedDateTime) {
        this.deceasedDateTime = deceasedDateTime;
    }

    public Element get_deceasedDateTime() {
        return _deceasedDateTime;
    }

    public void set_deceasedDateTime(Element _deceasedDateTime) {
        this._deceasedDateTime = _deceasedDateTime;
    }

    public java.util.List<Address> getAddress() {
        return address;
    }

    public void setAddress(java.util.List<Address> address) {
        this.address = address;
    }

    public CodeableConcept getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(CodeableConcept maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public Boolean getMultipleBirthBoolean() {
        return multipleBirthBoolean;
    }

    public void setMultipleBirthBoolean(Boolean multipleBirthBoolean) {
        this.multipleBirthBoolean = multipleBirthBoolean;
    }

    public Element get_multipleBirthBoolean() {
        return _multipleBirthBoolean;
    }

    public void set_multipleBirthBoolean(Element _multipleBirthBoolean) {
        this._multipleBirthBoolean = _multipleBirthBoolean;
    }

    public BigDecimal getMultipleBirthInteger() {
        return multipleBirthInteger;
    }

    public void setMultipleBirthInteger(BigDecimal multipleBirthInteger) {
        this.multipleBirthInteger = multipleBirthInteger;
    }

    public Element get_multipleBirthInteger() {
        return _multipleBirthInteger;
    }

    public void set_multipleBirthInteger(Element _multipleBirthInteger) {
        this._multipleBirthInteger = _multipleBirthInteger;
    }

    public java.util.List<Attachment> getPhoto() {
        return photo;
    }

    public void setPhoto(java.util.List<Attachment> photo) {
        this.photo = photo;
    }

    public java.util.List<PatientContact> getContact() {
        return contact;
    }

    public void setContact(java.util.List<PatientContact> contact) {
        this.contact = contact;
    }

    public PatientAnimal getAnimal() {
        return animal;
    }

    public void setAnimal(PatientAnimal animal) {
        this.animal = animal;
    }

    public java.util.List<PatientCommunication> getCommunication() {
        return communication;
    }

    public void setCommunication(java.util.List<PatientCommunication> communication) {
        this.communication = communication;
    }

    public java.util.List<Reference> getGeneralPractitioner() {
        return generalPractitioner;
    }

    public void setGeneralPractitioner(java.util.List<Reference> generalPractitioner) {
        this.generalPractitioner = generalPractitioner;
    }

    public Reference getManagingOrganization() {
        return managingOrganization;
    }

    public void setManagingOrganization(Reference managingOrganization) {
        this.managingOrganization = managingOrganization;
    }

    public java.util.List<PatientLink> getLink() {
        return link;
    }

    public void setLink(java.util.List<PatientLink> link) {
        this.link = link;
    }

    /**
     * Closed set of administrative gender codes; Jackson writes each constant as its lowercase
     * code and reads it back through fromValue. This enum is a separate type from
     * Practitioner.Gender, whose constants are declared in a different order, so ordinals differ
     * between the two.
     */
    public enum Gender {

        VALUE_MALE("male"),
        VALUE_FEMALE("female"),
        VALUE_OTHER("other"),
        VALUE_UNKNOWN("unknown");
        /**
         * Wire code such as "male", fixed at construction.
         */
        private final String value;

        Gender(String v) {
            value = v;
        }

        /**
         * Used by Jackson when serializing, so VALUE_FEMALE is written as "female" rather than as
         * its constant name.
         */
        @JsonValue
        public String value() {
            return value;
        }

        /**
         * Jackson deserialization entry point: maps a wire code back to its constant by exact,
         * case-sensitive string match.
         */
        @JsonCreator
        public static Gender fromValue(String v) {
            // Linear scan over the four constants; for "other" it checks male, then female, and
            // matches on the third.
            for (Gender c: values()) {
                // Calling equals on the stored value means a null argument never matches instead
                // of throwing NullPointerException here, so null falls through to the exception
                // below.
                if (c.value().equals(v)) {
                    return c;
                }
            }
            // Reached for null, wrong case such as "Male", or unknown codes; the message includes
            // the rejected input.
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }
    }
}
