/*
 * Describes how a medication is packaged: a container code, a list of content entries, and a list
 * of MedicationPackageBatch production runs. It implements Serializable directly instead of
 * extending BackboneElement.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import java.util.List;

public class MedicationPackage implements java.io.Serializable {

    /**
     * Fixed serialization identifier; changing it stops older serialized forms from being read.
     */
    private static final long serialVersionUID = 1292092056L;

    public static final String TYPE_NAME = "/fhir/core/backbone/MedicationPackage";

    /**
     * The kind of container that this package comes as.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept container;

    /**
     * A set of components that go to make up the described item.
     * 
     */
    private List<MedicationPackageContent> content;

    /**
     * Identifies a single production run of the medication.
     * 
     */
    private List<MedicationPackageBatch> batch;

    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getContainer() {
        return container;
    }

    public void setContainer(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept container) {
        this.container = container;
    }

    public List<MedicationPackageContent> getContent() {
        return content;
    }

    /**
     * The caller's list is kept without copying; empty lists, null, and duplicate entries are all
     * accepted.
     */
    public void setContent(List<MedicationPackageContent> content) {
        this.content = content;
    }

    public List<MedicationPackageBatch> getBatch() {
        return batch;
    }

    /**
     * Each entry is a MedicationPackageBatch; the list is stored by reference, so later edits to
     * the caller's list show through getBatch.
     */
    public void setBatch(List<MedicationPackageBatch> batch) {
        this.batch = batch;
    }
}
