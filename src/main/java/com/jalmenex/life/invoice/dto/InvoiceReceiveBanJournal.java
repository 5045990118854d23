/*
 * Extends InvoiceReceiveBan with an insertAction flag, false unless set, and a createdOn
 * timestamp, null unless set; there is no logic beyond plain accessors.
 */
package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

public class InvoiceReceiveBanJournal extends InvoiceReceiveBan implements Serializable {

    private boolean insertAction;
    private DateTime createdOn;

    public boolean isInsertAction() {
        return insertAction;
    }

    public void setInsertAction(boolean insertAction) {
        this.insertAction = insertAction;
    }

    public DateTime getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(DateTime createdOn) {
        this.createdOn = createdOn;
    }
}
