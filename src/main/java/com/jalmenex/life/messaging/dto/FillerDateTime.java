/*
 * Carries a Joda LocalDateTime, which has no time zone, as a FillerEntry for a template
 * placeholder; the no-argument constructor leaves the value null until setFillerValue is called.
 */
package com.jalmenex.life.messaging.dto;

import org.joda.time.LocalDateTime;

/**
 * Filler value that is a local date and time.
 */
public class FillerDateTime extends FillerEntry {

    private static final long serialVersionUID = 8849978516754951275L;

    private LocalDateTime fillerValue;

    public FillerDateTime() {}

    public FillerDateTime(LocalDateTime fillerValue) {
        this.fillerValue = fillerValue;
    }

    public LocalDateTime getFillerValue() {
        return fillerValue;
    }

    public void setFillerValue(LocalDateTime fillerValue) {
        this.fillerValue = fillerValue;
    }
}
