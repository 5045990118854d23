/*
 * Holds one appointment search result for serialization: a list of practices, a map from string
 * keys to calendar views, and a total count. Setters store the given references as they are, with
 * no copying or null checks.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AppointmentSearchResult implements Serializable {

    private static final long serialVersionUID = 2097186326891602426L;

    private List<AppointmentPractice> practices;
    private Map<String, CalendarView> calendars;
    /**
     * Primitive long, so it reads 0 until set and is never null.
     */
    private long maxResults;

    public List<AppointmentPractice> getPractices() {
        return practices;
    }

    public void setPractices(List<AppointmentPractice> practices) {
        this.practices = practices;
    }

    public Map<String, CalendarView> getCalendars() {
        return calendars;
    }

    public void setCalendars(Map<String, CalendarView> calendars) {
        this.calendars = calendars;
    }

    public long getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(long maxResults) {
        this.maxResults = maxResults;
    }
}
