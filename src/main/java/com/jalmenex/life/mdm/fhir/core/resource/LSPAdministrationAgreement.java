/*
 * Holds the category, medication, subject, performers and dosage instructions of an administration
 * agreement as a mutable bean. Every getter and setter returns or stores the field as given, with
 * no check or copy. Unlike LSPDispense, it declares no identifier list.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.backbone.LSPMedicationDispensePerformer;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Dosage;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

import java.util.List;

public class LSPAdministrationAgreement extends DomainResource {

    private static final long serialVersionUID = 2408102015L;
    
    public static final String TYPE_NAME = "/fhir/core/resource/LSPAdministrationAgreement";

    private CodeableConcept category;

    private Reference medicationReference;

    private Reference subject;

    /**
     * Performers use the same backbone type as LSPDispense, so a change to that type affects both
     * classes.
     */
    private List<LSPMedicationDispensePerformer> performer;

    private List<Dosage> dosageInstruction;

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

    /**
     * Returns the live list, so edits through it change this object.
     */
    public List<Dosage> getDosageInstruction() {
        return dosageInstruction;
    }

    public void setDosageInstruction(List<Dosage> dosageInstruction) {
        this.dosageInstruction = dosageInstruction;
    }

}
