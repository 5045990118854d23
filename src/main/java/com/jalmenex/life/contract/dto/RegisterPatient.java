/*
 * Carries one enrollment request made per patient. It names the patient account, region, acting
 * client and service, the registering institution and policy holder number, and the inviting
 * institution. It also holds two groups of ContractEnrollmentData: one for the contract modules
 * enrolled now, one for later enrollment. EnrollPatient extends this class without adding fields,
 * so both share this state. There is no explicit constructor; instances are filled through
 * setters.
 */
package com.jalmenex.life.contract.dto;

import com.jalmenex.life.catalogs.dto.Country;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Corresponds to SAM ContractEnrollmentPerPatient.
 */
public class RegisterPatient implements Serializable {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Account Uid
     */
    private String patientUid;

    /**
     * Kind of Region
     */
    private Country region;

    /**
     *  Client Object, logged in User
     */
    private Client actingSamClient;

    /**
     * Service Object (Property)
     */
    private Service service;

    /**
     * Registrating Institution VX-Number
     */
    private String regInstVxNumber;

    /**
     * PolicyHolderNumber Value
     */
    private String policyHolderNumber;

    /**
     * Contract Confirmation Data
     */
    private Collection<ContractEnrollmentData> contractModuleEnrollmentDatas = new ArrayList<>(0);

    /**
     * Contract Confirmation Data Later Enrollment
     */
    private Collection<ContractEnrollmentData> laterEnrollmentDatas = new ArrayList<>(0);
    
    /**
     * Institution ID of the inviting Institution.
     */
    private String invitingInstitutionId;

    /**
     * Returns null until setPatientUid is called; no field here is ever checked or defaulted
     * except the two collections.
     */
    public String getPatientUid() {
        return patientUid;
    }

    public void setPatientUid(String patientUid) {
        this.patientUid = patientUid;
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
    
    public Service getService() {
        return this.service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    /**
     * Starts as an empty ArrayList with initial capacity 0, so it is non-null until a setter
     * passes null; the returned collection is the held one, so adding to it changes this request.
     */
    public Collection<ContractEnrollmentData> getContractModuleEnrollmentDatas() {
        return contractModuleEnrollmentDatas;
    }

    /**
     * Replaces the whole collection rather than merging, so any entries added earlier through the
     * getter are dropped.
     */
    public void setContractModuleEnrollmentDatas(Collection<ContractEnrollmentData> contractModuleEnrollmentDatas) {
        this.contractModuleEnrollmentDatas = contractModuleEnrollmentDatas;
    }

    public String getRegInstVxNumber() {
        return regInstVxNumber;
    }

    public void setRegInstVxNumber(String regInstVxNumber) {
        this.regInstVxNumber = regInstVxNumber;
    }
    
    public String getPolicyHolderNumber() {
        return policyHolderNumber;
    }

    public void setPolicyHolderNumber(String policyHolderNumber) {
        this.policyHolderNumber = policyHolderNumber;
    }
    
    /**
     * Kept separate from contractModuleEnrollmentDatas and initialized the same way, so both lists
     * start empty and independent of each other.
     */
    public Collection<ContractEnrollmentData> getLaterEnrollmentDatas() {
        return laterEnrollmentDatas;
    }

    public void setLaterEnrollmentDatas(Collection<ContractEnrollmentData> laterEnrollmentDatas) {
        this.laterEnrollmentDatas = laterEnrollmentDatas;
    }
    
	/**
	 * @return the invitingInstitutionId
	 */
	public String getInvitingInstitutionId() {
		// Null until set; unlike regInstVxNumber it is not tied to the registering institution by
		// any code here.
		return invitingInstitutionId;
	}

	/**
	 * @param invitingInstitutionId the invitingInstitutionId to set
	 */
	public void setInvitingInstitutionId(String invitingInstitutionId) {
		this.invitingInstitutionId = invitingInstitutionId;
	}
}
