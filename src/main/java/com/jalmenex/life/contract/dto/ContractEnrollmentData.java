package com.jalmenex.life.contract.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Corresponds to SAM ContractModuleEnrollmentData.
 */
public class ContractEnrollmentData implements Serializable {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Start Code (Activation Code).
     */
    private String startCode;

    /**
     * Acceptance of terms and conditions
     */
    private boolean acceptGbt = false;

    /**
     * Acceptance of license agreement
     */
    private boolean acceptLicense = false;

    /**
     * Acceptance of privacy or data protection policy
     */
    private boolean acceptPrivacy = false;

    /**
     * Participant wants to receive newsletter
     */
    private boolean acceptNewsletter = false;

    /**
     * Participant wants to answer questionnaire
     */
    private boolean acceptSurvey = false;

    /**
     * Participant wants to print the confirmation
     */
    private boolean confirmPrint = false;

    /**
     * Should the contract be activated automatically. = false.
     */
    private boolean autoActivation = false;

    /**
     * Identifier of desired Contract Module Type.
     */
    private String identifierOfDesiredCMT;

    /**
     * List of document Identifiers confirmed by the patient/participant.
     */
    private List<String> confirmedDocuments = new ArrayList<>();
    
    /**
     * Can be Custodian ID (Patient ID) or InvitingOrganization (VX Number) or Capture System (Name)
     */
    private String custodianId;
    
	public ContractEnrollmentData() {
        super();
    }

    public ContractEnrollmentData(String startCode, boolean acceptGbt, boolean acceptLicense, boolean acceptPrivacy,
            boolean acceptNewsletter, boolean acceptSurvey, boolean confirmPrint, boolean autoActivation,
            String identifierOfDesiredCMT) {
        super();
        this.startCode = startCode;
        this.acceptGbt = acceptGbt;
        this.acceptLicense = acceptLicense;
        this.acceptPrivacy = acceptPrivacy;
        this.acceptNewsletter = acceptNewsletter;
        this.acceptSurvey = acceptSurvey;
        this.confirmPrint = confirmPrint;
        this.autoActivation = autoActivation;
        this.identifierOfDesiredCMT = identifierOfDesiredCMT;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

    public boolean isAcceptGbt() {
        return acceptGbt;
    }

    public void setAcceptGbt(boolean acceptGbt) {
        this.acceptGbt = acceptGbt;
    }

    public boolean isAcceptLicense() {
        return acceptLicense;
    }

    public void setAcceptLicense(boolean acceptLicense) {
        this.acceptLicense = acceptLicense;
    }

    public boolean isAcceptPrivacy() {
        return acceptPrivacy;
    }

    public void setAcceptPrivacy(boolean acceptPrivacy) {
        this.acceptPrivacy = acceptPrivacy;
    }

    public boolean isAcceptNewsletter() {
        return acceptNewsletter;
    }

    public void setAcceptNewsletter(boolean acceptNewsletter) {
        this.acceptNewsletter = acceptNewsletter;
    }

    public boolean isAcceptSurvey() {
        return acceptSurvey;
    }

    public void setAcceptSurvey(boolean acceptSurvey) {
        this.acceptSurvey = acceptSurvey;
    }

    public boolean isConfirmPrint() {
        return confirmPrint;
    }

    public void setConfirmPrint(boolean confirmPrint) {
        this.confirmPrint = confirmPrint;
    }

    public boolean isAutoActivation() {
        return autoActivation;
    }

    public void setAutoActivation(boolean autoActivation) {
        this.autoActivation = autoActivation;
    }

    public String getIdentifierOfDesiredCMT() {
        return identifierOfDesiredCMT;
    }

    public void setIdentifierOfDesiredCMT(String identifierOfDesiredCMT) {
        this.identifierOfDesiredCMT = identifierOfDesiredCMT;
    }

    public List<String> getConfirmedDocuments() {
        return confirmedDocuments;
    }

    public void setConfirmedDocuments(List<String> confirmedDocuments) {
        this.confirmedDocuments = confirmedDocuments;
    }

	/**
	 * @return the custodianId
	 */
	public String getCustodianId() {
		return custodianId;
	}

	/**
	 * @param custodianId the custodianId to set
	 */
	public void setCustodianId(String custodianId) {
		this.custodianId = custodianId;
	}
}
