/*
 * Describes a submission right as a serializable bean: owner, delegatee and recipient ids, a
 * validity window and a submission type string.
 */
package com.jalmenex.life.client.data.submission;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * A verified right to submit MDOs of a type in the name of their owner.
 */
public class SubmissionRight implements Serializable {

    private static final long serialVersionUID = -1566954309972677866L;

    private String owner;
    private String delegatee;
    private String recipient;
    /**
     * The window bounds are stored as given. Nothing here checks that validFrom precedes
     * validUntil, that either bound is non-null, or whether a given instant lies inside the
     * window.
     */
    private DateTime validFrom;
    private DateTime validUntil;
    /**
     * A String rather than the SubmissionType enum; nothing here maps between the two.
     */
    private String submissionType;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getDelegatee() {
        return delegatee;
    }

    public void setDelegatee(String delegatee) {
        this.delegatee = delegatee;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public DateTime getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(DateTime validFrom) {
        this.validFrom = validFrom;
    }

    public DateTime getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(DateTime validUntil) {
        this.validUntil = validUntil;
    }

    public String getSubmissionType() {
        return submissionType;
    }

    public void setSubmissionType(String submissionType) {
        this.submissionType = submissionType;
    }
}
