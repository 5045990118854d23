/*
 * Carries the issuer-assigned identifiers that place a coverage inside nested benefit levels:
 * group and sub-group, plan and sub-plan, class and sub-class. Each level has an identifier string
 * and a display string, and each of those twelve strings has its own Element companion. That gives
 * twenty-four independent fields, each with a getter and a setter. Nothing in the code ties the
 * levels together: a sub-plan can be set with no plan, and a display with no identifier, so any
 * consistency between them is left to whoever fills the object.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;

public class CoverageGrouping extends BackboneElement {

    private static final long serialVersionUID = 1017728714L;

    public static final String TYPE_NAME = "/fhir/core/backbone/CoverageGrouping";

    /**
     * An optional short group identifier assigned to a group of benefits as assigned by the issuer or insurer. May also be referred to as a Section or Division Code.
     */
    private String group;

    /**
     * Companion Element to group, reached through get_group and set_group. Under default Jackson
     * bean naming it appears as the property _group beside group.
     */
    private Element _group;

    /**
     * A short name or tag for the benefit group.
     */
    private String groupDisplay;

    /**
     * Companion to groupDisplay. Each display string and its identifier string have separate
     * companions, so _groupDisplay says nothing about _group.
     */
    private Element _groupDisplay;

    /**
     * Identifies a sub-group or division.
     */
    private String subGroup;

    /**
     * Companion to subGroup. A subGroup value may be set while _subGroup is absent, or the
     * companion may be set without any subGroup string.
     */
    private Element _subGroup;

    /**
     * A short name or tag for a sub-group or division of a section of benefits.
     */
    private String subGroupDisplay;

    private Element _subGroupDisplay;

    /**
     * A value assigned by the issuer for a collection of benefits. This identifier may be unique only in combination with the groupID value, and depending on the business rules, in combination with the sequence identifier.
     */
    private String plan;

    /**
     * Companion to plan. No code here compares plan with group or requires group to be set.
     */
    private Element _plan;

    /**
     * A short name or phrase describing the collection of benefits.
     */
    private String planDisplay;

    /**
     * Companion to planDisplay, independent of both plan and _plan.
     */
    private Element _planDisplay;

    /**
     * A value assigned by the issuer for a subset of a plan of benefits. This identifier may be unique only in combination with the groupID/planID values, and depending on the business rules, in combination with the sequence identifier.
     */
    private String subPlan;

    /**
     * Companion to subPlan, set independently of _plan.
     */
    private Element _subPlan;

    /**
     * A short name or phrase describing the sub-plan.
     */
    private String subPlanDisplay;

    private Element _subPlanDisplay;

    /**
     * An identifier for this subset of the policy. The identifier may or may not be unique as it is defined by the issuer. It is intended to reflect a structured  level of identifier between the policy and claim sequence.
     */
    private String theClass;

    /**
     * Companion to theClass. Its name keeps the class stem rather than theClass, so its accessors
     * are get_class and set_class while the value accessors are getTheClass and setTheClass. A
     * rename must treat the two pairs separately.
     */
    private Element _class;

    /**
     * A short name or tag for the class such as gold, silver or bronze.
     */
    private String classDisplay;

    private Element _classDisplay;

    /**
     * An identifier for this subset of the class. The identifier may or may not be unique as it is defined by the issuer. It is intended to reflect a structured level of identifier between the policy and claim sequence.
     */
    private String subClass;

    /**
     * Companion to subClass, independent of _class.
     */
    private Element _subClass;

    /**
     * A short name or tag for the subclass such as gold, silver or bronze.
     */
    private String subClassDisplay;

    /**
     * Companion to subClassDisplay. Like the other companions, it is a plain reference that its
     * setter replaces whole.
     */
    private Element _subClassDisplay;

    public String getGroup() {
        return group;
    }

    /**
     * Stores the string as given. Passing null clears the value without touching _group.
     */
    public void setGroup(String group) {
        this.group = group;
    }

    public Element get_group() {
        return _group;
    }

    public void set_group(Element _group) {
        this._group = _group;
    }

    public String getGroupDisplay() {
        return groupDisplay;
    }

    public void setGroupDisplay(String groupDisplay) {
        this.groupDisplay = groupDisplay;
    }

    public Element get_groupDisplay() {
        return _groupDisplay;
    }

    public void set_groupDisplay(Element _groupDisplay) {
        this._groupDisplay = _groupDisplay;
    }

    public String getSubGroup() {
        return subGroup;
    }

    public void setSubGroup(String subGroup) {
        this.subGroup = subGroup;
    }

    public Element get_subGroup() {
        return _subGroup;
    }

    public void set_subGroup(Element _subGroup) {
        this._subGroup = _subGroup;
    }

    public String getSubGroupDisplay() {
        return subGroupDisplay;
    }

    public void setSubGroupDisplay(String subGroupDisplay) {
        this.subGroupDisplay = subGroupDisplay;
    }

    public Element get_subGroupDisplay() {
        return _subGroupDisplay;
    }

    public void set_subGroupDisplay(Element _subGroupDisplay) {
        this._subGroupDisplay = _subGroupDisplay;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public Element get_plan() {
        return _plan;
    }

    public void set_plan(Element _plan) {
        this._plan = _plan;
    }

    public String getPlanDisplay() {
        return planDisplay;
    }

    public void setPlanDisplay(String planDisplay) {
        this.planDisplay = planDisplay;
    }

    public Element get_planDisplay() {
        return _planDisplay;
    }

    public void set_planDisplay(Element _planDisplay) {
        this._planDisplay = _planDisplay;
    }

    public String getSubPlan() {
        return subPlan;
    }

    public void setSubPlan(String subPlan) {
        this.subPlan = subPlan;
    }

    public Element get_subPlan() {
        return _subPlan;
    }

    public void set_subPlan(Element _subPlan) {
        this._subPlan = _subPlan;
    }

    public String getSubPlanDisplay() {
        return subPlanDisplay;
    }

    public void setSubPlanDisplay(String subPlanDisplay) {
        this.subPlanDisplay = subPlanDisplay;
    }

    public Element get_subPlanDisplay() {
        return _subPlanDisplay;
    }

    public void set_subPlanDisplay(Element _subPlanDisplay) {
        this._subPlanDisplay = _subPlanDisplay;
    }

    /**
     * The field and its accessors use theClass because class is a reserved word in Java.
     */
    public String getTheClass() {
        return theClass;
    }

    public void setTheClass(String theClass) {
        this.theClass = theClass;
    }

    /**
     * Returns the companion of theClass; there is no field named class.
     */
    public Element get_class() {
        return _class;
    }

    public void set_class(Element _class) {
        this._class = _class;
    }

    public String getClassDisplay() {
        return classDisplay;
    }

    public void setClassDisplay(String classDisplay) {
        this.classDisplay = classDisplay;
    }

    public Element get_classDisplay() {
        return _classDisplay;
    }

    public void set_classDisplay(Element _classDisplay) {
        this._classDisplay = _classDisplay;
    }

    public String getSubClass() {
        return subClass;
    }

    public void setSubClass(String subClass) {
        this.subClass = subClass;
    }

    public Element get_subClass() {
        return _subClass;
    }

    public void set_subClass(Element _subClass) {
        this._subClass = _subClass;
    }

    public String getSubClassDisplay() {
        return subClassDisplay;
    }

    public void setSubClassDisplay(String subClassDisplay) {
        this.subClassDisplay = subClassDisplay;
    }

    public Element get_subClassDisplay() {
        return _subClassDisplay;
    }

    /**
     * Last of the twenty-four accessors. Each setter overwrites one field and leaves all the
     * others as they were, including the matching identifier or companion.
     */
    public void set_subClassDisplay(Element _subClassDisplay) {
        this._subClassDisplay = _subClassDisplay;
    }

}
