/*
 * Invoice record whose fields fall into two groups: unannotated bookkeeping (id, version,
 * timestamps, owner, status flags and status history) and @ValueAlias-annotated content
 * (documents, amounts, dates, parties and due date). It inherits the encryption key from
 * Encryptable and is Serializable through it, so every non-transient field, nested documents and
 * Joda values included, takes part in Java serialization. The accessors hold no logic: setters
 * store references and getters return them. Each wrapper Boolean, Integer or collection stays null
 * until it is set.
 */
package com.jalmenex.life.client.data.invoice;

import com.jalmenex.life.catalogs.dto.DocumentType;
import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;
import com.jalmenex.life.invoice.dto.StatusTransition;
import com.jalmenex.life.mdm.core.Author;
import com.jalmenex.life.mdm.core.MonetaryAmount;

import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class Invoice extends Encryptable {

    /**
     * Serialization id; it must stay fixed for earlier serialized invoices to be read back,
     * because a mismatch raises InvalidClassException.
     */
    private static final long serialVersionUID = 9127652059820198094L;

    /**
     * The id fields are independent plain strings with no format checks, and nothing in this class
     * keeps id, externalInvoiceId, ownerId and creatorId consistent with each other.
     */
    private String id;
    /**
     * Wrapper Integer, so a record can have no version at all; callers reading it into an int must
     * handle null first.
     */
    private Integer objVersion;
    private DateTime createdOn;
    private DateTime modifiedOn;
    private String externalInvoiceId;
    private String ownerId;
    private String creatorId;
    /**
     * The year is kept as a String, so any comparison on it is textual rather than numeric, and
     * parsing is left to the caller.
     */
    private String yearOfInvoice;
    /**
     * These flags are three-state Boolean objects; an unset flag reads as null, and unboxing it
     * into a boolean throws NullPointerException.
     */
    private Boolean cancelled;
    private Boolean viewed;
    private Boolean structuredData;
    /**
     * Both status fields are free strings rather than enums, so any value can be stored; allowed
     * values are not enforced by this class.
     */
    private String status;
    private String aidAgencyStatus;
    @ValueAlias(value = "privateDataEncrypted")
    private PrivateInvoiceData privateData;
    private Boolean archived;

    @ValueAlias
    private DocumentType documentType;

    /**
     * The request message, the main document and the additional documents all share the
     * InvoiceDocument type, and each carries its own list of attachment files.
     */
    @ValueAlias
    private InvoiceDocument invoiceRequestMessage;

    @ValueAlias
    private InvoiceDocument invoiceDocument;

    @ValueAlias
    private List<InvoiceDocument> additionalDocuments;

    @ValueAlias
    private InvoiceEntryChannel entryChannel;
    /**
     * Joda LocalDate holds a calendar day without time or zone, unlike the DateTime timestamps, so
     * the effective date and the stay dates carry no time of day.
     */
    @ValueAlias
    private LocalDate invoiceEffectiveTime;
    @ValueAlias
    private MonetaryAmount invoiceAmount;
    @ValueAlias
    private String invoiceNumber;

    @ValueAlias
    private Author healthCareProvider;
    @ValueAlias
    private Author clearinghouse;
    @ValueAlias
    private String irmIdentifier;
    /**
     * Stay start and end are set separately and nothing orders them, so the start may fall after
     * the end, or either may be null.
     */
    @ValueAlias
    private LocalDate inPatientStayStart;
    @ValueAlias
    private LocalDate inPatientStayEnd;
    @ValueAlias
    private Transfer transfer;
    @ValueAlias
    private Boolean directPaymentRequested;
    /**
     * The due date is a full DateTime with a zone, not a LocalDate like the other dates in this
     * group.
     */
    @ValueAlias
    private DateTime dueOn;
    /**
     * The collection of ids is kept as given, so duplicates and ordering depend on the collection
     * the caller passes in.
     */
    @ValueAlias
    private Collection<String> notificationIds;

    private List<StatusTransition> statusTransitions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExternalInvoiceId() {
        return externalInvoiceId;
    }

    public void setExternalInvoiceId(String externalInvoiceId) {
        this.externalInvoiceId = externalInvoiceId;
    }

    public Integer getObjVersion() {
        return objVersion;
    }

    public void setObjVersion(Integer objVersion) {
        this.objVersion = objVersion;
    }

    public DateTime getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(DateTime createdOn) {
        this.createdOn = createdOn;
    }

    public DateTime getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(DateTime modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getYearOfInvoice() {
        return yearOfInvoice;
    }

    public void setYearOfInvoice(String yearOfInvoice) {
        this.yearOfInvoice = yearOfInvoice;
    }

    public InvoiceDocument getInvoiceRequestMessage() {
        return invoiceRequestMessage;
    }

    public void setInvoiceRequestMessage(InvoiceDocument invoiceRequestMessage) {
        this.invoiceRequestMessage = invoiceRequestMessage;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    public InvoiceEntryChannel getEntryChannel() {
        return entryChannel;
    }

    public void setEntryChannel(InvoiceEntryChannel entryChannel) {
        this.entryChannel = entryChannel;
    }

    public LocalDate getInvoiceEffectiveTime() {
        return invoiceEffectiveTime;
    }

    public void setInvoiceEffectiveTime(LocalDate invoiceEffectiveTime) {
        this.invoiceEffectiveTime = invoiceEffectiveTime;
    }

    public MonetaryAmount getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(MonetaryAmount invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public Author getHealthCareProvider() {
        return healthCareProvider;
    }

    public void setHealthCareProvider(Author healthCareProvider) {
        this.healthCareProvider = healthCareProvider;
    }

    public Author getClearinghouse() {
        return clearinghouse;
    }

    public void setClearinghouse(Author clearinghouse) {
        this.clearinghouse = clearinghouse;
    }

    public Boolean getCancelled() {
        return cancelled;
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getIrmIdentifier() {
        return irmIdentifier;
    }

    public void setIrmIdentifier(String irmIdentifier) {
        this.irmIdentifier = irmIdentifier;
    }

    public LocalDate getInPatientStayStart() {
        return inPatientStayStart;
    }

    public void setInPatientStayStart(LocalDate inPatientStayStart) {
        this.inPatientStayStart = inPatientStayStart;
    }

    public LocalDate getInPatientStayEnd() {
        return inPatientStayEnd;
    }

    public void setInPatientStayEnd(LocalDate inPatientStayEnd) {
        this.inPatientStayEnd = inPatientStayEnd;
    }

    public Transfer getTransfer() {
        return transfer;
    }

    public void setTransfer(Transfer transfer) {
        this.transfer = transfer;
    }

    public Boolean getDirectPaymentRequested() {
        return directPaymentRequested;
    }

    public void setDirectPaymentRequested(Boolean directPaymentRequested) {
        this.directPaymentRequested = directPaymentRequested;
    }

    public Boolean getViewed() {
        return viewed;
    }

    public void setViewed(Boolean viewed) {
        this.viewed = viewed;
    }

    public Boolean getStructuredData() {
        return structuredData;
    }

    public void setStructuredData(Boolean structuredData) {
        this.structuredData = structuredData;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes alter this invoice.
     */
    public List<InvoiceDocument> getAdditionalDocuments() {
        return additionalDocuments;
    }

    public void setAdditionalDocuments(List<InvoiceDocument> additionalDocuments) {
        this.additionalDocuments = additionalDocuments;
    }

    public InvoiceDocument getInvoiceDocument() {
        return invoiceDocument;
    }

    public void setInvoiceDocument(InvoiceDocument invoiceDocument) {
        this.invoiceDocument = invoiceDocument;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored PrivateInvoiceData object itself, which stays shared with whoever set it.
     */
    public PrivateInvoiceData getPrivateData() {
        return privateData;
    }

    public void setPrivateData(PrivateInvoiceData privateData) {
        this.privateData = privateData;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public DateTime getDueOn() {
        return dueOn;
    }

    public void setDueOn(DateTime dueOn) {
        this.dueOn = dueOn;
    }

    public Collection<String> getNotificationIds() {
        return notificationIds;
    }

    public void setNotificationIds(Collection<String> notificationIds) {
        this.notificationIds = notificationIds;
    }

    public String getAidAgencyStatus() {
        return aidAgencyStatus;
    }

    public void setAidAgencyStatus(String aidAgencyStatus) {
        this.aidAgencyStatus = aidAgencyStatus;
    }

    /**
     * Returns the stored list itself, so callers that add transitions modify this invoice
     * directly.
     */
    public List<StatusTransition> getStatusTransitions() {
        return statusTransitions;
    }

    public void setStatusTransitions(List<StatusTransition> statusTransitions) {
        this.statusTransitions = statusTransitions;
    }
}
