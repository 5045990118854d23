/*
 * Models one exception rule inside a consent: a permit or deny Type, optional lists of actors,
 * actions, security labels, purposes, classes, codes and data entries, and a period for the data.
 * Every accessor returns or stores the exact list or object it is given, without copying. A caller
 * that edits a returned list therefore edits this object, and a list that was never set is null
 * rather than empty. Type uses the same wire-string pattern as the other backbone enums: it is
 * written through value() and parsed through fromValue.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Coding;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

public class ConsentExcept extends BackboneElement {

    private static final long serialVersionUID = 517711476L;

    public static final String TYPE_NAME = "/fhir/core/backbone/ConsentExcept";

    private Type type;

    /**
     * Companion Element to type, exposed as _type through get_type and set_type.
     */
    private Element _type;

    private Period period;

    private List<ConsentActor> actor;

    private List<CodeableConcept> action;

    private List<Coding> securityLabel;

    private List<Coding> purpose;

    /**
     * Named theClass because class is a Java keyword, so the accessors are getTheClass and
     * setTheClass.
     */
    private List<Coding> theClass;

    private List<Coding> code;

    private Period dataPeriod;

    private List<ConsentData> data;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Element get_type() {
        return _type;
    }

    public void set_type(Element _type) {
        this._type = _type;
    }

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public List<ConsentActor> getActor() {
        return actor;
    }

    public void setActor(List<ConsentActor> actor) {
        this.actor = actor;
    }

    public List<CodeableConcept> getAction() {
        return action;
    }

    public void setAction(List<CodeableConcept> action) {
        this.action = action;
    }

    public List<Coding> getSecurityLabel() {
        return securityLabel;
    }

    public void setSecurityLabel(List<Coding> securityLabel) {
        this.securityLabel = securityLabel;
    }

    public List<Coding> getPurpose() {
        return purpose;
    }

    public void setPurpose(List<Coding> purpose) {
        this.purpose = purpose;
    }

    public List<Coding> getTheClass() {
        return theClass;
    }

    public void setTheClass(List<Coding> theClass) {
        this.theClass = theClass;
    }

    public List<Coding> getCode() {
        return code;
    }

    public void setCode(List<Coding> code) {
        this.code = code;
    }

    public Period getDataPeriod() {
        return dataPeriod;
    }

    public void setDataPeriod(Period dataPeriod) {
        this.dataPeriod = dataPeriod;
    }

    public List<ConsentData> getData() {
        return data;
    }

    public void setData(List<ConsentData> data) {
        this.data = data;
    }

    public enum Type {
        VALUE_DENY("deny"),
        VALUE_PERMIT("permit");

        private final String value;

        Type(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return value;
        }

        @JsonCreator
        public static Type fromValue(String v) {
            // Only "deny" and "permit" match, and the comparison is case-sensitive. Any other
            // string, including null, ends in IllegalArgumentException.
            for (Type c: Type.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }
    }

}
