/*
 * Serializable holder for a patient group's id, exId and name. It has plain getters and setters
 * with no validation, so any field stays null until it is set.
 */
package com.jalmenex.life.prostorage.dto;

import java.io.Serializable;

/**
 * Group of patients.
 */
public class PatientGroup implements Serializable {

    private static final long serialVersionUID = 2088722943953744807L;

    private String id;
    private String exId;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExId() {
        return exId;
    }

    public void setExId(String exId) {
        this.exId = exId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
