package com.jalmenex.life.contract.dto;

import java.util.Collection;

/**
 * Patient Contract Base
 *
 */
public class Contract extends AbstractContract {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 4014816564051377052L;

    /**
     * A Collection of SubContracts
     */
    private Collection<SubContract> subcontracts;

    /**
     * Contract Number
     */
    private String contractNumber;

    /**
     * Service related to contract
     */
    private Service service;

    /**
     * @return the subcontracts
     */
    public Collection<SubContract> getSubcontracts() {
        return subcontracts;
    }

    /**
     * @param subcontracts
     *            the subcontracts to set
     */
    public void setSubcontracts(Collection<SubContract> subcontracts) {
        this.subcontracts = subcontracts;
    }

    /**
     * 
     * @return Contract number
     */
    public String getContractNumber() {
    	return this.contractNumber;
    }
    
    /**
     * 
     * @param identifier the contract number to set
     */
    public void setContractNumber(String identifier) {
    	this.contractNumber = identifier;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

}
