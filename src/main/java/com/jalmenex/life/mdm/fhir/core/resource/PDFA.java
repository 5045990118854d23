/*
 * Plain serializable container pairing a logical id with a list of PDFAElement document entries
 * and a list of OperationOutcomeElementPDFA entries; unlike the resource classes it extends no
 * base type, so it carries only these three fields.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

public class PDFA implements Serializable {

    private static final long serialVersionUID = 2261892555L;
    public static final String TYPE_NAME = "/fhir/core/resource/PDFA";

    private String id;
    private java.util.List<PDFAElement> document;
    private java.util.List<OperationOutcomeElementPDFA> operationOutcome;

    /**
     * Logical id of this artifact
     */
    public String getId() {
        return id;
    }
    /**
     * Logical id of this artifact
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object; the value is
     * null until setDocument is called.
     */
    public java.util.List<PDFAElement> getDocument() {
        return document;
    }

    public void setDocument(java.util.List<PDFAElement> document) {
        this.document = document;
    }

    public java.util.List<OperationOutcomeElementPDFA> getOperationOutcome() {
        return operationOutcome;
    }

    public void setOperationOutcome(java.util.List<OperationOutcomeElementPDFA> operationOutcome) {
        this.operationOutcome = operationOutcome;
    }
}
