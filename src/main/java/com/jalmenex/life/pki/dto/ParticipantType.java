/*
 * Maps each of four one-letter participant codes to a longer user-type name that getUserType
 * returns.
 */
package com.jalmenex.life.pki.dto;

public enum ParticipantType
{
    I ("INSTITUTION"),
    D ("HCP"),
    P ("PATIENT"),
    S ("SYSTEM");

    private final String userType;

    private ParticipantType(String userType)
    {
        this.userType = userType;
    }

    public String getUserType()
    {
        return this.userType;
    }
}
