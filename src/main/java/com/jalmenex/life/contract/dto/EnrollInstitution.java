/*
 * Carries one enrollment request made per institution. It names the institution account and
 * registering organization, the acting primary system, the region (a Country), the acting client
 * and the service. It also holds one ContractEnrollmentData per requested contract module. Callers
 * either fill it through the all-arguments constructor or start from the no-argument one and use
 * setters; both end in the same field state.
 */
package com.jalmenex.life.contract.dto;

import com.jalmenex.life.catalogs.dto.Country;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Corresponds to SAM ContractEnrollmentPerInstitution.
 */
public class EnrollInstitution implements Serializable {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Account Uid
     */
    private String vxInstitutionUid;

    /**
     * Registrating Institution VX-Number
     */
    private String regInstVxNumber;

    /**
     * Acting primary System of Registrating or Inviting Organization
     */
    private String actingPrimarySystem;

    /**
     * Kind of Region
     */
    private Country region;

    /**
     * Acting SAM client
     */
    private Client actingSamClient;

    /**
     * Service
     */
    private Service service;

    /**
     * Contract Confirmation Data
     */
    private Collection<ContractEnrollmentData> contractModuleEnrollmentDatas = new ArrayList<>();

    /**
     * Leaves contractModuleEnrollmentDatas as the empty ArrayList from its initializer, so the
     * getter returns non-null until a setter replaces it.
     */
    public EnrollInstitution() {
    }

    /**
     * Assigns every field from its argument with no checks; passing null for the collection
     * overrides the empty-list initializer and makes the getter return null.
     */
    public EnrollInstitution(String vxInstitutionUid, String regInstVxNumber, String actingPrimarySystem,
            Country region, Client actingSamClient, Service service,
            Collection<ContractEnrollmentData> contractModuleEnrollmentDatas) {
        // Explicit call to Object's constructor; it has no effect beyond the implicit one.
        super();
        this.vxInstitutionUid = vxInstitutionUid;
        this.regInstVxNumber = regInstVxNumber;
        this.actingPrimarySystem = actingPrimarySystem;
        this.region = region;
        this.actingSamClient = actingSamClient;
        this.service = service;
        this.contractModuleEnrollmentDatas = contractModuleEnrollmentDatas;
    }

    public String getVxInstitutionUid() {
        return vxInstitutionUid;
    }

    public void setVxInstitutionUid(String vxInstitutionUid) {
        this.vxInstitutionUid = vxInstitutionUid;
    }

    public String getRegInstVxNumber() {
        return regInstVxNumber;
    }

    public void setRegInstVxNumber(String regInstVxNumber) {
        this.regInstVxNumber = regInstVxNumber;
    }

    public String getActingPrimarySystem() {
        return actingPrimarySystem;
    }

    public void setActingPrimarySystem(String actingPrimarySystem) {
        this.actingPrimarySystem = actingPrimarySystem;
    }

    public Country getRegion() {
        return region;
    }

    public void setRegion(Country region) {
        this.region = region;
    }

    public Client getActingSamClient() {
        return actingSamClient;
    }

    public void setActingSamClient(Client actingSamClient) {
        this.actingSamClient = actingSamClient;
    }

    /**
     * Returns the held collection itself, so elements added through the result become part of this
     * request.
     */
    public Collection<ContractEnrollmentData> getContractModuleEnrollmentDatas() {
        return contractModuleEnrollmentDatas;
    }

    public void setContractModuleEnrollmentDatas(Collection<ContractEnrollmentData> contractModuleEnrollmentDatas) {
        this.contractModuleEnrollmentDatas = contractModuleEnrollmentDatas;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

}
