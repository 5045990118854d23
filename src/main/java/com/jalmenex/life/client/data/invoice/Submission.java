/*
 * Describes a submission of invoices: metadata, the recipient id, the list of invoice ids and a
 * message. It extends Encryptable; the invoice ids and the message carry ValueAlias, while the
 * recipient id does not.
 */
package com.jalmenex.life.client.data.invoice;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;

import java.util.List;

import org.joda.time.DateTime;

public class Submission extends Encryptable {

    private static final long serialVersionUID = -1331849947982966731L;

    private String id;
    /**
     * Boxed Integer; null until assigned.
     */
    private Integer objVersion;
    /**
     * Stored as given; no ordering against modifiedOn is enforced.
     */
    private DateTime createdOn;
    private DateTime modifiedOn;
    private String ownerId;
    private String creatorId;
    /**
     * Unannotated, unlike the two fields below.
     */
    private String recipientId;
    /**
     * The list is stored and returned by reference, so changes a caller makes after setInvoiceIds
     * show up here; null and an empty list are distinct.
     */
    @ValueAlias
    private List<String> invoiceIds;
    /**
     * Free text with no length or null check.
     */
    @ValueAlias
    private String message;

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

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public List<String> getInvoiceIds() {
        return invoiceIds;
    }

    public void setInvoiceIds(List<String> invoiceIds) {
        this.invoiceIds = invoiceIds;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
