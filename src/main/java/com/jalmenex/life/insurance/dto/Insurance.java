/*
 * Holds an insurance's settings on top of what it inherits from Organization: its type, whether
 * printing is required, and the preferred channel for submitting claims and bills. The getters and
 * setters read and write these fields without checks, so null type and channel values are
 * accepted.
 */
package com.jalmenex.life.insurance.dto;

import com.jalmenex.life.catalogs.dto.InsuranceType;
import com.jalmenex.life.shared.cdm.Organization;

/**
 * Data Transfer Object for {@link Insurance}.
 * 
 */
public class Insurance extends Organization {
    /**
     * Version identifier used by Java serialization for this class.
     */
    private static final long serialVersionUID = 7114768641440866197L;

    

    /**
     * contains the type of the insurance - @see {@link InsuranceType}.
     */
    private InsuranceType insuranceType;

    /**
     * This flag specifies if printing is required for this insurance.
     */
    private boolean printRequired = true;

    /**
     * Specifies the preferred way to submit all claims and bills to this
     * insurance.
     */
    private SubmissionChannel submissionChannel;

    /**
     * @return the insuranceType
     */
    public InsuranceType getInsuranceType() {
        return insuranceType;
    }

    /**
     * @param insuranceType
     *            the insuranceType to set
     */
    public void setInsuranceType(final InsuranceType insuranceType) {
        this.insuranceType = insuranceType;
    }

	/**
	 * @return the printRequired
	 */
	public boolean isPrintRequired() {
		// Returns true unless set otherwise, because the field starts as true.
		return printRequired;
	}

	/**
	 * @param printRequired the printRequired to set
	 */
	public void setPrintRequired(boolean printRequired) {
		this.printRequired = printRequired;
	}
	
	/**
	 * @return the submissionChannel
	 */
	public SubmissionChannel getSubmissionChannel() {
		// May be null if never set, which differs from the explicit NONE value.
		return submissionChannel;
	}

	/**
	 * @param submissionChannel the submissionChannel to set
	 */
	public void setSubmissionChannel(SubmissionChannel submissionChannel) {
		this.submissionChannel = submissionChannel;
	}
	

}
