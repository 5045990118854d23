package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.dto.waitinglist.DispatchRequest;
import com.jalmenex.life.code.binding.ConceptBinding;
import com.jalmenex.life.core.NamedService;

import javax.annotation.Nonnull;

public interface WaitingListService extends NamedService {
    String SERVICE_NAME = "WaitingListService";

    /**
     * The method should be invoked when a new appointment is being canceled.
     * The appointment must contain a valid ConceptBinding.
     *
     * @param binding the conceptBinding object associated with the canceled appointment.
     */
    void subscribe(@Nonnull ConceptBinding binding);

    /**
     * Unsubscribe a patient from the waiting list, remove subscription
     */
    void unsubscribe(@Nonnull Appointment2 appointment);

    /**
     * Acquires the subscription; when a patient select a slot he acquires the subscription.
     */
    void acquireSubscription(@Nonnull String subscriptionId);

    /**
     * When a patient has been booked a slot this method is called by HUB to confirm/update the subscription status.
     */
    void updateSubscription(@Nonnull Appointment2 appointment);

    /**
     * When a Provider free a slot (create an AppointmentRule or delete one) this method will be called; this will be responsible for starting the dispatching process.
     */
    void dispatch(@Nonnull DispatchRequest dispatchRequest);
}
