/*
 * Extends Encryptable with a patient's prescription request: identifiers, the Patient, a code, a
 * list of MedicationEntry items, a status, delivery data, free-text remarks, pharmacy data and a
 * creation time. Each field has a plain getter and setter without checks. Delivery is described
 * both by the DeliveryMode field and by separate pickup and delivery booleans, and nothing keeps
 * these consistent.
 */
package com.jalmenex.life.prescriptions;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.mdm.core.Address;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.prescription.dto.PrescriptionStatus;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Decrypted prescription request of a patient.
 */
public class PrescriptionRequest extends Encryptable {

    private static final long serialVersionUID = -2208020357432667190L;

    private String id;
    /**
     * Only a string id; no institution object is linked or looked up here.
     */
    private String institutionId;
    private Patient patient;
    private CodedEntry code;
    /**
     * Stored as the given list reference; this class accepts null as well as an empty list.
     */
    private List<MedicationEntry> medications;
    private PrescriptionStatus status;
    /**
     * Null, PICKUP, MAIL or CUSTOM; set separately from the pickup and delivery booleans, so a
     * request can say MAIL here while pickup is true.
     */
    private DeliveryMode deliveryType;
    /**
     * Stored as given; nothing requires an address when deliveryType is MAIL or forbids one for
     * PICKUP.
     */
    private Address deliveryAddress;
    /**
     * A free-text string, not a CustomDeliveryOption object; nothing requires deliveryType to be
     * CUSTOM when it is set.
     */
    private String customDeliveryOption;
    /**
     * Primitive, so false until set and never null, unlike the boxed mailDelivery in
     * RequestPrescriptionsRequest.
     */
    private boolean pickup;
    private boolean delivery;
    private boolean urgent;
    /**
     * Comment, note and statement are three separate free-text strings with no length or content
     * checks.
     */
    private String comment;
    private String note;
    private String statement;
    /**
     * Pharmacy id and name are separate strings; setting one does not update the other.
     */
    private String pharmacyId;
    private String pharmacyName;
    /**
     * Joda DateTime carrying its own time zone; null until set.
     */
    private DateTime creationDate;
    /**
     * Plain string; no language code format is enforced.
     */
    private String originLanguage;
    private String appId;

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

    public Patient getPatient() {
        return patient;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public CodedEntry getCode() {
        return code;
    }

    public void setCode(CodedEntry code) {
        this.code = code;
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

    public DeliveryMode getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(DeliveryMode deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(Address deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getCustomDeliveryOption() {
        return customDeliveryOption;
    }

    public void setCustomDeliveryOption(String customDeliveryOption) {
        this.customDeliveryOption = customDeliveryOption;
    }

    public boolean getPickup() {
        return pickup;
    }

    public void setPickup(boolean pickup) {
        this.pickup = pickup;
    }

    public boolean getDelivery() {
        return delivery;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    public boolean getUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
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

    public DateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(DateTime creationDate) {
        this.creationDate = creationDate;
    }

    public String getOriginLanguage() {
        return originLanguage;
    }

    public void setOriginLanguage(String originLanguage) {
        this.originLanguage = originLanguage;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
