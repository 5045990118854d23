/*
 * Records that one document, named by its identifier, was confirmed at a given Joda DateTime; both
 * fields start null and are set independently.
 */
package com.jalmenex.life.contract.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Confirmation implements Serializable {
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = -4489693526241704268L;

    private String documentIdentifier;
    /**
     * Joda DateTime keeps its own time zone, so the confirmation instant carries the zone it was
     * created with.
     */
    private DateTime confirmedAt;

    public String getDocumentIdentifier() {
        return documentIdentifier;
    }

    public void setDocumentIdentifier(String documentIdentifier) {
        this.documentIdentifier = documentIdentifier;
    }

    public DateTime getConfirmedAt() {
        return confirmedAt;
    }

    public void setConfirmedAt(DateTime confirmedAt) {
        this.confirmedAt = confirmedAt;
    }
}
