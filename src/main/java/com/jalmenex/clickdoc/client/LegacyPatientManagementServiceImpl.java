/*
 * Encrypts patients before they go to the remote storage service, decrypts what comes back, and
 * keeps a map of patient index entries in the session for local search. The institution option
 * zipPatientIndex picks how that map is synced. When it is enabled, the whole index is a gzipped
 * CSV blob that is downloaded, changed and uploaded again after each create, update or delete.
 * Otherwise, encrypted index records are fetched step by step since the modification date stored
 * in the session. Searches first call refreshPatientIndex, then score or filter the map in memory,
 * sort, and fetch full patients by id batch by batch, pruning index entries that storage no longer
 * returns.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.clickdoc.client.adapter.PatientIndexCsv;
import com.jalmenex.clickdoc.client.adapter.TwoWayKeyHandler;
import com.jalmenex.life.appointment.api.AppointmentService;
import com.jalmenex.life.appointment.dto.AppointmentFilter;
import com.jalmenex.life.appointment.rules.AppointmentRules;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.catalogs.dto.CatalogEntry;
import com.jalmenex.life.client.data.prostorage.Patient;
import com.jalmenex.life.client.data.prostorage.PatientIndex;
import com.jalmenex.life.client.data.prostorage.PatientIndexBlob;
import com.jalmenex.life.client.data.prostorage.PatientSearchResult;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.MethodInvoker;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.client.util.UuidUtils;
import com.jalmenex.life.common.dto.AbstractEncrypted;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.appointment.query.SearchCriteria;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Telecom;
import com.jalmenex.life.mdm.core.personal.InsuranceData;
import com.jalmenex.life.participant.api.InstitutionAdminService;
import com.jalmenex.life.participant.dto.InstitutionConfigOption;
import com.jalmenex.life.prostorage.dto.PatientEncrypted;
import com.jalmenex.life.prostorage.dto.PatientIndexBlobEncrypted;
import com.jalmenex.life.prostorage.dto.PatientIndexEncrypted;
import com.minetro.vitax.crypto.CryptoEngine;
import com.fasterxml.jackson.databind.SequenceWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance keeps its own lazily loaded set of insurant status codes, so the catalog is queried
 * at most once per instance. All index state lives in the session reached through the client
 * context, not in this object.
 */
public class LegacyPatientManagementServiceImpl implements PatientManagementService {

    /**
     * Used for every encrypt and decrypt in this class, and for copying values between the
     * encrypted blob DTO and the plain blob.
     */
    protected final ObjectEncryptor entityConverter;

    /**
     * Gives access to the service locator, the session (institution id, symmetric key, cached
     * index map, index modification date), the locale and the helper services used by
     * mergePatients.
     */
    private final ClickdocClient serviceContext;

    /**
     * Stays null until the first getInsurantStatusCodes call, then holds the catalog codes for the
     * life of this instance without ever being reloaded.
     */
    private Set<String> insurantStatusCodes;
    // catalog name of the Patient insurance status
    private static final String insurantStatusCatalogId = "InsurantStatus_Id";
    /**
     * Compared exactly, including case, with the catalog name of a patient's insurant status in
     * validatePatient. The id above is only used to fetch the catalog entries.
     */
    private static final String insurantStatusCatalogName = "insurantstatus";
    /**
     * Notification types are lowercased before this membership check, so "SMS" and "Email" pass
     * while "fax" is rejected.
     */
    private Collection<String> validNotificationTypes = Arrays.asList("email", "sms", "none");
    Logger log = LoggerFactory.getLogger(LegacyPatientManagementServiceImpl.class);

    /**
     * Each service instance gets its own ObjectEncryptor; the context is only stored, and no
     * remote call happens here.
     */
    public LegacyPatientManagementServiceImpl(ClickdocClient context) {
        this.serviceContext = context;
        this.entityConverter = new ObjectEncryptor();
    }

    /**
     * A new key handler bound to the client context is created for each encrypt or decrypt call,
     * and its type parameter is inferred at the call site.
     */
    private <T extends AbstractEncrypted> CryptoBase<T> newEncryptionAdapter() {
        return new TwoWayKeyHandler<>(this.serviceContext);
    }

    /**
     * Fetches the encrypted index blob, decrypts it, un-gzips the CSV inside and parses every row
     * into a PatientIndex. Both a missing blob and any IO failure end in BadStateException, so
     * callers must only use this when a blob exists.
     */
    @Nonnull
    List<PatientIndex> loadPatientIndexes() {
        try {
            PatientIndexBlobEncrypted loadedIndex = this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class).findPatientIndexBlob();
            // A null blob means the institution has no index blob stored; refreshPatientIndex
            // builds the first one through a separate branch instead of calling this.
            if (loadedIndex == null) {
                throw new BadStateException("Current institution do not have an index blob yet");
            }

            // The decrypted blob carries the gzip-compressed CSV bytes that are read below.
            PatientIndexBlob indexBlob = decryptIndexBlob(loadedIndex);

            // open as zipped csv
            InputStream input = null;
            GZIPInputStream zippedInput = null;
            try {
                input = new ByteArrayInputStream(indexBlob.getZippedCSV());
                zippedInput = new GZIPInputStream(input);
                // The whole CSV is read into memory in one pass.
                List<PatientIndex> patientIndexes = PatientIndexCsv.openCsvReader(zippedInput).readAll();

                // Removes every null row, so the loop below and later searches can dereference
                // each entry.
                patientIndexes.removeAll(Collections.singleton(null));
                for (PatientIndex patientIndex : patientIndexes) {
                    // cleanup empty telecoms
                    if (patientIndex.getTelecoms() != null) {
                        // Collection.remove drops one null element, and an empty telecom
                        // collection is then turned into null so that "no telecoms" has one form
                        // in the cache.
                        patientIndex.getTelecoms().remove(null);
                    }
                    // Search code treats null telecoms as an empty list, so this null form is safe
                    // for scoreIndexEntries.
                    if (CollectionUtils.isEmpty(patientIndex.getTelecoms())) {
                        patientIndex.setTelecoms(null);
                    }
                }

                return patientIndexes;
            } finally {
                // Each stream is closed only if it was opened. A failure in the constructors above
                // therefore still closes whatever was created.
                if (input != null) {
                    input.close();
                }
                if (zippedInput != null) {
                    zippedInput.close();
                }
            }
        } catch (IOException e) {
            // Gzip or CSV read errors are wrapped, so callers only see the unchecked
            // BadStateException.
            throw new BadStateException("Failed to get CSV from zip", e);
        }
    }

    /**
     * builds the IndexBlob according the given patientIndices and saves it
     */
    @Nonnull
    private PatientIndexBlob buildIndexBlob(@Nonnull Collection<PatientIndex> patientIndices) {

        // The @Nonnull annotation is not enforced at runtime, so null is rejected here explicitly.
        if (patientIndices == null) {
            throw new BadArgumentException("Parameter patientIndeces must not be null.");
        }

        // leading creation of the indexBlob
        PatientIndexBlob indexBlob = new PatientIndexBlob();

        // process with the indices
        GZIPOutputStream zippedCsvOutput = null;
        SequenceWriter csvWriter = null;
        // Declared outside the try so its bytes can still be read after the streams are closed in
        // finally.
        ByteArrayOutputStream csvOutput;
        try {
            csvOutput = new ByteArrayOutputStream();
            zippedCsvOutput = new GZIPOutputStream(csvOutput);
            csvWriter = PatientIndexCsv.openCsvWriter(zippedCsvOutput);

            // A row that fails to serialize is logged and skipped; the blob is still built and
            // uploaded without that entry.
            for (PatientIndex patientIndex : patientIndices) {
                try {
                    csvWriter.write(patientIndex);
                } catch(IOException ioException) {
                    this.log.warn("exception thrown during patient index serialize. \t{}", ioException.getMessage());
                }
            }

        } catch (IOException e) {
            // Only failures while opening the output streams get here, and they abort the build
            // before anything is uploaded.
            throw new BadStateException("Error during processing of patientIndices", e);
        } finally {
            try {
                // The gzip trailer is written when GZIPOutputStream is closed, so csvOutput holds
                // a complete gzip stream only after this close. Each close sits in its own try, so
                // a failing close is logged and the other close still runs.
                if (zippedCsvOutput != null) {
                    zippedCsvOutput.close();
                }
            } catch (IOException ioException) {
                this.log.error(ioException.getMessage());
            }
            try {
                if (csvWriter != null) {
                    csvWriter.close();
                }
            } catch (IOException ioException) {
                this.log.error(ioException.getMessage());
            }
        }
        // csvOutput is assigned here: its constructor runs first in the try, and every failure
        // after it throws from the catch before reaching this line.
        indexBlob.setZippedCSV(csvOutput.toByteArray());

        // encrypt the indexBlob
        PatientIndexBlobEncrypted encryptedPatientIndexBlob = new PatientIndexBlobEncrypted();
        // The plain blob is encrypted into the DTO with a fresh key handler; the first argument is
        // passed as null.
        this.entityConverter.encryptObject(null, indexBlob, encryptedPatientIndexBlob, newEncryptionAdapter());

        // Values are copied between the encrypted DTO and the plain blob before upload; the same
        // copy is repeated with the server's response further down.
        this.entityConverter.copyValues(encryptedPatientIndexBlob, indexBlob);

        // save the indexBlob
        PatientIndexBlobEncrypted patientIndexBlobEncrypted = this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class).updatePatientIndexBlob(encryptedPatientIndexBlob);
        // Recording the server date means the next refreshPatientIndex sees the session date as
        // current and does not reload the blob this session has just written.
        this.serviceContext.getSession().setPatientIndexModifiedOn(patientIndexBlobEncrypted.getModifiedOn());
        this.entityConverter.copyValues(patientIndexBlobEncrypted, indexBlob);

        return indexBlob;
    }

    /**
     * Uses a fresh key handler for each call, like every other decrypt in this class.
     */
    private PatientIndexBlob decryptIndexBlob(@Nonnull PatientIndexBlobEncrypted encrypted) {
        return this.entityConverter.decryptObject(encrypted, null, PatientIndexBlob.class, null, newEncryptionAdapter());
    }

    /**
     * Brings the session index map up to date and returns the modification date it now matches.
     * With zipPatientIndex off, records are fetched step by step. With it on, the blob's date on
     * the server is compared with the session's. Example: session 10:00 and server 10:05 means the
     * blob is reloaded and 10:05 is stored. Session null and server null means the first blob is
     * built from individual records. In any other case the cached map is kept.
     */
    private DateTime refreshPatientIndex() {
        // The config is read from the participant service on every call, so changing the option
        // takes effect on the next refresh.
        if (!AppointmentRules.isEnabled(this.serviceContext.getServiceLocator().getService("Participant", InstitutionAdminService.class)
                .getInstitutionConfig(this.serviceContext.getSession().getInstitutionId()).getProperties()
                .get(InstitutionConfigOption.zipPatientIndex.name()))) {
            return reloadPatientIndex();
        } else {
            // Only the blob's modification date is fetched here; the blob itself is downloaded
            // only when it turns out to be newer.
            DateTime blobsLastModificationDate = this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class).findPatientIndexBlobModifiedOn();
            DateTime lastKnownModificationDate = this.serviceContext.getSession().getPatientIndexModifiedOn();

            // The server copy counts as newer when the session date is older, or when the session
            // has no date but the server has one.
            if ((lastKnownModificationDate != null && lastKnownModificationDate.isBefore(blobsLastModificationDate))
                    || (lastKnownModificationDate == null && blobsLastModificationDate != null)) {
                // append=false replaces the whole map with the blob's content, so entries removed
                // from the blob also leave the cache.
                this.cacheIndexEntries(loadPatientIndexes(), false);
                this.serviceContext.getSession().setPatientIndexModifiedOn(blobsLastModificationDate);
                return blobsLastModificationDate;
            } else if (blobsLastModificationDate == null) {
                // rebuild the initial version of the indexBlob
                this.reloadPatientIndex();
                // reloadPatientIndex has just filled the session map from individual records; all
                // of those values are uploaded as the first blob.
                this.buildIndexBlob(this.serviceContext.getSession().getPatientIndexes().values());
                // buildIndexBlob stored the server's date in the session, and that date is
                // returned.
                return this.serviceContext.getSession().getPatientIndexModifiedOn();
            } else {
                return lastKnownModificationDate;
            }
        }
    }

    /**
     * Entries are keyed by id, and a later entry with the same id overwrites an earlier one.
     * Without append, or when no map exists yet, a new HashMap replaces the session map. Example
     * with append: cache {a, b} plus {b', c} gives {a, b', c}.
     */
    private void cacheIndexEntries(Collection<PatientIndex> patientIndices, boolean append) {
        if (this.serviceContext.getSession().getPatientIndexes() == null || !append) {
            // The old map object is replaced, not cleared, so a values view of it that a caller is
            // still iterating stays intact.
            this.serviceContext.getSession().setPatientIndexes(new HashMap<String, PatientIndex>());
        }

        Map<String, PatientIndex> localPatientIndex = this.serviceContext.getSession().getPatientIndexes();

        for (PatientIndex index : patientIndices) {
            localPatientIndex.put(index.getId(), index);
        }
    }

    /**
     * Fetches encrypted index records and merges them into the session map. With an existing map,
     * only records changed since the session date are requested, and records marked deleted are
     * dropped from both the list and the map. Without a map, everything is requested. The first
     * record in the returned list supplies the new session date.
     */
    private DateTime reloadPatientIndex() {
        List<PatientIndexEncrypted> indices;
        Map<String, PatientIndex> localPatientIndex = this.serviceContext.getSession().getPatientIndexes();
        PatientIndexEncrypted lastChanged = null;
        if (localPatientIndex != null) {
            indices = this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class)
                    .findAllPatientIndices(this.serviceContext.getSession().getInstitutionId(), this.serviceContext.getSession().getPatientIndexModifiedOn());
            // lastChanged is taken before deleted records are filtered out, so a deletion can also
            // move the session date forward.
            if (indices.iterator().hasNext()) {
                lastChanged = indices.iterator().next();
            }
            // Remove deleted indices
            Iterator<PatientIndexEncrypted> indexIterator = indices.iterator();
            // Deleted records are removed through the iterator so the list can be changed safely
            // while looping; they are never decrypted or cached.
            while (indexIterator.hasNext()) {
                PatientIndexEncrypted index = indexIterator.next();
                if (index.getDeletedOn() != null) {
                    indexIterator.remove();
                    localPatientIndex.remove(index.getId());
                }
            }
        } else {
            indices = this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class)
                    .findAllPatientIndices(this.serviceContext.getSession().getInstitutionId(), null);
            if (indices.iterator().hasNext()) {
                lastChanged = indices.iterator().next();
            }
        }

        // When nothing is returned, the session date stays unchanged and the next call asks again
        // from the same date.
        if (lastChanged != null) {
            this.serviceContext.getSession().setPatientIndexModifiedOn(lastChanged.getModifiedOn());
        }

        List<PatientIndex> knownIndices = new LinkedList<>();
        for (PatientIndexEncrypted index : indices) {
            knownIndices.add(this.entityConverter.decryptObject(index, null, PatientIndex.class, null, newEncryptionAdapter()));
        }
        // append=true merges the decrypted records over the existing map rather than replacing it.
        this.cacheIndexEntries(knownIndices, true);
        // Returns null when no record came back, even if the map is already filled.
        return lastChanged != null ? lastChanged.getModifiedOn() : null;
    }

    @Nonnull
    @Override
    public Collection<Patient> createPatients(@Nonnull Collection<Patient> patients) {

        Collection<PatientEncrypted> encryptedPatients = encryptPatients(patients);

        // Patients validated, if no error occurred, persist them
        Collection<PatientEncrypted> savedPatients = this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class).createPatients(encryptedPatients);

        Collection<Patient> createdPatients = decryptPatients(savedPatients);

        // The zipPatientIndex option is fetched again on each call; only in blob mode does this
        // method touch the index.
        if (AppointmentRules.isEnabled(this.serviceContext.getServiceLocator().getService("Participant", InstitutionAdminService.class)
                .getInstitutionConfig(this.serviceContext.getSession().getInstitutionId()).getProperties()
                .get(InstitutionConfigOption.zipPatientIndex.name()))) {
            addToIndex(createdPatients);
        }

        return createdPatients;
    }

    /**
     * Loads the codes of the insurant status catalog on first use and caches them. An empty
     * catalog gives a cached empty set, and validatePatient then rejects every patient that
     * carries an insurant status.
     */
    private Set<String> getInsurantStatusCodes() {
        if (this.insurantStatusCodes == null) {
            Collection<CatalogEntry> catalogEntries = serviceContext.getServiceLocator().getService("Catalogs", CatalogService.class)
                    .getAllEntries(insurantStatusCatalogId, null, null);
            Set<String> catalogCodes = new HashSet<>(catalogEntries.size());
            for (CatalogEntry entry : catalogEntries) {
                catalogCodes.add(entry.getCode());
            }
            insurantStatusCodes = catalogCodes;
        }

        return insurantStatusCodes;
    }

    @Override
    @Nonnull
    public Collection<Patient> updatePatients(@Nonnull Collection<Patient> patients) {

        Collection<PatientEncrypted> encryptedPatients = encryptPatients(patients);

        // Patients validated, if no error occurred, persist them
        Collection<PatientEncrypted> patientEncrypteds = this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class).updatePatients(encryptedPatients);

        Collection<Patient> updatedPatients = decryptPatients(patientEncrypteds);

        if (AppointmentRules.isEnabled(this.serviceContext.getServiceLocator().getService("Participant", InstitutionAdminService.class)
                .getInstitutionConfig(this.serviceContext.getSession().getInstitutionId()).getProperties()
                .get(InstitutionConfigOption.zipPatientIndex.name()))) {
            updateInIndex(updatedPatients);
        }

        return updatedPatients;
    }

    /**
     * Checks run in order, and the first failure throws BadArgumentException. Names must be
     * non-blank after trimming and a birth date is required. An insurant status needs the exact
     * catalog name and a code from the loaded set. A non-blank cgmId is checked remotely, and
     * notification types must be known values.
     */
    private void validatePatient(@Nonnull Patient patient, @Nonnull Set<String> codes) {

        String firstName = patient.getFirstName();

        if (firstName == null || firstName.trim().isEmpty()) {
            throw new BadArgumentException("Patients first name can not be empty.");
        }

        String familyName = patient.getFamilyName();

        if (familyName == null || familyName.trim().isEmpty()) {
            throw new BadArgumentException("Patients family name can not be empty.");
        }

        if (patient.getDateOfBirth() == null) {
            throw new BadArgumentException("Patients day of birth can not be empty.");
        }
        if (patient.getInsuranceData() != null && patient.getInsuranceData().getInsurantStatus() != null) {
            CodedEntry insuranceStatus = patient.getInsuranceData().getInsurantStatus();
            String statusCatalog = insuranceStatus.getCatalogName();
            // A status is rejected if its catalog name is null, differs in any way from
            // "insurantstatus", or its code is missing from the set.
            if (statusCatalog == null || !statusCatalog.equals(insurantStatusCatalogName) ||
                    !codes.contains(insuranceStatus.getCode())) {
                throw new BadArgumentException("InsurantStatus is not a valid InsurantStatus_id");
            }
        }

        String cgmUid = patient.getCgmId();
        if (cgmUid != null && !cgmUid.trim().isEmpty()) {
            //Will raise an error early, if cgmuid is invalid
            serviceContext.getCachedParticipantService().getParticipant(patient.getCgmId());
        }

        // Null entries skip the membership check. "none" is rejected whenever the list holds
        // anything else: ["none", "email"] fails, and so does ["none", null], because size counts
        // the null as well.
        if (patient.getAcceptedNotificationTypes() != null && patient.getAcceptedNotificationTypes().size() > 0) {
            for (String i : patient.getAcceptedNotificationTypes()) {
                if (i != null && !validNotificationTypes.contains(i.toLowerCase())) {
                    throw new BadArgumentException("Invalid value for acceptedNotificationTypes: " + i);
                }
                if ("none".equalsIgnoreCase(i) && patient.getAcceptedNotificationTypes().size() > 1) {
                    throw new BadArgumentException("Invalid state for acceptedNotificationTypes: " + i);
                }
            }
        }
    }

    /**
     * Keeps the order of the storage response; each patient is decrypted with its own key handler.
     */
    private Collection<Patient> decryptPatients(Collection<PatientEncrypted> patientsEncrypted) {
        Collection<Patient> decryptedPatients = new LinkedList<>();
        for (PatientEncrypted patient : patientsEncrypted) {
            decryptedPatients.add(this.entityConverter.decryptObject(patient, null, Patient.class, null, newEncryptionAdapter()));
        }
        return decryptedPatients;
    }

    /**
     * Copies only the fields the local search uses; the insured person number comes from insurance
     * data when present. The id is copied only when it is non-blank.
     */
    private PatientIndex toPatientIndex(Patient patient) {
        PatientIndex patientIndex = new PatientIndex();
        patientIndex.setFirstName(patient.getFirstName());
        patientIndex.setFamilyName(patient.getFamilyName());
        patientIndex.setDateOfBirth(patient.getDateOfBirth());
        patientIndex.setInsuredPersonNumber(patient.getInsuranceData() != null ? patient.getInsuranceData().getInsuredPersonNumber() : null);
        patientIndex.setCgmId(patient.getCgmId());
        patientIndex.setTelecoms(patient.getTelecoms());

        String patientId = patient.getId();
        if (patientId != null && !patientId.trim().isEmpty()) {
            patientIndex.setId(patient.getId());
        }
        return patientIndex;
    }

    /**
     * Validates every patient, then builds an encrypted index record for each and attaches it to
     * that patient's encrypted form. Both are stamped with the session's institution id. A failure
     * on any patient throws before anything is sent to storage.
     */
    private Collection<PatientEncrypted> encryptPatients(@Nonnull Collection<Patient> patients) {

        Collection<PatientEncrypted> encryptedPatients = new LinkedList<>();
        // Fetched once before the loop, so the catalog is queried at most once per call and at
        // most once per instance.
        Set<String> insurantStatusCodes = this.getInsurantStatusCodes();

        for (Patient entry : patients) {

            // Patient must be validated
            validatePatient(entry, insurantStatusCodes);

            // Encryption of the patient
            PatientEncrypted patientEncrypted = new PatientEncrypted();
            patientEncrypted.setInstitutionId(this.serviceContext.getSession().getInstitutionId());

            PatientIndex patientIndex = toPatientIndex(entry);

            PatientIndexEncrypted patientIndexEncrypted = new PatientIndexEncrypted();
            patientIndexEncrypted.setInstitutionId(this.serviceContext.getSession().getInstitutionId());
            // The index record is encrypted and attached before the patient itself is encrypted
            // into the same DTO.
            this.entityConverter.encryptObject(null, patientIndex, patientIndexEncrypted, newEncryptionAdapter());
            patientEncrypted.setPatientIndex(patientIndexEncrypted);
            this.entityConverter.encryptObject(null, entry, patientEncrypted, newEncryptionAdapter());
            encryptedPatients.add(patientEncrypted);
        }
        return encryptedPatients;
    }

    /**
     * Uploads the given collection as the new blob, then replaces the session map with exactly
     * those entries. Callers pass the values view of the current session map; that works because
     * cacheIndexEntries installs a new map instead of clearing the one being read.
     */
    private void saveIndexEntries(@Nonnull Collection<PatientIndex> patientIndices) {
        try {
            this.buildIndexBlob(patientIndices);
        } catch (BadStateException e) {
            // Upload or serialization failures are rewrapped with a message that names the index
            // blob operation.
            throw new BadStateException("Failed to operate patients from index blob due to IO issue", e);
        }
        this.cacheIndexEntries(patientIndices, false);
    }

    /**
     * Refreshes first so the change is merged into the latest blob. Without the refresh, entries
     * added elsewhere since the last load would be missing from the uploaded blob. put overwrites
     * any entry with the same patient id.
     */
    private void addToIndex(@Nonnull Collection<Patient> patients) {
        this.refreshPatientIndex();
        Map<String, PatientIndex> localIndex = this.serviceContext.getSession().getPatientIndexes();
        for (Patient patient : patients) {
            localIndex.put(patient.getId(), toPatientIndex(patient));
        }

        saveIndexEntries(localIndex.values());
    }

    /**
     * Refreshing can reload a blob that still lists the ids, so they are removed again here before
     * the rewritten blob is uploaded; ids not in the map are ignored.
     */
    private void removeFromIndex(@Nonnull Collection<String> patientIds) {
        this.refreshPatientIndex();
        Map<String, PatientIndex> localIndex = this.serviceContext.getSession().getPatientIndexes();
        for (String patientId : patientIds) {
            if (localIndex.containsKey(patientId)) {
                localIndex.remove(patientId);
            }
        }
        saveIndexEntries(localIndex.values());
    }

    /**
     * Only patients already in the index are replaced; an updated patient with no index entry is
     * not added.
     */
    private void updateInIndex(@Nonnull Collection<Patient> patients) {
        this.refreshPatientIndex();
        Map<String, PatientIndex> localIndex = this.serviceContext.getSession().getPatientIndexes();
        for (Patient patient : patients) {
            if (localIndex.containsKey(patient.getId())) {
                localIndex.put(patient.getId(), toPatientIndex(patient));
            }
        }
        saveIndexEntries(localIndex.values());
    }

    @Override
    public void deletePatients(@Nonnull Collection<String> ids) {
        this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class).deletePatients(ids);

        if (this.serviceContext.getSession().getPatientIndexes() != null) {
            for (String id : ids) {
                this.serviceContext.getSession().getPatientIndexes().remove(id);
            }
        }

        if (AppointmentRules.isEnabled(this.serviceContext.getServiceLocator().getService("Participant", InstitutionAdminService.class)
                .getInstitutionConfig(this.serviceContext.getSession().getInstitutionId()).getProperties()
                .get(InstitutionConfigOption.zipPatientIndex.name()))) {
            removeFromIndex(ids);
        }
    }

    @Override
    public void deletePatientsByExId(@Nonnull Collection<String> exIds) {
        List<String> ids = this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class).deletePatientsByExId(exIds);

        if (this.serviceContext.getSession().getPatientIndexes() != null) {
            for (String id : ids) {
                this.serviceContext.getSession().getPatientIndexes().remove(id);
            }
        }

        if (AppointmentRules.isEnabled(this.serviceContext.getServiceLocator().getService("Participant", InstitutionAdminService.class)
                .getInstitutionConfig(this.serviceContext.getSession().getInstitutionId()).getProperties()
                .get(InstitutionConfigOption.zipPatientIndex.name()))) {
            removeFromIndex(ids);
        }
    }

    @Nullable
    @Override
    public Patient getPatientById(@Nonnull String id, @Nullable Boolean includeContainer) {
        PatientEncrypted patientEncrypted = this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class).getPatientById(id, includeContainer);
        return this.entityConverter.decryptObject(patientEncrypted, null, Patient.class, null, newEncryptionAdapter());
    }

    @Nonnull
    @Override
    public List<Patient> searchPatients(@Nonnull ListPage page, @Nullable String name, @Nullable LocalDate dateOfBirth, @Nullable String insuredPersonNumber, @Nullable String phoneNumber, @Nullable String[] sortFields) {

        // Check if at least one field is filled
        if ((name == null || name.trim().isEmpty()) && dateOfBirth == null &&
                (insuredPersonNumber == null || insuredPersonNumber.trim().isEmpty()) &&
                (phoneNumber == null || phoneNumber.trim().isEmpty())) {
            throw new BadArgumentException("At least one of the method parameters must be not empty.");
        }
        // check index is up-to-date
        this.refreshPatientIndex();

        // build search terms
        String[] searchTerms = null;
        // if wildcard search is required (name is set)
        if (name != null && !name.trim().isEmpty()) {
            if (name.contains(" ")) {
                searchTerms = name.toLowerCase().split(" ");
            } else {
                searchTerms = new String[] {name.toLowerCase()};
            }
        }

        // A null searchTerms array means the name takes no part in scoring.
        List<PatientSearchResult> result = this.scoreIndexEntries(searchTerms, dateOfBirth, insuredPersonNumber, phoneNumber);

        // Orders results by ranking, highest first.
        Collections.sort(result, new Comparator<PatientSearchResult>() {
            @Override
            public int compare(PatientSearchResult o1, PatientSearchResult o2) {
                return (o2.getSearchRanking() - o1.getSearchRanking());
            }
        });

        // The set keeps one result per id, and ids must be non-null for this comparison. It orders
        // by id, so the final order comes only from the comparator sort below.
        Set<PatientSearchResult> sortedResults = new TreeSet<>(new Comparator<PatientSearchResult>() {
            @Override
            public int compare(PatientSearchResult o1, PatientSearchResult o2) {
                return o1.getId().compareTo(o2.getId());
            }
        });
        sortedResults.addAll(result);

        List<PatientSearchResult> finalResults = new LinkedList<>(sortedResults);
        // Given sortFields replace the defaults entirely; the default list starts with descending
        // ranking.
        Collections.sort(finalResults, sortFields != null ? new PatientResultComparator(sortFields) : new PatientResultComparator());
        return paginatePatients(page, finalResults.iterator());
    }

    @Nullable
    @Override
    public List<Patient> findByFilter(@Nonnull ListPage page, @Nonnull SearchCriteria criteria, @Nullable String[] sortFields) {
        boolean anyFieldNotBlank = false;
        if (criteria.getDate() != null) {
            anyFieldNotBlank = true;
        }
        String familyName = null;
        String firstName = null;
        if (criteria.getPhysicianId() != null) {
            familyName = Strings.removeDiacritics(criteria.getPhysicianId())[0];
        }
        // Once any criterion is found filled, anyFieldNotBlank stays true through the rest of the
        // checks.
        if (anyFieldNotBlank || Strings.isNotBlank(familyName)) {
            anyFieldNotBlank = true;
        }
        if (criteria.getInstitutionId() != null) {
            firstName = Strings.removeDiacritics(criteria.getInstitutionId())[0];
        }
        if (anyFieldNotBlank || Strings.isNotBlank(firstName)) {
            anyFieldNotBlank = true;
        }
        String insuredPersonNumber = criteria.getType();
        if (anyFieldNotBlank || Strings.isNotBlank(insuredPersonNumber)) {
            anyFieldNotBlank = true;
        }
        Collection<String> cgmIds = criteria.getIds();
        if (anyFieldNotBlank || CollectionUtils.isNotEmpty(cgmIds)) {
            anyFieldNotBlank = true;
        }
        Collection<String> namePrefixes = null;
        if (CollectionUtils.isNotEmpty(criteria.getStatuses())) {
            namePrefixes = new LinkedList<>();
            for (String prefix : criteria.getStatuses()) {
                namePrefixes.add(Strings.removeDiacritics(prefix)[0]);
            }
        }
        if (anyFieldNotBlank || CollectionUtils.isNotEmpty(namePrefixes)) {
            anyFieldNotBlank = true;
        }

        if (!anyFieldNotBlank) {
            throw new BadArgumentException("The filter must have at least one field that is not blank, null or empty.");
        }

        // Trigger loading of the index, otherwise it may be null
        ListPage listPage = new ListPage();
        listPage.setStart(0);
        listPage.setRows(1);
        // This search runs refreshPatientIndex and fetches at most one patient, and its result is
        // thrown away. Through paginatePatients it can also prune one stale index entry.
        searchPatients(listPage, "dummy", LocalDate.now(), "dummy", null, null);

        List<PatientSearchResult> result = new LinkedList<>();

        // Every cached entry is tested; nothing is scored here, so an entry is either in or out.
        for (PatientIndex indexEntry : this.serviceContext.getSession().getPatientIndexes().values()) {
            // Remove diacritics from existing family name and first name, if necessary
            String indexedFamilyName = null;
            String indexedFirstName = null;

            if (indexEntry.getFamilyName() != null) {
                indexedFamilyName = Strings.removeDiacritics(indexEntry.getFamilyName())[0];
            }
            if (indexEntry.getFirstName() != null) {
                indexedFirstName = Strings.removeDiacritics(indexEntry.getFirstName())[0];
            }

            // Verify each filled filter field; if it doesn't match this index entry, the entry is dropped
            if ((Strings.isNotBlank(familyName)) && (!familyName.equals(indexedFamilyName))) {
                continue;
            } else if ((Strings.isNotBlank(firstName)) && (!firstName.equals(indexedFirstName))) {
                continue;
            } else if ((Strings.isNotBlank(insuredPersonNumber)) && (!insuredPersonNumber.equals(indexEntry.getInsuredPersonNumber()))) {
                continue;
            } else if (criteria.getDate() != null &&
                    (!criteria.getDate().isEqual(indexEntry.getDateOfBirth()))) {
                continue;
            } else if ((CollectionUtils.isNotEmpty(cgmIds)) && (!cgmIds.contains(indexEntry.getCgmId()))) {
                continue;
            } else if (CollectionUtils.isNotEmpty(namePrefixes)) {
                // if none of the prefixes was at the start of familyName, this entry is not included
                boolean include = false;
                for (String prefix : namePrefixes) {
                    include = include || (Strings.isNotBlank(indexedFamilyName) && indexedFamilyName.startsWith(prefix));
                    if (include) {
                        break;
                    }
                }
                if (!include) {
                    continue;
                }
            }

            // this returned entry comply with the filter fields
            PatientSearchResult entry = new PatientSearchResult();
            // Populate the necessary fields for the client to show patient search results properly
            entry.setId(indexEntry.getId());
            entry.setCgmId(indexEntry.getCgmId());
            // The result carries the names after diacritic removal, not the names as stored in the
            // index.
            entry.setFamilyName(indexedFamilyName);
            entry.setFirstName(indexedFirstName);
            entry.setDateOfBirth(indexEntry.getDateOfBirth());
            entry.setTelecoms(indexEntry.getTelecoms());

            InsuranceData insuranceData = new InsuranceData();
            insuranceData.setInsuredPersonNumber(indexEntry.getInsuredPersonNumber());
            entry.setInsuranceData(insuranceData);
            // Add this entry to the result
            result.add(entry);
        }

        // No ranking is set on these results, so every entry ties on the ranking field. With the
        // default fields, family name decides first.
        Collections.sort(result, sortFields != null ? new PatientResultComparator(sortFields) : new PatientResultComparator());

        return paginatePatients(page, result.iterator());
    }

    @Nullable
    @Override
    public List<Patient> findPatientsById(List<String> ids, @Nullable Boolean includeContainer) {
        List<PatientEncrypted> encryptedPatients = this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class).findPatientsById(ids, includeContainer);
        List<Patient> decryptedPatients = new LinkedList<>();
        for (PatientEncrypted encryptedPatient : encryptedPatients) {
            decryptedPatients.add(this.entityConverter.decryptObject(encryptedPatient, null, Patient.class, null, newEncryptionAdapter()));
        }
        return decryptedPatients;
    }

    @Nullable
    @Override
    public Collection<Patient> findPatientsByExId(Collection<String> exIds) {
        // Same as findPatientsById, but keyed by external ids.
        Collection<PatientEncrypted> encryptedPatients = this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class).findPatientsByExId(exIds);
        Collection<Patient> decryptedPatients = new LinkedList<>();
        for (PatientEncrypted encryptedPatient : encryptedPatients) {
            decryptedPatients.add(this.entityConverter.decryptObject(encryptedPatient, null, Patient.class, null, newEncryptionAdapter()));
        }
        return decryptedPatients;
    }

    /**
     * Adds up a score per entry. The insured number scores 0–3 through countMatches, the phone
     * scores the best contact, a matching birth date adds 1, and the name adds the doubled match
     * or a mapped fallback. Only entries scoring above zero are kept. An entry needs non-null
     * first and family names when a name is searched, and a non-null birth date when a date is
     * searched.
     */
    private List<PatientSearchResult> scoreIndexEntries(String[] nameParts, LocalDate dateOfBirth, String insuredPersonNumber, String phoneNumber) {
        List<PatientSearchResult> result = new LinkedList<>();
        for (PatientIndex indexEntry : this.serviceContext.getSession().getPatientIndexes().values()) {

            int searchRanking = 0;

            if (insuredPersonNumber != null && !insuredPersonNumber.trim().isEmpty()) {
                String[] searchTerm = CollectionUtils.arrayOf(insuredPersonNumber);
                String[] terms = CollectionUtils.arrayOf(indexEntry.getInsuredPersonNumber());
                // Example: search "123" against stored "12345" gives contains 1 + startsWith 1 +
                // equals 0 = 2.
                searchRanking += countMatches(searchTerm, terms);
            }
            // Phone numbers are matched directly, and also with an international or area prefix stripped
            if (Strings.isNotBlank(phoneNumber)) {
                // The parameter is trimmed and lowercased on every entry. That is idempotent, so
                // later entries see the same value.
                phoneNumber = phoneNumber.trim().toLowerCase();
                int contactMatches = 0;
                for (Telecom contact : indexEntry.getTelecoms() != null ? indexEntry.getTelecoms() : Collections.<Telecom>emptyList()) {
                    int eachContactScore = 0;
                    if (contact != null && Strings.isNotBlank(contact.getTelecomData()) &&
                            contact.getTelecomData().length() >= phoneNumber.length()) {
                        String maskedPhoneNumber = contact.getTelecomData().toLowerCase().trim();

                        // exact match
                        eachContactScore += countMatches(CollectionUtils.arrayOf(phoneNumber), CollectionUtils.arrayOf(maskedPhoneNumber));

                        // Fallbacks run only when the plain comparison scored nothing and the
                        // input does not start with "000".
                        if (eachContactScore <= 0 && !phoneNumber.startsWith("000")) {
                            // Example: input "00491761234" against stored "017612345678". The
                            // exact match gives 0. After "00" is cut, "491761234" and "91761234"
                            // miss, and "1761234" is contained, which scores 1 and stops the loop.
                            if (phoneNumber.startsWith("00") || phoneNumber.startsWith("+")) {
                                // the user input starts with an international prefix ('+' or '00')

                                int backoffLen = phoneNumber.startsWith("+") ? 1 : 2;
                                String numberBackoff = phoneNumber.substring(backoffLen);

                                // Maximum digits the phone number may be controversial
                                final int maxControversialPrefixLength = 3;

                                // try to match by stripping up to 3 leading digits of the country code
                                for (int i = 0; i <= maxControversialPrefixLength && i <= numberBackoff.length(); i++) {
                                    String reducedNumber = numberBackoff.substring(i);

                                    eachContactScore += countMatches(CollectionUtils.arrayOf(reducedNumber), CollectionUtils.arrayOf(maskedPhoneNumber));

                                    if (eachContactScore > 0) {
                                        break;
                                    }
                                }
                            } else if (phoneNumber.startsWith("0")) {
                                // if the user input starts with an area code like 0xyz, match it without the leading 0
                                String provincePhone = phoneNumber.substring(1);

                                eachContactScore += countMatches(CollectionUtils.arrayOf(provincePhone), CollectionUtils.arrayOf(maskedPhoneNumber));
                            }
                        }
                    }
                    // the best contact match is used for rating; an exact match ends the search
                    contactMatches = Math.max(eachContactScore, contactMatches);
                    // A score of 3 means a full match, contained, prefix and equal, so no later
                    // contact can do better.
                    if (eachContactScore >= 3) {
                        break;
                    }
                }
                searchRanking += contactMatches;
            }
            // Only exact date equality counts, adding a single point.
            if (dateOfBirth != null && indexEntry.getDateOfBirth().isEqual(dateOfBirth)) {
                searchRanking += 1;
            }
            if (nameParts != null && nameParts.length != 0) {
                // Index matching against name components
                String[] rawFields = CollectionUtils.arrayOf(indexEntry.getFirstName().toLowerCase(), indexEntry.getFamilyName().toLowerCase());
                String[] nameToMatch = nameParts;
                // score nameParts against fields
                int nameOnMatchScore = countMatches(nameToMatch, rawFields);
                // Example: the term "anna" against first name "Anna" and family "Berg" scores 3 on
                // the first field and 0 on the second, so 3 doubled gives 6.
                nameOnMatchScore *= 2; // name match is more important

                // if score has not yet anything, try to remove diacritics and continue searching
                if (nameOnMatchScore <= 0) {

                    String[] diacriticLessSearchTerms = Strings.removeDiacritics(nameToMatch);
                    for (String term : diacriticLessSearchTerms) {
                        nameOnMatchScore += countMatches(CollectionUtils.arrayOf(term), Strings.removeDiacritics(indexEntry.getFirstName(), indexEntry.getFamilyName()));
                    }

                    // map the match score to a ranking
                    nameOnMatchScore = (nameOnMatchScore == 1) ? 1 : (nameOnMatchScore == 2) ? 3 : (nameOnMatchScore >= 3) ? 5 : 0;
                }

                searchRanking += nameOnMatchScore;
            }
            // if not empty entry at this point, add to result
            if (searchRanking > 0) {
                // Generate result entry, fill basic information
                PatientSearchResult entry = new PatientSearchResult();
                entry.setSearchRanking(searchRanking);
                entry.setFirstName(indexEntry.getFirstName());
                entry.setFamilyName(indexEntry.getFamilyName());
                entry.setDateOfBirth(indexEntry.getDateOfBirth());
                entry.setId(indexEntry.getId());
                entry.setTelecoms(indexEntry.getTelecoms());

                InsuranceData insuranceData = new InsuranceData();
                insuranceData.setInsuredPersonNumber(indexEntry.getInsuredPersonNumber());
                entry.setInsuranceData(insuranceData);

                entry.setCgmId(indexEntry.getCgmId());

                // Add this entry to the search result
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * compares two string arrays, theirs elements and returns a number which represents relevance
     *
     * @param terms   terms used for matching
     * @param subject subject where the matching goes
     * @return number for relevance of two structures
     */
    private int countMatches(String[] terms, String[] subject) {
        int score = 0;

        // for each term inside of the terms
        for (String term : terms) {
            // for each subject in the array
            for (String subjectText : subject) {
                if (Strings.isNotBlank(term) && Strings.isNotBlank(subjectText) && subjectText.length() >= term.length()) {

                    int matchScore = 0;
                    matchScore += subjectText.contains(term) ? 1 : 0;
                    matchScore += subjectText.startsWith(term) ? 1 : 0;
                    matchScore += subjectText.equals(term) ? 1 : 0;
                    score += matchScore;
                }
            }
        }
        return score;
    }

    @Override
    public String getServiceName() {
        return "LegacyPatientManagementService";
    }

    /**
     * Cleanup the stale index entries, which are found beyond the returned results
     */
    private Collection<String> removeStaleIndexEntries(List<String> searchedIds, List<Patient> result) {
        Set<String> foundPatientIds = new HashSet<>();
        for (Patient patient : result) {
            foundPatientIds.add(patient.getId());
        }

        Collection<String> staleIds = new ArrayList<>();
        for (String searchedId : searchedIds) {
            if (!foundPatientIds.contains(searchedId)) {
                this.serviceContext.getSession().getPatientIndexes().remove(searchedId);
                // remember stale entry to be removed from repositories
                staleIds.add(searchedId);
            }
        }
        return staleIds;
    }

    /**
     * Skips the first start entries of the sorted iterator, stale ones included, and then fetches
     * patients in batches of ids. When storage returns fewer patients than requested, the next
     * batch asks only for the shortfall. Example with rows 10: ten ids return 8 patients, so the
     * next batch takes 2 more ids.
     */
    private List<Patient> paginatePatients(ListPage page, Iterator<PatientSearchResult> iterator) {
        ListPage checkedPage = ListPage.checkListPage(page, 500);

        List<Patient> paginatedPatients = new LinkedList<>();
        int currentStart = 0;
        // check page.start() is within index entries
        while (currentStart < checkedPage.getStart() && iterator.hasNext()) {
            currentStart++;
            iterator.next();
        }
        int performedSearches = 0;
        while (performedSearches < checkedPage.getRows() && iterator.hasNext()) {
            List<String> searchedIds = new LinkedList<>();
            /// Build a batch of ids (from the sorted set of entries) to search  on the patient cloud
            for (int i = performedSearches; i < checkedPage.getRows() && iterator.hasNext(); i++) {
                searchedIds.add(iterator.next().getId());
            }
            // we have a batch of search terms, time to search them out
            List<Patient> partialPatientResults = this.findPatientsById(searchedIds, false);
            // if patients were found, add them to the result
            if (partialPatientResults != null) {
                paginatedPatients.addAll(partialPatientResults);
                 // cleanup the stale index entries, which are found beyond the returned results
                this.removeStaleIndexEntries(searchedIds, partialPatientResults);
            }
            // Remember how many search results the paginated patients contain
            performedSearches = paginatedPatients.size();
        }

        return paginatedPatients;
    }

    @Nonnull
    @Override
    public Collection<Patient> findChangedPatients(@Nullable DateTime lastSyncDate, @Nullable String cgmId) {
        Collection<PatientEncrypted> changedPatients = this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class)
                .findChangedPatients(lastSyncDate, cgmId);

        Collection<Patient> result = new ArrayList<>(changedPatients.size());
        for (PatientEncrypted p : changedPatients) {
            Patient patient;
            if (p.getDeletedOn() != null) {
                patient = new Patient();
                patient.setId(p.getId());
                patient.setExId(p.getExId());
                patient.setModifiedOn(p.getModifiedOn());
                patient.setModifiedByAppId(p.getModifiedByAppId());
                patient.setDeletedOn(p.getDeletedOn());
                patient.setObjVersion(p.getObjVersion());
            } else {
                patient = this.entityConverter.decryptObject(p, null, Patient.class, null, newEncryptionAdapter());
            }

            result.add(patient);
        }
        return result;
    }

    @Nonnull
    @Override
    public Patient mergePatients(@Nonnull Patient targetPatient, @Nonnull String sourcePatientId) {
        List<PatientEncrypted> patientEncrypteds = this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class).findPatientsById(Arrays.asList(targetPatient.getId(), sourcePatientId), false);
        String targetCgmUid = null;
        String sourceCgmUid = null;
        PatientEncrypted sourceEncrypted = null;
        for (PatientEncrypted patient : patientEncrypteds) {
            Patient decrypted = this.entityConverter.decryptObject(patient, null, Patient.class, null, newEncryptionAdapter());
            if (decrypted.getId().equals(targetPatient.getId())) {
                targetCgmUid = decrypted.getCgmId();
            }

            if (decrypted.getId().equals(sourcePatientId)) {
                sourceCgmUid = decrypted.getCgmId();
                sourceEncrypted = patient;
            }
        }

        if (sourceCgmUid != null) {
            if (targetCgmUid == null) {
                targetCgmUid = sourceCgmUid;
            } else if (!sourceCgmUid.equals(targetCgmUid)) {
                throw new BadArgumentException("Both patients have a cgmUid. This patients can not be merged.");
            }
        }

        // Update cgmUid of target patient
        targetPatient.setCgmId(targetCgmUid);

        // Find all appointments of the source patient
        AppointmentFilter filter = new AppointmentFilter();
        // Appointments are looked up by the owner id encrypted with the session's symmetric key.
        filter.setOwnerIdEncrypted(encryptOwnerId(sourcePatientId));

        Collection<Appointment2> appointment2Collection = new ArrayList<>();
        Collection<Appointment2> appointment2Buffer;
        // Reads 500 appointments at a time, offset by how many were collected, and stops on a
        // short page. Example: 1200 appointments means pages of 500, 500 and 200.
        do {
            appointment2Buffer = this.serviceContext.createRegistrationService().findAppointmentsByFilter(filter,
                    new ListPage(appointment2Collection.size(), 500));
            appointment2Collection.addAll(appointment2Buffer);
        } while (appointment2Buffer.size() >= 500);

        // Update the foundAppointments on target patient
        for (Appointment2 appointment2 : appointment2Collection) {
            // Only the owner id changes; the whole collection is then encrypted and sent in one
            // update call.
            appointment2.setOwnerId(targetPatient.getId());
        }

        // Update the appointments
        Collection persistedAppointment2s = this.serviceContext.createParticipantSecretService().encryptAppointments(appointment2Collection, true, true, null);
        this.serviceContext.getServiceLocator().getService("Appointment", AppointmentService.class).updateAppointment(persistedAppointment2s);

        // Update target patient with new values
        Patient result = this.updatePatients(Collections.singleton(targetPatient)).iterator().next();

        // Now delete the source patient
        if (sourceEncrypted != null && sourceEncrypted.getExId() != null && !sourceEncrypted.getExId().isEmpty()) {
            this.deletePatientsByExId(Collections.singleton(sourceEncrypted.getExId()));
        } else {
            this.deletePatients(Collections.singleton(sourcePatientId));
        }
        return result;
    }

    @Nullable
    @Override
    public Collection<Patient> findPatientsWithACgmId(@Nonnull ListPage page) {
        ListPage checkedPage = ListPage.checkListPage(page, 500);

        // update index
        this.refreshPatientIndex();

        List<String> patientList = new ArrayList<>();

        int currentStart = 0;

        for (PatientIndex patientIndex : this.serviceContext.getSession().getPatientIndexes().values()) {
            if (Strings.isNotEmpty(patientIndex.getCgmId())) {
                if (currentStart < checkedPage.getStart()) {
                    currentStart++;
                } else {
                    if (patientList.size() < checkedPage.getRows()) {
                        patientList.add(patientIndex.getId());
                    }
                }

            }
            if (patientList.size() >= checkedPage.getRows()) {
                break;
            }
        }

        return this.findPatientsById(patientList, false);
    }

    /**
     * Converts the UUID string to bytes and encrypts them as one AES block with the session's
     * symmetric key. ownerId must be in UUID form, and any GeneralSecurityException becomes
     * BadStateException.
     */
    private byte[] encryptOwnerId(@Nonnull String ownerId) {
        try {
            byte[] ownerIdBytes = UuidUtils.toBytes(UuidUtils.fromString(ownerId));
            return CryptoEngine.getSoftwareCrypt().aesEncryptSingleBlock(serviceContext.getSession().getSymmetricKey(), ownerIdBytes);
        } catch (GeneralSecurityException e) {
            // this should never happen because practice always has
            // private key to encrypt ownerId
            throw new BadStateException("This should never happen because practice always has private key to encrypt ownerId");
        }
    }

    /**
     * @param ids List of IDs to check
     * @return Map with key ID of the patient and value true if exists it is, or false otherwise
     */
    @Override
    public Map<String, Boolean> patientsExist(@Nonnull Collection<String> ids) {
        // Passed straight to storage; only ids and flags come back, so nothing is decrypted.
        return this.serviceContext.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientManagementService.class)
                .patientsExist(ids);
    }

    /**
     * Compares search results field by field through getters called by reflection, using the first
     * field that differs. Strings are compared with a collator for the session language, other
     * values through Comparable.
     */
    private class PatientResultComparator implements Comparator {

        /**
         * Only the language part of the locale is used: "de_DE" gives Locale("de").
         */
        private final Collator collator = Collator.getInstance(new Locale(serviceContext.getLocale().split("_")[0]));

        /*
         * Definition of the default sorting fields for patient search
         */
        String[] sortFields = new String[]{
                "-searchRanking", "familyName", "firstName",
                "dateOfBirth", "insuranceData.insuredPersonNumber",
                "cgmId"};

        private PatientResultComparator() {
            // TERTIARY strength makes case and accent differences count when strings are compared.
            collator.setStrength(Collator.TERTIARY);
        }

        private PatientResultComparator(String... sortFields) {
            collator.setStrength(Collator.TERTIARY);
            // Each given field is a getter path such as "insuranceData.insuredPersonNumber", and a
            // leading "-" reverses its order.
            this.sortFields = sortFields;
        }

        /**
         * Walks each field's dotted path through getters. If both values are null the field counts
         * as equal; if only one is null, that one sorts first, or last when the field is reversed.
         * Example: "-searchRanking" with 6 against 3 gives compareTo 1, reversed to -1, so 6 comes
         * first.
         */
        public int compareResults(PatientSearchResult r1, PatientSearchResult r2) {

            if (r1 == null || r2 == null) {
                throw new BadArgumentException("Cannot compare PatientSearchResults that are null.");
            }

            int comparisonResult = 0;

            for (String field : sortFields) {
                boolean reverse = false;
                try {
                    // handles REVERSE ordering
                    reverse = field.startsWith("-");
                    // Strips the reverse marker so only the property path is turned into getters.
                    field = reverse ? field.substring(1) : field;

                    // Split the field in several, ie. separate insuranceData.insurantStatus
                    Object o1 = r1;
                    Object o2 = r2;
                    int scannedPos = 0;

                    // traverse all sub-fields
                    while (true) {
                        // Example: "insuranceData.insuredPersonNumber" first calls
                        // getInsuranceData, then getInsuredPersonNumber on its result.
                        int nextDot = field.indexOf(".", scannedPos);
                        boolean hasSubField = nextDot > -1;

                        String subField = hasSubField ? field.substring(scannedPos, nextDot) : field.substring(scannedPos);

                        scannedPos = nextDot + 1;
                        // create method name of the current field
                        String methodName = toGetterName(subField);

                        // method invocation to get current branch in the result
                        o1 = MethodInvoker.invoke(o1, methodName, null);
                        o2 = MethodInvoker.invoke(o2, methodName, null);

                        // Check comparison results considering (xx, null)
                        if (o1 == null && o2 == null) {
                            // comparisonResult is still 0 here, because the outer loop stops on
                            // any non-zero value, so the next sort field decides.
                            break;
                        } else if (o1 == null) {
                            return reverse ? +1 : -1;
                        } else if (o2 == null) {
                            return reverse ? -1 : +1;
                        }

                        // if end points were found (no deeper dot in provided field) => compare
                        if (!hasSubField) {
                            // The final values must implement Comparable and be comparable with
                            // each other.
                            comparisonResult = o1 instanceof String ? collator.compare(o1, o2) : ((Comparable) o1).compareTo(o2);
                            comparisonResult = (reverse ? -1 * comparisonResult : comparisonResult);
                            break;
                        }
                    }

                } catch (NoSuchMethodException e) {
                    // Checked reflection exceptions from MethodInvoker are rethrown unchecked,
                    // keeping only the message.
                    throw new BadStateException(e.getMessage());
                } catch (IllegalArgumentException e) {
                    throw new BadStateException(e.getMessage());
                } catch (InvocationTargetException e) {
                    throw new BadStateException(e.getMessage());
                } catch (IllegalAccessException e) {
                    throw new BadStateException(e.getMessage());
                }

                // results differ => ok, break
                if (comparisonResult != 0) {
                    break;
                } // results are equal => try another sort field
            }
            // all fields equal => 0
            return comparisonResult;
        }

        private String toGetterName(String fieldName) {
            // Example: "familyName" becomes "getFamilyName"; the field name must not be empty.
            return "get" + fieldName.toUpperCase().charAt(0) + fieldName.substring(1);
        }

        @Override
        public int compare(Object o1, Object o2) {
            // Arguments that are not PatientSearchResult cause a ClassCastException, and null
            // arguments cause a BadArgumentException.
            return compareResults((PatientSearchResult) o1, (PatientSearchResult) o2);
        }
    }
}
