/*
 * Serializable bean carrying one appointment with its institution, calendar, visit reason, patient
 * and contact person, start and end times, status, reminders, tags, free-form properties and
 * creation and modification details. It has only getters and setters: nothing is validated,
 * defaulted or copied. Every field is a reference type, so each reads as null until a setter fills
 * it.
 */
package com.jalmenex.life.appointment.chain.dto;

import com.jalmenex.life.appointment.chain.Reminder;
import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.client.util.legacy.LegacyPatient;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Appointment in the legacy payload format.
 */
public class AppointmentBooking implements Serializable {

	private static final long serialVersionUID = 3716944967941708761L;

	/**
	 * This is the booking's own identifier, held apart from externalId; the class links neither
	 * one to the other.
	 */
	private String id;
	private String institutionId;
	private String calendarId;
	private String visitReasonId;
	/**
	 * The patient and contactPerson fields share the LegacyPatient type but are independent, so
	 * setting one never fills the other.
	 */
	private LegacyPatient patient;
	private String comment;
	/**
	 * No check ties startDate to endDate, so an end earlier than the start is stored just as
	 * given.
	 */
	private DateTime startDate;
	private DateTime endDate;
	/**
	 * This status uses the same AppointmentStatus enum whose REQUESTED, ADJUSTED_REQUESTED and
	 * ADJUSTED_CANCELLED values make up the pending statuses of the AIS filter request.
	 */
	private AppointmentStatus status;
	private String externalId;
	private String doctorId;
	private String doctorName;
	private String language;
	/**
	 * The Collection, Set and Map fields keep the caller's own instance. For Java serialization of
	 * the booking, their runtime classes and elements must be serializable.
	 */
	private Collection<Reminder> reminders;
	private LegacyPatient contactPerson;
	private String visitReasonName;
	private String adHocSecret;
	/**
	 * The array is stored and returned as the same reference, so a write to it from either side
	 * changes this booking.
	 */
	private byte[] adHocToken;
	/**
	 * Because this is a Set, a tag added twice is held only once.
	 */
	private Set<String> tags;
	/**
	 * Free-form string pairs; under the Map contract a repeated key keeps only its last value.
	 */
	private Map<String, String> properties;
	/**
	 * The notes, summary and comment fields are three separate strings, and no rule links them.
	 */
	private String notes;
	private String summary;
	private String insuranceType;
	private String calendarName;
	private String bookingType;
	private String cancellationReason;
	/**
	 * The createdBy, creationDate, modifiedBy and modificationDate fields are filled only by
	 * callers; the class never stamps a time or user itself.
	 */
	private String createdBy;
	private DateTime creationDate;
	/**
	 * Origin, bookingType and insuranceType are plain strings with no allowed values defined here.
	 */
	private String origin;
	private String locationId;
	private String modifiedBy;
	private DateTime modificationDate;
	private String physicianDisplayName;
	private String institutionName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public String getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(String calendarId) {
		this.calendarId = calendarId;
	}

	public String getVisitReasonId() {
		return visitReasonId;
	}

	public void setVisitReasonId(String visitReasonId) {
		this.visitReasonId = visitReasonId;
	}

	public LegacyPatient getPatient() {
		return patient;
	}

	public void setPatient(LegacyPatient patient) {
		this.patient = patient;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public DateTime getStartDate() {
		return startDate;
	}

	public void setStartDate(DateTime startDate) {
		this.startDate = startDate;
	}

	public DateTime getEndDate() {
		return endDate;
	}

	public void setEndDate(DateTime endDate) {
		this.endDate = endDate;
	}

	public AppointmentStatus getStatus() {
		return status;
	}

	public void setStatus(AppointmentStatus status) {
		this.status = status;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Collection<Reminder> getReminders() {
		return reminders;
	}

	public void setReminders(Collection<Reminder> reminders) {
		this.reminders = reminders;
	}

	public LegacyPatient getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(LegacyPatient contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getVisitReasonName() {
		return visitReasonName;
	}

	public void setVisitReasonName(String visitReasonName) {
		this.visitReasonName = visitReasonName;
	}

	public String getAdHocSecret() {
		return adHocSecret;
	}

	public void setAdHocSecret(String adHocSecret) {
		this.adHocSecret = adHocSecret;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public byte[] getAdHocToken() {
		return adHocToken;
	}

	public void setAdHocToken(byte[] adHocToken) {
		this.adHocToken = adHocToken;
	}

	public Set<String> getTags() {
		return tags;
	}

	public void setTags(Set<String> tags) {
		this.tags = tags;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getInsuranceType() {
		return insuranceType;
	}

	public void setInsuranceType(String insuranceType) {
		this.insuranceType = insuranceType;
	}

	public String getCalendarName() {
		return calendarName;
	}

	public void setCalendarName(String calendarName) {
		this.calendarName = calendarName;
	}

	public String getBookingType() {
		return bookingType;
	}

	public void setBookingType(String bookingType) {
		this.bookingType = bookingType;
	}

	public String getCancellationReason() {
		return cancellationReason;
	}

	public void setCancellationReason(String cancellationReason) {
		this.cancellationReason = cancellationReason;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public DateTime getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(DateTime creationDate) {
		this.creationDate = creationDate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getLocationId() {
		return locationId;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public DateTime getModificationDate() {
		return modificationDate;
	}

	public void setModificationDate(DateTime modificationDate) {
		this.modificationDate = modificationDate;
	}

	public String getPhysicianDisplayName() {
		return physicianDisplayName;
	}

	public void setPhysicianDisplayName(String physicianDisplayName) {
		this.physicianDisplayName = physicianDisplayName;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}
}
