/*
 * Encrypted insurance policy record that adds the insured person's id and a Joda DateTime start of
 * validity to the shared key and payload fields; neither value is checked, so both may be null.
 */
package com.jalmenex.life.invoice.dto;

import org.joda.time.DateTime;

/**
 * Encrypted insurance policy.
 */
public class PolicyEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = 2329351277547289355L;

    private String insuredPersonId;
    private DateTime validFrom;

    public String getInsuredPersonId() {
        return insuredPersonId;
    }

    public void setInsuredPersonId(String insuredPersonId) {
        this.insuredPersonId = insuredPersonId;
    }

    public DateTime getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(DateTime validFrom) {
        this.validFrom = validFrom;
    }
}
