/*
 * Declares a remote EJB contract to enable, remove and look up payment reminder configurations,
 * with lookups optionally narrowed to one insurance.
 */
package com.jalmenex.life.invoice.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.invoice.dto.PaymentReminderConfiguration;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@Categories(values = "invoice")
public interface PaymentReminderConfigurationService {
    @NonXA
    void enablePaymentReminderConfiguration(@Nonnull Collection<PaymentReminderConfiguration> paymentReminderConfigurations);

    /**
     * Unlike the other two methods it takes no argument, so callers cannot choose which
     * configurations it removes.
     */
    @NonXA
    void removePaymentReminderConfiguration();

    /**
     * A null insuranceId is allowed, and the result is declared never null.
     */
    @NonXA
    @Nonnull
    Collection<PaymentReminderConfiguration> findPaymentReminderConfiguration(@Nullable String insuranceId);
}
