/*
 * Serializable value object describing one stored document: the document reference and the content
 * it belongs to, each with a version number, plus its name, size, hash and a timestamp. Every
 * field is a plain property with no validation or conversion, so values are kept exactly as set
 * and stay null until set.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;
import java.math.BigDecimal;

public class PDFAElement implements Serializable {

    private static final long serialVersionUID = 4191809201L;
    public static final String TYPE_NAME = "/fhir/core/resource/PDFAElement";

    private String documentReferenceId;
    /**
     * Version numbers are BigDecimal rather than an integer type, so fractional or very large
     * values are accepted unchanged.
     */
    private BigDecimal documentReferenceObjectVersion;
    private String documentContentId;
    private BigDecimal documentContentObjectVersion;
    /**
     * Kept as a raw string; no date parsing or format check happens here.
     */
    private String timestamp;
    /**
     * Stored as given; this class neither computes the hash nor checks it against any content.
     */
    private String hash;
    private String documentName;
    /**
     * Size is a BigDecimal with no range check, so zero or negative values are stored as given.
     */
    private BigDecimal size;

    /**
     * Logical id of this artifact
     */
    public String getDocumentReferenceId() {
        return documentReferenceId;
    }
    /**
     * Logical id of this artifact
     */
    public void setDocumentReferenceId(String documentReferenceId) {
        this.documentReferenceId = documentReferenceId;
    }
    /**
     * Version specific identifier
     */
    public BigDecimal getDocumentReferenceObjectVersion() {
        return documentReferenceObjectVersion;
    }
    /**
     * Version specific identifier
     */
    public void setDocumentReferenceObjectVersion(BigDecimal documentReferenceObjectVersion) {
        this.documentReferenceObjectVersion = documentReferenceObjectVersion;
    }
    /**
     * Logical id of this artifact
     */
    public String getDocumentContentId() {
        return documentContentId;
    }
    /**
     * Logical id of this artifact
     */
    public void setDocumentContentId(String documentContentId) {
        this.documentContentId = documentContentId;
    }
    /**
     * Version specific identifier
     */
    public BigDecimal getDocumentContentObjectVersion() {
        return documentContentObjectVersion;
    }
    /**
     * Version specific identifier
     */
    public void setDocumentContentObjectVersion(BigDecimal documentContentObjectVersion) {
        this.documentContentObjectVersion = documentContentObjectVersion;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    /**
     * Hash of document
     */
    public String getHash() {
        return hash;
    }
    /**
     * Hash of document
     */
    public void setHash(String hash) {
        this.hash = hash;
    }
    /**
     * Name of document
     */
    public String getDocumentName() {
        return documentName;
    }
    /**
     * Name of document
     */
    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }
    /**
     * Size of document
     */
    public BigDecimal getSize() {
        return size;
    }
    /**
     * Size of document
     */
    public void setSize(BigDecimal size) {
        this.size = size;
    }
}
