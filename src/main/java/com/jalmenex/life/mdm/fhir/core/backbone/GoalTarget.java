/*
 * Describes one measurable goal target: the measure being tracked, the detail value to reach, and
 * when it is due. The detail appears as three alternative fields: a Quantity, a Range or a
 * CodeableConcept. The due point is either a date string with its Element companion or a Duration.
 * Nothing here ties the alternatives together, so more than one in each group can be set at once
 * and readers must decide which to use.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Quantity;
import com.jalmenex.life.mdm.fhir.core.element.Range;
import com.jalmenex.life.mdm.fhir.core.element.quantity.Duration;

public class GoalTarget extends BackboneElement {

    private static final long serialVersionUID = 2156248451L;

    public static final String TYPE_NAME = "/fhir/core/backbone/GoalTarget";

    /**
     * The parameter whose value is being tracked, e.g. body weight, blood pressure, or hemoglobin A1c level.
     */
    private CodeableConcept measure;

    /**
     * The target value of the focus to be achieved to signify the fulfillment of the goal, e.g. 150 pounds, 7.0%. Either the high or low or both values of the range can be specified. When a low value is missing, it indicates that the goal is achieved at any focus value at or below the high value. Similarly, if the high value is missing, it indicates that the goal is achieved at any focus value at or above the low value.
     */
    private Quantity detailQuantity;

    /**
     * The target value of the focus to be achieved to signify the fulfillment of the goal, e.g. 150 pounds, 7.0%. Either the high or low or both values of the range can be specified. When a low value is missing, it indicates that the goal is achieved at any focus value at or below the high value. Similarly, if the high value is missing, it indicates that the goal is achieved at any focus value at or above the low value.
     */
    private Range detailRange;

    /**
     * The target value of the focus to be achieved to signify the fulfillment of the goal, e.g. 150 pounds, 7.0%. Either the high or low or both values of the range can be specified. When a low value is missing, it indicates that the goal is achieved at any focus value at or below the high value. Similarly, if the high value is missing, it indicates that the goal is achieved at any focus value at or above the low value.
     */
    private CodeableConcept detailCodeableConcept;

    /**
     * Indicates either the date or the duration after start by which the goal should be met.
     */
    private String dueDate;

    /**
     * Companion to dueDate only; dueDuration has no companion.
     */
    private Element _dueDate;

    /**
     * Indicates either the date or the duration after start by which the goal should be met.
     */
    private Duration dueDuration;

    public CodeableConcept getMeasure() {
        return measure;
    }

    /**
     * measure is independent of the detail fields, so a detail may be set with no measure.
     */
    public void setMeasure(CodeableConcept measure) {
        this.measure = measure;
    }

    /**
     * First of three alternatives for the detail value. Setting another alternative does not clear
     * this one.
     */
    public Quantity getDetailQuantity() {
        return detailQuantity;
    }

    public void setDetailQuantity(Quantity detailQuantity) {
        this.detailQuantity = detailQuantity;
    }

    public Range getDetailRange() {
        return detailRange;
    }

    /**
     * Setting a Range leaves detailQuantity and detailCodeableConcept as they were.
     */
    public void setDetailRange(Range detailRange) {
        this.detailRange = detailRange;
    }

    public CodeableConcept getDetailCodeableConcept() {
        return detailCodeableConcept;
    }

    /**
     * Stores the concept as given; null clears only this alternative.
     */
    public void setDetailCodeableConcept(CodeableConcept detailCodeableConcept) {
        this.detailCodeableConcept = detailCodeableConcept;
    }

    /**
     * The due date is held as a raw string. No parsing or format check happens here, so an invalid
     * date is kept as given.
     */
    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public Element get_dueDate() {
        return _dueDate;
    }

    public void set_dueDate(Element _dueDate) {
        this._dueDate = _dueDate;
    }

    public Duration getDueDuration() {
        return dueDuration;
    }

    /**
     * Stores the Duration alongside any dueDate already set; the two are not kept exclusive.
     */
    public void setDueDuration(Duration dueDuration) {
        this.dueDuration = dueDuration;
    }

}
