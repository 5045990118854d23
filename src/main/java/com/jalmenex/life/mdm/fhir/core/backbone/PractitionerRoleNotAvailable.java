/*
 * Records a period when a practitioner role is unavailable, with a free-text reason and its
 * underscore-named Element companion. All fields are nullable and set independently, and nothing
 * checks that the Period is well formed.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Period;

/**
 * 定义一个复杂类型，用于包装Java起始到JSON。这种抽象存在于每种资源类型中
 */
public class PractitionerRoleNotAvailable extends BackboneElement {
    public static final String TYPE_NAME="/fhir/core/backbone/PractitionerRoleNotAvailable";
    private static final long serialVersionUID = 4179690821L;
    /**
     * 执业者不可用的原因
     */
    private String description;
    private Element _description;
    /**
     * 执业者不可用的期间
     */
    private Period during;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Element get_description() {
        return _description;
    }

    public void set_description(Element _description) {
        this._description = _description;
    }

    /**
     * Returns the stored Period object itself, so changes made through it alter this record.
     */
    public Period getDuring() {
        return during;
    }

    public void setDuring(Period during) {
        this.during = during;
    }
}
