/*
 * Serializable holder that groups an institution configuration, appointment proposals, reminders,
 * a patient and a secondary patient, flags, a code, codes, extras and extra fields. Every field is
 * stored and returned by reference with no starting value, so each collection, map and object is
 * null until set. No method validates or combines the fields. ChainedAppointmentDetails extends it
 * with a separate list of chained proposals.
 */
package com.jalmenex.life.appointment.chain;

import com.jalmenex.life.appointment.dto.AppointmentProposal;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.shared.cdm.Patient;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class AppointmentBase implements Serializable {
	private static final long serialVersionUID = -2857552182561642454L;

	private InstitutionConfig institutionConfig;

	private List<AppointmentProposal> proposals;

	private String reference;

	private Collection<Reminder> reminders;

	private Patient patient;

	/**
	 * Values are Boolean wrappers, so a key can map to null, and get on a missing key also returns
	 * null; callers that unbox must handle both cases.
	 */
	private Map<String, Boolean> flags;

	/**
	 * Boolean wrapper: null means unset, and unboxing it throws NullPointerException.
	 */
	private Boolean enabled;

	private Patient secondaryPatient;

	private String code;

	/**
	 * Package-private, unlike the other fields, so classes in this package can read or assign it
	 * directly without going through the accessors.
	 */
	AppointmentCodes codes;

	private AppointmentExtras extras;

	private Map<String, String> extraFields;

	public InstitutionConfig getInstitutionConfig() {
		return institutionConfig;
	}

	public void setInstitutionConfig(InstitutionConfig institutionConfig) {
		this.institutionConfig = institutionConfig;
	}

	public List<AppointmentProposal> getProposals() {
		return proposals;
	}

	public void setProposals(List<AppointmentProposal> proposals) {
		this.proposals = proposals;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public Collection<Reminder> getReminders() {
		return reminders;
	}

	public void setReminders(Collection<Reminder> reminders) {
		this.reminders = reminders;
	}

	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	public Map<String, Boolean> getFlags() {
		return flags;
	}

	public void setFlags(Map<String, Boolean> flags) {
		this.flags = flags;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public Patient getSecondaryPatient() {
		return secondaryPatient;
	}

	public void setSecondaryPatient(Patient secondaryPatient) {
		this.secondaryPatient = secondaryPatient;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public AppointmentCodes getCodes() {
		return codes;
	}

	public void setCodes(AppointmentCodes codes) {
		this.codes = codes;
	}

	public AppointmentExtras getExtras() {
		return extras;
	}

	public void setExtras(AppointmentExtras extras) {
		this.extras = extras;
	}

	public Map<String, String> getExtraFields() {
		return extraFields;
	}

	public void setExtraFields(Map<String, String> extraFields) {
		this.extraFields = extraFields;
	}
}
