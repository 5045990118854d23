/*
 * Holds a practice's patient record: six bookkeeping fields (id, version, external id,
 * modification and deletion times, modifying app id) followed by personal fields. It extends
 * Encryptable. Exactly the seven personal fields from cgmId to acceptedNotificationTypes carry
 * ValueAlias, while the six bookkeeping fields do not. PatientSearchResult extends this class to
 * add a ranking, so any field added here also appears in search results.
 */
package com.jalmenex.life.client.data.prostorage;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;
import com.jalmenex.life.mdm.core.Telecom;
import com.jalmenex.life.mdm.core.personal.InsuranceData;

import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * A decrypted patient of a practice.
 */
public class Patient extends Encryptable {

    private static final long serialVersionUID = -1115139999975068459L;

    private String id;
    /**
     * Boxed Integer; null until a version is set.
     */
    private Integer objVersion;
    /**
     * Separate from id; no code here relates the two.
     */
    private String exId;
    private DateTime modifiedOn;
    /**
     * Stored as given; setting it clears or changes no other field.
     */
    private DateTime deletedOn;
    private String modifiedByAppId;
    @ValueAlias
    private String cgmId;
    @ValueAlias
    private String firstName;
    @ValueAlias
    private String familyName;
    /**
     * A LocalDate holds only the date, with no time of day or zone.
     */
    @ValueAlias
    private LocalDate dateOfBirth;
    /**
     * InsuranceData object held by reference.
     */
    @ValueAlias
    private InsuranceData insuranceData;
    /**
     * A list of Telecom entries stored by reference; the getter returns that same list.
     */
    @ValueAlias
    private List<Telecom> telecoms;
    /**
     * A Collection of plain strings, so this class fixes neither order nor uniqueness; duplicates
     * stay as the setter received them.
     */
    @ValueAlias
    private Collection<String> acceptedNotificationTypes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getObjVersion() {
        return objVersion;
    }

    public void setObjVersion(Integer objVersion) {
        this.objVersion = objVersion;
    }

    public String getExId() {
        return exId;
    }

    public void setExId(String exId) {
        this.exId = exId;
    }

    public DateTime getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(DateTime modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public DateTime getDeletedOn() {
        return deletedOn;
    }

    public void setDeletedOn(DateTime deletedOn) {
        this.deletedOn = deletedOn;
    }

    public String getModifiedByAppId() {
        return modifiedByAppId;
    }

    public void setModifiedByAppId(String modifiedByAppId) {
        this.modifiedByAppId = modifiedByAppId;
    }

    public String getCgmId() {
        return cgmId;
    }

    public void setCgmId(String cgmId) {
        this.cgmId = cgmId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public LocalDate getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(LocalDate dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public InsuranceData getInsuranceData() {
        return insuranceData;
    }

    public void setInsuranceData(InsuranceData insuranceData) {
        this.insuranceData = insuranceData;
    }

    public List<Telecom> getTelecoms() {
        return telecoms;
    }

    public void setTelecoms(List<Telecom> telecoms) {
        this.telecoms = telecoms;
    }

    public Collection<String> getAcceptedNotificationTypes() {
        return acceptedNotificationTypes;
    }

    public void setAcceptedNotificationTypes(Collection<String> acceptedNotificationTypes) {
        this.acceptedNotificationTypes = acceptedNotificationTypes;
    }
}
