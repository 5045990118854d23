/*
 * Envelope that pairs one ClickdocEvent with an identifier and a Joda LocalDateTime timestamp.
 * These envelopes make up both the list in a registration request and the failed events in a
 * response.
 */
package com.jalmenex.life.clickdoceventing.dto;

import java.io.Serializable;

import org.joda.time.LocalDateTime;

public class ClickdocEventWrapper implements Serializable {
    private static final long serialVersionUID = 661051958032672721L;
    private String identifier;
    /**
     * A Joda LocalDateTime has no zone or offset, so this timestamp means a point in time only
     * under a zone agreed outside this class.
     */
    private LocalDateTime timestamp;
    private ClickdocEvent event;

    public ClickdocEventWrapper() {
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public ClickdocEvent getEvent() {
        return event;
    }

    public void setEvent(ClickdocEvent event) {
        this.event = event;
    }

    public LocalDateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(LocalDateTime timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * String concatenation calls the event's own toString, so subclasses that override it show
     * their fields; null fields print as "null".
     */
    @Override
    public String toString() {
        return "ClickdocEventWrapper{" +
                "identifier='" + identifier + '\'' +
                ", timestamp=" + timestamp +
                ", event=" + event +
                '}';
    }
}
