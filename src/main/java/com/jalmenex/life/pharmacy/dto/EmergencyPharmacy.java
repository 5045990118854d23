/*
 * Extends Organization with one EmergencyServiceTime value, kept by reference behind a plain
 * getter and setter and null until set. EmergencyPharmacySearchResult wraps instances of it.
 */
package com.jalmenex.life.pharmacy.dto;

import com.jalmenex.life.shared.cdm.Organization;

public class EmergencyPharmacy extends Organization
{
    
    private static final long serialVersionUID = -4214645058244012359L;
    private EmergencyServiceTime emergencyServiceTimes;
    
    public EmergencyServiceTime getEmergencyServiceTimes()
    {
        return emergencyServiceTimes;
    }
    
    public void setEmergencyServiceTimes(EmergencyServiceTime emergencyServiceTimes)
    {
        this.emergencyServiceTimes = emergencyServiceTimes;
    }
    
}
