/*
 * Holds usage data for one institution: three lists of UsageStatistics for appointments, messages
 * and prescriptions, plus an identifier and a practice name. Each list getter creates an empty
 * ArrayList on first read if the field is null, so callers can add items straight to the returned
 * list without calling a setter first.
 */
package com.jalmenex.life.statistics.dto;

import com.jalmenex.life.common.dto.UsageStatistics;

import java.util.ArrayList;
import java.util.List;

public class InstitutionStatistics {

    /**
     * These list fields stay null until first get or set; the lazy getters keep readers from ever
     * receiving null.
     */
    private List<com.jalmenex.life.common.dto.UsageStatistics> appointmentsStatistics;
    private List<com.jalmenex.life.common.dto.UsageStatistics> messagesStatistics;
    private List<com.jalmenex.life.common.dto.UsageStatistics> prescriptionsStatistics;

    private String cgmId;
    private String practiceName;

    /**
     * Returns the live list, not a copy, so items the caller adds are stored in this object.
     */
    public List<com.jalmenex.life.common.dto.UsageStatistics> getAppointmentsStatistics() {
        if (appointmentsStatistics == null) {
            appointmentsStatistics = new ArrayList<UsageStatistics>();
        }
        return this.appointmentsStatistics;
    }

    /**
     * Passing null clears the field, and the next get call replaces it with a fresh empty list.
     */
    public void setAppointmentsStatistics(List<com.jalmenex.life.common.dto.UsageStatistics> value) {
        this.appointmentsStatistics = value;
    }

    public List<com.jalmenex.life.common.dto.UsageStatistics> getMessagesStatistics() {
        if (messagesStatistics == null) {
            messagesStatistics = new ArrayList<UsageStatistics>();
        }
        return this.messagesStatistics;
    }

    public void setMessagesStatistics(List<com.jalmenex.life.common.dto.UsageStatistics> value) {
        this.messagesStatistics = value;
    }

    public List<com.jalmenex.life.common.dto.UsageStatistics> getPrescriptionsStatistics() {
        if (prescriptionsStatistics == null) {
            prescriptionsStatistics = new ArrayList<UsageStatistics>();
        }
        return this.prescriptionsStatistics;
    }

    public void setPrescriptionsStatistics(List<com.jalmenex.life.common.dto.UsageStatistics> value) {
        this.prescriptionsStatistics = value;
    }

    /**
     * Getting cgm-id of institute
     */
    public String getCgmId() {
        return cgmId;
    }

    /**
     * Setting cgm-id of the institute
     */
    public void setCgmId(String cgmId) {
        this.cgmId = cgmId;
    }

    /**
     * getting Practice name
     */
    public String getPracticeName() {
        return practiceName;
    }

    /**
     * Setting Practice name
     */
    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }
}
