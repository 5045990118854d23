/*
 * Groups an insured person's encrypted policies, premium refunds and retentions under one record
 * that itself inherits identity, keys and payload from AbstractInvoiceEncrypted. Each element of
 * these collections is a separate encrypted record carrying its own keys.
 */
package com.jalmenex.life.invoice.dto;

import java.util.Collection;

/**
 * Encrypted health data of an insured person.
 */
public class InsuredHealthDataEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = 4082086918708190731L;

    /**
     * Collections are stored exactly as passed, with no copying and no empty default, so a getter
     * can return null.
     */
    private Collection<PolicyEncrypted> policies;
    private Collection<PremiumRefundEncrypted> premiumRefunds;
    private Collection<RetentionEncrypted> retentions;

    public Collection<PolicyEncrypted> getPolicies() {
        return policies;
    }

    public void setPolicies(Collection<PolicyEncrypted> policies) {
        this.policies = policies;
    }

    public Collection<PremiumRefundEncrypted> getPremiumRefunds() {
        return premiumRefunds;
    }

    public void setPremiumRefunds(Collection<PremiumRefundEncrypted> premiumRefunds) {
        this.premiumRefunds = premiumRefunds;
    }

    public Collection<RetentionEncrypted> getRetentions() {
        return retentions;
    }

    public void setRetentions(Collection<RetentionEncrypted> retentions) {
        this.retentions = retentions;
    }
}
