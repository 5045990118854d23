/*
 * Event that records a change from an old to a new ElViUserInformationState for a physician id and
 * an institution id. It appears in JSON under the name ELVI_ACCOUNT_CHANGED_EVENT, and, like the
 * other subclasses, it leaves the inherited type unset.
 */
package com.jalmenex.life.clickdoceventing.dto.teleconsultation;

import com.jalmenex.life.appointment.dto.ElViUserInformationState;
import com.jalmenex.life.clickdoceventing.dto.ClickdocEvent;

import java.io.Serializable;

public class ElViAccountChangedEvent extends ClickdocEvent implements Serializable {
    private static final long serialVersionUID = 1182079402756574621L;

    private String physicianId;
    private String institutionId;
    private ElViUserInformationState newState;
    private ElViUserInformationState oldState;

    /**
     * The new state comes before the old state in the argument list. If a caller passes them the
     * other way round, the recorded change is reversed without any error.
     */
    public ElViAccountChangedEvent(final String physicianID, final String institutionId, final ElViUserInformationState newState, final ElViUserInformationState oldState) {
        this.physicianId = physicianID;
        this.institutionId = institutionId;
        this.newState = newState;
        this.oldState = oldState;
    }

    /**
     * Jackson needs this no-argument constructor when it reads JSON, and it then fills the fields
     * through the setters.
     */
    public ElViAccountChangedEvent() {

    }

    public String getPhysicianId() {
        return physicianId;
    }

    public void setPhysicianId(String physicianId) {
        this.physicianId = physicianId;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public ElViUserInformationState getNewState() {
        return newState;
    }

    public void setNewState(ElViUserInformationState newState) {
        this.newState = newState;
    }

    public ElViUserInformationState getOldState() {
        return oldState;
    }

    public void setOldState(ElViUserInformationState oldState) {
        this.oldState = oldState;
    }

    /**
     * Leaves out the inherited type and prints both states through their own toString, with null
     * printed as "null".
     */
    @Override
    public String toString() {
        return "ElViAccountChangedEvent{" +
                "physicianId='" + physicianId + '\'' +
                ", institutionId='" + institutionId + '\'' +
                ", newState=" + newState +
                ", oldState=" + oldState +
                '}';
    }
}
