/*
 * Holds a deprecated appointment wish in an Encryptable subclass: subject, comment, reason,
 * preferred type, wish state, an earliest and latest date, two notes, patient data, urgency,
 * reminders, weekly availability and a target type. Every field is plain storage with a getter and
 * setter, and none has a starting value. Nothing checks that earliestDate precedes latestDate or
 * that availability covers every weekday. Subject, comment, reason, preferredType, wishState, the
 * two dates, the two notes and targetType carry no @ValueAlias, while the other fields do.
 */
package com.jalmenex.life.appointment.chain;

import com.jalmenex.life.appointment.dto.AppointmentWishState;
import com.jalmenex.life.appointment.dto.TargetType;
import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;
import com.jalmenex.life.mdm.core.Daytime;
import com.jalmenex.life.mdm.core.Weekday;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.Collection;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Deprecated, so the compiler warns wherever it is used outside deprecated code;
 * AppointmentWishLink, also deprecated, pairs it with an Appointment2.
 */
@Deprecated
public class AppointmentWish extends Encryptable {

	private String subject;
	private String comment;
	private String reason;
	private String preferredType;
	private AppointmentWishState wishState;
	
	/**
	 * Both bounds are stored independently and either may be null; their order is not enforced
	 * here.
	 */
	private DateTime earliestDate;
	private DateTime latestDate;
	
	private String institutionNote;
	private String internalNote;

	@ValueAlias
	private Patient patient;

	@ValueAlias
	private String physicianId;

	/**
	 * Boolean wrapper, so null is possible, and unboxing a null result throws
	 * NullPointerException.
	 */
	@ValueAlias
	private Boolean urgent;

	@ValueAlias
	private Patient secondaryPatient;

	@ValueAlias
	private String institutionId;

	@ValueAlias
	private String remarks;

	/**
	 * Held by reference and null until set.
	 */
	@ValueAlias
	private Collection<Reminder> reminders;

	/**
	 * Nested map from weekday to daytime to a Boolean. A missing weekday, a missing daytime and a
	 * null value are three distinct cases callers must handle, since nothing here fills in
	 * defaults.
	 */
	@ValueAlias
	private Map<Weekday, Map<Daytime, Boolean>> availability;
	
	private TargetType targetType;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public AppointmentWishState getWishState() {
		return wishState;
	}
	
	public DateTime getEarliestDate() {
		return earliestDate;
	}

	public void setEarliestDate(DateTime earliestDate) {
		this.earliestDate = earliestDate;
	}

	public DateTime getLatestDate() {
		return latestDate;
	}

	public void setLatestDate(DateTime latestDate) {
		this.latestDate = latestDate;
	}

	/**
	 * Stores the state as given; no transition between states is checked.
	 */
	public void setWishState(AppointmentWishState wishState) {
		this.wishState = wishState;
	}

	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	public String getPhysicianId() {
		return physicianId;
	}

	public void setPhysicianId(String physicianId) {
		this.physicianId = physicianId;
	}

	public Boolean getUrgent() {
		return urgent;
	}

	public void setUrgent(Boolean urgent) {
		this.urgent = urgent;
	}

	public Patient getSecondaryPatient() {
		return secondaryPatient;
	}

	public void setSecondaryPatient(Patient secondaryPatient) {
		this.secondaryPatient = secondaryPatient;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public String getInstitutionNote() {
		return institutionNote;
	}

	public void setInstitutionNote(String institutionNote) {
		this.institutionNote = institutionNote;
	}

	public String getInternalNote() {
		return internalNote;
	}

	public void setInternalNote(String internalNote) {
		this.internalNote = internalNote;
	}

	public String getPreferredType() {
		return preferredType;
	}

	public void setPreferredType(String preferredType) {
		this.preferredType = preferredType;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Collection<Reminder> getReminders() {
		return reminders;
	}

	public void setReminders(Collection<Reminder> reminders) {
		this.reminders = reminders;
	}

	public Map<Weekday, Map<Daytime, Boolean>> getAvailability() {
		return availability;
	}

	public void setAvailability(Map<Weekday, Map<Daytime, Boolean>> availability) {
		this.availability = availability;
	}
	
	public TargetType getTargetType() {
		return targetType;
	}

	public void setTargetType(TargetType targetType) {
		this.targetType = targetType;
	}
	
}
