/*
 * Holds one participant's survey record as a serializable bean: the definition it follows, the
 * participant's identifier, an accepted or declined status and the time it was saved. Every field
 * starts null and is filled only through its setter; nothing is checked or derived.
 */
package com.jalmenex.life.survey.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Survey implements Serializable{

    /**
     * A fixed version keeps serialized instances readable across builds while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -984285978884176433L;

    private String id;

    /**
     * Serializing a survey also serializes this referenced definition, so that object must be
     * serializable too.
     */
    private SurveyDefinition surveyDefinition;

    private String participantUid;

    /**
     * Stays null until set, so a record may carry neither outcome.
     */
    private Status status;

    /**
     * A Joda-Time instant that keeps its own time zone.
     */
    private DateTime savedOn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SurveyDefinition getSurveyDefinition() {
        return surveyDefinition;
    }

    public void setSurveyDefinition(SurveyDefinition surveyDefinition) {
        this.surveyDefinition = surveyDefinition;
    }

    public String getParticipantUid() {
        return participantUid;
    }

    public void setParticipantUid(String participantUid) {
        this.participantUid = participantUid;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public DateTime getSavedOn() {
        return savedOn;
    }

    public void setSavedOn(DateTime savedOn) {
        this.savedOn = savedOn;
    }
}
