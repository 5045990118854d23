/*
 * Extends PublicCredential with key material, key-derivation inputs, validity data and descriptive
 * strings. Every field is set and read through plain accessors without checks, so nothing here
 * keeps a key's bytes matched to its format string, or validUntil matched to the valid flag.
 */
package com.jalmenex.life.pki.dto;

import org.joda.time.DateTime;

public class Credential extends PublicCredential
{
    private static final long serialVersionUID = 2227572411902846091L;

    private String id;
    private String claim;
    private String claimType;
    /**
     * Read together with intermediatePrivateKeyFormat, a separate string that its setter does not
     * update when these bytes change.
     */
    private byte[] intermediatePrivateKey;
    private String intermediatePrivateKeyFormat;
    private byte[] keyDerivation;
    private byte[] keyDerivationSecret;
    private String keyDerivationSecretFormat;
    /**
     * Byte arrays in this class are stored and returned as the same reference, so a caller holding
     * one can change this credential's contents.
     */
    private byte[] salt;
    /**
     * Boxed Integer, so null means never set, whereas the primitive valid flag below is always
     * either true or false.
     */
    private Integer iterations;
    private byte[] authenticationKey;
    /**
     * Primitive, false until setValid(true) is called; it is stored independently of validUntil,
     * which may be null or already past while this is true.
     */
    private boolean valid;
    /**
     * Joda DateTime, which carries its own time zone; null when never set.
     */
    private DateTime validUntil;
    private String appId;
    private String description;

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getClaim ()
    {
        return claim;
    }

    public void setClaim (String claim)
    {
        this.claim = claim;
    }

    public String getClaimType ()
    {
        return claimType;
    }

    public void setClaimType (String claimType)
    {
        this.claimType = claimType;
    }

    public byte[] getIntermediatePrivateKey ()
    {
        return intermediatePrivateKey;
    }

    public void setIntermediatePrivateKey (byte[] intermediatePrivateKey)
    {
        this.intermediatePrivateKey = intermediatePrivateKey;
    }

    public String getIntermediatePrivateKeyFormat ()
    {
        return intermediatePrivateKeyFormat;
    }

    public void setIntermediatePrivateKeyFormat (String intermediatePrivateKeyFormat)
    {
        this.intermediatePrivateKeyFormat = intermediatePrivateKeyFormat;
    }

    public byte[] getKeyDerivation ()
    {
        return keyDerivation;
    }

    public void setKeyDerivation (byte[] keyDerivation)
    {
        this.keyDerivation = keyDerivation;
    }

    public byte[] getKeyDerivationSecret ()
    {
        return keyDerivationSecret;
    }

    public void setKeyDerivationSecret (byte[] keyDerivationSecret)
    {
        this.keyDerivationSecret = keyDerivationSecret;
    }

    public String getKeyDerivationSecretFormat ()
    {
        return keyDerivationSecretFormat;
    }

    public void setKeyDerivationSecretFormat (String keyDerivationSecretFormat)
    {
        this.keyDerivationSecretFormat = keyDerivationSecretFormat;
    }

    public byte[] getSalt ()
    {
        return salt;
    }

    public void setSalt (byte[] salt)
    {
        this.salt = salt;
    }

    public Integer getIterations ()
    {
        return iterations;
    }

    public void setIterations (Integer iterations)
    {
        this.iterations = iterations;
    }

    public byte[] getAuthenticationKey ()
    {
        return authenticationKey;
    }

    public void setAuthenticationKey (byte[] authenticationKey)
    {
        this.authenticationKey = authenticationKey;
    }

    public boolean isValid ()
    {
        return valid;
    }

    public void setValid (boolean valid)
    {
        this.valid = valid;
    }

    public DateTime getValidUntil ()
    {
        return validUntil;
    }

    public void setValidUntil (DateTime validUntil)
    {
        this.validUntil = validUntil;
    }

    public String getAppId ()
    {
        return appId;
    }

    public void setAppId (String appId)
    {
        this.appId = appId;
    }

    public String getDescription ()
    {
        return description;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }
}
