/*
 * Holds the data of one appointment as mutable fields with plain getters and setters, on top of
 * AdHocEncryptable. Only the timing accessors derive anything. getTime returns the stored time, or
 * turns timeOffset minutes into a time of day when no time is stored, and toLocalDateTime2 joins
 * that result with date, falling back to midnight. toPersonDisplayName builds a name from
 * thirdPerson ahead of patient, and toString prints a fixed subset of fields. Setters store the
 * given references as they are, so collections, maps, the attachment array and nested objects stay
 * shared with the caller.
 */
package com.jalmenex.life.appointment.chain;

import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.appointment.dto.BrokerType;
import com.jalmenex.life.appointment.dto.OnboardingAppointmentStatus;
import com.jalmenex.life.appointment.dto.OriginalAppointmentDetails;
import com.jalmenex.life.appointment.dto.RecurrencyType;
import com.jalmenex.life.client.data.AdHocEncryptable;
import com.jalmenex.life.client.util.ValueAlias;
import com.jalmenex.life.onlinepayment.enums.PaymentStatus;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.teleconsultation.dto.ElViAccessCode;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class Appointment2 extends AdHocEncryptable {

	private static final long serialVersionUID = -6907359013379023105L;

	/**
	 * Printed as "id" in toString; this class neither generates nor checks it.
	 */
	private String appointmentId;

	/**
	 * Printed as "objVersion" in toString; only stored here and never incremented by any method of
	 * this class.
	 */
	private Integer objectVersion;

	/**
	 * Calendar day of the appointment; toLocalDateTime2 dereferences it in both branches without a
	 * null check, so it must be set before that call.
	 */
	private LocalDate date;
	private AppointmentStatus status;

	// minutes since midnight, in case that time is not provided
	private Integer timeOffset;

	/**
	 * Stored and printed only; no method here derives an end time from it, and it is not linked to
	 * endDateTime.
	 */
	private Integer timeDuration;

	@ValueAlias
	private String institutionRef;

	private String institutionId;
	private String externalRef;
	private String exId;
	/**
	 * Kept alongside date, time and timeOffset, but getTime and toLocalDateTime2 never read it or
	 * endDateTime, so the two ways of expressing when the appointment happens can disagree unless
	 * callers set both.
	 */
	private DateTime startDateTime;
	private DateTime endDateTime;


	private String bookingReference;

	private String patientNote;

	private String institutionName;

	private String ownerId;

	@ValueAlias
	private String secondaryRef;

	private String sessionRef;

	private String externalChainRef;

	/**
	 * Boolean wrapper like the other Boolean fields here, so null means unset, and unboxing a null
	 * getter result into a boolean throws NullPointerException.
	 */
	@ValueAlias
	private Boolean flagged;

	@ValueAlias
	private String proposalExId;

	@ValueAlias
	private String institutionNote;

	@ValueAlias
	private String note;

	@ValueAlias
	private String internalNote;

	@ValueAlias
	private Patient patient;

	@ValueAlias
	private String physician;

	@ValueAlias
	private String physicianExId;

	@ValueAlias
	private String physicianDisplayName;

	@ValueAlias
	private String type;

	@ValueAlias
	private String typeExId;

	/**
	 * Explicit start time; when it is null, getTime derives a value from timeOffset, but this
	 * field itself stays null and toString prints it raw.
	 */
	@ValueAlias
	private LocalTime time;

	/**
	 * Held by reference and null until set, unlike tags, which starts as an empty set.
	 */
	@ValueAlias
	private Collection<Reminder> reminders;

	@ValueAlias
	private Patient thirdPerson;
	
	@ValueAlias
	private String thirdPersonRef;

	@ValueAlias
	private String thirdPersonExId;

	private Boolean videoAppointment;

	@ValueAlias
	private Collection<String> linkedIds;

	/**
	 * Stored independently of the paid flag; nothing in this class derives one from the other or
	 * keeps them in step.
	 */
	private PaymentStatus paymentStatus;

	private Boolean paid;

	private OnboardingAppointmentStatus onboardingStatus;

	private String proposalKey;

	@ValueAlias
	private String physicianPhone;

	@ValueAlias
	private String secondaryNote;

	private String comment;

	@ValueAlias
	private String chainExId;

	private String chainGroupId;

	private RecurrencyType recurrencyType;

	@ValueAlias
	private String teleLink;

	/**
	 * recurrencyType, recurring and recurrenceRule are three separate fields; no code here checks
	 * that they agree, and recurring may be null.
	 */
	@ValueAlias
	private Boolean recurring;

	@ValueAlias
	private String recurrenceRule;
	
	private ElViAccessCode elViAccessCode;
	/**
	 * Separate from videoAppointment; nothing here derives one Boolean from the other, and either
	 * may be null.
	 */
	private Boolean telemedicine;
	
	@ValueAlias
	private AppointmentCodes codes;
	private AppointmentExtras extras;
	
	private BrokerType brokerType;
	
	private OriginalAppointmentDetails originalDetails;
	
	/**
	 * The array is stored and returned without copying, so a caller that writes into it changes
	 * this appointment's bytes as well.
	 */
	private byte[] attachmentBytes;
	
	/**
	 * The only field given a starting value, so getTags returns an empty set rather than null
	 * until setTags replaces it, possibly with null.
	 */
	private Set<String> tags = new HashSet<>();

	/**
	 * Unlike AppointmentExtras.values, this map starts as null; it is stored and returned by
	 * reference.
	 */
	@ValueAlias
	private Map<String, String> extraFields;

	@ValueAlias
	private String summary;

	private String language;

	private String insuranceType;

	private String calendarName;

	private String bookingType;

	private String cancellationReason;

	private String createdBy;

	private DateTime creationDate;

	private String origin;

	private String locationId;

	/**
	 * Neither modifiedBy nor modificationDate is updated by the other setters; callers must set
	 * them explicitly when they change the appointment.
	 */
	private String modifiedBy;

	private DateTime modificationDate;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public OnboardingAppointmentStatus getOnboardingStatus() {
		return onboardingStatus;
	}

	public void setOnboardingStatus(OnboardingAppointmentStatus onboardingStatus) {
		this.onboardingStatus = onboardingStatus;
	}

	public String getAppointmentId() {
		return appointmentId;
	}

	public void setAppointmentId(String appointmentId) {
		this.appointmentId = appointmentId;
	}

	public Integer getObjectVersion() {
		return objectVersion;
	}

	public void setObjectVersion(Integer objectVersion) {
		this.objectVersion = objectVersion;
	}

	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	public AppointmentStatus getStatus() {
		return status;
	}

	public void setStatus(AppointmentStatus status) {
		this.status = status;
	}

	public Integer getTimeOffset() {
		return timeOffset;
	}

	/**
	 * Has no effect on getTime while the time field is non-null, because the stored time takes
	 * precedence over the offset.
	 */
	public void setTimeOffset(Integer timeOffset) {
		this.timeOffset = timeOffset;
	}

	public Integer getTimeDuration() {
		return timeDuration;
	}

	public void setTimeDuration(Integer timeDuration) {
		this.timeDuration = timeDuration;
	}

	public String getInstitutionRef() {
		return institutionRef;
	}

	public void setInstitutionRef(String institutionRef) {
		this.institutionRef = institutionRef;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public String getExternalRef() {
		return externalRef;
	}

	public void setExternalRef(String externalRef) {
		this.externalRef = externalRef;
	}

	public String getExId() {
		return exId;
	}

	public void setExId(String exId) {
		this.exId = exId;
	}

	public DateTime getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(DateTime startDateTime) {
		this.startDateTime = startDateTime;
	}

	public DateTime getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(DateTime endDateTime) {
		this.endDateTime = endDateTime;
	}

	public String getProposalExId() {
		return proposalExId;
	}

	public void setProposalExId(String proposalExId) {
		this.proposalExId = proposalExId;
	}

	public String getInstitutionNote() {
		return institutionNote;
	}

	public void setInstitutionNote(String institutionNote) {
		this.institutionNote = institutionNote;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getInternalNote() {
		return internalNote;
	}

	public void setInternalNote(String internalNote) {
		this.internalNote = internalNote;
	}

	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	public String getSecondaryRef() {
		return secondaryRef;
	}

	public void setSecondaryRef(String secondaryRef) {
		this.secondaryRef = secondaryRef;
	}

	public String getPhysician() {
		return physician;
	}

	public void setPhysician(String physician) {
		this.physician = physician;
	}

	public String getPhysicianExId() {
		return physicianExId;
	}

	public void setPhysicianExId(String physicianExId) {
		this.physicianExId = physicianExId;
	}

	public String getPhysicianDisplayName() {
		return physicianDisplayName;
	}

	public void setPhysicianDisplayName(String physicianDisplayName) {
		this.physicianDisplayName = physicianDisplayName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeExId() {
		return typeExId;
	}

	public void setTypeExId(String typeExId) {
		this.typeExId = typeExId;
	}

	/**
	 * Returns the stored time when present; otherwise converts timeOffset if it is set, so an
	 * offset of 570 minutes gives 09:30, and returns null when both are null. The derived value is
	 * recomputed on every call and never written back into time.
	 */
	public LocalTime getTime() {
		return time != null || timeOffset == null ? time : minutesToLocalTime(timeOffset);
	}

	/**
	 * Passing null does not clear timeOffset, so getTime can still return a derived time
	 * afterwards.
	 */
	public void setTime(LocalTime time) {
		this.time = time;
	}

	public Collection<Reminder> getReminders() {
		return reminders;
	}

	public void setReminders(Collection<Reminder> reminders) {
		this.reminders = reminders;
	}

	public Patient getThirdPerson() {
		return thirdPerson;
	}

	public void setThirdPerson(Patient thirdPerson) {
		this.thirdPerson = thirdPerson;
	}

	public String getThirdPersonRef() {
		return thirdPersonRef;
	}

	public void setThirdPersonRef(String thirdPersonRef) {
		this.thirdPersonRef = thirdPersonRef;
	}
	
	
	public String getThirdPersonExId() {
		return thirdPersonExId;
	}

	public void setThirdPersonExId(String thirdPersonExId) {
		this.thirdPersonExId = thirdPersonExId;
	}

	public String getBookingReference() {
		return bookingReference;
	}

	public void setBookingReference(String bookingReference) {
		this.bookingReference = bookingReference;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getSessionRef() {
		return sessionRef;
	}

	public void setSessionRef(String sessionRef) {
		this.sessionRef = sessionRef;
	}

	public String getExternalChainRef() {
		return externalChainRef;
	}

	public void setExternalChainRef(String externalChainRef) {
		this.externalChainRef = externalChainRef;
	}

	public Boolean getFlagged() {
		return flagged;
	}

	public void setFlagged(Boolean flagged) {
		this.flagged = flagged;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}

	public Boolean getVideoAppointment() {
		return videoAppointment;
	}

	public void setVideoAppointment(Boolean videoAppointment) {
		this.videoAppointment = videoAppointment;
	}

	public Collection<String> getLinkedIds() {
		return linkedIds;
	}

	public void setLinkedIds(Collection<String> linkedIds) {
		this.linkedIds = linkedIds;
	}

	public PaymentStatus getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(PaymentStatus paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public Boolean getPaid() {
		return paid;
	}

	public void setPaid(Boolean paid) {
		this.paid = paid;
	}

	public String getPatientNote() {
		return patientNote;
	}

	public void setPatientNote(String patientNote) {
		this.patientNote = patientNote;
	}

	public String getPhysicianPhone() {
		return physicianPhone;
	}

	public void setPhysicianPhone(String physicianPhone) {
		this.physicianPhone = physicianPhone;
	}

	public String getChainExId() {
		return chainExId;
	}

	public void setChainExId(String chainExId) {
		this.chainExId = chainExId;
	}

	public String getChainGroupId() {
		return chainGroupId;
	}

	public void setChainGroupId(String chainGroupId) {
		this.chainGroupId = chainGroupId;
	}

	public String getProposalKey() {
		return proposalKey;
	}

	public void setProposalKey(String proposalKey) {
		this.proposalKey = proposalKey;
	}

	public RecurrencyType getRecurrencyType() {
		return recurrencyType;
	}

	public void setRecurrencyType(RecurrencyType recurrencyType) {
		this.recurrencyType = recurrencyType;
	}

	public Boolean getRecurring() {
		return recurring;
	}

	public void setRecurring(Boolean recurring) {
		this.recurring = recurring;
	}

	public String getRecurrenceRule() {
		return recurrenceRule;
	}

	public void setRecurrenceRule(String recurrenceRule) {
		this.recurrenceRule = recurrenceRule;
	}

	public ElViAccessCode getElViAccessCode() {
		return elViAccessCode;
	}

	public void setElViAccessCode(ElViAccessCode elViAccessCode) {
		this.elViAccessCode = elViAccessCode;
	}

	public Boolean getTelemedicine() {
		return telemedicine;
	}

	public void setTelemedicine(Boolean telemedicine) {
		this.telemedicine = telemedicine;
	}

	public String getTeleLink() {
		return teleLink;
	}

	public void setTeleLink(String teleLink) {
		this.teleLink = teleLink;
	}

	public String getSecondaryNote() {
		return secondaryNote;
	}

	public void setSecondaryNote(String secondaryNote) {
		this.secondaryNote = secondaryNote;
	}

	public AppointmentCodes getCodes() {
		return codes;
	}

	public void setCodes(AppointmentCodes codes) {
		this.codes = codes;
	}

	public BrokerType getBrokerType() {
		return brokerType;
	}

	public void setBrokerType(BrokerType brokerType) {
		this.brokerType = brokerType;
	}
	
	public byte[] getAttachmentBytes() {
		return attachmentBytes;
	}

	public void setAttachmentBytes(byte[] attachmentBytes) {
		this.attachmentBytes = attachmentBytes;
	}

	/**
	 * Returns the live set, so adding or removing tags through it changes this appointment
	 * directly.
	 */
	public Set<String> getTags() {
		return tags;
	}

	public void setTags(Set<String> tags) {
		this.tags = tags;
	}

	public Map<String, String> getExtraFields() {
		return extraFields;
	}

	public void setExtraFields(Map<String, String> extraFields) {
		this.extraFields = extraFields;
	}

	public AppointmentExtras getExtras() {
		return extras;
	}

	public void setExtras(AppointmentExtras extras) {
		this.extras = extras;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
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

	public OriginalAppointmentDetails getOriginalDetails() {
		return originalDetails;
	}

	public void setOriginalDetails(OriginalAppointmentDetails originalDetails) {
		this.originalDetails = originalDetails;
	}

	/**
	 * Joins date with getTime(). When getTime() yields null, meaning neither time nor timeOffset
	 * is set, the result is midnight of date. For example, date D with timeOffset 90 and no time
	 * gives D at 01:30, and the same date with time 14:00 ignores the offset and gives D at 14:00.
	 */
	public LocalDateTime toLocalDateTime2() {
		if (getTime() != null) {
			return getDate().toLocalDateTime(getTime());
		} else {
			LocalTime time = getTimeOffset() != null ? minutesToLocalTime(getTimeOffset()) : LocalTime.MIDNIGHT;
			return getDate().toLocalDateTime(time);
		}
	}

	/**
	 * Callers pass minutes since midnight; the value is multiplied by 60,000 to get milliseconds
	 * of the day, so 90 becomes 5,400,000 ms, which is 01:30. The multiplication is done in int
	 * before the result reaches fromMillisOfDay.
	 */
	private static LocalTime minutesToLocalTime(int minutes) {
		return LocalTime.fromMillisOfDay(minutes * 60 * 1000);
	}

	/**
	 * Prefers thirdPerson over patient, joining the given and family name with one space, so the
	 * patient's name is ignored whenever a third person is set. With both null it returns an empty
	 * string.
	 */
	public String toPersonDisplayName() {
		StringBuilder builder = new StringBuilder();

		if (getThirdPerson() != null) {
			builder.append(getThirdPerson().getPersonalData().getGivenName());
			builder.append(' ');
			builder.append(getThirdPerson().getPersonalData().getFamilyName());
		} else if (getPatient() != null ) {
			builder.append(getPatient().getPersonalData().getGivenName());
			builder.append(' ');
			builder.append(getPatient().getPersonalData().getFamilyName());
		}

		return builder.toString();
	}

	/**
	 * Lists a fixed subset of fields under the label Appointment, so tags, extras, extraFields,
	 * attachmentBytes and many others are left out. It prints the raw time field rather than
	 * getTime(), so it shows time=null when only timeOffset is set.
	 */
	@Override
	public String toString() {
		return "Appointment{" + "id='" + appointmentId + '\'' + ", objVersion=" + objectVersion + ", date=" + date + ", status=" + status
				+ ", timeOffset=" + timeOffset + ", timeDuration=" + timeDuration + ", institutionId='" + institutionId + '\'' + ", exId="
				+ "'" + exId + '\'' + ", proposalExId='" + proposalExId + '\'' + ", institutionNote='" + institutionNote + '\'' + ", note='"
				+ note + '\'' + ", internalNote='" + internalNote + '\'' + ", patient=" + patient + ", physician='" + physician + '\''
				+ ", physicianExId='" + physicianExId + '\'' + ", type='" + type + '\'' + ", typeExId='" + typeExId + '\'' + ", time=" + time
				+ ", reminders=" + reminders + ", thirdPerson=" + thirdPerson + ", ownerId=" + ownerId + ", videoAppointment="
				+ videoAppointment + ", chainExId=" + chainExId + ", chainGroupId=" + chainGroupId + '}';
	}

}
