/*
 * Pairs vendor credentials with a process token as one request value. The constructor builds the
 * credentials object from the raw vendor id, secret and expiry, and the setters can later replace
 * either part.
 */
package com.jalmenex.life.teleconsultation.dto;

public class ElViRequest
{

    private ElViVendorCredentials credentials;
    private String processToken;

    public ElViRequest(String vendorId, String vendorSecret, long expiryDate, String processToken)
    {
        // A new credentials object is made on each construction, so instances never share
        // credentials unless a setter assigns the same one.
        credentials = new ElViVendorCredentials(vendorId, vendorSecret, expiryDate);
        this.processToken = processToken;

    }

    /**
     * @return the credentials
     */
    public ElViVendorCredentials getCredentials()
    {
        return credentials;
    }

    /**
     * @param credentials the credentials to set
     */
    public void setCredentials(ElViVendorCredentials credentials)
    {
        this.credentials = credentials;
    }

    /**
     * @return the processToken
     */
    public String getProcessToken()
    {
        return processToken;
    }

    /**
     * @param processToken the processToken to set
     */
    public void setProcessToken(String processToken)
    {
        this.processToken = processToken;
    }

}
