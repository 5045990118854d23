/*
 * Holds appointment values for filling a notification template: the appointment time, a physician
 * name, a pooled marker, a locum doctor name and an earlier time. The three constructors set
 * growing prefixes of these fields and leave the rest null, and setters allow any field to change
 * afterwards. FillerEntry.of wraps a list of these into an AppointmentFillerCollection.
 */
package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

import org.joda.time.LocalDateTime;

public class AppointmentFiller implements Serializable {
    private static final long serialVersionUID = 7912898206084037932L;

    /**
     * Uses Joda-Time LocalDateTime, which has no time zone, so these values carry no offset of
     * their own.
     */
    private LocalDateTime dateTime;

    private String physicianName;

    /**
     * pooled is held as a free-form String, not a boolean, and this class puts no constraint on
     * its values.
     */
    private String pooled;

    private String locumDoctorName;

    private LocalDateTime oldDateTime;

    public AppointmentFiller() {}

    public AppointmentFiller(LocalDateTime dateTime, String physicianName) {
        super();
        this.dateTime = dateTime;
        this.physicianName = physicianName;
    }

    public AppointmentFiller(LocalDateTime dateTime, String physicianName, String pooled, String locumDoctorName) {
        super();
        this.dateTime = dateTime;
        this.physicianName = physicianName;
        this.pooled = pooled;
        this.locumDoctorName = locumDoctorName;
    }

    public AppointmentFiller(LocalDateTime dateTime, String physicianName, String pooled, String locumDoctorName,
            LocalDateTime oldDateTime) {
        super();
        this.dateTime = dateTime;
        this.physicianName = physicianName;
        this.pooled = pooled;
        this.locumDoctorName = locumDoctorName;
        this.oldDateTime = oldDateTime;
    }

    public LocalDateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(LocalDateTime dateTime) {
        this.dateTime = dateTime;
    }

    public String getPhysicianName() {
        return physicianName;
    }

    public void setPhysicianName(String physicianName) {
        this.physicianName = physicianName;
    }

    public String getPooled() {
        return pooled;
    }

    public void setPooled(String pooled) {
        this.pooled = pooled;
    }

    public String getLocumDoctorName() {
        return locumDoctorName;
    }

    public void setLocumDoctorName(String locumDoctorName) {
        this.locumDoctorName = locumDoctorName;
    }

    public LocalDateTime getOldDateTime() {
        return oldDateTime;
    }

    public void setOldDateTime(LocalDateTime oldDateTime) {
        this.oldDateTime = oldDateTime;
    }

}
