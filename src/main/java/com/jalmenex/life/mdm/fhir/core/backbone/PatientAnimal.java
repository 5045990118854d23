/*
 * Describes a patient who is an animal through three independent coded fields: species, breed and
 * reproductive status. Each is a nullable CodeableConcept with plain accessors, and nothing checks
 * that breed fits species.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;

/**
 * 定义一个复杂类型，用于包装Java起始到JSON。这种抽象存在于每种资源类型中
 */
public class PatientAnimal extends BackboneElement {
    public static final String TYPE_NAME="/fhir/core/backbone/PatientAnimal";
    private static final long serialVersionUID = 3136044546L;
    /**
     * 动物的物种
     */
    private CodeableConcept species;
    /**
     * 动物的品种
     */
    private CodeableConcept breed;
    /**
     * 动物生殖或性状态
     */
    private CodeableConcept genderStatus;

    public CodeableConcept getSpecies() {
        return species;
    }

    public void setSpecies(CodeableConcept species) {
        this.species = species;
    }

    /**
     * A null breed is allowed even when species is set; nothing here links the two values.
     */
    public CodeableConcept getBreed() {
        return breed;
    }

    public void setBreed(CodeableConcept breed) {
        this.breed = breed;
    }

    public CodeableConcept getGenderStatus() {
        return genderStatus;
    }

    public void setGenderStatus(CodeableConcept genderStatus) {
        this.genderStatus = genderStatus;
    }
}
