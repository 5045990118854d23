/*
 * Turns appointments into outgoing patient notifications: Message objects for template tokens and
 * MailingObject objects for mailings, each carrying a map of named filler values. Public create
 * methods resolve a locale, build the filler map (person data, greeting name, date and time,
 * physician, links, access code), then hand it to buildMessage or buildMailing, which add app id,
 * institution and recipient. Links come from token URLs fetched through getTokenUrl2, which caches
 * both customizations and URLs in the client's temporary cache service, and buildLink fills the id
 * placeholders in them. Filler maps are mutated in place and passed from step to step, so later
 * steps can overwrite earlier keys.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.clickdoc.appointment.AppointmentAccess;
import com.jalmenex.clickdoc.appointment.AppointmentUtils;
import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.AppointmentDisplayType;
import com.jalmenex.life.appointment.chain.ExternalSource;
import com.jalmenex.life.appointment.dto.AppointmentResponseResult;
import com.jalmenex.life.appointment.dto.OriginalAppointmentDetails;
import com.jalmenex.life.catalogs.dto.Gender;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.LoginState;
import com.jalmenex.life.client.util.Pair;
import com.jalmenex.life.client.util.PersonPhoneFinder;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.communication.dto.EmailAddress;
import com.jalmenex.life.communication.dto.MessagingTemplateVariable;
import com.jalmenex.life.communication.dto.Template;
import com.jalmenex.life.messaging.placeholder.Placeholders;
import com.jalmenex.life.messaging.api.TemplateService;
import com.jalmenex.life.messaging.dto.AppointmentFiller;
import com.jalmenex.life.messaging.dto.FillerDateTime;
import com.jalmenex.life.messaging.dto.FillerEntry;
import com.jalmenex.life.messaging.dto.FillerString;
import com.jalmenex.life.messaging.dto.MailingObject;
import com.jalmenex.life.messaging.dto.Message;
import com.jalmenex.life.messaging.dto.NotificationParameters;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.serviceinformation.api.ServiceInformationService;
import com.jalmenex.life.serviceinformation.dto.Customization;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Person;
import com.jalmenex.life.shared.cdm.Telecom;
import com.jalmenex.life.teleconsultation.dto.ElViAccessCode;
import com.minetro.vitax.crypto.CryptoEngine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class AppointmentMessageBuilder {

    /**
     * Literal text put as the LINK filler of questionnaire mailings in place of a built link.
     */
    private static final String questionnaireLinkPlaceholder = "QuestionnaireLinkPlaceHolder";
    private static final String htmlVersion = "HTML5";
    /**
     * Placeholders inside token URLs that buildLink swaps for an appointment id, chain group id or
     * encoded ad hoc token, by display type.
     */
    private static final String appointmentIdPlaceholder = "${APPOINTMENT_ID}";
    private static final String chainGroupIdPlaceholder = "${CHAIN_GROUP_ID}";
    private static final String adHocTokenPlaceholder = "${AD_HOC_TOKEN}";
    /**
     * Value of the COMMENT filler, set only when the appointment has an institution note.
     */
    private static final String commentFlag = "cm";
    /**
     * App id set on messages booked from the patient web app or from any booking reference
     * starting with the client prefix below.
     */
    private static final String eservicesPatientWebAppId = "ESERVICES_PATIENT_WEB";
    private static final String ClientAppIdPrefix = "com.jalmenex.life.client";
    /**
     * App ids checked by isGermanMessagingApp before the ICS summary filler is added.
     */
    public static final Collection<String> clickDocAppIds = Arrays.asList("com.cgmlife.patientroom", "com.jalmenex.life.cirrus.clickdocpro",
            "com.jalmenex.life.webedition", "com.jalmenex.life.cirrusat.clickdocpro", "com.cgmlife.patientroom.at");

    /**
     * Fallback practice name when a practice has no extended, physician or plain name.
     */
    public static final String unknownValue = "UNKNOWN";

    /**
     * Separator used when joining name parts.
     */
    public static final String space = " ";

    private final LoginState session;
    private final String defaultLocale;
    private final ClickdocClient context;

    /**
     * Session and default locale are read from the client once here; later link and customization
     * lookups go through the stored client.
     */
    public AppointmentMessageBuilder(ClickdocClient ctx) {
        this.session = ctx.getSession();
        this.defaultLocale = ctx.getLocale();
        this.context = ctx;
    }

    /**
     * Create message for patient.
     *
     * @param template template token which should be used.
     * @param appointment appointment.
     * @param predecessor predecessor appointment.
     * @param isChain flag indicating if appointment is part of the chain.
     * @return Message object.
     */
    public Message createMessage(@Nonnull String template, @Nonnull Appointment2 appointment,
            @Nullable Appointment2 predecessor, boolean isChain) {
        // The institution name field serves as the locale string here and in splitLocaleParts,
        // with the client locale as fallback when it is empty.
        String locale = Strings.isNotEmpty(appointment.getInstitutionName()) ?
                appointment.getInstitutionName() : defaultLocale;
        // isChain is passed on as the flag that adds the questionnaire documents link; no original
        // appointment details are given, so reschedule fillers come only from the predecessor.
        Map<String, FillerEntry> templateFillers = buildTemplateFillers(appointment, predecessor, isChain, null);
        return buildMessage(template, appointment, locale, templateFillers);
    }

    public List<Message> createMessages(Appointment2 savedAppointment, Appointment2 oldAppointment,
            AppointmentResponseResult appointmentResponseResult, boolean patientAlreadyHasApp,
            boolean sendingTemplate) {
        List<Message> messages = new ArrayList<>();
        // No message is built at all unless every eligibility check passes; an empty list is
        // returned otherwise.
        if (isMessageEligible(savedAppointment, appointmentResponseResult, patientAlreadyHasApp)) {
            // One message per template from the response, each built with the old appointment as
            // predecessor and no original details.
            for (Template template : appointmentResponseResult.getMessageTemplates()) {
                messages.add(createTemplateMessage(template,
                        savedAppointment, oldAppointment, sendingTemplate, null));
            }
        }
        return messages;
    }

    private boolean isMessageEligible(Appointment2 savedAppointment, AppointmentResponseResult appointmentResponseResult,
            boolean patientAlreadyHasApp) {
        // All four conditions must hold: templates present, patient not already on the app, the
        // AppointmentUtils future-time check, and patient access confirmed against the pseudo of
        // the encrypted appointment.
        return (CollectionUtils.isNotEmpty(appointmentResponseResult.getMessageTemplates()) &&
                !patientAlreadyHasApp && AppointmentUtils.isFutureBeyondThirtyMinutes(savedAppointment) &&
                AppointmentAccess.isPatientAllowed(savedAppointment.getPatient(),
                        appointmentResponseResult.getEncryptedAppointment().getPseudo(), context));
    }

    /**
     * Create message for patient using provided template.
     *
     * @param template template to be used.
     * @param appointment appointment.
     * @param predecessor predecessor appointment.
     * @param sendingTemplate flag enabling the questionnaire documents link.
     * @param originalAppointmentDetails details of the original appointment.
     * @return Message object.
     */
    public Message createTemplateMessage(@Nonnull Template template, @Nonnull Appointment2 appointment,
            @Nullable Appointment2 predecessor, boolean sendingTemplate,
            @Nullable OriginalAppointmentDetails originalAppointmentDetails) {
        String locale = Strings.isNotEmpty(appointment.getInstitutionName()) ?
                appointment.getInstitutionName() : defaultLocale;
        // sendingTemplate becomes the questionnaire-link flag for the filler map.
        Map<String, FillerEntry> templateFillers = buildTemplateFillers(appointment, predecessor,
                sendingTemplate, originalAppointmentDetails);
        Message message = buildMessage(template.getToken(), appointment, locale, templateFillers);
        // Calendar data only for templates whose filler list mentions ICS; the end time is start
        // plus duration in minutes, so 10:00 with a duration of 30 ends at 10:30, and no end is
        // set when duration is null.
        if (template.getFiller().contains(NotificationParameters.ICS.name())) {
            message.setDateTime(appointment.toLocalDateTime2());
            if (appointment.getTimeDuration() != null) {
                message.setEndDateTime(appointment.toLocalDateTime2().plusMinutes(appointment.getTimeDuration()));
            }
            String appPackage = PatientRoomPackageResolver.resolveAppPackage(context, appointment);
            // The fixed ICS summary is added only for listed app ids with a default locale of
            // de_DE or de_AT.
            if (isGermanMessagingApp(appPackage, defaultLocale)) {
                message.getTemplateFillers().put(MessagingTemplateVariable.ICS_SUMMARY.getValue(),
                        new FillerString("Ihr CLICKDOC Termin"));
            }
        }
        
        if (template.getFiller().contains(NotificationParameters.LINK.name())) {
            // Drops the first three characters of the locale, so "de_DE" gives "DE", the same
            // country part splitLocaleParts yields; a locale shorter than three characters throws
            // StringIndexOutOfBoundsException.
            final String appId = locale.substring(3);
            String tokenUrl2 = buildLink(context, appId, appointment.getAppointmentId(), AppointmentDisplayType.PATIENT_APPOINTMENT_DISPLAY, appointment);
            // buildLink returns null when no token URL exists or the placeholder is absent; the
            // LINK filler is then left out.
            if (tokenUrl2 != null) {
                message.getTemplateFillers().put(MessagingTemplateVariable.LINK.getValue(), new FillerString(tokenUrl2));
            }
        }
        return message;
    }

    /**
     * Create chain message for patient.
     *
     * @param template template which should be used.
     * @param appointmentChain all appointments from chain.
     * @param predecessors appointments paired with their predecessors.
     * @return Message object.
     */
    public Message createChainMessage(@Nonnull Template template, List<Appointment2> appointmentChain,
            @Nonnull Collection<Pair<Appointment2, Appointment2>> predecessors) {
        // get appropriate appointment
        Appointment2 appointment = null;
        String locale = null;
        // The first pair of the collection decides the appointment used for app id, institution
        // and recipient, and its locale.
        if (CollectionUtils.isNotEmpty(predecessors)) {
            appointment = predecessors.iterator().next().getFirst();
            if (appointment != null) {
                locale = Strings.isNotEmpty(appointment.getInstitutionName()) ?
                        appointment.getInstitutionName() : defaultLocale;
            }
        }
        // Fillers are built from every pair, while the message header comes from the first pair
        // only.
        Map<String, FillerEntry> templateFillers = buildChainTemplateFillers(appointmentChain, predecessors);
        // This assert only runs with JVM assertions enabled, so callers must pass a non-empty
        // predecessors collection whose first pair has a non-null first appointment.
        assert appointment != null;
        return buildMessage(template.getToken(), appointment, locale, templateFillers);
    }

    private Map<String, FillerEntry> buildTemplateFillers(
            Appointment2 appointment, Appointment2 predecessor, boolean isChain, OriginalAppointmentDetails originalAppointmentDetails) {
        // The patient and its personal data must be present; the person fillers seed the map that
        // all later steps add to.
        Person person = appointment.getPatient().getPersonalData();
        Map<String, FillerEntry> templateFillers = Placeholders.buildPersonFillers(person);
        templateFillers.put(NotificationParameters.PATIENT.name(), new FillerString(getPatientGreetingName(appointment)));
        // Expects a locale in language_COUNTRY form: "de_AT" gives language "de" and country "AT",
        // and the country part is also the customization key for all links; a value without an
        // underscore makes the index 1 access throw.
        String[] customizationKey = splitLocaleParts(appointment);
        templateFillers = addDateTimeFillers(templateFillers, appointment, predecessor,
                new Locale(customizationKey[0], customizationKey[1]), originalAppointmentDetails);

        // The booking practice name is added only for a practice session booking an appointment
        // that has a session reference.
        if (Strings.isNotEmpty(appointment.getSessionRef()) && session.getUserType() == UserType.PRACTICE) {
            String practiceName = session.getName();
            templateFillers.put(NotificationParameters.BOOKING_PRACTICE.name(),
                    new FillerString(practiceName));
        }
        // Recurring appointments get the pooled flag instead of the physician filler; null counts
        // as not recurring.
        if (!Boolean.TRUE.equals(appointment.getRecurring())) {
            templateFillers.put(NotificationParameters.PHYSICIAN.name(),
                    new FillerString(appointment.getPhysician()));
        } else {
            templateFillers.put(MessagingTemplateVariable.POOLED_APPOINTMENT.getValue(),
                    new FillerString(Boolean.TRUE.toString()));
        }
        if (Strings.isNotEmpty(appointment.getInstitutionNote())) {
            templateFillers.put(NotificationParameters.COMMENT.name(), new FillerString(commentFlag));
        }

        // For an unchained appointment the recurrence rule text is passed on as the locum doctor
        // name filler.
        if (Strings.isBlank(appointment.getChainGroupId()) && Strings.isNotBlank(appointment.getRecurrenceRule())) {
            templateFillers.put(MessagingTemplateVariable.LOCUM_DOCTOR_NAME.getValue(),
                    new FillerString(appointment.getRecurrenceRule()));
        }

        if (appointment.getBrokerType() != null) {
            templateFillers.put(MessagingTemplateVariable.BROKER_TYPE.getValue(),
                    new FillerString(appointment.getBrokerType().name()));
        }

        // The PIP documents extra field, when "true", forces the questionnaire link even without
        // the chain flag.
        boolean appHasPipDocuments = appointment.getExtraFields() != null && Boolean
                .parseBoolean(appointment.getExtraFields().get(ExternalSource.PIP_DOCUMENTS.name()));

        templateFillers = addQuestionnaireLinkFiller(context, templateFillers, appointment, customizationKey[1], isChain || appHasPipDocuments);
        // Ad hoc links for the current appointment use the default link variables; the
        // predecessor's links, if any, go to the old-appointment variables so both can appear in
        // one message.
        templateFillers = addDefaultAdHocLinkFillers(context, templateFillers, appointment, customizationKey[1]);
        if (predecessor != null) {
            templateFillers = addAdHocLinkFillers(context, templateFillers, predecessor, customizationKey[1],
                    MessagingTemplateVariable.OLD_ADHOC_APPOINTMENT_LINK,
                    MessagingTemplateVariable.OLD_ADHOC_APPOINTMENT_SHORT_LINK);
        }

        return addElViFillers(appointment, templateFillers);
    }

    public Map<String, FillerEntry> addElViFillers(
            Appointment2 appointment, Map<String, FillerEntry> templateFillers) {
        // Adds the access code filler only when a non-blank code exists; its redirect URL is added
        // only alongside a code.
        Map<String, FillerEntry> fillers = nonNullFillers(templateFillers);
        ElViAccessCode elviAccessCode = appointment.getElViAccessCode();
        if (elviAccessCode != null && Strings.isNotBlank(elviAccessCode.getCode())) {
            fillers.put(MessagingTemplateVariable.ELVI_TOKEN.getValue(),
                    new FillerString(elviAccessCode.getCode()));
            if (Strings.isNotBlank(elviAccessCode.getRedirectUrl())) {
                fillers.put(MessagingTemplateVariable.ELVI_TOKEN_REDIRECT_URL.getValue(),
                        new FillerString(elviAccessCode.getRedirectUrl()));
            }
        }
        return fillers;
    }

    private Map<String, FillerEntry> addDateTimeFillers(
            Map<String, FillerEntry> templateFillers, Appointment2 appointment,
            Appointment2 predecessor, Locale locale, OriginalAppointmentDetails originalAppointmentDetails) {
        Map<String, FillerEntry> fillers = nonNullFillers(templateFillers);

        // Without a date no date or time fillers are added at all.
        if (appointment.getDate() == null) {
            return fillers;
        }

        // A predecessor or original details marks a reschedule: the new date and time fill NEWDATE
        // and NEWTIME, and DATE_TIME holds the old slot.
        if(predecessor != null || originalAppointmentDetails != null) {
            fillers.put(NotificationParameters.NEWDATE.name(),
                    new FillerString(appointment.getDate().toString(RecallTextResolver.dateFormatter(locale))));
            fillers.put(NotificationParameters.NEWTIME.name(),
                    new FillerString(appointment.getTime().toString(RecallTextResolver.timeFormatter(locale))));
            fillers.put(MessagingTemplateVariable.ADJUST_DATE_TIME.getValue(),
                    new FillerDateTime(appointment.toLocalDateTime2()));

            // The predecessor wins over original details when both are given.
            if (predecessor != null) {
                fillers.put(MessagingTemplateVariable.DATE_TIME.getValue(),
                        new FillerDateTime(predecessor.toLocalDateTime2()));
            } else {
                // The offset is read as minutes since midnight: 570 becomes 570*60*1000 =
                // 34,200,000 ms, which is 09:30.
                LocalTime localTime = LocalTime.fromMillisOfDay(originalAppointmentDetails.getTimeOffset() * 60 * 1000);
                LocalDateTime localDateTime = originalAppointmentDetails.getDate().toLocalDateTime(localTime);
                fillers.put(MessagingTemplateVariable.DATE_TIME.getValue(),
                        new FillerDateTime(localDateTime));
            }
        } else {
            fillers.put(NotificationParameters.DATE.name(),
                    new FillerString(appointment.getDate().toString(RecallTextResolver.dateFormatter(locale))));
            // With no explicit time the same minute offset conversion gives the displayed time.
            if (appointment.getTime() != null) {
                fillers.put(NotificationParameters.TIME.name(),
                        new FillerString(
                                appointment.getTime().toString(RecallTextResolver.timeFormatter(locale))));
            } else {
                fillers.put(NotificationParameters.TIME.name(), new FillerString(
                        LocalTime.fromMillisOfDay(appointment.getTimeOffset() * 60 * 1000)
                                .toString(RecallTextResolver.timeFormatter(locale))));
            }
            fillers.put(MessagingTemplateVariable.DATE_TIME.getValue(),
                    new FillerDateTime(appointment.toLocalDateTime2()));
        }

        return fillers;
    }

    public Map<String, FillerEntry> addQuestionnaireLinkFiller(
            ClickdocClient context,Map<String, FillerEntry> templateFillers, Appointment2 appointment,
            String customizationKey, boolean withChain) {
        Map<String, FillerEntry> fillers = nonNullFillers(templateFillers);

        // When the flag is off the map is returned unchanged; otherwise an unchained appointment
        // links by appointment id and a chained one by its chain group id.
        if (withChain) {
            String questionnaireLink;
            if (Strings.isEmpty(appointment.getChainGroupId())) {
                questionnaireLink = buildLink(context, customizationKey, appointment.getAppointmentId(),
                        AppointmentDisplayType.PATIENT_APPOINTMENT_DISPLAY, appointment);
            } else {
                questionnaireLink = buildLink(context, customizationKey, appointment.getChainGroupId(),
                        AppointmentDisplayType.CHAINED_APPOINTMENTS_DISPLAY, appointment);
            }
            // The link may be null here when buildLink found no token URL or placeholder.
            fillers.put(MessagingTemplateVariable.QUESTIONNAIRE_DOCUMENTS_LINK.getValue(),
                    new FillerString(questionnaireLink));
        }
        return fillers;
    }

    public Map<String, FillerEntry> addAdHocLinkFillers(
            ClickdocClient context, Map<String, FillerEntry> templateFillers,
            Appointment2 appointment, String customizationKey, final MessagingTemplateVariable longLink,
            final MessagingTemplateVariable shortLink) {
        Map<String, FillerEntry> fillers = nonNullFillers(templateFillers);
        String prebuiltFillerLink = null;
        Patient patient = appointment.getPatient();

        // A login link is built first when the patient has an id from getCgmId and the appointment
        // has an id; it then takes the long link slot.
        if (patient != null && Strings.isNotEmpty(patient.getCgmId()) && appointment.getAppointmentId() != null) {
            prebuiltFillerLink = buildLink(context, customizationKey, appointment.getAppointmentId(),
                    AppointmentDisplayType.LOG_IN_APPOINTMENT_DISPLAY, appointment);
            fillers.put(longLink.getValue(), new FillerString(prebuiltFillerLink));
        }

        if (appointment.getAdHocToken() != null) {
            // The same encoded token feeds both the long ad hoc link and the short link.
            String adHocToken = CryptoEngine.toBase64(appointment.getAdHocToken(), true);

            // the ad hoc link is only used as long link when no login link was built
            if (Strings.isEmpty(prebuiltFillerLink)) {
                prebuiltFillerLink = buildLink(context, customizationKey, adHocToken,
                        AppointmentDisplayType.AD_HOC_APPOINTMENT_DISPLAY, appointment);
                fillers.put(longLink.getValue(), new FillerString(prebuiltFillerLink));
            }

            String adHocLink = buildLink(context, customizationKey, adHocToken,
                    AppointmentDisplayType.AD_HOC_APPOINTMENT_SHORT, appointment);
            // The short link is always written when an ad hoc token exists, even if the long slot
            // already holds the login link.
            fillers.put(shortLink.getValue(), new FillerString(adHocLink));
        }

        return fillers;
    }

    public Map<String, FillerEntry> addDefaultAdHocLinkFillers(
            ClickdocClient context, Map<String, FillerEntry> templateFillers,
            Appointment2 appointment, String customizationKey) {
        return addAdHocLinkFillers(context, templateFillers, appointment, customizationKey,
                MessagingTemplateVariable.AD_HOC_APPOINTMENT_LINK,
                MessagingTemplateVariable.AD_HOC_APPOINTMENT_SHORT_LINK);
    }

    /**
     * Returns the given map itself, not a copy, so callers' maps are changed in place; only null
     * yields a fresh HashMap.
     */
    private Map<String, FillerEntry> nonNullFillers(
            Map<String, FillerEntry> templateFillers) {
        Map<String, FillerEntry> fillers;
        if (templateFillers != null) {
            fillers = templateFillers;
        } else {
            fillers = new HashMap<>();
        }
        return fillers;
    }

    public String[] splitLocaleParts(Appointment2 appointment) {
        String locale = Strings.isNotEmpty(appointment.getInstitutionName()) ?
                appointment.getInstitutionName() : defaultLocale;
        // "de_DE" splits into ["de", "DE"]; a value with no underscore gives a one-element array.
        return locale.split("_");
    }

    public String buildLink(ClickdocClient context, String locale, String linkId,
            AppointmentDisplayType displayType, Appointment2 appointment) {

        // No token URL for this purpose means no link, and null is returned.
        final String baseUrl = getTokenUrl2(context, locale, displayType.toString(), appointment);
        if (Strings.isBlank(baseUrl)) {
            return null;
        }

        String result;
        // Each display type replaces only its own placeholder; a token URL lacking it, or an empty
        // linkId, yields null from replaceIfPresent.
        switch (displayType) {
            case PATIENT_APPOINTMENT_DISPLAY:
            case LOG_IN_APPOINTMENT_DISPLAY:
                result = replaceIfPresent(baseUrl, appointmentIdPlaceholder, linkId);
                break;
            case CHAINED_APPOINTMENTS_DISPLAY:
                result = replaceIfPresent(baseUrl, chainGroupIdPlaceholder, linkId);
                break;
            case AD_HOC_APPOINTMENT_SHORT:
            case AD_HOC_APPOINTMENT_DISPLAY:
                StringBuilder initialsBuilder = new StringBuilder(baseUrl);
                // Initials are inserted as a query string right before the first "#", so "X#Y"
                // becomes "X?gn=A&fn=B#Y"; with no "#" the URL keeps no initials.
                int index = baseUrl.indexOf("#");

                if (index >= 0) {
                    initialsBuilder.insert(index, getPatientInitialsQuery(appointment));
                }
                result = replaceIfPresent(initialsBuilder.toString(), adHocTokenPlaceholder, linkId);
                break;
            default:
                // Any other display type is rejected, so callers may only pass the five handled
                // types.
                throw new BadArgumentException("The purpose parameter is not valid.");
        }
        return result;
    }
    
    public static String getPatientInitialsQuery(Appointment2 appointment) {
        // The third person is preferred over the patient; with neither the query is empty.
        if (appointment.getThirdPerson() != null) {
            return buildInitialsQuery(appointment.getThirdPerson().getPersonalData());
        } else if (appointment.getPatient() != null) {
            return buildInitialsQuery(appointment.getPatient().getPersonalData());
        } 
        return "";
    }

    private static String buildInitialsQuery(Person person) {
        StringBuilder initialsBuilder = new StringBuilder();
        String firstName = person.getGivenName();
        String lastName = person.getFamilyName();
        // Both names must be non-empty, otherwise nothing is added; given name "anna" and family
        // name "berg" give "?gn=A&fn=B".
        if (Strings.isNotEmpty(firstName) && Strings.isNotEmpty(lastName)) {
            initialsBuilder.append("?");
            initialsBuilder.append("gn=").append(AppointmentMessageBuilder
                    .urlEncodeChar(firstName.toUpperCase().charAt(0))).append("&");
            initialsBuilder.append("fn=").append(AppointmentMessageBuilder
                    .urlEncodeChar(lastName.toUpperCase().charAt(0)));
        }

        return initialsBuilder.toString();
    }

    /**
     * URL-encodes a single character using UTF-8.
     */
    public static String urlEncodeChar(char c) {
        try {
            // Non-ASCII letters are percent-encoded as UTF-8 bytes, so 'Ä' becomes "%C3%84"; UTF-8
            // support is required of every Java platform, so the catch should not trigger.
            return URLEncoder.encode(Character.toString(c), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new BadStateException("UTF-8 encoding is not supported", e);
        }
    }

    private String getTokenUrl2(ClickdocClient context, String locale, String purpose, Appointment2 appointment) {
        // Customization is looked up in the client's temporary cache first and, on a miss, fetched
        // from the service and cached for later calls.
        final Customization clickdocClientCustomization = context.getTemporaryCachedDataService()
                .getCustomization(locale);
        Customization clickdocCustomization = clickdocClientCustomization;
        if (clickdocCustomization == null) {
            final ServiceInformationService serviceInformationService = context.getServiceLocator()
                    .getService("ServiceInformation", ServiceInformationService.class);
            clickdocCustomization = serviceInformationService.getCustomization(locale, null);
            context.getTemporaryCachedDataService().cacheCustomization(clickdocCustomization);
        }

        String appId;
        String market = null;
        // Defaults used for the patient room package: HTML5 version and no market.
        String version = htmlVersion;

        Map<String, String> keyValueMap = appointment.getExtraFields();
        // Only a patient appointment display with the PIP documents extra field set to "true"
        // switches to the client's own app id, platform and version.
        final boolean pipDocumentsPurpose = keyValueMap != null && AppointmentDisplayType
                .PATIENT_APPOINTMENT_DISPLAY.toString().equals(purpose) && Boolean.parseBoolean(keyValueMap
                        .get(ExternalSource.PIP_DOCUMENTS.name()));

        if (pipDocumentsPurpose) {
            appId = context.getAppId2();
            market = context.getAppPlatform2();
            version = context.getAppVersion2();
        } else {
            appId = PatientRoomPackageResolver.resolveAppPackage(context, appointment);
        }

        // The token URL cache is keyed by purpose alone; a cache hit returns before the app id,
        // market, version and customization computed above are used.
        String tokenUrl = context.getTemporaryCachedDataService().getTokenUrl(purpose);

        if (tokenUrl != null) {
            return tokenUrl;
        }

        final TemplateService messagingService = context.getServiceLocator().getService("Messaging", TemplateService.class);
        // On a miss the messaging service builds the URL from the customization's server name, app
        // id, version, market and purpose, and the result is cached for that purpose.
        tokenUrl = messagingService.createTokenUrl(null, null, clickdocCustomization.getServerName(),
                null, appId, version, market, purpose);
        context.getTemporaryCachedDataService().cacheTokenUrl(purpose, tokenUrl);

        return tokenUrl;
    }

    private String replaceIfPresent(String source, String target, String replacement) {
        // String.replace swaps every occurrence of the placeholder; null is returned for an empty
        // source or replacement or an absent placeholder.
        if (!Strings.isEmpty(source) && !Strings.isEmpty(replacement) && source.contains(target)) {
            return source.replace(target, replacement);
        } else {
            return null;
        }
    }

    /**
     * Create questionnaire mailing object for patient.
     *
     * @param template template which should be used.
     * @param appointment appointment.
     * @return MailingObject object.
     */
    public MailingObject createQuestionnaireMailing(Template template, Appointment2 appointment) {
        Person person = appointment.getPatient().getPersonalData();
        // Only person fillers and the placeholder link are set here; buildMailing adds physician,
        // name and recipient.
        Map<String, FillerEntry> templateFillers = Placeholders.buildPersonFillers(person);
        templateFillers.put(MessagingTemplateVariable.LINK.getValue(),
                new FillerString(questionnaireLinkPlaceholder));
        return buildMailing(template, appointment, templateFillers);
    }

    /**
     * Build mailing for given template.
     *
     * @param template template which should be used.
     * @param appointment appointment.
     * @param templateFillers map containing filler values.
     * @return MailingObject object.
     */
    private MailingObject buildMailing(
            @Nonnull Template template, @Nonnull Appointment2 appointment,
            @Nonnull Map<String, FillerEntry> templateFillers) {
        Person patientPerson = appointment.getPatient().getPersonalData();
        // A third person, if present, is the greeting recipient, while the email address still
        // comes from the patient.
        Person thirdPartyPerson = appointment.getThirdPerson() != null ?
                appointment.getThirdPerson().getPersonalData() : null;

        templateFillers.put(NotificationParameters.PHYSICIAN.name(),
                new FillerString(appointment.getPhysician()));
        MailingObject mailingObject = fillMailing(
                template, patientPerson, thirdPartyPerson, templateFillers);
        mailingObject.setRecipientCgmId(appointment.getPatient().getCgmId());
        mailingObject.setInstitutionId(appointment.getInstitutionId());

        // This filler goes into the same map already handed to fillMailing.
        if (Strings.isNotEmpty(appointment.getInstitutionNote())) {
            templateFillers.put(NotificationParameters.COMMENT.name(), new FillerString(commentFlag));
        }

        // Same ICS rule as for messages: start time always, end time only with a duration.
        if (template.getFiller().contains(NotificationParameters.ICS.name())) {
            mailingObject.setDateTime(appointment.toLocalDateTime2());
            if (appointment.getTimeDuration() != null) {
                mailingObject.setEndDateTime(appointment.toLocalDateTime2().plusMinutes(appointment.getTimeDuration()));
            }
        }
        
        mailingObject.setAppId(PatientRoomPackageResolver.resolveAppPackage(context, appointment));

        return mailingObject;
    }

    /**
     * Fill mailing template parameters.
     *
     * @param template template which should be used.
     * @param patientPerson patient's personal data.
     * @param thirdPartyPerson third party patient's personal data.
     * @param templateFillers map containing filler values.
     * @return MailingObject object.
     */
    private MailingObject fillMailing(
            @Nonnull Template template, @Nonnull Person patientPerson, @Nullable Person thirdPartyPerson,
            @Nonnull Map<String, FillerEntry> templateFillers) {
        MailingObject mailingObject = new MailingObject();
        mailingObject.setTemplateFillers(templateFillers);
        mailingObject.setToken(template.getToken());

        Person recipient;
        // The name filler uses the third person if present, else the patient, always with a
        // salutation.
        if (thirdPartyPerson != null) {
            recipient = thirdPartyPerson;
        } else {
            recipient = patientPerson;
        }

        String recipientName = formatFullName(recipient, true);
        templateFillers.put(NotificationParameters.PATIENT.name(), new FillerString(recipientName));

        // first telecom entry of type EMAIL
        Telecom telecom = null;
        // Scans the patient's telecoms and stops at the first one whose type code is "EMAIL"; with
        // none the mailing gets no recipient.
        if (CollectionUtils.isNotEmpty(patientPerson.getTelecoms())) {
            Iterator<?> iterator = patientPerson.getTelecoms().iterator();
            while (iterator.hasNext()) {
                Telecom candidate = (Telecom) iterator.next();
                if (candidate.getType() != null && "EMAIL".equals(candidate.getType().getCode())) {
                    telecom = candidate;
                    break;
                }
            }
        }
        if (telecom != null) {
            EmailAddress recipientEmailAddress = new EmailAddress();
            // The address entry is named after the patient even when the greeting names a third
            // person.
            recipientEmailAddress.setName(formatFullName(patientPerson, true));
            recipientEmailAddress.setAddress(telecom.getTelecomData());
            mailingObject.setRecipient(recipientEmailAddress);
        }
        return mailingObject;
    }

    /**
     * Create patient greeting form.
     *
     * @param appointment appointment.
     * @return formatted name of the third person or the patient.
     */
    public static String getPatientGreetingName(Appointment2 appointment) {
        if (appointment.getThirdPerson() != null) {
            return formatFullName(appointment.getThirdPerson().getPersonalData(), false);
        } else if (appointment.getPatient() != null) {
            return formatFullName(appointment.getPatient().getPersonalData(), true);
        }
        return "";
    }

    private static String formatFullName(Person person, boolean isPatient) {

        // Parts are added in order salutation, title, given, middle and family name, skipping
        // empty ones, then joined by single spaces; title "Dr", given "Ann" and family "Lee" give
        // "Dr Ann Lee".
        int expectedSize = 6;
        List<String> nameElements = new ArrayList<>(expectedSize);
        final Gender gender = person.getGender();
        if (isPatient && gender != null && Strings.isNotEmpty(gender.getSalutation())) {
            nameElements.add(gender.getSalutation());
        }

        final String title = person.getTitle();
        if (Strings.isNotEmpty(title)) {
            nameElements.add(title);
        }

        final String givenName = person.getGivenName();
        if (Strings.isNotEmpty(givenName)) {
            nameElements.add(givenName);
        }

        final String middleName = person.getMiddleName();
        if (Strings.isNotEmpty(middleName)) {
            nameElements.add(middleName);
        }

        final String lastName = person.getFamilyName();
        if (Strings.isNotEmpty(lastName)) {
            nameElements.add(lastName);
        }

        StringBuilder nameBuilder = new StringBuilder();
        for (String element : nameElements) {
            nameBuilder.append(element);
            nameBuilder.append(space);
        }

        // Trimming drops the trailing space added after the last part; no parts give "".
        return nameBuilder.toString().trim();
    }

    public void setRecipient(Message message, Patient patient) {
        // An email address, if found, makes the message go by email; otherwise it is routed by the
        // patient's id from getCgmId. The mobile number is set in both cases.
        if (AppointmentUtils.findEmailAddress(patient.getPersonalData()) != null) {
            message.setRecipient(new EmailAddress());
            message.getRecipient().setAddress(
                    AppointmentUtils.findEmailAddress(patient.getPersonalData()));
        } else {
            message.setRecipientCgmId(patient.getCgmId());
        }
        message.setMobileRecipient(PersonPhoneFinder.findMobilePhone(patient.getPersonalData()));
    }

    public MailingObject createMailingForPerson(
            @Nonnull Person person, @Nonnull Template template) {
        // No appointment data is involved: only person fillers plus the name and email set in
        // fillMailing.
        Map<String, FillerEntry> templateFillers = Placeholders.buildPersonFillers(person);
        return fillMailing(template, person, null, templateFillers);
    }

    /**
     * Build message for given template token.
     *
     * @param template template token.
     * @param appointment appointment.
     * @param locale locale of the message.
     * @param templateFillers map containing filler values.
     * @return Message object.
     */
    private Message buildMessage(
            @Nonnull String template, Appointment2 appointment, String locale, Map<String, FillerEntry> templateFillers) {
        Message message = new Message();
        message.setTemplateFillers(templateFillers);
        message.setToken(template);
        // StringUtils.startsWith is null-safe, so a null booking reference falls through and
        // becomes a null app id.
        if (eservicesPatientWebAppId.equals(appointment.getBookingReference())
                || StringUtils.startsWith(appointment.getBookingReference(), ClientAppIdPrefix)) {
            message.setAppId(eservicesPatientWebAppId);
        } else {
            message.setAppId(appointment.getBookingReference());
        }
        message.setLocale(locale);
        message.setInstitutionId(appointment.getInstitutionId());
        // The appointment's patient must be present, since setRecipient reads its personal data.
        setRecipient(message, appointment.getPatient());
        return message;
    }

    private Map<String, FillerEntry> buildChainTemplateFillers(
            List<Appointment2> appointmentChain, Collection<Pair<Appointment2, Appointment2>> predecessors) {

        Map<String, FillerEntry> templateFillers = new HashMap<>();
        List<AppointmentFiller> appointmentFillers = new ArrayList<>();
        // build the base for all appointments on the chain
        if (CollectionUtils.isNotEmpty(predecessors)) {
            for (Pair<Appointment2, Appointment2> pair : predecessors) {
                Appointment2 currAppointment = pair.getFirst();
                Appointment2 oldAppointment = pair.getSecond();
                // A non-empty chain list turns on the questionnaire link for each appointment; no
                // predecessor is passed, so each gets plain DATE and TIME fillers.
                boolean hasAdHocEntries = CollectionUtils.isNotEmpty(appointmentChain);
                // putAll overwrites shared keys, so single-value fillers end up holding the values
                // of the last pair iterated.
                templateFillers.putAll(
                        buildTemplateFillers(currAppointment, null, hasAdHocEntries, null));
                // appointment filler with date and physician information for each appointment
                appointmentFillers.add(
                        new AppointmentFiller(currAppointment.toLocalDateTime2(),
                                currAppointment.getPhysician(),
                                toTrueString(currAppointment.getRecurring()),
                                currAppointment.getRecurrenceRule(),
                                oldAppointment == null ? null : oldAppointment.toLocalDateTime2()));
            }
        }
        // list of appointment details for each appointment in a chain
        templateFillers.put(MessagingTemplateVariable.APPOINTMENT_CHAIN_DATES.getValue(),
                FillerEntry.of(appointmentFillers));
        return templateFillers;
    }

    private String toTrueString(Boolean b) {
        // Null or false give null, so only recurring appointments carry a value in the chain
        // filler.
        if (b != null && b) {
            return Boolean.TRUE.toString();
        } else {
            return null;
        }
    }

    public static String getPracticeName(Practice practice) {
        String practiceName = null;
        // Fallback order: extended name, then physician name, then plain name, then UNKNOWN; a
        // null practice gives null.
        if (practice != null) {
            if (Strings.isNotBlank(practice.getExtendedName())) {
                practiceName = practice.getExtendedName();
            } else {
                final String physicianName = getPhysicianName(practice);
                if (Strings.isNotBlank(physicianName)) {
                    practiceName = physicianName;
                } else if (Strings.isNotBlank(practice.getName())) {
                    practiceName = practice.getName();
                } else {
                    practiceName = unknownValue;
                }
            }
        }
        return practiceName;
    }

    private static String getPhysicianName(@Nonnull Practice practice) {
        if (practice.getPhysician() != null) {
            // Title, first and last name are joined with single spaces, skipping blank parts; null
            // when all are blank or there is no physician.
            StringBuilder builder = new StringBuilder();
            if (Strings.isNotBlank(practice.getPhysician().getTitle())) {
                builder.append(practice.getPhysician().getTitle());
            }
            if (Strings.isNotBlank(practice.getPhysician().getFirstName())) {
                if (builder.length() > 0) {
                    builder.append(space);
                }
                builder.append(practice.getPhysician().getFirstName());
            }
            if (Strings.isNotBlank(practice.getPhysician().getLastName())) {
                if (builder.length() > 0) {
                    builder.append(space);
                }
                builder.append(practice.getPhysician().getLastName());
            }
            if (builder.length() > 0) {
                return builder.toString();
            }
        }
        return null;
    }

    private boolean isGermanMessagingApp(String appId, String locale) {
        // An empty app id falls back to the client's own app id before the list check, and the
        // locale must be exactly de_DE or de_AT.
        return clickDocAppIds.contains(Strings.isNotEmpty(appId) ? appId : context.getAppId2()) &&
                (Strings.equalsNullSafe(locale, "de_DE") || Strings.equalsNullSafe(locale, "de_AT"));
    }
}
