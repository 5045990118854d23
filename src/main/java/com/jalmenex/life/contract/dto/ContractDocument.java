/*
 * Describes one document attached to a contract: its identifier, display name, kind, format, a
 * reference to its content and whether it must be confirmed. All fields are plain bean properties
 * with no validation.
 */
package com.jalmenex.life.contract.dto;

import java.io.Serializable;

public class ContractDocument implements Serializable {
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = -8693289658279863228L;

    private String identifier;

    private String name;

    /**
     * One of the ContractDocumentType values (terms, license, privacy, consent or OTHER); null
     * until set.
     */
    private ContractDocumentType contractDocumentType;

    /**
     * A free-form string, unlike the enum kind above, so no set of allowed formats is enforced
     * here.
     */
    private String documentFormatType;

    private String documentRef;

    /**
     * Primitive boolean, so a document is treated as not requiring confirmation unless this is
     * explicitly set to true.
     */
    private boolean  confirmationMandatory;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ContractDocumentType getContractDocumentType() {
        return contractDocumentType;
    }

    public void setContractDocumentType(ContractDocumentType contractDocumentType) {
        this.contractDocumentType = contractDocumentType;
    }

    public String getDocumentFormatType() {
        return documentFormatType;
    }

    public void setDocumentFormatType(String documentFormatType) {
        this.documentFormatType = documentFormatType;
    }

    public String getDocumentRef() {
        return documentRef;
    }

    public void setDocumentRef(String documentRef) {
        this.documentRef = documentRef;
    }

    public boolean isConfirmationMandatory() {
        return confirmationMandatory;
    }

    public void setConfirmationMandatory(boolean confirmationMandatory) {
        this.confirmationMandatory = confirmationMandatory;
    }
}
