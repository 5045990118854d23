/*
 * Holds the oral diet part of a nutrition order: repeatable type codes, schedules, nutrient and
 * texture modifications and fluid consistency types, plus one free-text instruction. All lists are
 * stored and returned by reference, and null means never set. The instruction string has an
 * underscore-named Element companion for its JSON id and extensions.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Timing;

import java.util.List;

/**
 * 定义一个复杂类型，用于包装Java起始到JSON。这种抽象存在于每种资源类型中
 */
public class NutritionOrderOralDiet extends BackboneElement {
    public static final String TYPE_NAME="/fhir/core/backbone/NutritionOrderOralDiet";
    private static final long serialVersionUID = 1640469399L;
    /**
     * 口腔饮食的类型
     */
    private List<CodeableConcept> type;
    /**
     * 口腔饮食的时间安排
     */
    private List<Timing> schedule;
    /**
     * 改良营养
     */
    private List<NutritionOrderOralDietNutrient> nutrient;
    /**
     * 口腔饮食的纹理修饰
     */
    private List<NutritionOrderOralDietTexture> texture;
    /**
     * 流体一致性的类型
     */
    private List<CodeableConcept> fluidConsistencyType;
    /**
     * 说明
     */
    private String instruction;
    /**
     * Companion of instruction under the underscore-prefixed JSON name; it is independent of
     * whether instruction itself is set.
     */
    private Element _instruction;

    /**
     * Returns the live list, not a copy; null and an empty list are distinct states here.
     */
    public List<CodeableConcept> getType() {
        return type;
    }

    public void setType(List<CodeableConcept> type) {
        this.type = type;
    }

    public List<Timing> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<Timing> schedule) {
        this.schedule = schedule;
    }

    /**
     * Each entry is a NutritionOrderOralDietNutrient that pairs a modifier code with an amount.
     */
    public List<NutritionOrderOralDietNutrient> getNutrient() {
        return nutrient;
    }

    public void setNutrient(List<NutritionOrderOralDietNutrient> nutrient) {
        this.nutrient = nutrient;
    }

    public List<NutritionOrderOralDietTexture> getTexture() {
        return texture;
    }

    public void setTexture(List<NutritionOrderOralDietTexture> texture) {
        this.texture = texture;
    }

    public List<CodeableConcept> getFluidConsistencyType() {
        return fluidConsistencyType;
    }

    public void setFluidConsistencyType(List<CodeableConcept> fluidConsistencyType) {
        this.fluidConsistencyType = fluidConsistencyType;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public Element get_instruction() {
        return _instruction;
    }

    public void set_instruction(Element instruction) {
        _instruction = instruction;
    }
}
