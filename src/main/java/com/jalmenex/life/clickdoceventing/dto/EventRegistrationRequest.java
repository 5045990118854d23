/*
 * Carries the list of wrapped events for EventRegistrationService.registerEvent. The setter stores
 * the list reference as given, and the getter returns that same reference.
 */
package com.jalmenex.life.clickdoceventing.dto;

import java.io.Serializable;
import java.util.List;

public class EventRegistrationRequest implements Serializable {
    private static final long serialVersionUID = 1840732718343333133L;

    private List<ClickdocEventWrapper> events;

    public EventRegistrationRequest() {
    }

    public List<ClickdocEventWrapper> getEvents() {
        return events;
    }

    public void setEvents(List<ClickdocEventWrapper> events) {
        this.events = events;
    }
}
