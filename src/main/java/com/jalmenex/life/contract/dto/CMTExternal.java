/*
 * Holds the outward-facing description of one contract module type. It covers its uid, whether it
 * is a base module, a linked module type uid, its price and currency, and its cancellation and
 * validity terms. It also holds product identifiers, attached documents, an enrollment flag and
 * the related service. It is a plain bean extending ContractModuleTypeBase: every field here is
 * read and written only through its own getter and setter, and no method checks, converts or
 * derives a value. ContractTypeSuite groups one instance as the base module with a collection of
 * others as sub modules.
 */
package com.jalmenex.life.contract.dto;

import com.jalmenex.life.shared.cdm.Period;

import java.util.ArrayList;
import java.util.List;

/**
 * Corresponds to SAM ContractModuleTypeExternal.
 */
public class CMTExternal extends ContractModuleTypeBase {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * uid of the contract module type
     */
    private String uid;

    /**
     * indicates if this Base Module
     */
    private boolean contractBaseModule;

    /**
     * Link to a Prologation PCMT (contract module type)
     */
    private String contractPrologationPCMTUid;

    /**
     * Currency Type of Currency object: enum
     */
    private Currency currency;

    /**
     * Stored exactly as given; nothing in this class ties the cost to totalCostPeriod or
     * totalCostPeriodValue, so the three fields are set independently.
     */
    private double totalCost;

    private Period totalCostPeriod;

    /**
     * Number of totalCostPeriod units as a plain int; it is 0 when never set, and the class cannot
     * tell that apart from an explicit zero.
     */
    private int totalCostPeriodValue;

    private String linkToAdditionalInformation;

    /**
     * Period zum kündigen nach einem Certification (hat keinen Deactivation Event)
     */
    private Period cancelationPeriod;

    /**
     * Paired with cancelationPeriod only by name; like the other period counts it defaults to 0
     * and is never validated against its Period.
     */
    private int cancelationPeriodValue;

    private Period extraordinaryCancelationPeriod;

    /**
     * Same pattern as the ordinary cancelation pair: a Period plus an int count, each set on its
     * own.
     */
    private int extraordinaryCancelationPeriodValue;
    
    /**
     * Starts as an empty list, so getProducts returns non-null until setProducts is called. The
     * getter hands out this same list, so adding to the result changes this object, and
     * setProducts may replace it with null.
     */
    private List<String> products = new ArrayList<String>();

    /**
     * Unlike products this list has no initializer, so getContractModuleTypeDocuments returns null
     * until a list is set.
     */
    private List<ContractModuleTypeDocument> contractModuleTypeDocuments;

    private boolean actionCodeMandatory;

    private Period periodOfValidity;

    /**
     * Count of periodOfValidity units; 0 until set.
     */
    private int periodOfValidityValue;
    
    /**
     * The explicit false equals the boolean default; only setParticipantIsStillEnrolled changes
     * it.
     */
    private boolean participantIsStillEnrolled = false;

    private Service service;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isContractBaseModule() {
        return contractBaseModule;
    }

    public void setContractBaseModule(boolean contractBaseModule) {
        this.contractBaseModule = contractBaseModule;
    }

    public String getContractPrologationPCMTUid() {
        return contractPrologationPCMTUid;
    }

    public void setContractPrologationPCMTUid(String contractPrologationPCMTUid) {
        this.contractPrologationPCMTUid = contractPrologationPCMTUid;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public Period getTotalCostPeriod() {
        return totalCostPeriod;
    }

    public void setTotalCostPeriod(Period totalCostPeriod) {
        this.totalCostPeriod = totalCostPeriod;
    }

    public int getTotalCostPeriodValue() {
        return totalCostPeriodValue;
    }

    public void setTotalCostPeriodValue(int totalCostPeriodValue) {
        this.totalCostPeriodValue = totalCostPeriodValue;
    }

    public String getLinkToAdditionalInformation() {
        return linkToAdditionalInformation;
    }

    public void setLinkToAdditionalInformation(String linkToAdditionalInformation) {
        this.linkToAdditionalInformation = linkToAdditionalInformation;
    }

    public Period getCancelationPeriod() {
        return cancelationPeriod;
    }

    public void setCancelationPeriod(Period cancelationPeriod) {
        this.cancelationPeriod = cancelationPeriod;
    }

    public int getCancelationPeriodValue() {
        return cancelationPeriodValue;
    }

    public void setCancelationPeriodValue(int cancelationPeriodValue) {
        this.cancelationPeriodValue = cancelationPeriodValue;
    }

    public Period getExtraordinaryCancelationPeriod() {
        return extraordinaryCancelationPeriod;
    }

    public void setExtraordinaryCancelationPeriod(Period extraordinaryCancelationPeriod) {
        this.extraordinaryCancelationPeriod = extraordinaryCancelationPeriod;
    }

    public int getExtraordinaryCancelationPeriodValue() {
        return extraordinaryCancelationPeriodValue;
    }

    public void setExtraordinaryCancelationPeriodValue(int extraordinaryCancelationPeriodValue) {
        this.extraordinaryCancelationPeriodValue = extraordinaryCancelationPeriodValue;
    }

    public List<String> getProducts() {
        return products;
    }

    public void setProducts(List<String> products) {
        this.products = products;
    }

    public List<ContractModuleTypeDocument> getContractModuleTypeDocuments() {
        return contractModuleTypeDocuments;
    }

    public void setContractModuleTypeDocuments(List<ContractModuleTypeDocument> contractModuleTypeDocuments) {
        this.contractModuleTypeDocuments = contractModuleTypeDocuments;
    }

    public boolean isActionCodeMandatory() {
        return actionCodeMandatory;
    }

    public void setActionCodeMandatory(boolean actionCodeMandatory) {
        this.actionCodeMandatory = actionCodeMandatory;
    }

    public Period getPeriodOfValidity() {
        return periodOfValidity;
    }

    public void setPeriodOfValidity(Period periodOfValidity) {
        this.periodOfValidity = periodOfValidity;
    }

    public int getPeriodOfValidityValue() {
        return periodOfValidityValue;
    }

    public void setPeriodOfValidityValue(int periodOfValidityValue) {
        this.periodOfValidityValue = periodOfValidityValue;
    }
	/**
	 * @return the participantIsStillEnrolled
	 */
	public boolean isParticipantIsStillEnrolled() {
		return participantIsStillEnrolled;
	}

	/**
	 * @param participantIsStillEnrolled the participantIsStillEnrolled to set
	 */
	public void setParticipantIsStillEnrolled(boolean participantIsStillEnrolled) {
		this.participantIsStillEnrolled = participantIsStillEnrolled;
	}

	public Service getService() {
		return service;
	}

	public void setService(Service service) {
		this.service = service;
	}
}
