/*
 * Describes a medication by its code and form, plus a list of ingredient backbone entries. The
 * class is a mutable bean whose getters and setters pass values straight through without copying
 * or validation.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.backbone.LSPMedicationIngredient;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;

import java.util.List;

public class LSPMedication extends DomainResource {

    private static final long serialVersionUID = 4104984252L;
    
    public static final String TYPE_NAME = "/fhir/core/resource/LSPMedication";
    
    private CodeableConcept code;
    
    private CodeableConcept form;

    /**
     * Null until set; the getter hands back this same list, so callers can append ingredients in
     * place.
     */
    private List<LSPMedicationIngredient> ingredient;

    public CodeableConcept getCode() {
        return code;
    }

    public void setCode(CodeableConcept code) {
        this.code = code;
    }
    
    public CodeableConcept getForm() {
        return form;
    }

    public void setForm(CodeableConcept form) {
        this.form = form;
    }

    public List<LSPMedicationIngredient> getIngredient() {
        return ingredient;
    }

    public void setIngredient(List<LSPMedicationIngredient> ingredient) {
        this.ingredient = ingredient;
    }

}
