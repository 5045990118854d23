package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.AppointmentPaymentDetails;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.annotations.Labels;
import com.jalmenex.life.onlinepayment.dto.response.AccountAuthorizationResponse;
import com.jalmenex.life.onlinepayment.dto.response.PaymentIntentResponse;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * This interface provides access to the tools/utilities for dealing with payment associated with
 * appointment creation.
 */
@Remote
@Categories(values = "appointment")
@Labels(values = "APPOINTMENT")
public interface AppointmentPaymentService {

    /**
     * Retrieves the authorization for connecting a practice account.
     *
     * @param practiceId id of the practice to authorize
     * @return The response and the error if any
     */
    @Nonnull
    AccountAuthorizationResponse authorizeConnect(@Nonnull String practiceId);

    /**
     * Disconnects the physician account, if possible
     *
     * @param physicianId id of the physician to disconnect
     * @return The error message if any
     */
    @Nonnull
    String disconnectAccount(@Nonnull String physicianId);

    /**
     * Requests an online payment.
     *
     * @param appointmentPaymentDetails encapsulates the payment data to be used
     * @return PaymentIntentResponse
     */
    PaymentIntentResponse requestOnlinePayment(
            @Nonnull AppointmentPaymentDetails appointmentPaymentDetails);

    /**
     * Cancels an online payment.
     *
     * @param appointmentPaymentDetails encapsulates the payment data to be used
     * @return PaymentIntentResponse
     */
    PaymentIntentResponse cancelOnlinePayment(
            @Nonnull AppointmentPaymentDetails appointmentPaymentDetails);
}
