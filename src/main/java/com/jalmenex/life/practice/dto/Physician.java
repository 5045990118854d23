/*
 * Serializable holder of a physician's title, first name and last name as three independent
 * strings; none is checked or trimmed, any can be null, and joining them into a display name is
 * left to the caller.
 */
package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Physician of a practice.
 */
public class Physician implements Serializable {

    private static final long serialVersionUID = -2533078082944674485L;

    private String title;
    private String firstName;
    private String lastName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
