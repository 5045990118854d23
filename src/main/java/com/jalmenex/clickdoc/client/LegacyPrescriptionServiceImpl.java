/*
 * Implements the client-side prescription service on top of the remote "Prescription" service,
 * encrypting every prescription or orderable-drug payload before it leaves the client and
 * decrypting what comes back. The constructor picks one encryptor per payload type based on the
 * session's user type, and every encrypt or decrypt call goes through the shared ObjectEncryptor
 * together with a catalog-backed legacy detector. Patients submit, list, cancel and delete
 * requests and look up orderable drugs, while the institution side merges answered requests into
 * the stored encrypted records. Status changes are then either written directly or written per
 * patient together with a notification template and an email. Most calls pass the stored bytes or
 * a decrypted pseudonym keyed by AIS_SERVICE_NAME so the server can match records.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.clickdoc.client.adapter.PatientEncryptionHelper;
import com.jalmenex.clickdoc.client.adapter.TwoWayKeyHandler;
import com.jalmenex.clickdoc.client.catalog.model.CodeLegacyDetector;
import com.jalmenex.clickdoc.client.catalog.model.ContactLegacyDetector;
import com.jalmenex.clickdoc.mailing.TemplateMailer;
import com.jalmenex.clickdoc.mailing.TextJoiner;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.catalogs.dto.Country;
import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.data.MdoFilter;
import com.jalmenex.life.client.util.Pair;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.dto.AbstractEncrypted;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.communication.dto.EmailAddress;
import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;
import com.jalmenex.life.communication.dto.MessagingTemplateVariable;
import com.jalmenex.life.communication.dto.Template;
import com.jalmenex.life.prescriptions.DeliveryMode;
import com.jalmenex.life.prescriptions.MedicationEntry;
import com.jalmenex.life.prescriptions.PrescriptionRequest;
import com.jalmenex.life.appointment.chain.dto.CodedEntry2;
import com.jalmenex.life.appointment.chain.dto.PatientContact2;
import com.jalmenex.life.mdm.core.Medication;
import com.jalmenex.life.messaging.api.MailingService;
import com.jalmenex.life.messaging.dto.FillerEntry;
import com.jalmenex.life.messaging.dto.FillerString;
import com.jalmenex.life.messaging.dto.MailingObject;
import com.jalmenex.life.messaging.placeholder.Placeholders;
import com.jalmenex.life.participant.api.InstitutionAdminService;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.prescription.dto.CustomDeliveryOption;
import com.jalmenex.life.prescription.dto.OrderableDrugEncrypted;
import com.jalmenex.life.prescription.dto.OrderableDrugResponse;
import com.jalmenex.life.prescription.dto.PrescriptionEncrypted;
import com.jalmenex.life.prescription.dto.PrescriptionStatus;
import com.jalmenex.life.prescription.dto.RequestPrescriptionsRequest;
import com.jalmenex.life.prescription.dto.RequestPrescriptionsResponse;
import com.jalmenex.life.serviceinformation.api.ServiceInformationService;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LegacyPrescriptionServiceImpl implements PrescriptionService {
    private static final Logger LOG = LoggerFactory.getLogger(LegacyPrescriptionServiceImpl.class);

    /**
     * Detector used with prescription payloads; it is built from the catalog service and passed to
     * every prescription encrypt and decrypt call.
     */
    private final ContactLegacyDetector prescriptionLegacyDetector;
    /**
     * Counterpart detector for orderable-drug payloads, passed alongside orderableDrugEncryptor.
     */
    private final CodeLegacyDetector orderableDrugLegacyDetector;
    private final ClickdocClient serviceContext;
    /**
     * Shared codec that every encrypt and decrypt in this class runs through, combining a
     * participant, a pseudonym, a detector and an encryptor.
     */
    private final ObjectEncryptor payloadCodec;
    private final CryptoBase<PrescriptionEncrypted> prescriptionEncryptor;
    private final CryptoBase<OrderableDrugEncrypted> orderableDrugEncryptor;
    /**
     * Key under which the session's stored bytes and decrypted pseudonyms are looked up; it is
     * passed with nearly every server call.
     */
    private static final String AIS_SERVICE_NAME = "AIS.eServices";

    /**
     * Renders and sends the status notification mail after sendStatusEmails has stored the
     * template-tagged update.
     */
    private final TemplateMailer templateNotifier;


    public LegacyPrescriptionServiceImpl(final ClickdocClient clickdocClient) {
        // serviceContext must be assigned before createEncryptor runs, because createEncryptor
        // reads the session's user type from it.
        this.serviceContext = clickdocClient;
        this.prescriptionLegacyDetector = new ContactLegacyDetector(clickdocClient.getServiceLocator().getService("Catalogs", CatalogService.class));
        this.orderableDrugLegacyDetector = new CodeLegacyDetector(clickdocClient.getServiceLocator().getService("Catalogs", CatalogService.class));
        this.payloadCodec = new ObjectEncryptor();
        this.prescriptionEncryptor = createEncryptor();
        this.orderableDrugEncryptor = createEncryptor();

        this.templateNotifier = new TemplateMailer(clickdocClient);
    }

    /**
     * Chooses the encryption strategy once per instance, so a client built in a patient session
     * keeps the patient variant for its whole life, and any other user type gets the two-way key
     * handler.
     */
    private <T extends AbstractEncrypted> CryptoBase<T> createEncryptor() {
        if (UserType.PATIENT == this.serviceContext.getSession().getUserType()) {
            return new PatientEncryptionHelper<>(this.serviceContext);
        } else {
            return new TwoWayKeyHandler<>(this.serviceContext);
        }
    }

    /**
     * Fills the session patient into each request, encrypts it for its institution and submits all
     * of them in one server call. It then copies the returned ids back onto the caller's request
     * objects, mutating and returning the same list, and mails a confirmation to the session
     * claim. The claim-type check runs only after the server call, so with any claim type other
     * than "UN/PW" the requests are already submitted when BadStateException is thrown.
     */
    @Override
    @Nonnull
    public List<PrescriptionRequest> requestPrescriptions(@Nonnull final String institutionId, @Nonnull final List<PrescriptionRequest> prescriptions, @Nullable final CustomDeliveryOption customDeliveryOption,
            @Nullable final String countryCode) {
        final Country patientCountry = this.serviceContext.getSession().getPerson().getAddress() != null ? this.serviceContext.getSession().getPerson().getAddress().getCountry() : null;
        // A blank countryCode falls back to the country of the session person's address. If that
        // address or country is missing, the blank value is passed on unchanged.
        final String country = Strings.isBlank(countryCode) && patientCountry != null ? patientCountry.getCode() : countryCode;
        // These three values are overwritten on each loop pass, so after the loop they reflect the
        // last MAIL request and the last request aimed at another institution.
        String deliveryAddress = null;
        String deliveryCityZipCode = null;
        String noninitiator = null;

        final List<PrescriptionEncrypted> encryptedRequests = new ArrayList<>();

        for (final PrescriptionRequest eachRequest : prescriptions) {
            final PrescriptionEncrypted encrypted = new PrescriptionEncrypted();
            final Patient patient = new Patient();
            patient.setCgmId(this.serviceContext.getSession().getCgmId());
            patient.setCgmNumber(this.serviceContext.getSession().getCgmNumber());
            patient.setPersonalData(this.serviceContext.getSession().getPerson());
            eachRequest.setPatient(patient);

            // A CUSTOM request without a customDeliveryOption aborts the whole batch before
            // anything is sent, although earlier requests have already had their patient set.
            if (eachRequest.getDeliveryType() == DeliveryMode.CUSTOM) {
                if (customDeliveryOption != null) {
                    eachRequest.setCustomDeliveryOption(customDeliveryOption.getValue());
                } else {
                    throw new BadArgumentException("At least one prescription request uses the custom delivery type but no customDeliveryOption was specified");
                }
            }

            // Requests without their own institution inherit the method argument, which keeps the
            // participant lookup below from getting a blank id.
            if (Strings.isBlank(eachRequest.getInstitutionId())) {
                eachRequest.setInstitutionId(institutionId);
            }

            final Participant institutionParticipant = this.serviceContext.getCachedParticipantService().getParticipant(eachRequest.getInstitutionId());
            // The payload is encrypted for the target institution's participant using the stored
            // AIS bytes, so each request in a mixed batch is readable only by its own institution.
            this.payloadCodec.encryptObjectWithDetector(institutionParticipant, this.serviceContext.getStoredBytes(AIS_SERVICE_NAME), eachRequest, encrypted, this.prescriptionLegacyDetector, this.prescriptionEncryptor);
            encrypted.setStatus(PrescriptionStatus.REQUESTED);
            encryptedRequests.add(encrypted);

            if (eachRequest.getDeliveryType() == DeliveryMode.MAIL) {
                deliveryAddress = TextJoiner.joinRequiredFirst(eachRequest.getDeliveryAddress().getStreet(), eachRequest.getDeliveryAddress().getHouseNumber());
                deliveryCityZipCode = TextJoiner.joinAvailable(eachRequest.getDeliveryAddress().getZip(), eachRequest.getDeliveryAddress().getCity());
            }

            // If any request targets an institution other than institutionId, the initiating
            // institution id is sent as noninitiator; otherwise the call passes null.
            if (!eachRequest.getInstitutionId().isEmpty() && !eachRequest.getInstitutionId().equals(institutionId)) {
                noninitiator = institutionId;
            }
        }

        final RequestPrescriptionsRequest prescriptionsRequest = new RequestPrescriptionsRequest();
        prescriptionsRequest.setPrescriptionEncryptedList(encryptedRequests);
        prescriptionsRequest.setLocale(this.serviceContext.getLocale());
        prescriptionsRequest.setCountry(country);
        // The mail-delivery flag is true whenever at least one request in the batch used MAIL
        // delivery.
        prescriptionsRequest.setMailDelivery(deliveryAddress != null);

        final RequestPrescriptionsResponse response = this.serviceContext.getServiceLocator().getService("Prescription", com.jalmenex.life.prescription.api.PrescriptionService.class).requestPrescriptions(prescriptionsRequest, noninitiator);
        final Iterator<String> idIterator = response.getPrescriptionEncryptedIdList().iterator();
        final Iterator<PrescriptionRequest> requestIterator = prescriptions.iterator();
        // Ids are matched to requests purely by position and the loop stops at the shorter list.
        // For example, 3 requests with 2 returned ids leave the third request without an id.
        while (idIterator.hasNext() && requestIterator.hasNext()) {
            final PrescriptionRequest request = requestIterator.next();
            request.setId(idIterator.next());
            request.setOriginLanguage(response.getOriginLanguage());
            request.setAppId(response.getAppId());
        }

        if ("UN/PW".equals(this.serviceContext.getSession().getClaimType())) {
            final String uniquePatientIdentifier = this.serviceContext.getSession().getClaim();
            final Map<String, FillerEntry> fillerData = Placeholders.buildPersonFillers(this.serviceContext.getSession().getPerson());
            // The delivery street and city are added to the template fillers only for mail
            // delivery and only when both joined strings are non-empty; otherwise only the person
            // fillers go out.
            if (Boolean.TRUE.equals(prescriptionsRequest.getMailDelivery()) && Strings.isNotEmpty(deliveryAddress) && Strings.isNotEmpty(deliveryCityZipCode)) {
                fillerData.put(MessagingTemplateVariable.PATIENT_STREET.getValue(), new FillerString(deliveryAddress));
                fillerData.put(MessagingTemplateVariable.PATIENT_CITY.getValue(), new FillerString(deliveryCityZipCode));
            }

            final MailingService ms = this.serviceContext.getServiceLocator().getService("Messaging", MailingService.class);

            final EmailAddress to = new EmailAddress();
            // The claim value of a "UN/PW" session is used as the recipient email address.
            to.setAddress(uniquePatientIdentifier);

            final MailingObject mailingObj = new MailingObject();
            mailingObj.setToken(response.getMessageTemplate().getToken());
            mailingObj.setTemplateFillers(fillerData);
            mailingObj.setRecipient(to);
            ms.sendMessages(Collections.singleton(mailingObj));

            return prescriptions;
        } else {
            throw new BadStateException("Expected Claim of type UN/PW but received type: " + this.serviceContext.getSession().getClaimType());
        }
    }

    @Override
    @Nonnull
    public Collection<PrescriptionRequest> getMyPrescriptionRequests(@Nullable final Collection<String> prescriptionIds, @Nullable final ListPage page) {
        final Collection<PrescriptionEncrypted> decryptedRequests = this.serviceContext.getServiceLocator().getService("Prescription", com.jalmenex.life.prescription.api.PrescriptionService.class).getPrescriptionRequests(prescriptionIds, this.serviceContext.getStoredBytes(AIS_SERVICE_NAME), page);
        return decryptPrescriptions(decryptedRequests);
    }

    /**
     * Decrypts each entry independently, so one bad record is logged and skipped, whether it
     * decrypts to null or throws. The result can be shorter than the input, and an empty input
     * gives an empty list.
     */
    private Collection<PrescriptionRequest> decryptPrescriptions(final Collection<PrescriptionEncrypted> prescriptionEncryptedList) {
        final List<PrescriptionRequest> decryptedRequests = new ArrayList<>();
        for (final PrescriptionEncrypted encrypted : prescriptionEncryptedList) {
            try {
                final PrescriptionRequest decrypted = this.payloadCodec.decryptObject(encrypted, PatientContact2.class, PrescriptionRequest.class, this.prescriptionLegacyDetector, this.prescriptionEncryptor);
                if (decrypted != null) {
                    decryptedRequests.add(decrypted);
                } else {
                    LOG.error("Could not decrypt payload of prescription with id={}!", encrypted.getId());
                }
            } catch (final Exception e) {
                LOG.error("Could not decrypt prescription with id={}!", encrypted.getId(), e);
            }
        }
        return decryptedRequests;
    }

    @Override
    public void cancelPrescriptionRequests(@Nonnull final Collection<String> prescriptionIds) {
        final List<PrescriptionEncrypted> encrypteds = new ArrayList<>();
        for (final String eachId : prescriptionIds) {
            final PrescriptionEncrypted encrypted = new PrescriptionEncrypted();
            encrypted.setId(eachId);
            encrypted.setStatus(PrescriptionStatus.CANCELLED);
            encrypted.setPseudo(this.serviceContext.getStoredBytes(AIS_SERVICE_NAME));
            encrypteds.add(encrypted);
        }

        this.serviceContext.getServiceLocator().getService("Prescription", com.jalmenex.life.prescription.api.PrescriptionService.class).updatePrescriptions(encrypteds, null, null);
    }

    @Override
    @Nonnull
    public List<MedicationEntry> findOrderableDrugs(final List<String> patientFhirIdList, final boolean achtungItFlag) {
        final OrderableDrugResponse drugsResponse = this.serviceContext.getServiceLocator().getService("Prescription", com.jalmenex.life.prescription.api.PrescriptionService.class).findOrderableDrugs(patientFhirIdList, this.serviceContext.getStoredBytes(AIS_SERVICE_NAME), achtungItFlag);
        final List<MedicationEntry> orderableDrugList = new ArrayList<>(drugsResponse.getOrderableDrugEncrypteds().size());
        for (final OrderableDrugEncrypted eachEncrypted : drugsResponse.getOrderableDrugEncrypteds()) {
            final MedicationEntry orderableDrug = this.payloadCodec.decryptObject(eachEncrypted, CodedEntry2.class, MedicationEntry.class, this.orderableDrugLegacyDetector, this.orderableDrugEncryptor);
            if (orderableDrug != null) {
                orderableDrugList.add(orderableDrug);
            } else {
                LOG.error("Could not decrypt payload of OrderableDrug with id={}!", eachEncrypted.getId());
            }
        }

        // Medical-record lookups are done only when the flag is set and the response lists at
        // least one institution configuration.
        if (achtungItFlag && drugsResponse.getInstitutionConfigs() != null && !drugsResponse.getInstitutionConfigs().isEmpty()) {
            final List<MdoFilter> mdoFilters = new ArrayList<>();
            for (final InstitutionConfig eachConfig : drugsResponse.getInstitutionConfigs()) {
                final MdoFilter eachFilter = new MdoFilter();
                eachFilter.setTypes(new String[] { "core.medication" });
                eachFilter.setCreator(eachConfig.getId());
                // prescriptionPeriod is a day count. For "30", the filter starts at today minus 30
                // days, while "0", a negative value, null or empty leaves the start date unset. A
                // non-numeric value makes Integer.parseInt throw NumberFormatException.
                final String prescriptionTime = eachConfig.getProperties().get("prescriptionPeriod");
                if (prescriptionTime != null && !prescriptionTime.isEmpty()) {
                    final int prescriptionTimeInDays = Integer.parseInt(prescriptionTime);
                    if (prescriptionTimeInDays > 0) {
                        eachFilter.setFrom(LocalDate.now().minusDays(prescriptionTimeInDays));
                    }
                }
                mdoFilters.add(eachFilter);
            }

            // Entries from the medical record are appended after the server entries, so the
            // deduplication below keeps the server version when both share a code.
            orderableDrugList.addAll(loadOrderableDrugs(mdoFilters));
        }

        // Keeps the first entry for each drug code and removes later ones in place. For example,
        // codes A, B, A give A, B, with the first A retained.
        final Set<String> alreadySeen = new HashSet<>();
        final Iterator<MedicationEntry> orderIterator = orderableDrugList.iterator();
        while (orderIterator.hasNext()) {
            final MedicationEntry eachEntry = orderIterator.next();
            if (alreadySeen.contains(eachEntry.getCode().getCode())) {
                orderIterator.remove();
            } else {
                alreadySeen.add(eachEntry.getCode().getCode());
            }
        }

        return orderableDrugList;
    }

    @Nonnull
    private List<MedicationEntry> loadOrderableDrugs(final Collection<MdoFilter> mdoFilters) {
        final Collection<MDO> mdoList = this.serviceContext.getCachedMedicalService().getEntriesByMdoFilter(mdoFilters, Medication.class);
        final List<MedicationEntry> medicationOverList = new ArrayList<>();

        for (final MDO<Medication> eachMdo : mdoList) {
            final Medication medication = eachMdo.getValue();
            if (!hasValidDrug(medication)) {
                continue;
            }
            medicationOverList.add(toOrderableDrug(eachMdo, medication));
        }
        return medicationOverList;
    }

    /**
     * A medication qualifies only if its drug, the drug's code and the code string are all present
     * and the string is not empty. This guarantees a non-null code for the later deduplication.
     */
    private boolean hasValidDrug(final Medication medication) {
        return medication.getDrug() != null &&
                medication.getDrug().getCode() != null &&
                medication.getDrug().getCode().getCode() != null &&
                !medication.getDrug().getCode().getCode().isEmpty();
    }

    /**
     * The id, date and creator come from the medical record wrapper; the code, producer and
     * dosage-form description come from the drug, with the dosage form left null when the drug has
     * none.
     */
    private MedicationEntry toOrderableDrug(final MDO<Medication> mdo, final Medication medication) {
        final MedicationEntry orderableDrug = new MedicationEntry();
        orderableDrug.setDate(mdo.getDate().toLocalDate());
        orderableDrug.setCreator(mdo.getCreator());
        orderableDrug.setCode(medication.getDrug().getCode());
        orderableDrug.setDosageForm(medication.getDrug().getDosageForm() != null ? medication.getDrug().getDosageForm().getDescription() : null);
        orderableDrug.setProducer(medication.getDrug().getProducer());
        orderableDrug.setId(mdo.getId());
        return orderableDrug;
    }

    @Override
    public void deleteAnsweredPrescriptionRequests(@Nonnull final Collection<String> prescriptionIds) {
        // Deletion is keyed by the given ids plus the stored AIS bytes.
        this.serviceContext.getServiceLocator().getService("Prescription", com.jalmenex.life.prescription.api.PrescriptionService.class).deletePrescriptions(prescriptionIds, this.serviceContext.getStoredBytes(AIS_SERVICE_NAME));
    }

    @Override
    public Collection<PrescriptionRequest> getPendingPrescriptions() {
        // Pending prescriptions and their count are both looked up by the session's own CGM id,
        // not by an argument.
        final String patientFhirId = this.serviceContext.getSession().getCgmId();
        final Collection<PrescriptionEncrypted> encryptedList = this.serviceContext.getServiceLocator().getService("Prescription", com.jalmenex.life.prescription.api.PrescriptionService.class).getPendingPrescriptions(patientFhirId);
        return decryptPrescriptions(encryptedList);
    }

    @Override
    public int countPendingPrescriptions() {
        final String patientFhirId = this.serviceContext.getSession().getCgmId();
        return this.serviceContext.getServiceLocator().getService("Prescription", com.jalmenex.life.prescription.api.PrescriptionService.class).countPendingPrescriptions(patientFhirId);
    }

    @Override
    public void synchronizeOrderableDrugs(@Nonnull final String patientFhirId, @Nullable final Collection<MedicationEntry> codedEntries) {
        // The pseudonym is derived for the target patient, and the same value is used both to
        // encrypt each entry and in the replace call below.
        final byte[] pseudonym = this.serviceContext.getSession().getDecryptedPseudonym(AIS_SERVICE_NAME, patientFhirId, this.serviceContext.getServiceLocator().getService("ServiceInformation", ServiceInformationService.class),
                this.serviceContext.getServiceLocator().getService("Participant", InstitutionAdminService.class));

        final List<OrderableDrugEncrypted> encryptedList = new ArrayList<>();
        // A null collection sends an empty list to replaceOrderableDrugs, so nothing is encrypted
        // and no participant lookup is made.
        if (codedEntries != null) {
            // The participant is looked up by patientFhirId, and each drug entry is encrypted for
            // that participant.
            final Participant institutionParticipant = this.serviceContext.getCachedParticipantService().getParticipant(patientFhirId);
            for (final MedicationEntry eachDrug : codedEntries) {
                final OrderableDrugEncrypted encrypted = new OrderableDrugEncrypted();
                this.payloadCodec.encryptObjectWithDetector(institutionParticipant, pseudonym, eachDrug, encrypted, this.orderableDrugLegacyDetector, this.orderableDrugEncryptor);
                encryptedList.add(encrypted);
            }

        }

        final String sourcefhirId = this.serviceContext.getSession().getCgmId();
        this.serviceContext.getServiceLocator().getService("Prescription", com.jalmenex.life.prescription.api.PrescriptionService.class).replaceOrderableDrugs(sourcefhirId, pseudonym, encryptedList);
    }

    @Override
    public Collection<MedicationEntry> findOrdableDrugsFromPatient(@Nonnull final String patientFhirId) {
        // The pseudonym is derived for the requested patient while the session's own id is sent as
        // the source, so the server receives both sides of the lookup.
        final byte[] pseudonym = this.serviceContext.getSession().getDecryptedPseudonym(AIS_SERVICE_NAME, patientFhirId, this.serviceContext.getServiceLocator().getService("ServiceInformation", ServiceInformationService.class),
                this.serviceContext.getServiceLocator().getService("Participant", InstitutionAdminService.class));

        final String sourcePatientId = this.serviceContext.getSession().getCgmId();
        final Collection<OrderableDrugEncrypted> encryptedEntries = this.serviceContext.getServiceLocator().getService("Prescription", com.jalmenex.life.prescription.api.PrescriptionService.class).findOrderableDrugsFromPatient(sourcePatientId, pseudonym);
        final List<MedicationEntry> decryptedEntries = new ArrayList<>(encryptedEntries.size());

        // Entries that decrypt to null are logged and skipped; exceptions from decryption are not
        // caught here.
        for (final OrderableDrugEncrypted eachEncrypted : encryptedEntries) {
            final MedicationEntry decryptedDrug = this.payloadCodec.decryptObject(eachEncrypted, CodedEntry2.class, MedicationEntry.class, this.orderableDrugLegacyDetector, this.orderableDrugEncryptor);
            if (decryptedDrug != null) {
                decryptedEntries.add(decryptedDrug);
            } else {
                LOG.error("Could not decrypt payload of OrderableDrug with Id={}!", eachEncrypted.getId());
            }
        }

        return decryptedEntries;
    }

    @Override
    public void processPrescriptionRequests(final Collection<PrescriptionRequest> decryptedRequests, final boolean directUpdate) {
        final Map<String, Collection<Pair<PrescriptionRequest, PrescriptionRequest>>> statusUpdateMap = new HashMap<>();
        final List<PrescriptionEncrypted> changedStatusEncrypted = new ArrayList<>();
        final List<PrescriptionEncrypted> notChangedStatusEncrypted = new ArrayList<>();

        for (final PrescriptionRequest eachNewReq : decryptedRequests) {
            final PrescriptionEncrypted existingEncrypted = this.serviceContext.getPrescriptionApi().getPrescriptionById(eachNewReq.getId());
            final PrescriptionRequest existingDecrypted = this.payloadCodec.decryptObject(existingEncrypted, PatientContact2.class, PrescriptionRequest.class, this.prescriptionLegacyDetector, this.prescriptionEncryptor);
            // A stored record that cannot be decrypted is logged and skipped, so it is neither
            // updated nor notified.
            if (existingDecrypted == null) {
                LOG.error("Could not decrypt payload of prescription with id={}!", eachNewReq.getId());
                continue;
            }

            // Pairs of stored and new request are grouped by the patient's CGM id so that
            // sendStatusEmails can send one notification per patient. mergePrescription later sets
            // the new status on the same stored object held in the pair.
            Collection<Pair<PrescriptionRequest, PrescriptionRequest>> statusEntry = statusUpdateMap.get(existingDecrypted.getPatient().getCgmId());
            if (statusEntry == null) {
                statusEntry = new ArrayList<>();
                statusUpdateMap.put(existingDecrypted.getPatient().getCgmId(), statusEntry);
            }
            statusEntry.add(new Pair<>(existingDecrypted, eachNewReq));

            final PrescriptionEncrypted mergedEncrypted = mergePrescription(existingEncrypted, existingDecrypted, eachNewReq);
            // The status is compared against the stored encrypted record, before mergePrescription
            // overwrote the status on its copy.
            if (existingEncrypted.getStatus() != eachNewReq.getStatus()) {
                changedStatusEncrypted.add(mergedEncrypted);
            } else {
                notChangedStatusEncrypted.add(mergedEncrypted);
            }

        }

        if (!notChangedStatusEncrypted.isEmpty()) {
            this.serviceContext.getPrescriptionApi().updatePrescriptions(notChangedStatusEncrypted, null, null);
        }

        if (!changedStatusEncrypted.isEmpty() && directUpdate) {
            this.serviceContext.getPrescriptionApi().updatePrescriptions(changedStatusEncrypted, null, null);
        } else if (!changedStatusEncrypted.isEmpty()) {
            sendStatusEmails(changedStatusEncrypted, statusUpdateMap);
        }
    }

    /**
     * Builds a copy of the stored record with the new status and re-encrypts the payload only when
     * the delivery type, statement or custom delivery option actually changes. Otherwise the
     * original ciphertext is kept unchanged. The decrypted stored request is modified in place.
     */
    private PrescriptionEncrypted mergePrescription(final PrescriptionEncrypted existingEncrypted, final PrescriptionRequest existingDecrypted, final PrescriptionRequest updateRequest) {
        final PrescriptionEncrypted mergeEntry = copyPrescription(existingEncrypted);

        boolean encryptionNeeded = false;

        existingDecrypted.setStatus(updateRequest.getStatus());
        mergeEntry.setStatus(updateRequest.getStatus());

        // A null delivery type, or an empty statement or custom option, in the update means "keep
        // the stored value" and does not trigger re-encryption.
        if (updateRequest.getDeliveryType() != null && updateRequest.getDeliveryType() != existingDecrypted.getDeliveryType()) {
            existingDecrypted.setDeliveryType(updateRequest.getDeliveryType());
            encryptionNeeded = true;
        }

        if (updateRequest.getStatement() != null && !updateRequest.getStatement().isEmpty()) {
            existingDecrypted.setStatement(updateRequest.getStatement());
            encryptionNeeded = true;
        }

        if (updateRequest.getCustomDeliveryOption() != null && !updateRequest.getCustomDeliveryOption().isEmpty()) {
            existingDecrypted.setCustomDeliveryOption(updateRequest.getCustomDeliveryOption());
            encryptionNeeded = true;
        }

        if (encryptionNeeded) {
            // The payload is encrypted for the patient's participant using the pseudonym already
            // stored on the record, so the rewritten payload stays matched to the same record.
            final Participant patientParticipant = this.serviceContext.getCachedParticipantService().getParticipant(existingDecrypted.getPatient().getCgmId());
            this.payloadCodec.encryptObjectWithDetector(patientParticipant, mergeEntry.getPseudo(), existingDecrypted, mergeEntry, this.prescriptionLegacyDetector, this.prescriptionEncryptor);
        }

        return mergeEntry;
    }

    /**
     * Copies the id, object version, key material, payload, institution and timestamps; the status
     * is not copied and is set by mergePrescription.
     */
    private PrescriptionEncrypted copyPrescription(final PrescriptionEncrypted existingEncrypted) {
        final PrescriptionEncrypted mergeEntry = new PrescriptionEncrypted();

        mergeEntry.setId(existingEncrypted.getId());
        mergeEntry.setObjVersion(existingEncrypted.getObjVersion());

        mergeEntry.setPseudo(existingEncrypted.getPseudo());
        mergeEntry.setKeyPatient(existingEncrypted.getKeyPatient());
        mergeEntry.setKeyInstitution(existingEncrypted.getKeyInstitution());
        mergeEntry.setSymmetricKeyPatient(existingEncrypted.getSymmetricKeyPatient());
        mergeEntry.setSymmetricKeyInstitution(existingEncrypted.getSymmetricKeyInstitution());
        mergeEntry.setPayload(existingEncrypted.getPayload());
        mergeEntry.setPayloadEncoding(existingEncrypted.getPayloadEncoding());
        mergeEntry.setPseudo(existingEncrypted.getPseudo());
        mergeEntry.setInstitutionId(existingEncrypted.getInstitutionId());
        mergeEntry.setCreatedOn(existingEncrypted.getCreatedOn());
        mergeEntry.setModifiedOn(existingEncrypted.getModifiedOn());

        return mergeEntry;
    }

    /**
     * Sends a notification per patient containing the updates
     */
    private void sendStatusEmails(final Collection<PrescriptionEncrypted> changedStatusEncrypted, final Map<String, Collection<Pair<PrescriptionRequest, PrescriptionRequest>>> statusUpdateMap) {
        // Each patient group yields at most one stored update and one email. A failure in the
        // update is rethrown and stops the remaining groups, while a failure after the update only
        // logs a warning.
        for (final Collection<Pair<PrescriptionRequest, PrescriptionRequest>> eachPatientEntry : statusUpdateMap.values()) {
            final Set<String> patientRequestIds = new HashSet<>();
            for (final Pair<PrescriptionRequest, PrescriptionRequest> eachEntry : eachPatientEntry) {
                patientRequestIds.add(eachEntry.getSecond().getId());
            }
            final List<PrescriptionEncrypted> patientChangedEncrypted = new ArrayList<>();
            // Only changed records whose id belongs to this patient are written here; a patient
            // whose requests all kept their status is skipped.
            for (final PrescriptionEncrypted eachEncrypted : changedStatusEncrypted) {
                if (patientRequestIds.contains(eachEncrypted.getId())) {
                    patientChangedEncrypted.add(eachEncrypted);
                }
            }
            if (patientChangedEncrypted.isEmpty()) {
                continue;
            }
            boolean statusUpdated = false;
            try {
                int mailCount = 0;
                int pickupCount = 0;
                String statement = "";
                int rejectionCount = 0;
                DeliveryMode deliveryMode = null;

                for (final Pair<PrescriptionRequest, PrescriptionRequest> eachEntry : eachPatientEntry) {
                    // ISSUED entries are counted in pickupCount, and the first ISSUED entry sets
                    // deliveryMode; REJECTED entries are counted separately, and other statuses
                    // are counted in neither.
                    if (eachEntry.getSecond().getStatus() == PrescriptionStatus.ISSUED) {
                        pickupCount++;
                        if (deliveryMode == null) {
                            deliveryMode = eachEntry.getSecond().getDeliveryType();
                        }
                    } else if (eachEntry.getSecond().getStatus() == PrescriptionStatus.REJECTED) {
                        rejectionCount++;
                    }

                    // The first non-empty statement in the group becomes the statement placed on
                    // the notification.
                    if (eachEntry.getSecond().getStatement() != null && !eachEntry.getSecond().getStatement().isEmpty()) {
                        if (statement == null || statement.isEmpty()) {
                            statement = eachEntry.getSecond().getStatement();
                        }
                    }

                    // Any entry with PICKUP delivery forces deliveryMode to PICKUP, overriding the
                    // ISSUED-based choice, and increments mailCount.
                    if (eachEntry.getSecond().getDeliveryType() == DeliveryMode.PICKUP) {
                        deliveryMode = DeliveryMode.PICKUP;
                        mailCount++;
                    }
                }

                // The first pair stands in for the whole group in the notification: it carries the
                // aggregated statement and delivery type and supplies the institution id for the
                // update.
                final PrescriptionRequest firstExisting = eachPatientEntry.iterator().next().getFirst();
                final PrescriptionRequest firstUpdated = eachPatientEntry.iterator().next().getSecond();
                firstUpdated.setStatement(statement);

                if (mailCount > 0) {
                    firstExisting.setDeliveryAddress(null);
                    firstUpdated.setDeliveryAddress(null);
                }

                firstExisting.setDeliveryType(deliveryMode);
                firstUpdated.setDeliveryType(deliveryMode);

                final Map<String, FillerEntry> fillerData = new HashMap<>();
                // Example: ISSUED with MAIL, REJECTED, ISSUED with MAIL gives pickupCount 2,
                // rejectionCount 1 and deliveryMode MAIL, so the template is
                // PRESCRIPTION_ISSUED_SENT_BY_MAIL_IN_PART with filler counts 2 and 1.
                final MessagingTemplateUseCase template = chooseTemplate(pickupCount, rejectionCount, firstExisting, firstUpdated, fillerData);
                final Template messagingTemplate = this.serviceContext.getPrescriptionApi().updatePrescriptions(patientChangedEncrypted, template, firstUpdated.getInstitutionId());
                // Set only after the update succeeds, so the catch block can tell a failed update,
                // which is rethrown, from a failed email, which is only logged.
                statusUpdated = true;
                this.templateNotifier.sendTemplateMail(firstExisting, firstUpdated, template, fillerData, messagingTemplate);
            } catch (final Exception e) {
                if (!statusUpdated) {
                    throw e;
                }
                LOG.warn("Failed to send email", e);
            }
        }
    }

    /**
     * Maps the counts to a status for resolveTemplate and returns null when the group has neither
     * ISSUED nor REJECTED entries. The prescribed and not-prescribed counts are written to
     * fillerData only in the mixed case.
     */
    private MessagingTemplateUseCase chooseTemplate(final int pickupCount, final int rejectionCount, final PrescriptionRequest firstExisting, final PrescriptionRequest firstUpdated,
            final Map<String, FillerEntry> fillerData) {
        if (pickupCount == 0 && rejectionCount == 0) {
            LOG.info("No e-mail will be sent, because no issues found!");
            return null;
        } else if (rejectionCount == 0) {
            return resolveTemplate(PrescriptionStatus.ISSUED, firstUpdated.getDeliveryType(), firstExisting.getDeliveryType(), firstUpdated.getStatement());
        } else if (pickupCount == 0) {
            return resolveTemplate(PrescriptionStatus.REJECTED, firstUpdated.getDeliveryType(), firstExisting.getDeliveryType(), firstUpdated.getStatement());
        } else {
            fillerData.put(MessagingTemplateVariable.NUMBER_OF_PRESCRIBED_DRUGS.getValue(), new FillerString(String.valueOf(pickupCount)));
            fillerData.put(MessagingTemplateVariable.NUMBER_OF_NOT_PRESCRIBED_DRUGS.getValue(), new FillerString(String.valueOf(rejectionCount)));
            return resolveTemplate(PrescriptionStatus.MIXED, firstUpdated.getDeliveryType(), firstExisting.getDeliveryType(), firstUpdated.getStatement());
        }
    }

    private MessagingTemplateUseCase resolveTemplate(@Nonnull final PrescriptionStatus status, @Nullable final DeliveryMode updateDeliveryMode, @Nullable final DeliveryMode existingDeliveryMode,
            final String rejectionStatement) {
        // The updated delivery mode wins; the stored mode is used only when the update has none.
        // sendStatusEmails sets both to the same value, so there they always agree.
        final DeliveryMode deliveryMode = updateDeliveryMode == null ? existingDeliveryMode : updateDeliveryMode;

        switch (status) {
        case REJECTED:
            // A rejection always gets a template, with or without a statement, regardless of
            // delivery mode.
            if (rejectionStatement == null || rejectionStatement.isEmpty()) {
                return MessagingTemplateUseCase.PRESCRIPTION_REQUEST_REJECTED_WITH_NO_STATEMENT;
            } else {
                return MessagingTemplateUseCase.PRESCRIPTION_REQUEST_REJECTED_WITH_STATEMENT;
            }
        case ISSUED:
            // Without any delivery mode, no template is chosen for an issued request, and null is
            // returned instead of throwing.
            if (deliveryMode == null) {
                return null;
            }

            switch (deliveryMode) {
            case CUSTOM:
                return MessagingTemplateUseCase.PRESCRIPTION_ISSUED_CUSTOM_DELIVERY;
            case MAIL:
                return MessagingTemplateUseCase.PRESCRIPTION_ISSUED_SENT_BY_MAIL;
            case PICKUP:
                return MessagingTemplateUseCase.PRESCRIPTION_ISSUED_READY_FOR_PICKUP;
            default:
                return MessagingTemplateUseCase.PRESCRIPTION_ISSUED;
            }
        // In the mixed case, a delivery mode other than CUSTOM, MAIL or PICKUP falls out of the
        // switch to the exception below, as does any status other than REJECTED, ISSUED or MIXED.
        case MIXED:
            if (deliveryMode == null) {
                return null;
            }

            switch (deliveryMode) {
            case CUSTOM:
                return MessagingTemplateUseCase.PRESCRIPTION_ISSUED_CUSTOM_DELIVERY_IN_PART;
            case MAIL:
                return MessagingTemplateUseCase.PRESCRIPTION_ISSUED_SENT_BY_MAIL_IN_PART;
            case PICKUP:
                return MessagingTemplateUseCase.PRESCRIPTION_ISSUED_READY_FOR_PICKUP_IN_PART;
            }
        }

        throw new BadArgumentException("Could not determine email template for " + status + " with delivery type " + deliveryMode);
    }

    @Override
    public String getServiceName() {
        return "LegacyPrescriptionService";
    }


}
