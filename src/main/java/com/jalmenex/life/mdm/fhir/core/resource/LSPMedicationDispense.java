package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.LSPMedicationDispensePerformer;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Dosage;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Quantity;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

/**
 * LSP Medication Dispense
 * <p/>
 */

public class LSPMedicationDispense extends DomainResource {

    public static final String TYPE_NAME = "/fhir/core/resource/LSPMedicationDispense";
    private static final long serialVersionUID = 3494772793L;
    /**
     * External identifier
     * <p/>
     * Identifiers associated with this Medication Dispense that are defined by business processes and/or used to refer to it when a direct URL reference to the resource itself is not appropriate. They are business identifiers assigned to this resource by the performer and/or other systems and remain constant as the resource is updated and propagates from server to server.
     */
    private java.util.List<Identifier> identifier;
    /**
     * Type of medication dispense
     * <p/>
     * Indicates the type of medication dispense (for example, drug list vs pick up).
     */
    private CodeableConcept category;
    /**
     * What medication was supplied
     * <p/>
     * Identifies the medication being administered. This is either a link to a resource representing the details of the medication or a simple attribute carrying a code that identifies the medication from a known list of medications.
     */
    private Reference medicationReference;
    /**
     * Who the dispense is for
     * <p/>
     * A link to a resource representing the person for whom the medication is for.
     */
    private Reference subject;
    /**
     * Who performed event
     * <p/>
     * Indicates who or what performed the event.
     */
    private java.util.List<LSPMedicationDispensePerformer> performer;
    /**
     * How the medication is to be used by the patient or administered by the caregiver
     * <p/>
     * Indicates how the medication is to be used by the patient.
     */
    private java.util.List<Dosage> dosageInstruction;
    /**
     * Medication order that authorizes the dispense
     * <p/>
     * A link to a resource representing an authorization from a  prescriber for the healthcare professional to dispense to the patient.
     */
    private Reference authorizingPrescription;
    /**
     * Amount dispensed
     * <p/>
     * The amount of medication that has been dispensed. Includes unit of measure.
     */
    private Quantity quantity;
    /**
     * Amount of medication expressed as a timing amount
     * <p/>
     * The amount of medication expressed as a timing amount.
     */
    private Quantity daysSupply;
    /**
     * When product was given out
     * <p/>
     * The time the Medication Dispense occurred.
     */
    private String whenHandedOver;
    /**
     * Extension container element for whenHandedOver
     */
    private Element _whenHandedOver;
    /**
     * Where the medication was sent
     * <p/>
     * Identification of the facility/location where the Medication was shipped to, as part of the dispense event.
     */
    private Reference destination;

    public java.util.List<Identifier> getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(java.util.List<Identifier> identifier) {
        this.identifier = identifier;
    }

    public CodeableConcept getCategory() {
        return this.category;
    }

    public void setCategory(CodeableConcept category) {
        this.category = category;
    }

    public Reference getMedicationReference() {
        return this.medicationReference;
    }

    public void setMedicationReference(Reference medicationReference) {
        this.medicationReference = medicationReference;
    }

    public Reference getSubject() {
        return this.subject;
    }

    public void setSubject(Reference subject) {
        this.subject = subject;
    }

    public java.util.List<LSPMedicationDispensePerformer> getPerformer() {
        return this.performer;
    }

    public void setPerformer(java.util.List<LSPMedicationDispensePerformer> performer) {
        this.performer = performer;
    }

    public java.util.List<Dosage> getDosageInstruction() {
        return this.dosageInstruction;
    }

    public void setDosageInstruction(java.util.List<Dosage> dosageInstruction) {
        this.dosageInstruction = dosageInstruction;
    }

    public Reference getAuthorizingPrescription() {
        return this.authorizingPrescription;
    }

    public void setAuthorizingPrescription(Reference authorizingPrescription) {
        this.authorizingPrescription = authorizingPrescription;
    }

    public Quantity getQuantity() {
        return this.quantity;
    }

    public void setQuantity(Quantity quantity) {
        this.quantity = quantity;
    }

    public Quantity getDaysSupply() {
        return this.daysSupply;
    }

    public void setDaysSupply(Quantity daysSupply) {
        this.daysSupply = daysSupply;
    }

    public String getWhenHandedOver() {
        return this.whenHandedOver;
    }

    public void setWhenHandedOver(String whenHandedOver) {
        this.whenHandedOver = whenHandedOver;
    }

    public Element get_whenHandedOver() {
        return this._whenHandedOver;
    }

    public void set_whenHandedOver(Element _whenHandedOver) {
        this._whenHandedOver = _whenHandedOver;
    }

    public Reference getDestination() {
        return this.destination;
    }

    public void setDestination(Reference destination) {
        this.destination = destination;
    }
}
