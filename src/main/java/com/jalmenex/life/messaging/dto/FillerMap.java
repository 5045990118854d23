/*
 * Holds a map from string keys to string values as one FillerEntry, so a single placeholder can
 * carry several named strings; the map is kept by reference, so later changes to it show through.
 */
package com.jalmenex.life.messaging.dto;

import java.util.Map;

/**
 * Filler value that is a map of strings.
 */
public class FillerMap extends FillerEntry {

    private static final long serialVersionUID = 5998315415986246202L;

    private Map<String, String> fillerValue;

    public FillerMap() {}

    public FillerMap(Map<String, String> fillerValue) {
        this.fillerValue = fillerValue;
    }

    public Map<String, String> getFillerValue() {
        return fillerValue;
    }

    public void setFillerValue(Map<String, String> fillerValue) {
        this.fillerValue = fillerValue;
    }
}
