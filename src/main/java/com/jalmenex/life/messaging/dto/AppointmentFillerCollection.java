/*
 * Wraps a list of AppointmentFiller values as one FillerEntry, so a template placeholder can be
 * filled with several appointments; both constructors and the setter store the given list
 * reference itself, not a copy.
 */
package com.jalmenex.life.messaging.dto;

import java.util.List;

/**
 * Filler value that is a list of appointments.
 */
public class AppointmentFillerCollection extends FillerEntry {

    private static final long serialVersionUID = -4237492948786085179L;

    private List<AppointmentFiller> fillerValue;

    public AppointmentFillerCollection() {}

    public AppointmentFillerCollection(List<AppointmentFiller> fillerValue) {
        this.fillerValue = fillerValue;
    }

    public List<AppointmentFiller> getFillerValue() {
        return fillerValue;
    }

    public void setFillerValue(List<AppointmentFiller> fillerValue) {
        this.fillerValue = fillerValue;
    }
}
