/*
 * Emails a patient after medical data objects were stored, for practice users only.
 * sendNotifications saves the options and receipts in fields, returns early when the user is not a
 * practice user, getEnableAll is set or no patient id is given, and then merges the service codes.
 * Medication plan, findings and eRezept are each tested independently against the type lists of
 * DocumentTypeRegistry, so a single call can send up to three emails. Each send resolves a
 * redirect link, builds placeholders from the patient record, takes the template token from the
 * first receipt, picks a locale and an address, and hands a MailingObject to the messaging
 * service.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.appstore.api.AppService;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.MessagingOptions;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.communication.dto.EmailAddress;
import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;
import com.jalmenex.life.communication.dto.MessagingTemplateVariable;
import com.jalmenex.life.communication.dto.Template;
import com.jalmenex.life.contract.api.ContractService;
import com.jalmenex.life.contract.dto.ParticipantType;
import com.jalmenex.life.contract.dto.ServiceStatus;
import com.jalmenex.life.medicaldata.dto.MdoReceipt;
import com.jalmenex.life.messaging.api.MailingService;
import com.jalmenex.life.messaging.dto.FillerString;
import com.jalmenex.life.messaging.dto.MailingObject;
import com.jalmenex.life.messaging.placeholder.Placeholders;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Telecom;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MdoNotificationSender {

    /**
     * App-store property read for the redirect link when the options configure no bookmark for the
     * use case.
     */
    public static final String FINDINGS_NOTIFICATION_REDIRECT_URL_KEY = "FINDINGS_NOTIFICATION_REDIRECT_URL";

    private static final Logger logger = LoggerFactory.getLogger(MdoNotificationSender.class);

    private final LifeSdkClient context;
    /**
     * Set on each sendNotifications call and read by sendNotificationEmail, so one instance holds
     * only the latest call's state.
     */
    private MessagingOptions config;
    private List<MdoReceipt> receipts;

    public MdoNotificationSender(@Nonnull final LifeSdkClient context) {
        this.context = context;
    }

    /**
     * True on the first case-insensitive equal pair, and false when either collection is empty;
     * for example {"CORE.ALLERGY"} against the core type names gives true.
     */
    private static boolean containsAnyIgnoreCase(Set<String> values, List<String> containers) {
        for (String id : values) {
            for (String test : containers) {
                if (id.equalsIgnoreCase(test)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void sendNotifications(@Nonnull MessagingOptions config, @Nullable List<String> serviceCodes, @Nullable List<String> extraServiceCodes, @Nonnull String patientCgmId, @Nonnull List<MdoReceipt> receipts) {
        this.config = config;
        this.receipts = receipts;

        boolean isPracticeUser = UserType.PRACTICE.equals(this.context.getSession().getUserType());
        // When set, nothing is sent at all.
        boolean suppressedAll = config.getEnableAll();
        boolean noRecipient = Strings.isEmpty(patientCgmId);

        if (!isPracticeUser || suppressedAll || noRecipient) {
            return;
        }

        // The extra codes are ignored when getEnableThird is true.
        final Set<String> usedServiceIds = collectServiceCodes(serviceCodes, extraServiceCodes, config.getEnableThird());

        // Send Medication Plan notification
        if (!config.getEnableSecond() && this.hasPatientService(usedServiceIds, patientCgmId)) {
            sendNotificationEmail(patientCgmId, MessagingTemplateUseCase.MEDICATION_PLAN_NOTIFICATION);
        }

        // Send Findings notification
        if (!config.getEnableFirst() && containsAnyIgnoreCase(usedServiceIds, DocumentTypeRegistry.getCoreTypeNames())) {
            sendNotificationEmail(patientCgmId, MessagingTemplateUseCase.FINDINGS_NOTIFICATION);
        }

        // Send erezept notification
        if (containsAnyIgnoreCase(usedServiceIds, DocumentTypeRegistry.getERezeptTypes())) {
            sendNotificationEmail(patientCgmId, MessagingTemplateUseCase.MEDICATION_DATA_NOTIFICATION_E_REZEPT);
        }

    }

    @Nonnull
    private Set<String> collectServiceCodes(@Nullable List<String> serviceCodes, @Nullable List<String> extraServiceCodes, boolean enableThird) {
        // Null lists become empty sets, and duplicate codes collapse.
        final Set<String> mainCodes = serviceCodes != null ? new HashSet<>(serviceCodes) : new HashSet<>();
        final Set<String> extraCodes = !enableThird && extraServiceCodes != null ? new HashSet<>(extraServiceCodes) : new HashSet<>();
        return union(mainCodes, extraCodes);
    }

    @Nonnull
    private Set<String> union(@Nonnull Set<String> set1, @Nonnull Set<String> set2) {
        final Set<String> union = new HashSet<>();
        union.addAll(set1);
        union.addAll(set2);
        return union;
    }

    @Nonnull
    private Template getTemplate(@Nonnull List<MdoReceipt> receipts, @Nonnull MessagingTemplateUseCase messagingTemplateUseCase) {
        // Only the first receipt's templates are used, and an empty receipts list makes get(0)
        // throw. A missing use case throws BadStateException out of sendNotifications, so any
        // notifications still pending in that call are skipped.
        final Map<MessagingTemplateUseCase, Template> templates = receipts.get(0).getTemplates();
        if (templates.isEmpty() || !templates.containsKey(messagingTemplateUseCase)) {
            throw new BadStateException("Unable to send notification, no messaging template added for the receipt");
        }
        return templates.get(messagingTemplateUseCase);
    }

    private boolean hasPatientService(@Nonnull Set<String> usedServiceIds, @Nonnull String patientCgmId) {
        // The contract service is only called when a medication plan type is among the codes.
        if (!containsAnyIgnoreCase(usedServiceIds, DocumentTypeRegistry.getMedicationPlanTypes())) {
            return false;
        }
        final List<String> serviceIds = Arrays.asList("MYLIFEACCOUNT", "LIFEESERVICES", "DTL");
        List<ServiceStatus> serviceStatusList = this.context.getServiceLocator().getService("Contract", ContractService.class).getServiceStatusList(patientCgmId, ParticipantType.PATIENT);
        for (ServiceStatus s : serviceStatusList) {
            // Service identifiers are compared case-sensitively here, unlike the type codes.
            if (serviceIds.contains(s.getService().getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    private String findRedirectUrl(@Nullable String bookmarkId) {
        // A bookmark configured for the use case takes precedence; otherwise the same app-store
        // property serves every use case.
        if (Strings.isNotEmpty(bookmarkId)) {
            return buildLink(bookmarkId);
        }

        AppService appService = this.context.getServiceLocator().getService("AppStore", AppService.class);
        return appService.findAppProperty(FINDINGS_NOTIFICATION_REDIRECT_URL_KEY, this.context.getAppId2(), this.context.getAppPlatform2(), this.context.getAppVersion2());
    }

    @Nullable
    private String buildLink(@Nonnull String bookmarkId) {
        // The server name from the default customization serves as the gateway for token URLs.
        String gatewayurl = this.context.getServiceInformationService().getCustomization(null, null).getServerName();

        // Case-insensitive substring test: "myEServicesPage" gets a token URL, and any other
        // bookmark is resolved through the app store.
        if (bookmarkId.toLowerCase().contains("eservices")) {
            // eServices bookmarks get a token URL
            return this.context.getTemplateService().createTokenUrl(this.context.getSession().getCgmId(), null, gatewayurl, "MedicalData", bookmarkId, "HTML5", null, null);
        } else {
            AppService appService = this.context.getServiceLocator().getService("AppStore", AppService.class);
            return appService.findAppUrl(bookmarkId, "HTML5", null, null);
        }
    }

    private void sendNotificationEmail(@Nonnull String patientCgmId, @Nonnull MessagingTemplateUseCase useCase) {
        // config.getTemplates() maps each use case to a bookmark id; a null entry falls through to
        // the app-store property.
        String redirectUrl = this.findRedirectUrl(this.config.getTemplates().get(useCase));

        // A link is mandatory only for templates that allow the LINK variable; the others are sent
        // without one.
        if (useCase.getAllowedVariables().contains(MessagingTemplateVariable.LINK)) {
            if (Strings.isEmpty(redirectUrl)) {
                logger.debug("No mdo notification email could be sent, because no link could be created for the messaging template use case '{}'.", useCase);
                return;
            }
        }

        final Patient patient = this.context.getCachedParticipantLookupService().getPatient(patientCgmId);
        final Map mailinglistPlaceholders = Placeholders.buildPersonFillers(patient.getPersonalData());
        // The LINK placeholder is added only when a URL exists, even for templates that do not use
        // it.
        if (Strings.isNotEmpty(redirectUrl)) {
            mailinglistPlaceholders.put(MessagingTemplateVariable.LINK.getValue(), new FillerString(redirectUrl));
        }

        final MailingObject mo = new MailingObject();
        // This can throw BadStateException after the patient lookup has already run.
        mo.setToken(getTemplate(this.receipts, useCase).getToken());
        mo.setLocale(getPatientLocale(patient).toString());
        mo.setTemplateFillers(mailinglistPlaceholders);

        EmailAddress patientEmail = new EmailAddress();
        patientEmail.setAddress(getPatientEmail(patient));
        // The recipient stays null when the patient has no EMAIL telecom, but the patient id is
        // always passed on.
        mo.setRecipient(patientEmail.getAddress() != null ? patientEmail : null);
        mo.setRecipientCgmId(patientCgmId);
        this.context.getServiceLocator().getService("Messaging", MailingService.class).sendMessages(Collections.singleton(mo));
    }

    /**
     * Picks the first JVM locale whose string ends in "_" plus the country code, so code "DE"
     * matches a locale such as "de_DE"; which language wins for a multi-language country depends
     * on the order of getAvailableLocales.
     */
    private Locale getPatientLocale(@Nonnull Patient patient) {
        if (patient.getPersonalData() != null &&
            patient.getPersonalData().getAddress() != null &&
            patient.getPersonalData().getAddress().getCountry() != null &&
            Strings.isNotEmpty(patient.getPersonalData().getAddress().getCountry().getCode())) {

            for (Locale l : Locale.getAvailableLocales()) {
                if (l.toString().endsWith("_" + patient.getPersonalData().getAddress().getCountry().getCode())) {
                    return l;
                }
            }
        }
        // fall back to the client locale
        String[] splittedLoc = this.context.getLocale().split("_");
        // The client locale must have the form "xx_YY", because a string without "_" makes index 1
        // out of bounds.
        return new Locale(splittedLoc[0], splittedLoc[1]);
    }


    @Nullable
    private String getPatientEmail(@Nonnull Patient patient) {
        // Returns the first telecom whose type code is exactly "EMAIL", or null when there is
        // none.
        for (Telecom t : patient.getPersonalData().getTelecoms()) {
            if (t.getType() != null && t.getType().getCode().equals("EMAIL")) {
                return t.getTelecomData();
            }
        }
        return null;
    }


}
