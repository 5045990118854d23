/*
 * Pairs a nutrient modifier code with its Quantity, for use as one entry of an oral diet's
 * nutrient list; both fields are nullable and have plain accessors.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Quantity;

/**
 * 定义一个复杂类型，用于包装Java起始到JSON。这种抽象存在于每种资源类型中
 */
public class NutritionOrderOralDietNutrient extends BackboneElement {
    public static final String TYPE_NAME="/fhir/core/backbone/NutritionOrderOralDietNutrient";
    private static final long serialVersionUID = 186691742L;
    /**
     * 营养修改器的类型
     */
    private CodeableConcept modifier;
    /**
     * 营养修改器的量
     */
    private Quantity amount;

    public CodeableConcept getModifier() {
        return modifier;
    }

    public void setModifier(CodeableConcept modifier) {
        this.modifier = modifier;
    }

    /**
     * The Quantity is held by reference, so changes made to the passed object after setAmount are
     * seen here.
     */
    public Quantity getAmount() {
        return amount;
    }

    public void setAmount(Quantity amount) {
        this.amount = amount;
    }
}
