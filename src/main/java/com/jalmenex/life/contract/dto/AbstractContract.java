/*
 * Abstract base that gives each contract a string identifier and a collection of ContractDocument
 * objects; both are plain properties with no validation.
 */
package com.jalmenex.life.contract.dto;

import java.io.Serializable;
import java.util.Collection;

/**
 * Base of contracts.
 */
public abstract class AbstractContract implements Serializable {

    private static final long serialVersionUID = -7652323850353845861L;

    private String identifier;
    private Collection<ContractDocument> documents;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Returns the stored collection itself, so callers that add or remove documents change this
     * contract; it is null until set.
     */
    public Collection<ContractDocument> getDocuments() {
        return documents;
    }

    public void setDocuments(Collection<ContractDocument> documents) {
        this.documents = documents;
    }
}
