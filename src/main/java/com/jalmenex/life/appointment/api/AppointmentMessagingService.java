package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.AppointmentWishCallcenter;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.practice.dto.Practice;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/** The interface to the appointment messaging service. */
@Remote
@Categories(values = "appointment")
@AccessRestriction(rest = false)
public interface AppointmentMessagingService {

    /**
     * Posts a message to callcenter with appointment wish details.
     *
     * @param wishCallcenter message to be sent.
     * @param practice from which message is sent
     */
    void sendCallCenterMessage(
            @Nonnull AppointmentWishCallcenter wishCallcenter, @Nonnull Practice practice);

    /**
     * Post a message to be sent to the patient of an appointment wish.
     *
     * @param wishId the AppointmentWishBase ID
     * @param iPractice the practice
     * @param iMsg message to patient
     */
    void sendPatientMessage(
            @Nonnull String wishId, @Nullable Practice iPractice, @Nullable String iMsg);

    /**
     * Sends mail to recipient of mail with message related to appointmentWish.
     *
     * @param personId recipient of email.
     * @param key i18n key of the message.
     * @param newBody for message text, optional
     * @param referenceLanguage optional reference language.
     */
    void sendAppointmentWishInfoMail(
            @Nonnull String personId,
            @Nonnull String key,
            @Nullable Practice practice,
            @Nullable String newBody,
            @Nullable String referenceLanguage);
}
