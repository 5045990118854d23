/*
 * FHIR practitioner record holding identifiers, names, contact details, addresses, demographics,
 * photos, qualifications and communication languages through plain getters and setters with no
 * validation. Active, gender and birthDate each have a companion Element with a leading
 * underscore, following the FHIR JSON convention for a primitive's id and extensions; these are
 * stored separately from the values they accompany. Gender is restricted by the nested enum, which
 * Jackson uses to read and write the lowercase codes.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.PractitionerQualification;
import com.jalmenex.life.mdm.fhir.core.element.Address;
import com.jalmenex.life.mdm.fhir.core.element.Attachment;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.ContactPoint;
import com.jalmenex.life.mdm.fhir.core.element.HumanName;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class Practitioner extends DomainResource {

    private static final long serialVersionUID = 73079638L;
    public static final String TYPE_NAME = "/fhir/core/resource/Practitioner";

    /**
     * Companions of active, gender and birthDate; each is set on its own and stays null unless
     * supplied, whatever the paired value holds.
     */
    private Element _active;
    private Element _gender;
    private Element _birthDate;

    /**
     * Identifier: An identifier for the person as this agent.
     */
    private java.util.List<Identifier> identifier;

    /**
     * Whether this practitioner's record is in active use.
     */
    private Boolean active;

    /**
     * A name associated with the individual.
     */
    private java.util.List<HumanName> name;

    /**
     * A contact detail for the practitioner, e.g. a telephone number or an email address.
     */
    private java.util.List<ContactPoint> telecom;

    /**
     * Address(es) of the practitioner that are not role specific (typically home address).
     */
    private java.util.List<Address> address;

    /**
     * Administrative Gender - the gender that the person is considered to have for administration and record keeping purposes.
     */
    private Gender gender;

    /**
     * The date of birth for the practitioner.
     */
    private String birthDate;

    /**
     * Image of the person.
     */
    private java.util.List<Attachment> photo;

    /**
     * Qualifications obtained by training and certification.
     */
    private java.util.List<PractitionerQualification> qualification;

    /**
     * A language the practitioner can use in patient communication.
     */
    private java.util.List<CodeableConcept> communication;

    /**
     * Getters return the stored reference and setters keep the caller's object, so list contents
     * are shared with whoever passed them in.
     */
    public Element get_active() {
        return _active;
    }

    public void set_active(Element _active) {
        this._active = _active;
    }

    public Element get_gender() {
        return _gender;
    }

    public void set_gender(Element _gender) {
        this._gender = _gender;
    }

    public Element get_birthDate() {
        return _birthDate;
    }

    public void set_birthDate(Element _birthDate) {
        this._birthDate = _birthDate;
    }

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

    public java.util.List<Address> getAddress() {
        return address;
    }

    public void setAddress(java.util.List<Address> address) {
        this.address = address;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    /**
     * Returns birthDate as the unparsed string that was set; no date format is checked.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public java.util.List<Attachment> getPhoto() {
        return photo;
    }

    public void setPhoto(java.util.List<Attachment> photo) {
        this.photo = photo;
    }

    public java.util.List<PractitionerQualification> getQualification() {
        return qualification;
    }

    public void setQualification(java.util.List<PractitionerQualification> qualification) {
        this.qualification = qualification;
    }

    public java.util.List<CodeableConcept> getCommunication() {
        return communication;
    }

    public void setCommunication(java.util.List<CodeableConcept> communication) {
        this.communication = communication;
    }

    /**
     * Same codes as Patient.Gender but a distinct type with female declared first, so values
     * cannot be assigned across the two without mapping through value().
     */
    public enum Gender {

        VALUE_FEMALE("female"),
        VALUE_MALE("male"),
        VALUE_OTHER("other"),
        VALUE_UNKNOWN("unknown");
        private final String value;

        Gender(String v) {
            value = v;
        }

        /**
         * Serializes a constant as its code, so VALUE_MALE becomes "male".
         */
        @JsonValue
        public String value() {
            return value;
        }

        /**
         * Deserializes by exact, case-sensitive match of the code against each constant.
         */
        @JsonCreator
        public static Gender fromValue(String v) {
            // For "male" the loop passes female first and returns on the second constant.
            for (Gender c: values()) {
                // equals is called on the stored code, so a null input never matches and falls
                // through to the exception.
                if (c.value().equals(v)) {
                    return c;
                }
            }
            // Thrown for null, a different case such as "FEMALE", or unrecognised codes, with the
            // input in the message.
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }
    }
}
