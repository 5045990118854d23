package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.dto.AppointmentPaymentDetails;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.onlinepayment.dto.PaymentMethod;
import com.jalmenex.life.onlinepayment.dto.PaymentMethodSetup;
import com.jalmenex.life.onlinepayment.dto.response.AccountAuthorizationResponse;
import com.jalmenex.life.onlinepayment.dto.response.PaymentIntentResponse;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface StripeService extends NamedService {

    public static final String SERVICE_NAME = "LegacyStripeService";

    public AccountAuthorizationResponse oauth(@Nonnull String code);

    public String disconnect(@Nonnull String accountId);

    public PaymentMethod setupPaymentMethod(@Nonnull PaymentMethodSetup paymentMethodSetup);

    public PaymentMethod disablePaymentMethod(@Nonnull PaymentMethodSetup paymentMethodSetup);

    public List<PaymentMethod> getPaymentMethods(@Nullable String patientId);

    /**
     * If the appointment has online payment configured, it will request the online payment and authorize the payment method set up in the appointment
     *
     * @param appointmentRequest
     */
    public PaymentIntentResponse requestAppointmentOnlinePayment(@Nonnull AppointmentPaymentDetails appointmentRequest);

    /**
     * Only cancel if the status of the appointment payment is PRE_AUTHORIZED and the amount to charge is greater than the cancelation fee
     *
     * @param appointmentRequest
     */
    public PaymentIntentResponse cancelAppointmentOnlinePayment(@Nonnull AppointmentPaymentDetails appointmentRequest);

}
