/*
 * Holds the enteral formula part of a nutrition order as a plain bean of nullable fields, each
 * with a getter and setter and no validation or defaults. Coded fields use CodeableConcept and
 * measured ones use Quantity. Each of the three free-text strings has a companion Element,
 * following the FHIR JSON pattern where a primitive's id and extensions sit under the same name
 * prefixed with an underscore. Administration entries are a list of
 * NutritionOrderEnteralFormulaAdministration, held by reference.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Quantity;

import java.util.List;

/**
 * 定义一个复杂类型，用于包装Java起始到JSON。这种抽象存在于每种资源类型中
 */
public class NutritionOrderEnteralFormula extends BackboneElement {
    /**
     * Public constant naming the type by a path under /fhir/core/backbone; nothing in this class
     * reads it.
     */
    public static final String TYPE_NAME="/fhir/core/backbone/NutritionOrderEnteralFormula";
    private static final long serialVersionUID = 1749996632L;

    /**
     * 基础公式类型
     */
    private CodeableConcept baseFormulaType;
    /**
     * 基础公式产品名称
     */
    private String baseFormulaProductName;
    /**
     * Companion of baseFormulaProductName under the underscore-prefixed JSON name; the two are set
     * independently, so either may be null without the other.
     */
    private Element _baseFormulaProductName;
    /**
     * 添加剂类型
     */
    private CodeableConcept additiveType;
    /**
     * 添加剂名称
     */
    private String additiveProductName;
    private Element _additiveProductName;
    /**
     * 热量密度
     */
    private Quantity caloricDensity;
    /**
     * 给药途径
     */
    private CodeableConcept routeofAdministration;
    /**
     * 管理
     */
    private List<NutritionOrderEnteralFormulaAdministration> administration;
    /**
     * 要交付的最大体积
     */
    private Quantity maxVolumeToDeliver;
    /**
     * 管理指令
     */
    private String administrationInstruction;
    private Element _administrationInstruction;

    public CodeableConcept getBaseFormulaType() {
        return baseFormulaType;
    }

    public void setBaseFormulaType(CodeableConcept baseFormulaType) {
        this.baseFormulaType = baseFormulaType;
    }

    public String getBaseFormulaProductName() {
        return baseFormulaProductName;
    }

    public void setBaseFormulaProductName(String baseFormulaProductName) {
        this.baseFormulaProductName = baseFormulaProductName;
    }

    public Element get_baseFormulaProductName() {
        return _baseFormulaProductName;
    }

    /**
     * The parameter is named like the plain string field, but the method assigns only
     * _baseFormulaProductName and leaves the string field untouched.
     */
    public void set_baseFormulaProductName(Element baseFormulaProductName) {
        _baseFormulaProductName = baseFormulaProductName;
    }

    public CodeableConcept getAdditiveType() {
        return additiveType;
    }

    public void setAdditiveType(CodeableConcept additiveType) {
        this.additiveType = additiveType;
    }

    public String getAdditiveProductName() {
        return additiveProductName;
    }

    public void setAdditiveProductName(String additiveProductName) {
        this.additiveProductName = additiveProductName;
    }

    public Element get_additiveProductName() {
        return _additiveProductName;
    }

    public void set_additiveProductName(Element additiveProductName) {
        _additiveProductName = additiveProductName;
    }

    public Quantity getCaloricDensity() {
        return caloricDensity;
    }

    public void setCaloricDensity(Quantity caloricDensity) {
        this.caloricDensity = caloricDensity;
    }

    public CodeableConcept getRouteofAdministration() {
        return routeofAdministration;
    }

    public void setRouteofAdministration(CodeableConcept routeofAdministration) {
        this.routeofAdministration = routeofAdministration;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this formula; returns
     * null when never set.
     */
    public List<NutritionOrderEnteralFormulaAdministration> getAdministration() {
        return administration;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setAdministration(List<NutritionOrderEnteralFormulaAdministration> administration) {
        this.administration = administration;
    }

    public Quantity getMaxVolumeToDeliver() {
        return maxVolumeToDeliver;
    }

    public void setMaxVolumeToDeliver(Quantity maxVolumeToDeliver) {
        this.maxVolumeToDeliver = maxVolumeToDeliver;
    }

    public String getAdministrationInstruction() {
        return administrationInstruction;
    }

    /**
     * No length or content check is made; an empty string is stored as given.
     */
    public void setAdministrationInstruction(String administrationInstruction) {
        this.administrationInstruction = administrationInstruction;
    }

    public Element get_administrationInstruction() {
        return _administrationInstruction;
    }

    /**
     * Like the other underscore setters, this writes only the companion Element;
     * administrationInstruction keeps its value.
     */
    public void set_administrationInstruction(Element administrationInstruction) {
        _administrationInstruction = administrationInstruction;
    }
}
