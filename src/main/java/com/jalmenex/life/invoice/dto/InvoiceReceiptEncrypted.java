/*
 * Encrypted receipt that links by string ids to a submission, one part of that submission, an
 * insured person and an invoice. It has its own receipt id, a parent receipt id that can point to
 * another receipt, and a status string, all stored as given without validation.
 */
package com.jalmenex.life.invoice.dto;

/**
 * Encrypted invoice receipt.
 */
public class InvoiceReceiptEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = -412508756457018186L;

    private String submissionId;
    private String submissionPartId;
    private String receiptId;
    /**
     * Refers to another receipt only by id; nothing here checks that the receipt exists or that
     * the id differs from receiptId, so a receipt can name itself.
     */
    private String parentReceiptId;
    /**
     * A plain String with no set of allowed values enforced.
     */
    private String status;
    private String insuredPersonId;
    private String invoiceId;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getSubmissionId() {
        return submissionId;
    }

    public void setSubmissionId(String submissionId) {
        this.submissionId = submissionId;
    }

    public String getSubmissionPartId() {
        return submissionPartId;
    }

    public void setSubmissionPartId(String submissionPartId) {
        this.submissionPartId = submissionPartId;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getParentReceiptId() {
        return parentReceiptId;
    }

    public void setParentReceiptId(String parentReceiptId) {
        this.parentReceiptId = parentReceiptId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInsuredPersonId() {
        return insuredPersonId;
    }

    public void setInsuredPersonId(String insuredPersonId) {
        this.insuredPersonId = insuredPersonId;
    }
}
