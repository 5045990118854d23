/*
 * Client-side StripeService that checks the session's user type and required fields before
 * delegating each call to a remote service. Practice-only calls (account oauth and disconnect,
 * requesting and cancelling an appointment's online payment) go to the "Appointment" service's
 * AppointmentService, while patient-only payment-method calls go to the "OnlinePayment"
 * StripeService resolved in the constructor. Both services come from the ClickdocClient's service
 * locator, and the session is read on each call, so the user-type check reflects the session at
 * call time.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.dto.AppointmentPaymentDetails;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.onlinepayment.dto.PaymentMethod;
import com.jalmenex.life.onlinepayment.dto.PaymentMethodSetup;
import com.jalmenex.life.onlinepayment.dto.response.AccountAuthorizationResponse;
import com.jalmenex.life.onlinepayment.dto.response.PaymentIntentResponse;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class StripeServiceImpl implements StripeService {

    /**
     * Holds both the session used for user-type checks and the service locator used for
     * delegation.
     */
    private final ClickdocClient services;
    /**
     * Fully qualified because its simple name clashes with the StripeService interface this class
     * implements.
     */
    private final com.jalmenex.life.onlinepayment.api.StripeService onlinePaymentService;

    public StripeServiceImpl(ClickdocClient services) {
        this.services = services;
        // Resolved once at construction, whereas the Appointment service is looked up on every
        // call.
        onlinePaymentService = services.getServiceLocator().getService("OnlinePayment", com.jalmenex.life.onlinepayment.api.StripeService.class);
    }

    /**
     * @see StripeService#oauth(String)
     */
    @Override
    public AccountAuthorizationResponse oauth(@Nonnull String physicianId) {
        // The user-type check runs before the argument check, so a non-practice caller is rejected
        // by it even when physicianId is empty.
        Preconditions.requireSameUserType(services.getSession().getUserType(), UserType.PRACTICE, "This method should only be called by a practice.");
        Preconditions.requireNonEmpty(physicianId, "physicianId must be provided for oauth.");
        // The Appointment service is fetched from the locator on each call instead of being cached
        // in a field.
        return services.getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.AppointmentService.class)
                .authorizeStripeConnect(physicianId);
    }

     /**
     * @see StripeService#disconnect(String)
     */
    @Override
    public String disconnect(@Nonnull String physicianId) {
        Preconditions.requireSameUserType(services.getSession().getUserType(), UserType.PRACTICE, "This method should only be called by a practice.");
        Preconditions.requireNonEmpty(physicianId, "physicianId must be provided for disconnect.");
        return services.getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.AppointmentService.class)
                .disconnectStripeAccount(physicianId);
    }

    /**
     * @see StripeService#setupPaymentMethod(PaymentMethodSetup)
     */
    @Override
    public PaymentMethod setupPaymentMethod(@Nonnull PaymentMethodSetup setup) {
        Preconditions.requireSameUserType(services.getSession().getUserType(), UserType.PATIENT, "This method should only be called by a patient.");
        // setup is checked first because the next two checks call getRegion and getPaymentMethodId
        // on it.
        Preconditions.requireNonEmpty(setup, "setup must be provided for for setupPaymentMethods.");
        Preconditions.requireNonEmpty(setup.getRegion(), "setup.region must be provided for for setupPaymentMethods.");
        Preconditions.requireNonEmpty(setup.getPaymentMethodId(), "setup.paymentMethodId must be provided for for setupPaymentMethods.");
        return onlinePaymentService.setupPaymentMethod(setup);
    }

     /**
     * @see StripeService#disablePaymentMethod(PaymentMethodSetup)
     */
    @Override
    public PaymentMethod disablePaymentMethod(@Nonnull PaymentMethodSetup setup) {
        Preconditions.requireSameUserType(services.getSession().getUserType(), UserType.PATIENT, "This method should only be called by a patient.");
        Preconditions.requireNonEmpty(setup, "setup must be provided for for disablePaymentMethod.");
        Preconditions.requireNonEmpty(setup.getRegion(), "setup.region must be provided for for disablePaymentMethod.");
        Preconditions.requireNonEmpty(setup.getPaymentMethodId(), "setup.paymentMethodId must be provided for for disablePaymentMethod.");
        return onlinePaymentService.disablePaymentMethod(setup);
    }

    /**
     * @see StripeService#getPaymentMethods(String)
     */
    @Override
    public List<PaymentMethod> getPaymentMethods(@Nullable String region) {
        // region is nullable and not validated, so only the user type is checked before
        // delegating.
        Preconditions.requireSameUserType(services.getSession().getUserType(), UserType.PATIENT, "This method should only be called by a patient.");
        return onlinePaymentService.getPaymentMethods(region);
    }

    /**
     * @see StripeService#requestAppointmentOnlinePayment(AppointmentPaymentDetails)
     */
    @Override
    public PaymentIntentResponse requestAppointmentOnlinePayment(@Nonnull AppointmentPaymentDetails paymentDetails) {
        Preconditions.requireSameUserType(services.getSession().getUserType(), UserType.PRACTICE, "This method should only be called by a practice.");
        // paymentDetails is checked before its getters are read, and all five of its fields
        // checked below are required for a payment request.
        Preconditions.requireNonEmpty(paymentDetails, "paymentDetails must be provided for requestOnlinePayment.");
        Preconditions.requireNonEmpty(paymentDetails.getAppointmentId(), "paymentDetails.appointmentId must be provided for requestOnlinePayment.");
        Preconditions.requireNonEmpty(paymentDetails.getPhysicianId(), "paymentDetails.physicianId must be provided for requestOnlinePayment.");
        Preconditions.requireNonEmpty(paymentDetails.getPatientCgmId(), "paymentDetails.patientCgmId must be provided for requestOnlinePayment.");
        Preconditions.requireNonEmpty(paymentDetails.getAmount(), "paymentDetails.amount must be provided for requestOnlinePayment.");
        Preconditions.requireNonEmpty(paymentDetails.getCurrency(), "paymentDetails.currency must be provided for requestOnlinePayment.");

        return services.getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.AppointmentService.class)
                .requestOnlinePayment(paymentDetails);
    }

    /**
     * @see StripeService#cancelAppointmentOnlinePayment(AppointmentPaymentDetails)
     */
    @Override
    public PaymentIntentResponse cancelAppointmentOnlinePayment(@Nonnull AppointmentPaymentDetails paymentDetails) {
        Preconditions.requireSameUserType(services.getSession().getUserType(), UserType.PRACTICE, "This method should only be called by a practice.");
        Preconditions.requireNonEmpty(paymentDetails, "paymentDetails must be provided for cancelOnlinePayment.");
        Preconditions.requireNonEmpty(paymentDetails.getAppointmentId(), "paymentDetails.appointmentId must be provided for cancelOnlinePayment.");
        // Cancellation needs only the appointment id and a cancellation reason, not the physician,
        // patient, amount or currency required for a request.
        Preconditions.requireNonEmpty(paymentDetails.getCancellationReason(), "paymentDetails.cancellationReason must be provided for cancelOnlinePayment.");

        return services.getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.AppointmentService.class)
                .cancelOnlinePayment(paymentDetails);
    }

    @Override
    public String getServiceName() {
        // Returns a fixed literal, following the same naming pattern as AppointmentService's
        // SERVICE_NAME.
        return "LegacyStripeService";
    }

}
