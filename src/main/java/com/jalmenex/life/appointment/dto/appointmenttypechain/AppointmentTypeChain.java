package com.jalmenex.life.appointment.dto.appointmenttypechain;

import java.io.Serializable;
import java.util.List;

/**
 * <p>A chain of appointment types of an institution: appointments of these types are booked one after
 * the other, in the order of the list, with at least the wait time between each pair of them.
 */
public class AppointmentTypeChain implements Serializable {

    private static final long serialVersionUID = 2207536744607208978L;

    private String id;
    private String institutionId;
    private String name;
    private List<String> appointmentTypeIds;
    private Integer waitTime;
    private WaitTimeUnit waitTimeUnit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getAppointmentTypeIds() {
        return appointmentTypeIds;
    }

    public void setAppointmentTypeIds(List<String> appointmentTypeIds) {
        this.appointmentTypeIds = appointmentTypeIds;
    }

    public Integer getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(Integer waitTime) {
        this.waitTime = waitTime;
    }

    public WaitTimeUnit getWaitTimeUnit() {
        return waitTimeUnit;
    }

    public void setWaitTimeUnit(WaitTimeUnit waitTimeUnit) {
        this.waitTimeUnit = waitTimeUnit;
    }
}
