/*
 * Carries a pharmacy's profile on top of the shared Organization fields: opening times, logo and
 * picture bytes, a map of named boolean flags, and text for owner, offers, health insurance and
 * ordering. Every accessor stores or returns the exact reference it is given, so collections, maps
 * and byte arrays are shared with the caller rather than copied. No setter checks its input, so
 * any field may be null.
 */
package com.jalmenex.life.pharmacy.dto;

import com.jalmenex.life.shared.cdm.OpeningTime;
import com.jalmenex.life.shared.cdm.Organization;

import java.util.Collection;
import java.util.Map;

public class Pharmacy extends Organization
{
    private static final long serialVersionUID = 114866947159350745L;
    
    /**
     * Held as a general Collection, so its iteration order is whatever the caller's implementation
     * gives.
     */
    private Collection<OpeningTime> openingTimes;
    
    private byte[] logo;
    
    /**
     * Keyed by flag name; a missing key and a false value are different states, and getFlags
     * returns the live map, so callers can change entries directly.
     */
    private Map<String, Boolean> flags;
    
    private String ownerName;
    private byte[] picture;
    private String additionalOffers;
    private String healthInsurance;
    private String healthInsuranceId;
    /**
     * A plain String rather than an enum, so any value is accepted.
     */
    private String orderSystem;
    
    public Collection<OpeningTime> getOpeningTimes()
    {
        return openingTimes;
    }
    
    public void setOpeningTimes(Collection<OpeningTime> openingTimes)
    {
        this.openingTimes = openingTimes;
    }
    
    public byte[] getLogo()
    {
        return logo;
    }
    
    public void setLogo(byte[] logo)
    {
        this.logo = logo;
    }
    
    public byte[] getPicture()
    {
        return picture;
    }
    
    public void setPicture(byte[] picture)
    {
        this.picture = picture;
    }
    
    public Map<String, Boolean> getFlags()
    {
        return flags;
    }
    
    public void setFlags(Map<String, Boolean> flags)
    {
        this.flags = flags;
    }
    
    public String getOwnerName()
    {
        return ownerName;
    }
    
    public void setOwnerName(String ownerName)
    {
        this.ownerName = ownerName;
    }
    
    public String getAdditionalOffers()
    {
        return additionalOffers;
    }
    
    public void setAdditionalOffers(String additionalOffers)
    {
        this.additionalOffers = additionalOffers;
    }
    
    public String getHealthInsurance()
    {
        return healthInsurance;
    }
    
    public void setHealthInsurance(String healthInsurance)
    {
        this.healthInsurance = healthInsurance;
    }
    
    public String getHealthInsuranceId()
    {
        return healthInsuranceId;
    }
    
    public void setHealthInsuranceId(String healthInsuranceId)
    {
        this.healthInsuranceId = healthInsuranceId;
    }
    
    public String getOrderSystem()
    {
        return orderSystem;
    }
    
    public void setOrderSystem(String orderSystem)
    {
        this.orderSystem = orderSystem;
    }
    
}
