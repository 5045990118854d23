/*
 * Converts four pairs of model types field by field: AppointmentBooking and Appointment2,
 * PatientContact2 and PrescriptionRequest, CodedEntry2 and MedicationEntry, and AttachmentGroup
 * and AttachmentRecord. Each to and from method builds a fresh target object and copies fields
 * whose names often differ between the two sides. Nested patient and code values are handed to a
 * LegacyConverter created from the catalog service. A null source gives null back rather than an
 * empty object, and a fixed table turns legacy channel ids into NotificationChannel names.
 */
package com.jalmenex.clickdoc.client.legacy;

import com.jalmenex.life.appointment.chain.dto.AppointmentBooking;
import com.jalmenex.life.appointment.chain.dto.AttachmentGroup;
import com.jalmenex.life.appointment.chain.dto.CodedEntry2;
import com.jalmenex.life.appointment.chain.dto.PatientContact2;
import com.jalmenex.life.attachment.AttachmentRecord;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.prescriptions.MedicationEntry;
import com.jalmenex.life.prescriptions.PrescriptionRequest;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.client.util.legacy.LegacyConverter;
import com.jalmenex.life.messaging.dto.NotificationChannel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Mapping functions to convert to and from legacy data items.
 */
public class LegacyMapper {

    /**
     * Built once per mapper and used by every method here that converts nested patients, contact
     * persons or codes.
     */
    private final LegacyConverter converter;

    public LegacyMapper(@Nonnull final CatalogService catalogService) {
        converter = new LegacyConverter(catalogService);
    }

    /** In the legacy format, channel is a UUID */
    private static final Map<String, NotificationChannel> channelsById;
    static {
        // Filled once when the class loads and then wrapped as unmodifiable, so these two ids are
        // the only keys the table can ever hold.
        final Map<String, NotificationChannel> channels = new HashMap<>(2);
        channels.put("35e0315f-fef5-48c0-895d-9c1860466604", NotificationChannel.SMS);
        channels.put("4edd495e-504a-48fd-9c0e-8bd5e4ac6d9f", NotificationChannel.EMAIL);
        channelsById = Collections.unmodifiableMap(channels);
    }

    /** Convert a legacy notification channel ID to a name */
    @Nonnull
    public static String getChannelName(@Nonnull final String id) {
        // The id must be one of the two table keys. For any other id, get returns null and name()
        // throws NullPointerException. A known id yields the enum constant's name, SMS or EMAIL.
        return channelsById.get(id).name();
    }

    public Appointment2 fromLegacyPatient(@Nullable final AppointmentBooking appointmentBooking) {
        // Null in, null out, so callers can pass an absent booking without checking first.
        if (appointmentBooking == null) {
            return null;
        }

        final Appointment2 appointment = new Appointment2();
        // Several fields change name across the formats: id becomes appointmentId, calendarId
        // becomes externalRef, visitReasonId becomes institutionRef, externalId becomes exId,
        // doctorId becomes physicianExId and doctorName becomes physician.
        appointment.setAppointmentId(appointmentBooking.getId());
        appointment.setInstitutionId(appointmentBooking.getInstitutionId());
        appointment.setExternalRef(appointmentBooking.getCalendarId());
        appointment.setInstitutionRef(appointmentBooking.getVisitReasonId());
        // The nested patient goes through the converter rather than being passed straight across
        // like the plain fields.
        appointment.setPatient(converter.mapFromLegacyPatient(appointmentBooking.getPatient()));
        appointment.setComment(appointmentBooking.getComment());
        appointment.setStartDateTime(appointmentBooking.getStartDate());
        appointment.setEndDateTime(appointmentBooking.getEndDate());
        appointment.setStatus(appointmentBooking.getStatus());
        appointment.setExId(appointmentBooking.getExternalId());
        appointment.setPhysicianExId(appointmentBooking.getDoctorId());
        appointment.setPhysician(appointmentBooking.getDoctorName());
        appointment.setInsuranceType(appointmentBooking.getInsuranceType());
        appointment.setLanguage(appointmentBooking.getLanguage());
        // Reminders are set only when the legacy value is non-null and non-empty, so an empty
        // collection leaves the appointment's reminders as the constructor left them.
        if (appointmentBooking.getReminders() != null && !appointmentBooking.getReminders().isEmpty()) {
            appointment.setReminders(appointmentBooking.getReminders());
        }
        // The contact person is converted with the same converter method as the patient and ends
        // up in thirdPerson.
        appointment.setThirdPerson(converter.mapFromLegacyPatient(appointmentBooking.getContactPerson()));
        // The legacy visitReasonName becomes the appointment type.
        appointment.setType(appointmentBooking.getVisitReasonName());
        appointment.setCalendarName(appointmentBooking.getCalendarName());
        appointment.setBookingType(appointmentBooking.getBookingType());
        appointment.setExId(appointmentBooking.getExternalId());
        appointment.setAdHocSecret(appointmentBooking.getAdHocSecret());
        appointment.setAdHocToken(appointmentBooking.getAdHocToken());
        appointment.setCancellationReason(appointmentBooking.getCancellationReason());
        appointment.setCreatedBy(appointmentBooking.getCreatedBy());
        appointment.setCreationDate(appointmentBooking.getCreationDate());
        appointment.setOrigin(appointmentBooking.getOrigin());
        appointment.setLocationId(appointmentBooking.getLocationId());
        appointment.setModifiedBy(appointmentBooking.getModifiedBy());
        appointment.setModificationDate(appointmentBooking.getModificationDate());
        appointment.setTags(appointmentBooking.getTags());
        // Legacy properties become extraFields and notes become note. Both legacy names are among
        // the keys the patient detector uses to spot legacy JSON.
        appointment.setExtraFields(appointmentBooking.getProperties());
        appointment.setNote(appointmentBooking.getNotes());
        appointment.setSummary(appointmentBooking.getSummary());
        appointment.setPhysicianDisplayName(appointmentBooking.getPhysicianDisplayName());
        appointment.setInstitutionName(appointmentBooking.getInstitutionName());

        return appointment;
    }

    /**
     * Mirror of fromLegacyPatient: the same field pairs are copied in the opposite direction, with
     * the patient and third person going back through mapToLegacyPatient, and null gives null.
     */
    public AppointmentBooking toLegacyPatient(@Nullable final Appointment2 appointment) {
        if (appointment == null) {
            return null;
        }

        final AppointmentBooking appointmentBooking = new AppointmentBooking();
        appointmentBooking.setId(appointment.getAppointmentId());
        appointmentBooking.setInstitutionId(appointment.getInstitutionId());
        appointmentBooking.setCalendarId(appointment.getExternalRef());
        appointmentBooking.setVisitReasonId(appointment.getInstitutionRef());
        appointmentBooking.setPatient(converter.mapToLegacyPatient(appointment.getPatient()));
        appointmentBooking.setComment(appointment.getComment());
        appointmentBooking.setStartDate(appointment.getStartDateTime());
        appointmentBooking.setEndDate(appointment.getEndDateTime());
        appointmentBooking.setStatus(appointment.getStatus());
        appointmentBooking.setExternalId(appointment.getExId());
        appointmentBooking.setDoctorId(appointment.getPhysicianExId());
        appointmentBooking.setDoctorName(appointment.getPhysician());
        appointmentBooking.setInsuranceType(appointment.getInsuranceType());
        // Reminders pass across as they are, null or empty included, with no non-empty check like
        // the one on the way in.
        appointmentBooking.setReminders(appointment.getReminders());
        appointmentBooking.setContactPerson(converter.mapToLegacyPatient(appointment.getThirdPerson()));
        appointmentBooking.setVisitReasonName(appointment.getType());
        appointmentBooking.setCalendarName(appointment.getCalendarName());
        appointmentBooking.setBookingType(appointment.getBookingType());
        appointmentBooking.setLanguage(appointment.getLanguage());
        appointmentBooking.setAdHocSecret(appointment.getAdHocSecret());
        appointmentBooking.setAdHocToken(appointment.getAdHocToken());
        appointmentBooking.setExternalId(appointment.getExId());
        appointmentBooking.setCancellationReason(appointment.getCancellationReason());

        // From here on, fields pass straight across, with only extraFields renamed to properties
        // and note renamed to notes, matching the tail of fromLegacyPatient.
        appointmentBooking.setCreatedBy(appointment.getCreatedBy());
        appointmentBooking.setCreationDate(appointment.getCreationDate());
        appointmentBooking.setModifiedBy(appointment.getModifiedBy());
        appointmentBooking.setOrigin(appointment.getOrigin());
        appointmentBooking.setLocationId(appointment.getLocationId());
        appointmentBooking.setModificationDate(appointment.getModificationDate());
        appointmentBooking.setTags(appointment.getTags());
        appointmentBooking.setProperties(appointment.getExtraFields());
        appointmentBooking.setNotes(appointment.getNote());
        appointmentBooking.setSummary(appointment.getSummary());
        appointmentBooking.setPhysicianDisplayName(appointment.getPhysicianDisplayName());
        appointmentBooking.setInstitutionName(appointment.getInstitutionName());

        return appointmentBooking;
    }

    /**
     * Returns null for a null contact. The code and the patient are the only nested values sent
     * through the converter; all other fields pass straight across under the same names.
     */
    public PrescriptionRequest fromLegacyContact(final PatientContact2 patientContact) {
        if (patientContact == null) {
            return null;
        }
        final PrescriptionRequest prescriptionRequest = new PrescriptionRequest();
        prescriptionRequest.setCode(converter.mapFromLegacyCode(patientContact.getCode()));
        prescriptionRequest.setDeliveryAddress(patientContact.getDeliveryAddress());
        prescriptionRequest.setInstitutionId(patientContact.getInstitutionId());
        prescriptionRequest.setComment(patientContact.getComment());
        prescriptionRequest.setMedications(patientContact.getMedications());
        prescriptionRequest.setStatus(patientContact.getStatus());
        // pickup, delivery and urgent are read through is-style getters here and through get-style
        // getters in toLegacyContact.
        prescriptionRequest.setPickup(patientContact.isPickup());
        prescriptionRequest.setDelivery(patientContact.isDelivery());
        prescriptionRequest.setUrgent(patientContact.isUrgent());
        prescriptionRequest.setCreationDate(patientContact.getCreationDate());
        prescriptionRequest.setPharmacyId(patientContact.getPharmacyId());
        prescriptionRequest.setPharmacyName(patientContact.getPharmacyName());
        prescriptionRequest.setNote(patientContact.getNote());
        // The request's patient uses the same converter method as an appointment's patient, so
        // both share one patient mapping.
        prescriptionRequest.setPatient(converter.mapFromLegacyPatient(patientContact.getPatient()));
        return prescriptionRequest;
    }

    /**
     * Inverse of fromLegacyContact with the same fields: null gives null, and the code and patient
     * go back through the converter's to-legacy methods.
     */
    public PatientContact2 toLegacyContact(final PrescriptionRequest prescriptionRequest) {
        if (prescriptionRequest == null) {
            return null;
        }
        final PatientContact2 patientContact = new PatientContact2();
        patientContact.setCode(converter.mapToLegacyCode(prescriptionRequest.getCode()));
        patientContact.setDeliveryAddress(prescriptionRequest.getDeliveryAddress());
        patientContact.setInstitutionId(prescriptionRequest.getInstitutionId());
        patientContact.setComment(prescriptionRequest.getComment());
        patientContact.setMedications(prescriptionRequest.getMedications());
        patientContact.setStatus(prescriptionRequest.getStatus());
        patientContact.setPickup(prescriptionRequest.getPickup());
        patientContact.setDelivery(prescriptionRequest.getDelivery());
        patientContact.setUrgent(prescriptionRequest.getUrgent());
        patientContact.setCreationDate(prescriptionRequest.getCreationDate());
        patientContact.setPharmacyId(prescriptionRequest.getPharmacyId());
        patientContact.setPharmacyName(prescriptionRequest.getPharmacyName());
        patientContact.setNote(prescriptionRequest.getNote());
        patientContact.setPatient(converter.mapToLegacyPatient(prescriptionRequest.getPatient()));
        return patientContact;
    }

    /**
     * Only the inner code is converted by the converter, while name and dosage pass straight
     * across; null gives null.
     */
    public MedicationEntry fromLegacyCode(final CodedEntry2 codedEntry) {
        if (codedEntry == null) {
            return null;
        }
        final MedicationEntry medicationEntry = new MedicationEntry();
        medicationEntry.setCode(converter.mapFromLegacyCode(codedEntry.getCode()));
        medicationEntry.setName(codedEntry.getName());
        medicationEntry.setDosage(codedEntry.getDosage());
        return medicationEntry;
    }

    /**
     * Inverse of fromLegacyCode: the code goes back through mapToLegacyCode, name and dosage pass
     * across, and null gives null.
     */
    public CodedEntry2 toLegacyCode(final MedicationEntry medicationEntry) {
        if (medicationEntry == null) {
            return null;
        }
        final CodedEntry2 codedEntry = new CodedEntry2();
        codedEntry.setCode(converter.mapToLegacyCode(medicationEntry.getCode()));
        codedEntry.setName(medicationEntry.getName());
        codedEntry.setDosage(medicationEntry.getDosage());
        return codedEntry;
    }

    /**
     * Maps a legacy message to an attachment record, where the legacy message text becomes the
     * body; null gives null.
     */
    public AttachmentRecord fromLegacyMessage(final AttachmentGroup attachmentGroup) {
        if (attachmentGroup == null) {
            return null;
        }
        final AttachmentRecord attachmentRecord = new AttachmentRecord();
        attachmentRecord.setSubject(attachmentGroup.getSubject());
        attachmentRecord.setBody(attachmentGroup.getMessage());
        attachmentRecord.setSenderName(attachmentGroup.getSenderName());
        // The legacy thread id is a UUID, and the record keeps it as text in its standard
        // 36-character hyphenated form; a null id stays null.
        attachmentRecord.setThreadId(attachmentGroup.getThreadId() != null ? attachmentGroup.getThreadId().toString() : null);
        attachmentRecord.setAttachments(attachmentGroup.getAttachments());
        return attachmentRecord;
    }

    /**
     * Inverse of fromLegacyMessage: the body goes back into message, and the text thread id is
     * parsed into a UUID.
     */
    public AttachmentGroup toLegacyMessage(final AttachmentRecord attachmentRecord) {
        if (attachmentRecord == null) {
            return null;
        }
        final AttachmentGroup attachmentGroup = new AttachmentGroup();
        attachmentGroup.setSubject(attachmentRecord.getSubject());
        attachmentGroup.setMessage(attachmentRecord.getBody());
        attachmentGroup.setSenderName(attachmentRecord.getSenderName());
        // UUID.fromString throws IllegalArgumentException when the thread id is not UUID text. A
        // string made by fromLegacyMessage parses back to the same UUID, and null stays null.
        attachmentGroup.setThreadId(attachmentRecord.getThreadId() != null ? UUID.fromString(attachmentRecord.getThreadId()) : null);
        attachmentGroup.setAttachments(attachmentRecord.getAttachments());
        return attachmentGroup;
    }
}
