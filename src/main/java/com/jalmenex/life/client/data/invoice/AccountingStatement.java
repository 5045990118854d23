/*
 * Represents an accounting statement record: bookkeeping metadata (id, version, timestamps, owner
 * and creator), the invoice ids it covers, an insurance id, archived and viewed values, and the
 * statement document itself. It extends Encryptable, and only the document field carries the
 * ValueAlias annotation. Every field is a nullable reference set through plain setters with no
 * checks.
 */
package com.jalmenex.life.client.data.invoice;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class AccountingStatement extends Encryptable {

    private static final long serialVersionUID = 928283299012637652L;

    private String id;
    /**
     * Boxed Integer, so null means no version has been set yet; no code here increments it.
     */
    private Integer objVersion;
    private DateTime createdOn;
    private DateTime modifiedOn;
    private String ownerId;
    private String creatorId;
    /**
     * A LocalDate without time of day or zone, unlike the DateTime timestamps around it.
     */
    private LocalDate date;
    private DateTime viewed;
    /**
     * The getter returns this same list reference, so callers that add or remove ids change this
     * statement directly.
     */
    private List<String> invoiceIds;
    /**
     * Boxed Boolean: null, false and true are three distinct states, so callers that write if
     * (getArchived()) get a NullPointerException while it is unset.
     */
    private Boolean archived;
    private String insuranceId;
    @ValueAlias
    private InvoiceDocument accountingStatement;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public DateTime getViewed() {
        return viewed;
    }

    public void setViewed(DateTime viewed) {
        this.viewed = viewed;
    }

    public List<String> getInvoiceIds() {
        return invoiceIds;
    }

    public void setInvoiceIds(List<String> invoiceIds) {
        this.invoiceIds = invoiceIds;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public InvoiceDocument getAccountingStatement() {
        return accountingStatement;
    }

    public void setAccountingStatement(InvoiceDocument accountingStatement) {
        this.accountingStatement = accountingStatement;
    }
}
