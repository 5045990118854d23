/*
 * Manages waiting-list subscriptions for appointments by forwarding requests to a remote
 * waiting-list service and keeping the subscription id in the appointment's summary field. Each
 * public method first checks the session's user type and its input, and subscribe, unsubscribe and
 * updateSubscription also check that the caller owns the appointment before any remote call. A
 * subscription is built from the patient's cgm id or email, the appointment date, offset and
 * institution, and message-template fillers. subscribe and unsubscribe then save the changed
 * appointment through the registration service, and subscribe undoes the remote subscription if
 * that save fails.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.clickdoc.client.adapter.AppointmentMessageBuilder;
import com.jalmenex.clickdoc.appointment.AppointmentUtils;
import com.jalmenex.life.appointment.dto.waitinglist.DispatchRequest;
import com.jalmenex.life.appointment.dto.waitinglist.SubscribeRequest;
import com.jalmenex.life.appointment.dto.waitinglist.WaitingListSubscription;
import com.jalmenex.life.client.data.TelecomCode;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.communication.dto.MessagingTemplateVariable;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.code.binding.ConceptBinding;
import com.jalmenex.life.messaging.dto.FillerDateTime;
import com.jalmenex.life.messaging.dto.FillerEntry;
import com.jalmenex.life.messaging.dto.FillerString;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Telecom;
import com.minetro.vitax.crypto.CryptoEngine;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class WaitingListServiceImpl implements WaitingListService {
    /**
     * Supplies the session (user type, cgm id), the locale and the registration service that saves
     * appointments.
     */
    private final ClickdocClient context;
    private final com.jalmenex.life.appointment.api.WaitingListService remoteWaitingListService;
    private final AppointmentMessageBuilder templateHelper;

    public WaitingListServiceImpl(
            @Nonnull final ClickdocClient context,
            @Nonnull final com.jalmenex.life.appointment.api.WaitingListService remoteWaitingListService) {

        this.context = context;
        this.remoteWaitingListService = remoteWaitingListService;
        // The message builder is built on the same client context used by this service.
        this.templateHelper = new AppointmentMessageBuilder(context);
    }

    @Override
    public void subscribe(@Nonnull final ConceptBinding appointmentBinding) {
        validateSubscribeRequest(appointmentBinding);
        checkOwnership(appointmentBinding.getConcept());

        final Appointment2 appointment = appointmentBinding.getConcept();
        final WaitingListSubscription subscription = buildWaitingListSubscription(appointment);

        final SubscribeRequest subscribeRequest = new SubscribeRequest();
        // The appointment's institution ref is sent as the appointment type id and the binding
        // label as the waiting list id, next to the subscription built from the appointment.
        subscribeRequest.setAppointmentTypeId(appointment.getInstitutionRef());
        subscribeRequest.setWaitingListId(appointmentBinding.getLabel());
        subscribeRequest.setSubscription(subscription);

        final String subscriptionId = remoteWaitingListService.subscribe(subscribeRequest);
        // The returned id goes into the summary, which the other methods rely on: a non-blank
        // summary marks an active subscription, blocks a second subscribe and supplies the id for
        // unsubscribe and updateSubscription.
        appointment.setSummary(subscriptionId);

        try {

            // Practices save through the batch updateAppointments with a one-element set, every
            // other user type through updateAppointment.
            if (context.getSession().getUserType() == UserType.PRACTICE) {
                context.createRegistrationService().updateAppointments(Collections.singleton(appointment));
            } else {
                context.createRegistrationService().updateAppointment(appointment);
            }

        } catch (Exception e) {
            /*
             * Appointment could not be updated. Try to rollback the subscription.
             */

            remoteWaitingListService.unsubscribe(subscriptionId);
            // Only the original exception's message is appended; the exception itself is not
            // attached as the cause.
            throw new BadStateException("Failed to subscribe to waiting list. " + e.getMessage());
        }

    }

    @Override
    public void unsubscribe(@Nonnull final Appointment2 appointment) {
        Preconditions.requireTrue(
                (context.getSession().getUserType() == UserType.PATIENT ||
                        context.getSession().getUserType() == UserType.PRACTICE),
                "Only practices and logged patients can request to unsubscribe from a waiting list."
        );

        Preconditions.requireNonEmpty(
                appointment,
                "appointment must be provided in order to unsubscribe from a waiting list."
        );

        checkOwnership(appointment);

        // A blank summary means there is no subscription id to remove, so this fails before any
        // remote call.
        if (Strings.isBlank(appointment.getSummary())) {
            throw new BadStateException("The given appointment does not have a subscription attached.");
        }

        // The remote subscription is removed first, then the summary is cleared and the
        // appointment is saved the same way as in subscribe.
        remoteWaitingListService.unsubscribe(appointment.getSummary());
        appointment.setSummary(null);

        if (context.getSession().getUserType() == UserType.PRACTICE) {
            context.createRegistrationService().updateAppointments(Collections.singleton(appointment));
        } else {
            context.createRegistrationService().updateAppointment(appointment);
        }
    }

    @Override
    public void acquireSubscription(@Nonnull final String subscriptionId) {
        // The id is checked before the user type, so an empty id fails first even for callers who
        // are not patients.
        Preconditions.requireNonEmpty(
                subscriptionId,
                "subscriptionId must be provided in order to acquire a subscription."
        );

        Preconditions.requireTrue(
                context.getSession().getUserType() == UserType.PATIENT,
                "Only logged-in patients can call this method."
        );

        remoteWaitingListService.acquireSubscription(subscriptionId);
    }

    @Override
    public void updateSubscription(@Nonnull final Appointment2 appointment) {
        validateUpdateRequest(appointment);
        checkOwnership(appointment);

        final WaitingListSubscription subscription = buildWaitingListSubscription(appointment);
        // Taking the stored id makes the remote update target the existing subscription; every
        // other field is freshly derived from the appointment.
        subscription.setId(appointment.getSummary());

        remoteWaitingListService.updateSubscription(subscription);
    }

    @Override
    public void dispatch(@Nonnull final DispatchRequest request) {
        validateDispatchRequest(request);
        // No ownership check is made here, because the request names a waiting list or appointment
        // type rather than an appointment.
        remoteWaitingListService.dispatch(request);
    }

    /**
     * Check the user type (only PRACTICE allowed), the date and StartEndOffset, and WaitingListId and/or AppointmentTypeId.
     *
     * @param request
     *  request that should be validated
     */
    private void validateDispatchRequest(@Nonnull final DispatchRequest request) {
        Preconditions.requireTrue(
                context.getSession().getUserType() == UserType.PRACTICE,
                "Only logged-in practices can call this method."
        );
        Preconditions.requireNonEmpty(
                request,
                "DispatchRequest must be provided in order to dispatch notifications."
        );
        Preconditions.requireNonEmpty(
                request.getAppointmentDate(),
                "appointmentDate must be provided in order to dispatch notifications."
        );
        Preconditions.requireNonEmpty(
                request.getAppointmentStartOffset(),
                "appointmentStartOffset must be provided in order to dispatch notifications."
        );
        Preconditions.requireNonEmpty(
                request.getAppointmentEndOffset(),
                "appointmentEndOffset must be provided in order to dispatch notifications."
        );

        // At least one selector is needed; e.g. waitingListId "wl" with a blank appointmentTypeId
        // passes, while both blank throws BadArgumentException.
        if (Strings.isBlank(request.getWaitingListId()) && Strings.isBlank(request.getAppointmentTypeId())) {
            throw new BadArgumentException("DispatchRequest must contain at least waitingListId or appointmentTypeId.");
        }
    }

    /**
     * Check the user type, the appointment and its Patient, and that no subscription is attached yet.
     *
     * @param appointmentBinding
     *  The appointment binding that the subscription should be validated for.
     */
    private void validateSubscribeRequest(@Nonnull final ConceptBinding appointmentBinding) {
        Preconditions.requireTrue(
                (context.getSession().getUserType() == UserType.PATIENT ||
                        context.getSession().getUserType() == UserType.PRACTICE),
                "Only practices and logged patients can request subscriptions for an appointment."
        );
        Preconditions.requireNonEmpty(
                appointmentBinding.getConcept(),
                "appointment must be provided in order to subscribe to a waiting list."
        );
        Preconditions.requireNonEmpty(
                appointmentBinding.getConcept().getPatient(),
                "The given appointment does not contain any patient details."
        );
        // The summary must be blank because subscribe overwrites it with the new subscription id.
        Preconditions.requireTrue(
                Strings.isBlank(appointmentBinding.getConcept().getSummary()),
                "The given appointment already has an active subscription."
        );
    }

    /**
     * Check UserType PRACTICE and the Patient of an appointment for an update.
     *
     * @param appointment
     *  The appointment that should be checked.
     */
    private void validateUpdateRequest(Appointment2 appointment) {
        Preconditions.requireTrue(
                context.getSession().getUserType() == UserType.PRACTICE,
                "Only logged-in practices can call this method."
        );
        Preconditions.requireNonEmpty(
                appointment,
                "appointment must be provided in order to update a subscription."
        );
        // This summary becomes the id of the updated subscription.
        Preconditions.requireNonEmpty(
                appointment.getSummary(),
                "appointment must have a subscriptionId in order to update a subscription."
        );
        Preconditions.requireNonEmpty(
                appointment.getPatient(),
                "The given appointment does not contain any patient details."
        );
    }


    /**
     * Check the ownership of an appointment for a practice or a patient.
     *
     * @param appointment
     *  The appointment that should be checked depending on the practice or patient itself
     */
    private void checkOwnership(@Nonnull final Appointment2 appointment) {
        // Practices must match the appointment's institution id against the session's cgm id;
        // patients must present the same token bytes as the appointment's attachment bytes. Other
        // user types pass unchecked here, and every caller in this class has already limited the
        // user type.
        if (context.getSession().getUserType() == UserType.PRACTICE) {
            if (!Strings.equalsNullSafe(
                    appointment.getInstitutionId(),
                    context.getSession().getCgmId())) {
                throw new BadArgumentException(
                        "Practices can subscribe/unsubscribe patients to/from a waiting list " +
                                "or update the existing subscription only if they own the appointment."
                );
            }
        } else if (context.getSession().getUserType() == UserType.PATIENT) {
            byte[] loggedPatientToken = AppointmentUtils.getAisEservicesData(null, context);

            // Arrays.equals compares contents element by element and treats two null arrays as
            // equal.
            if (!Arrays.equals(appointment.getAttachmentBytes(), loggedPatientToken)) {
                throw new BadArgumentException("Patients can subscribe/unsubscribe to/from a waiting list only if they own the appointment.");
            }
        }
    }

    /**
     * Get the patient email if it exists
     * @param patient The Patient
     *
     * @return  The email of the Patient or NULL if the email doesn't exist.
     */
    @Nullable
    private String findPatientEmail(@Nonnull final Patient patient) {

        if (patient.getPersonalData() == null || CollectionUtils.isEmpty(patient.getPersonalData().getTelecoms())) {
            return null;
        }

        for (Telecom t : patient.getPersonalData().getTelecoms()) {

            // Picks the first telecom whose type code equals the enum name "EMAIL"; telecoms
            // without a type are skipped.
            if (t.getType() != null && Strings.equalsNullSafe(TelecomCode.EMAIL.name(), t.getType().getCode())) {
                return t.getTelecomData();
            }
        }

        return null;
    }

    /**
     * Build a WaitingListSubscription from an appointment and return the subscription
     *
     * @param appointment
     *  The appointment which is the basis of the WaitingListSubscription.
     *
     * @return  The WaitingListSubscription or throws an exception.
     */
    private WaitingListSubscription buildWaitingListSubscription(final Appointment2 appointment) {
        final WaitingListSubscription subscription = new WaitingListSubscription();

        // prefer CGM_ID over email
        if (Strings.isNotBlank(appointment.getPatient().getCgmId())) {
            subscription.setRecipient(appointment.getPatient().getCgmId());
        } else {
            // Without a cgm id the email is the only recipient, and a missing one aborts with
            // BadStateException before anything is sent.
            final String patientEmail = findPatientEmail(appointment.getPatient());

            if (Strings.isBlank(patientEmail)) {
                throw new BadStateException("No telecoms available for the patient details set for the appointment.");
            }

            subscription.setAddress(patientEmail);
        }

        // The same resolved string is stored as the subscription locale and decides the
        // France-only filler in buildTemplateFillers.
        final String locale = resolveLocale(appointment);
        subscription.setLocale(locale);
        subscription.setAppId(AppointmentUtils.resolveLocationId(appointment, context));
        subscription.setAppointmentDate(appointment.getDate());
        subscription.setAppointmentOffset(appointment.getTimeOffset());
        subscription.setInstitutionId(appointment.getInstitutionId());
        subscription.setTemplateFillers(buildTemplateFillers(appointment,locale));

        return subscription;
    }

    /**
     * Get the institution name or CountryCode.
     *
     * @param appointment
     *  The Appointment for that the institution name or CountryCode are needed.
     *
     * @return  The String with the name or CountryCode
     */
    @Nonnull
    private String resolveLocale(@Nonnull final Appointment2 appointment) {
        // Returns the institution name when it is non-blank, otherwise the client's locale; e.g. a
        // blank name with client locale "fr_FR" yields "fr_FR".
        return Strings.isNotBlank(appointment.getInstitutionName()) ?
                appointment.getInstitutionName() :
                context.getLocale();
    }

    /**
     * Build and fill a Map with the Template Filler Entry. Add a Physician Name, Appointment Date/Time, ID and ad-hoc token.
     *
     * @param appointment
     *  The Appointment where the needed infos are from.
     *
     * @param locale
     *  The String with the locale of the message.
     *
     * @return  The Map filled with the Entry to build the template.
     */
    @Nonnull
    private Map<String, FillerEntry> buildTemplateFillers(
            @Nonnull final Appointment2 appointment,
            @Nonnull final String locale
    ) {
        // Keys are the template variable values; e.g. locale "fr_FR" yields physician name,
        // date-time, appointment id and ad-hoc token entries, while "de_DE" yields only the last
        // three.
        Map<String, FillerEntry> fillers = new HashMap<>();

        // only France uses the PHYSICIAN_NAME placeholder
        if ((Locale.FRANCE).toString().equals(locale)) {
            fillers.put(
                    MessagingTemplateVariable.PHYSICIAN_NAME.getValue(),
                    new FillerString(appointment.getPhysician())
            );
        }

        fillers.put(
                MessagingTemplateVariable.DATE_TIME.getValue(),
                new FillerDateTime(appointment.toLocalDateTime2())
        );

        fillers.put(
                MessagingTemplateVariable.APPOINTMENT_ID.getValue(),
                new FillerString(appointment.getAppointmentId())
        );

        // adhoc token
        String encodedAdhocToken = CryptoEngine.toBase64(appointment.getAdHocToken(), true);

        // The ad-hoc token is stored Base64-encoded by CryptoEngine, not as raw bytes.
        fillers.put(
                MessagingTemplateVariable.APPOINTMENT_ADHOC_TOKEN.getValue(),
                new FillerString(encodedAdhocToken)
        );

        // Only the second element of the returned array is used, so it needs at least two entries
        // or indexing throws ArrayIndexOutOfBoundsException.
        String[] localeParts = templateHelper.splitLocaleParts(appointment);

        // merge with the default adhoc-link fillers
        return templateHelper.addDefaultAdHocLinkFillers(context, fillers, appointment, localeParts[1]);
    }

    @Override
    public String getServiceName() {
        // Fixed name reported through NamedService.
        return "WaitingListService";
    }
}
