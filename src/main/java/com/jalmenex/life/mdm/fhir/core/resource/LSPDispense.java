/*
 * Holds one medication dispense record as a mutable bean with identifiers, medication, subject,
 * performers, prescription, amounts, hand-over time and destination. Every getter and setter
 * returns or stores the field as given, with no parsing, check or copy. Unset fields are null. The
 * hand-over time is kept as text beside an Element twin that carries its extensions in the FHIR
 * JSON style.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.LSPMedicationDispensePerformer;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Quantity;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

import java.util.List;

public class LSPDispense extends DomainResource {

    private static final long serialVersionUID = 1976460426L;
    
    public static final String TYPE_NAME = "/fhir/core/resource/LSPDispense";
    
    private List<Identifier> identifier;

    private CodeableConcept category;

    private Reference medicationReference;

    private Reference subject;

    private List<LSPMedicationDispensePerformer> performer;

    private Reference authorizingPrescription;

    /**
     * Amount handed out; its unit comes from the Quantity itself, not from anything this class
     * sets.
     */
    private Quantity quantity;

    /**
     * Held as a Quantity rather than an int, so the number of days and its unit travel together
     * and may be absent.
     */
    private Quantity daysSupply;

    /**
     * Stored as an unparsed String; no date format is checked, so a malformed timestamp is kept
     * unchanged.
     */
    private String whenHandedOver;

    /**
     * Extension holder for whenHandedOver; it can be set independently of the string value.
     */
    private Element _whenHandedOver;

    private Reference destination;

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public List<Identifier> getIdentifier() {
        return identifier;
    }

    /**
     * Keeps the caller's list by reference; passing null clears the identifiers.
     */
    public void setIdentifier(List<Identifier> identifier) {
        this.identifier = identifier;
    }

    public CodeableConcept getCategory() {
        return category;
    }

    public void setCategory(CodeableConcept category) {
        this.category = category;
    }

    public Reference getMedicationReference() {
        return medicationReference;
    }

    public void setMedicationReference(Reference medicationReference) {
        this.medicationReference = medicationReference;
    }

    public Reference getSubject() {
        return subject;
    }

    public void setSubject(Reference subject) {
        this.subject = subject;
    }

    public List<LSPMedicationDispensePerformer> getPerformer() {
        return performer;
    }

    public void setPerformer(List<LSPMedicationDispensePerformer> performer) {
        this.performer = performer;
    }

    public Reference getAuthorizingPrescription() {
        return authorizingPrescription;
    }

    public void setAuthorizingPrescription(Reference authorizingPrescription) {
        this.authorizingPrescription = authorizingPrescription;
    }

    public Quantity getQuantity() {
        return quantity;
    }

    public void setQuantity(Quantity quantity) {
        this.quantity = quantity;
    }

    public Quantity getDaysSupply() {
        return daysSupply;
    }

    public void setDaysSupply(Quantity daysSupply) {
        this.daysSupply = daysSupply;
    }

    public String getWhenHandedOver() {
        return whenHandedOver;
    }

    public void setWhenHandedOver(String whenHandedOver) {
        this.whenHandedOver = whenHandedOver;
    }

    public Element get_whenHandedOver() {
        return _whenHandedOver;
    }

    public void set_whenHandedOver(Element _whenHandedOver) {
        this._whenHandedOver = _whenHandedOver;
    }

    public Reference getDestination() {
        return destination;
    }

    public void setDestination(Reference destination) {
        this.destination = destination;
    }
}
