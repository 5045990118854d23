/*
 * Result of a registration call: how many events were sent, how many were placed, and the wrapped
 * events that failed.
 */
package com.jalmenex.life.clickdoceventing.dto;

import java.io.Serializable;
import java.util.List;

public class EventRegistrationResponse implements Serializable {
    private static final long serialVersionUID = -7363523339484918731L;

    /**
     * Plain longs that nothing here ties to each other or to the size of failedEvents, so the
     * class itself does not check them for consistency.
     */
    private long sentEvents;
    private long placedEvents;
    private List<ClickdocEventWrapper> failedEvents;

    public EventRegistrationResponse() {
    }

    /**
     * Stores the given list reference as it is, so a null list stays null.
     */
    public EventRegistrationResponse(long sentEvents, long placedEvents, List<ClickdocEventWrapper> failedEvents) {
        this.sentEvents = sentEvents;
        this.placedEvents = placedEvents;
        this.failedEvents = failedEvents;
    }

    public long getSentEvents() {
        return sentEvents;
    }

    public void setSentEvents(long sentEvents) {
        this.sentEvents = sentEvents;
    }

    public long getPlacedEvents() {
        return placedEvents;
    }

    public void setPlacedEvents(long placedEvents) {
        this.placedEvents = placedEvents;
    }

    public List<ClickdocEventWrapper> getFailedEvents() {
        return failedEvents;
    }

    public void setFailedEvents(List<ClickdocEventWrapper> failedEvents) {
        this.failedEvents = failedEvents;
    }
}
