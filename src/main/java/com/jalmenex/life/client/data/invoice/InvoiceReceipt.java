/*
 * Receipt record built like Invoice, with unannotated bookkeeping and linking ids followed by
 * @ValueAlias-annotated content: receipt type, stay dates, insured person, provider,
 * specializations, amounts, accounting and direct-payment details, and a comment. It links to
 * other records only by string ids: the submission and its part, the receipt id, a parent receipt
 * id, the insured person id and an invoice id. Accessors store and return references without
 * copying or validation, and the encryption key comes from Encryptable.
 */
package com.jalmenex.life.client.data.invoice;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;
import com.jalmenex.life.mdm.core.Author;
import com.jalmenex.life.mdm.core.MonetaryAmount;
import com.jalmenex.life.mdm.core.personal.Profile;

import java.util.Collection;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class InvoiceReceipt extends Encryptable {

    /**
     * Serialization id; previously serialized receipts can be read back only while it stays
     * unchanged.
     */
    private static final long serialVersionUID = 2229306572770011783L;

    private String id;
    private Integer objVersion;
    private DateTime createdOn;
    private DateTime modifiedOn;
    private String ownerId;
    private String creatorId;

    /**
     * The linking ids are plain strings, and none is checked against another record here, so any
     * value, null or empty included, is stored as is.
     */
    private String submissionId;
    private String submissionPartId;
    private String receiptId;
    /**
     * Refers to another receipt only by its id string; this class never compares it with
     * receiptId.
     */
    private String parentReceiptId;
    private String status;
    /**
     * insuredPersonId sits with the plain fields while the full Profile in insuredPerson is
     * annotated; the two are set independently and can disagree.
     */
    private String insuredPersonId;
    private String invoiceId;

    @ValueAlias
    private String receiptType;
    @ValueAlias
    private LocalDate inPatientStayStart;
    @ValueAlias
    private LocalDate inPatientStayEnd;
    @ValueAlias
    private Profile insuredPerson;
    @ValueAlias
    private Author healthCareProvider;
    /**
     * The specializations collection is stored by reference, so later changes to the caller's
     * collection show up here.
     */
    @ValueAlias
    private Collection<String> specializations;
    /**
     * Invoice and refund amounts are separate MonetaryAmount objects, and no relation between them
     * is computed or enforced.
     */
    @ValueAlias
    private MonetaryAmount invoiceAmount;
    @ValueAlias
    private MonetaryAmount refundAmount;
    /**
     * Accounting and direct-payment dates are LocalDate calendar days without time or zone,
     * whereas createdOn and modifiedOn are DateTime values.
     */
    @ValueAlias
    private LocalDate accountingDate;
    /**
     * Direct-payment status is a free string, unlike the Boolean direct-payment flags in Invoice
     * and Policy.
     */
    @ValueAlias
    private String directPaymentStatus;
    @ValueAlias
    private LocalDate directPaymentDate;
    @ValueAlias
    private String comment;

    public String getDirectPaymentStatus() {
        return directPaymentStatus;
    }

    public void setDirectPaymentStatus(String directPaymentStatus) {
        this.directPaymentStatus = directPaymentStatus;
    }

    public LocalDate getDirectPaymentDate() {
        return directPaymentDate;
    }

    public void setDirectPaymentDate(LocalDate directPaymentDate) {
        this.directPaymentDate = directPaymentDate;
    }

    public LocalDate getAccountingDate() {
        return accountingDate;
    }

    public void setAccountingDate(LocalDate accountingDate) {
        this.accountingDate = accountingDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public DateTime getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(DateTime createdOn) {
        this.createdOn = createdOn;
    }

    public Author getHealthCareProvider() {
        return healthCareProvider;
    }

    public String getId() {
        return id;
    }

    /**
     * The setters here take final parameters, which only stops reassignment inside the method and
     * changes nothing for callers.
     */
    public void setId(final String id) {
        this.id = id;
    }

    public void setHealthCareProvider(final Author healthCareProvider) {
        this.healthCareProvider = healthCareProvider;
    }

    public LocalDate getInPatientStayEnd() {
        return inPatientStayEnd;
    }

    public void setInPatientStayEnd(final LocalDate inPatientStayEnd) {
        this.inPatientStayEnd = inPatientStayEnd;
    }

    public LocalDate getInPatientStayStart() {
        return inPatientStayStart;
    }

    public void setInPatientStayStart(final LocalDate inPatientStayStart) {
        this.inPatientStayStart = inPatientStayStart;
    }

    public Profile getInsuredPerson() {
        return insuredPerson;
    }

    public void setInsuredPerson(final Profile insuredPerson) {
        this.insuredPerson = insuredPerson;
    }

    public String getInsuredPersonId() {
        return insuredPersonId;
    }

    public void setInsuredPersonId(final String insuredPersonId) {
        this.insuredPersonId = insuredPersonId;
    }

    public MonetaryAmount getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(final MonetaryAmount invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public DateTime getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(final DateTime modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public Integer getObjVersion() {
        return objVersion;
    }

    public void setObjVersion(final Integer objVersion) {
        this.objVersion = objVersion;
    }

    public String getParentReceiptId() {
        return parentReceiptId;
    }

    public void setParentReceiptId(final String parentReceiptId) {
        this.parentReceiptId = parentReceiptId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(final String ownerId) {
        this.ownerId = ownerId;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(final String receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(final String receiptType) {
        this.receiptType = receiptType;
    }

    public MonetaryAmount getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(final MonetaryAmount refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Collection<String> getSpecializations() {
        return specializations;
    }

    public void setSpecializations(final Collection<String> specializations) {
        this.specializations = specializations;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public String getSubmissionId() {
        return submissionId;
    }

    public void setSubmissionId(final String submissionId) {
        this.submissionId = submissionId;
    }

    public String getSubmissionPartId() {
        return submissionPartId;
    }

    public void setSubmissionPartId(final String submissionPartId) {
        this.submissionPartId = submissionPartId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(final String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
