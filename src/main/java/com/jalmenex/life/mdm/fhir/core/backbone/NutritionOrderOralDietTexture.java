/*
 * Pairs a texture modifier code with the food type it applies to, as one entry of an oral diet's
 * texture list; both are nullable CodeableConcepts set independently.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;

/**
 * 定义一个复杂类型，用于包装Java起始到JSON。这种抽象存在于每种资源类型中
 */
public class NutritionOrderOralDietTexture extends BackboneElement {
    public static final String TYPE_NAME="/fhir/core/backbone/NutritionOrderOralDietTexture";
    private static final long serialVersionUID = 27586948L;
    /**
     * 修饰口腔饮食质地的代码
     */
    private CodeableConcept modifier;
    /**
     * 修改后的确切类型
     */
    private CodeableConcept foodType;

    public CodeableConcept getModifier() {
        return modifier;
    }

    public void setModifier(CodeableConcept modifier) {
        this.modifier = modifier;
    }

    /**
     * A null foodType leaves the modifier with no named food type; nothing here requires either
     * field.
     */
    public CodeableConcept getFoodType() {
        return foodType;
    }

    public void setFoodType(CodeableConcept foodType) {
        this.foodType = foodType;
    }
}
