/*
 * Pairs one EmergencyPharmacy with a BigDecimal distance in a serializable holder. The no-argument
 * constructor leaves both fields null for filling through the setters, while the two-argument
 * constructor sets both at once.
 */
package com.jalmenex.life.pharmacy.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class EmergencyPharmacySearchResult implements Serializable
{
    
    private EmergencyPharmacy emergencyPharmacy;
    
    /**
     * BigDecimal keeps the distance as an exact decimal, so its scale is whatever the producer
     * chose; no unit is fixed here.
     */
    private BigDecimal distance;
    
    /**
     * Constructor
     */
    public EmergencyPharmacySearchResult()
    {}
    
    /**
     * Constructor
     */
    public EmergencyPharmacySearchResult(EmergencyPharmacy emergencyPharmacy, BigDecimal distance)
    {
        this.emergencyPharmacy = emergencyPharmacy;
        this.distance = distance;
    }
    
    public EmergencyPharmacy getEmergencyPharmacy()
    {
        return emergencyPharmacy;
    }
    
    public void setEmergencyPharmacy(EmergencyPharmacy emergencyPharmacy)
    {
        this.emergencyPharmacy = emergencyPharmacy;
    }
    
    public BigDecimal getDistance()
    {
        return distance;
    }
    
    public void setDistance(BigDecimal distance)
    {
        this.distance = distance;
    }
    
}
