/*
 * Collects a patient's fields in the legacy payload shape: identity and name fields, birthday,
 * gender, address, optional information, insurance status and contact strings. The nested values
 * are other legacy beans, except OptionalInformation; for the whole object to serialize, every
 * non-null nested value must be serializable. Each field is set on its own, with no cross-field
 * rules.
 */
package com.jalmenex.life.client.util.legacy;

import com.jalmenex.life.shared.cdm.OptionalInformation;

import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 * Patient in the legacy payload representation.
 */
public class LegacyPatient implements Serializable {

    private static final long serialVersionUID = -1448091125289847785L;

    /**
     * Named cgUid, unlike the cgmUid fields of the prepared account classes.
     */
    private String cgUid;
    private String salutation;
    private String title;
    private String firstname;
    private String surname;
    /**
     * A LocalDate: date only, with no time or zone.
     */
    private LocalDate birthday;
    /**
     * LegacyGender enum; null means no gender was set, which is distinct from its UNKNOWN
     * constant.
     */
    private LegacyGender gender;
    /**
     * Nested LegacyAddress held by reference, not copied.
     */
    private LegacyAddress address;
    private OptionalInformation optionalInformation;
    /**
     * The field name insurantStatus differs from its type name; the accessors follow the field
     * name.
     */
    private LegacyInsuranceStatus insurantStatus;
    /**
     * Primitive boolean that defaults to false, so an unset value reads the same as a false one;
     * the getter uses the is prefix.
     */
    private boolean privateInsured;
    /**
     * Free text; not linked to insurantStatus or privateInsured.
     */
    private String healthInsuranceName;
    /**
     * Phone, mobile phone and email are separate free-text Strings, unlike the Telecom lists of
     * Patient.
     */
    private String phone;
    private String mobilePhone;
    private String email;
    /**
     * Plain String with no format check.
     */
    private String cgmLifeKey;

    public String getCgUid() {
        return cgUid;
    }

    public void setCgUid(String cgUid) {
        this.cgUid = cgUid;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public LocalDate getBirthday() {
        return birthday;
    }

    public void setBirthday(LocalDate birthday) {
        this.birthday = birthday;
    }

    public LegacyGender getGender() {
        return gender;
    }

    public void setGender(LegacyGender gender) {
        this.gender = gender;
    }

    public LegacyAddress getAddress() {
        return address;
    }

    public void setAddress(LegacyAddress address) {
        this.address = address;
    }

    public OptionalInformation getOptionalInformation() {
        return optionalInformation;
    }

    public void setOptionalInformation(OptionalInformation optionalInformation) {
        this.optionalInformation = optionalInformation;
    }

    public LegacyInsuranceStatus getInsurantStatus() {
        return insurantStatus;
    }

    public void setInsurantStatus(LegacyInsuranceStatus insurantStatus) {
        this.insurantStatus = insurantStatus;
    }

    public boolean isPrivateInsured() {
        return privateInsured;
    }

    public void setPrivateInsured(boolean privateInsured) {
        this.privateInsured = privateInsured;
    }

    public String getHealthInsuranceName() {
        return healthInsuranceName;
    }

    public void setHealthInsuranceName(String healthInsuranceName) {
        this.healthInsuranceName = healthInsuranceName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCgmLifeKey() {
        return cgmLifeKey;
    }

    public void setCgmLifeKey(String cgmLifeKey) {
        this.cgmLifeKey = cgmLifeKey;
    }
}
