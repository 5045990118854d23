package com.jalmenex.life.contract.dto;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Object ContractModuleStatusBase in SAM WSDL
 * 
 */
public class ContractStatus implements Serializable {
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = -1496532319353632344L;

    /**
     * Uid of the ContractModuleType for which this status was created.
     */
    private String identifierOfContractModuleType;

    /**
     * Internal unique contract module number (business key).
     */
    private String contractModuleNumber;

    /**
     * Activation state of the contract module.
     */
    private ActivationState activationStateOfContractModule;

    /**
     * Date when this contract ends. <code>null</code> for contracts w/o ending date.
     */
    private DateTime contractModuleEndDate;

    /**
     * Date when this contract begins. <code>null</code> for contracts w/o begin date.
     */
    private DateTime contractModuleBeginDate;

    /**
     * List of products to which the DMS/contract has access (=has a subscription for).
     */
    private List<Feature> products;

    /**
     * List of contract events of the contract. Ereignis: Wird gefeuert, wenn eine Aktion auf dem Contract-Objekt passiert,
     * z.B. ein Anstoß von Termsupdate, ein Deaktivieren, ...
     */
    private List<ContractEvent> contractEvents;

    /**
     * Indicates whether this is a base module.
     */
    boolean baseModule;
    
    /**
     * Version of the module.
     */
    private String version = "UNKNOWN"; 

    public String getIdentifierOfContractModuleType() {
        return identifierOfContractModuleType;
    }

    public void setIdentifierOfContractModuleType(String identifierOfContractModuleType) {
        this.identifierOfContractModuleType = identifierOfContractModuleType;
    }

    public String getContractModuleNumber() {
        return contractModuleNumber;
    }

    public void setContractModuleNumber(String contractModuleNumber) {
        this.contractModuleNumber = contractModuleNumber;
    }

    public ActivationState getActivationStateOfContractModule() {
        return activationStateOfContractModule;
    }

    public void setActivationStateOfContractModule(ActivationState activationStateOfContractModule) {
        this.activationStateOfContractModule = activationStateOfContractModule;
    }

    public DateTime getContractModuleEndDate() {
        return contractModuleEndDate;
    }

    public void setContractModuleEndDate(DateTime contractModuleEndDate) {
        this.contractModuleEndDate = contractModuleEndDate;
    }

    public List<Feature> getProducts() {
        return products;
    }

    public void setProducts(List<Feature> products) {
        this.products = products;
    }

    public List<ContractEvent> getContractEvents() {
        return contractEvents;
    }

    public void setContractEvents(List<ContractEvent> contractEvents) {
        this.contractEvents = contractEvents;
    }

    public DateTime getContractModuleBeginDate() {
        return contractModuleBeginDate;
    }

    public void setContractModuleBeginDate(DateTime contractModuleBeginDate) {
        this.contractModuleBeginDate = contractModuleBeginDate;
    }

    public boolean isBaseModule() {
        return baseModule;
    }

    public void setBaseModule(boolean baseModule) {
        this.baseModule = baseModule;
    }

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
    
}
