/*
 * Sends one template email about a prescription request to its patient through the Messaging
 * MailingService. sendTemplateMail checks the template and patient ID, builds fillers from
 * personal data, an address and the delivery mode, adds caller fillers over them, then fills a
 * MailingObject from AppointmentMessageBuilder. Two requests are passed: prescription supplies the
 * patient and addresses, order supplies locale, app ID, comment and the preferred delivery mode.
 */
package com.jalmenex.clickdoc.mailing;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.clickdoc.client.LegacyPrescriptionServiceImpl;
import com.jalmenex.clickdoc.client.adapter.AppointmentMessageBuilder;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;
import com.jalmenex.life.communication.dto.MessagingTemplateVariable;
import com.jalmenex.life.communication.dto.Template;
import com.jalmenex.life.prescriptions.DeliveryMode;
import com.jalmenex.life.prescriptions.PrescriptionRequest;
import com.jalmenex.life.mdm.core.Address;
import com.jalmenex.life.messaging.api.MailingService;
import com.jalmenex.life.messaging.dto.FillerEntry;
import com.jalmenex.life.messaging.dto.FillerString;
import com.jalmenex.life.messaging.dto.MailingObject;
import com.jalmenex.life.messaging.placeholder.Placeholders;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplateMailer {
    private static final Logger logger = LoggerFactory.getLogger(LegacyPrescriptionServiceImpl.class);

    private final ClickdocClient client;
    private final AppointmentMessageBuilder mailingFactory;

    public TemplateMailer(ClickdocClient client) {
        this.client = client;
        this.mailingFactory = new AppointmentMessageBuilder(client);
    }

    /**
     * Returns without sending or throwing when the template is null or the patient fails
     * canSendEmail. The locale falls back to the client locale when the order has no origin
     * language.
     */
    public void sendTemplateMail(PrescriptionRequest prescription, PrescriptionRequest order, MessagingTemplateUseCase messagingTemplateUseCase, Map<String, FillerEntry> additionalFillers, Template template) {
        if (template == null || !canSendEmail(prescription.getPatient())) {
            logger.error("no template could be found for templateId: {}", messagingTemplateUseCase);
            return;
        }
        String orderLocale = Strings.isNotEmpty(order.getOriginLanguage()) ? order.getOriginLanguage() : client.getLocale();
        Map<String, FillerEntry> fillers = buildFillers(prescription, order);
        // Caller fillers are added after the built ones, so they win on equal keys.
        fillers.putAll(additionalFillers);

        // For mail delivery the delivery address overrides street and city, even caller-supplied
        // ones, but only when both joined parts are non-empty.
        if (prescription.getDeliveryType() == DeliveryMode.MAIL) {
            String patient_street = TextJoiner.joinRequiredFirst(prescription.getDeliveryAddress().getStreet(), prescription.getDeliveryAddress().getHouseNumber());
            String patient_city = TextJoiner.joinAvailable(prescription.getDeliveryAddress().getZip(), prescription.getDeliveryAddress().getCity());

            if (Strings.isNotEmpty(patient_street) && Strings.isNotEmpty(patient_city)) {
                fillers.put(MessagingTemplateVariable.PATIENT_STREET.getValue(), new FillerString(patient_street));
                fillers.put(MessagingTemplateVariable.PATIENT_CITY.getValue(), new FillerString(patient_city));
            }
        }

        MailingObject mailingObject = mailingFactory.createMailingForPerson(prescription.getPatient().getPersonalData(), template);
        mailingObject.setRecipientCgmId(prescription.getPatient().getCgmId());
        mailingObject.setTemplateFillers(fillers);
        mailingObject.setToken(template.getToken());
        mailingObject.setAppId(order.getAppId());
        mailingObject.setLocale(orderLocale);
        client.getServiceLocator().getService("Messaging", MailingService.class).sendMessages(Collections.singleton(mailingObject));
    }

    /**
     * Allows email only for a non-null patient whose CgmId is non-empty and parses as a UUID; a
     * parse failure is logged and gives false.
     */
    private boolean canSendEmail(Patient patient) {
        if (patient == null) {
            logger.debug("No email will be sent = > patient == null");
            return false;
        }
        if (patient.getCgmId() != null && !patient.getCgmId().isEmpty()) {
            try {
                UUID.fromString(patient.getCgmId());
                return true;
            } catch (Exception e) {
                logger.info("No email will be sent = > illegal patient Uid");
                return false;
            }
        }    logger.info("No email will be sent = > patient Uid is empty");
        return false;
    }

    /**
     * Delivery mode comes from order, and from prescription only when the order's result is null
     * or empty; CUSTOM yields the custom option text, other types their enum name. Example: order
     * CUSTOM without custom option, prescription MAIL, gives MAIL. The filler is added only for a
     * non-empty result.
     */
    private Map<String, FillerEntry> buildFillers(PrescriptionRequest prescription, PrescriptionRequest order) {
        Map<String, FillerEntry> fillers = patientFillers(prescription.getPatient());
        fillers.putAll(addressFillers(prescription.getDeliveryAddress(), prescription.getPatient().getPersonalData().getAddress()));

        // The comment filler is set only when the order has a non-empty comment.
        if (order.getComment() != null && !order.getComment().isEmpty()) {
            fillers.put(MessagingTemplateVariable.COMMENT.getValue(), new FillerString("cm"));
        }

        String deliveryMode = "";
        if (order.getDeliveryType() != null) {
            if (order.getDeliveryType().name().equals(DeliveryMode.CUSTOM.toString())) {
                deliveryMode = order.getCustomDeliveryOption();
            } else {
                deliveryMode = order.getDeliveryType().name();
            }
        }

        if (deliveryMode == null || deliveryMode.isEmpty()) {
            if (prescription.getDeliveryType() != null) {
                if (prescription.getDeliveryType().name().equals(DeliveryMode.CUSTOM.toString())) {
                    deliveryMode = prescription.getCustomDeliveryOption();
                } else {
                    deliveryMode = prescription.getDeliveryType().name();
                }
            }
        }

        if (deliveryMode != null && !deliveryMode.isEmpty()) {
            fillers.put(MessagingTemplateVariable.DELIVERY_TYPE.getValue(), new FillerString(deliveryMode));
        }

        return fillers;
    }

    private Map<String, FillerEntry> patientFillers(Patient patient) {
        // A null patient gives an empty mutable map, which buildFillers then adds to.
        if (patient == null) {
            return new HashMap<>();
        }

        return Placeholders.buildPersonFillers(patient.getPersonalData());
    }


    /**
     * If the delivery address yields an empty street or city, both are recomputed from the
     * patient's record address, replacing a part already set; without a record address the partial
     * values stay. Both fillers are always set, possibly to empty strings. Example: delivery
     * street present but no zip or city, so both come from the record address.
     */
    private Map<String, FillerEntry> addressFillers(Address address, com.jalmenex.life.shared.cdm.Address aisAddress) {
        Map<String, FillerEntry> fillers = new HashMap<>();


        String patient_street = "";
        String patient_city = "";

        if (address != null) {
            patient_street = TextJoiner.joinRequiredFirst(address.getStreet(), address.getHouseNumber());
            patient_city = TextJoiner.joinAvailable(address.getZip(), address.getCity());
        }
        if (patient_street.equals("") || patient_city.equals("")) {
            if (aisAddress != null) {
                patient_street = TextJoiner.joinRequiredFirst(aisAddress.getStreet(), aisAddress.getHouseNumber());
                patient_city = TextJoiner.joinAvailable(aisAddress.getPostalCode(), aisAddress.getCity());
            }
        }

        fillers.put(MessagingTemplateVariable.PATIENT_STREET.getValue(), new FillerString(patient_street));
        fillers.put(MessagingTemplateVariable.PATIENT_CITY.getValue(), new FillerString(patient_city));
        return fillers;
    }
}
