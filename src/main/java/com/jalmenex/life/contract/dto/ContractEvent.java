/*
 * Wraps a single ContractEventType, such as TERMS_UPDATED or CONTRACT_ACTIVATED, so that a list of
 * events can be carried on a ContractStatus.
 */
package com.jalmenex.life.contract.dto;

import java.io.Serializable;

public class ContractEvent implements Serializable {
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 3529850261286947950L;

    /**
     * Contract Event Type.
     */
    private ContractEventType contractEventType;

    /**
     * Returns null if no event type was ever set.
     */
    public ContractEventType getContractEventType() {
        return contractEventType;
    }

    public void setContractEventType(ContractEventType contractEventType) {
        this.contractEventType = contractEventType;
    }
}
