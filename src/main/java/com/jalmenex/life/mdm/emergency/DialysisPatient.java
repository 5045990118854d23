/*
 * Records whether the user is a dialysis patient, with an optional free-text comment, as a
 * serializable bean filled through setters.
 */
package com.jalmenex.life.mdm.emergency;

import java.io.Serializable;

public class DialysisPatient
    implements Serializable
{

    private final static long serialVersionUID = 211597212L;
    public final static String TYPE_NAME = "/emergency/DialysisPatient";
    /**
     * A Boolean wrapper, so null (not answered) is kept apart from an explicit false.
     */
    private Boolean dialysisPatient;
    private String comment;

    /**
     * No args constructor for use in serialization
     *
     */
    public DialysisPatient() {
    	super();
    }

    public Boolean getDialysisPatient() {
        return dialysisPatient;
    }

    public void setDialysisPatient(Boolean dialysisPatient) {
        this.dialysisPatient = dialysisPatient;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
