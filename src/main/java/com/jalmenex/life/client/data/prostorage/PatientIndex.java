/*
 * Holds one searchable patient index entry: an id and a version plus six fields marked with
 * ValueAlias (cgmId, first and family name, date of birth, insured person number and telecoms). It
 * mirrors part of Patient but keeps the insured person number as a single String instead of an
 * InsuranceData object, and it has no timestamps.
 */
package com.jalmenex.life.client.data.prostorage;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;
import com.jalmenex.life.mdm.core.Telecom;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Entry of the patient index of a practice: the fields patients are searched by.
 */
public class PatientIndex extends Encryptable {

    private static final long serialVersionUID = -1413580943460873734L;

    private String id;
    /**
     * Boxed Integer; null until set.
     */
    private Integer objVersion;
    @ValueAlias
    private String cgmId;
    @ValueAlias
    private String firstName;
    @ValueAlias
    private String familyName;
    /**
     * Same LocalDate type as Patient.dateOfBirth, so values can be copied across without
     * conversion.
     */
    @ValueAlias
    private LocalDate dateOfBirth;
    /**
     * Plain String with no format check.
     */
    @ValueAlias
    private String insuredPersonNumber;
    /**
     * Stored and returned by reference; null and empty lists are distinct.
     */
    @ValueAlias
    private List<Telecom> telecoms;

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

    public String getInsuredPersonNumber() {
        return insuredPersonNumber;
    }

    public void setInsuredPersonNumber(String insuredPersonNumber) {
        this.insuredPersonNumber = insuredPersonNumber;
    }

    public List<Telecom> getTelecoms() {
        return telecoms;
    }

    public void setTelecoms(List<Telecom> telecoms) {
        this.telecoms = telecoms;
    }
}
