/*
 * Collects what a prepared patient account carries: two identifiers, a PIN string, the patient's
 * Person data and the opaque ContextState. It is a mutable serializable bean with no validation,
 * and every field is null until its setter runs.
 */
package com.jalmenex.life.client.data.account;

import com.jalmenex.life.shared.cdm.Person;

import java.io.Serializable;

/**
 * Data of a newly registered or prepared patient account.
 */
public class PreparedPatientData implements Serializable {

    private static final long serialVersionUID = -2281733361368772718L;

    private String cgmUid;
    private String cgmNumber;
    private String superPin;
    private Person patient;
    /**
     * Held by reference; ContextState implements Serializable, so it can travel inside this
     * object's serialized form.
     */
    private ContextState contextState;

    public String getCgmUid() {
        return cgmUid;
    }

    public void setCgmUid(String cgmUid) {
        this.cgmUid = cgmUid;
    }

    public String getCgmNumber() {
        return cgmNumber;
    }

    public void setCgmNumber(String cgmNumber) {
        this.cgmNumber = cgmNumber;
    }

    public String getSuperPin() {
        return superPin;
    }

    public void setSuperPin(String superPin) {
        this.superPin = superPin;
    }

    public Person getPatient() {
        return patient;
    }

    public void setPatient(Person patient) {
        this.patient = patient;
    }

    public ContextState getContextState() {
        return contextState;
    }

    public void setContextState(ContextState contextState) {
        this.contextState = contextState;
    }
}
