/*
 * Describes one versioned document of a contract module type, with its uid, validity window,
 * version label and date, document kind, format and content reference. It extends
 * ContractModuleTypeBase and, like CMTExternal, only stores values through getters and setters.
 */
package com.jalmenex.life.contract.dto;

import org.joda.time.DateTime;

/**
 * Object ContractModuleTypeDocument in SAM WSDL
 * 
 */
public class ContractModuleTypeDocument extends ContractModuleTypeBase {

    private static final long serialVersionUID = 1L;

    private String uid;

    /**
     * Start of the window in which this document version applies; together with effectiveUntil it
     * bounds that window, but nothing here checks that the start precedes the end or that either
     * is set.
     */
    private DateTime effectiveFrom;

    private DateTime effectiveUntil;

    /**
     * The version label is a free string; versionDate holds the separate Joda timestamp of that
     * version.
     */
    private String version;

    private ContractDocumentType contractDocumentType;

    private String documentFormatType;

    private DateTime versionDate;

    /**
     * Reference to the document content, kept as an opaque string just like
     * ContractDocument.documentRef.
     */
    private String documentRef;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public DateTime getEffectiveFrom() {
        return effectiveFrom;
    }

    public void setEffectiveFrom(DateTime effectiveFrom) {
        this.effectiveFrom = effectiveFrom;
    }

    public DateTime getEffectiveUntil() {
        return effectiveUntil;
    }

    public void setEffectiveUntil(DateTime effectiveUntil) {
        this.effectiveUntil = effectiveUntil;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    public DateTime getVersionDate() {
        return versionDate;
    }

    public void setVersionDate(DateTime versionDate) {
        this.versionDate = versionDate;
    }

    public String getDocumentRef() {
        return documentRef;
    }

    public void setDocumentRef(String documentRef) {
        this.documentRef = documentRef;
    }

}
