/*
 * Serializable bean for one prescription request. It holds a code, the patient and institution,
 * the medications asked for, a status, the pickup, delivery and urgency choices, a delivery
 * address, pharmacy details, a comment, a note and the creation time. It has getters and setters
 * only and checks nothing, so any mix of flags and fields is stored as given.
 */
package com.jalmenex.life.appointment.chain.dto;

import com.jalmenex.life.client.util.legacy.LegacyCode;
import com.jalmenex.life.client.util.legacy.LegacyPatient;
import com.jalmenex.life.mdm.core.Address;
import com.jalmenex.life.prescription.dto.PrescriptionStatus;
import com.jalmenex.life.prescriptions.MedicationEntry;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Prescription request in the legacy payload format.
 */
public class PatientContact2 implements Serializable {

	private static final long serialVersionUID = -2146986016719584126L;

	private LegacyCode code;
	/**
	 * The address is kept independent of the delivery flag; the bean neither fills nor clears it
	 * when that flag changes.
	 */
	private Address deliveryAddress;
	private String institutionId;
	private String comment;
	/**
	 * The caller's list is stored by reference, with its order and any duplicate entries kept.
	 */
	private List<MedicationEntry> medications;
	/**
	 * This is PrescriptionStatus, a type separate from the AppointmentStatus that bookings use.
	 */
	private PrescriptionStatus status;
	/**
	 * The pickup, delivery and urgent flags are primitives, so each is false in a new instance. No
	 * setter looks at another flag, so pickup and delivery can both be true or both be false.
	 */
	private boolean pickup;
	private boolean delivery;
	private boolean urgent;
	/**
	 * The creation time is set only by callers and is never stamped here.
	 */
	private DateTime creationDate;
	/**
	 * The pharmacyId and pharmacyName fields are separate strings, and setting one leaves the
	 * other unchanged.
	 */
	private String pharmacyId;
	private String pharmacyName;
	/**
	 * The note is held apart from comment, and neither is derived from the other.
	 */
	private String note;
	private LegacyPatient patient;

	public LegacyCode getCode() {
		return code;
	}

	public void setCode(LegacyCode code) {
		this.code = code;
	}

	public Address getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(Address deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public List<MedicationEntry> getMedications() {
		return medications;
	}

	public void setMedications(List<MedicationEntry> medications) {
		this.medications = medications;
	}

	public PrescriptionStatus getStatus() {
		return status;
	}

	public void setStatus(PrescriptionStatus status) {
		this.status = status;
	}

	public boolean isPickup() {
		return pickup;
	}

	public void setPickup(boolean pickup) {
		this.pickup = pickup;
	}

	public boolean isDelivery() {
		return delivery;
	}

	public void setDelivery(boolean delivery) {
		this.delivery = delivery;
	}

	public boolean isUrgent() {
		return urgent;
	}

	public void setUrgent(boolean urgent) {
		this.urgent = urgent;
	}

	public DateTime getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(DateTime creationDate) {
		this.creationDate = creationDate;
	}

	public String getPharmacyId() {
		return pharmacyId;
	}

	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}

	public String getPharmacyName() {
		return pharmacyName;
	}

	public void setPharmacyName(String pharmacyName) {
		this.pharmacyName = pharmacyName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public LegacyPatient getPatient() {
		return patient;
	}

	public void setPatient(LegacyPatient patient) {
		this.patient = patient;
	}
}
