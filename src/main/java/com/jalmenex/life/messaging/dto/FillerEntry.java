/*
 * The overloaded of methods choose the filler class by argument type, building a FillerString,
 * FillerDateTime, FillerMap or AppointmentFillerCollection.
 */
package com.jalmenex.life.messaging.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;

/**
 * Base type of template filler values, with factory methods for the supported value kinds.
 */
public abstract class FillerEntry implements Serializable {

    private static final long serialVersionUID = -5874670263621143170L;

    public static FillerString of(String string) {
        return new FillerString(string);
    }

    public static FillerDateTime of(LocalDateTime dateTime) {
        return new FillerDateTime(dateTime);
    }

    public static FillerMap of(Map<String, String> map) {
        return new FillerMap(map);
    }

    /**
     * These overloads differ only by parameter type, so a bare null argument is ambiguous and
     * needs a cast to select one.
     */
    public static AppointmentFillerCollection of(List<AppointmentFiller> list) {
        return new AppointmentFillerCollection(list);
    }
}
