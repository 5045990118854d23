/*
 * Serializable record of one event for a cgmUid, with the event's details carried as a JSON
 * string.
 */
package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

public class ContractTerminationJournal implements Serializable {
    private String cgmUid;
    private String event;
    private String jsonContents;

    /**
     * This is the only constructor, so each instance starts with all three values; the JSON text
     * is stored unparsed, and the setters may replace any field later.
     */
    public ContractTerminationJournal(String cgmUid, String event, String jsonContents) {
        this.cgmUid = cgmUid;
        this.event = event;
        this.jsonContents = jsonContents;
    }

    public String getCgmUid() {
        return cgmUid;
    }

    public void setCgmUid(String cgmUid) {
        this.cgmUid = cgmUid;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getJsonContents() {
        return jsonContents;
    }

    public void setJsonContents(String jsonContents) {
        this.jsonContents = jsonContents;
   }
}
