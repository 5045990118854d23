package com.jalmenex.life.teleconsultation.dto;

public class ElViVendorCredentials
{

    private String vendorId;
    private String vendorSecret;
    private long expiryDate;

    public ElViVendorCredentials(String vendorId, String vendorSecret, long expiryDate)
    {
        this.vendorId = vendorId;
        this.vendorSecret = vendorSecret;
        this.expiryDate = expiryDate;
    }

    /**
     * @return the vendorId
     */
    public String getVendorId()
    {
        return vendorId;
    }

    /**
     * @param vendorId the vendorId to set
     */
    public void setVendorId(String vendorId)
    {
        this.vendorId = vendorId;
    }

    /**
     * @return the vendorSecret
     */
    public String getVendorSecret()
    {
        return vendorSecret;
    }

    /**
     * @param vendorSecret the vendorSecret to set
     */
    public void setVendorSecret(String vendorSecret)
    {
        this.vendorSecret = vendorSecret;
    }

    /**
     * @return the expiryDate
     */
    public long getExpiryDate()
    {
        return expiryDate;
    }

    /**
     * @param expiryDate the expiryDate to set
     */
    public void setExpiryDate(long expiryDate)
    {
        this.expiryDate = expiryDate;
    }

}
