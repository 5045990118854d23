/*
 * Plain string FillerEntry for a template placeholder; the no-argument constructor leaves the
 * value null, and the other constructor and the setter store the given string as is.
 */
package com.jalmenex.life.messaging.dto;

/**
 * Filler value that is a string.
 */
public class FillerString extends FillerEntry {

    private static final long serialVersionUID = 9088427581192170848L;

    private String fillerValue;

    public FillerString() {}

    public FillerString(String fillerValue) {
        this.fillerValue = fillerValue;
    }

    public String getFillerValue() {
        return fillerValue;
    }

    public void setFillerValue(String fillerValue) {
        this.fillerValue = fillerValue;
    }
}
