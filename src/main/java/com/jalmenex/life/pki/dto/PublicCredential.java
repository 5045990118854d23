/*
 * Serializable holder for public key material: the raw key bytes with their format and parameter
 * strings, certificate bytes, a participant string and a Joda-Time DateTime stamp. It only stores
 * and returns values through plain getters and setters, with no validation or conversion.
 */
package com.jalmenex.life.pki.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

public class PublicCredential implements Serializable
{
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * class changes, and changing it makes deserialization reject old streams.
     */
    private static final long serialVersionUID = 2333203457838432234L;

    private String participant;
    private byte[] publicKey;
    private String publicKeyFormat;
    private String publicKeyParameters;
    private byte[] certificate;
    private DateTime modifiedOn;

    public String getParticipant ()
    {
        return this.participant;
    }

    public void setParticipant (String participant)
    {
        this.participant = participant;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it also alter this
     * credential.
     */
    public byte[] getPublicKey ()
    {
        return this.publicKey;
    }

    public void setPublicKey (byte[] publicKey)
    {
        this.publicKey = publicKey;
    }

    public String getPublicKeyFormat ()
    {
        return this.publicKeyFormat;
    }

    public void setPublicKeyFormat (String publicKeyFormat)
    {
        this.publicKeyFormat = publicKeyFormat;
    }

    public String getPublicKeyParameters ()
    {
        return this.publicKeyParameters;
    }

    public void setPublicKeyParameters (String publicKeyParameters)
    {
        this.publicKeyParameters = publicKeyParameters;
    }

    public byte[] getCertificate ()
    {
        return this.certificate;
    }

    public void setCertificate (byte[] certificate)
    {
        this.certificate = certificate;
    }

    public DateTime getModifiedOn ()
    {
        return this.modifiedOn;
    }

    public void setModifiedOn (DateTime modifiedOn)
    {
        this.modifiedOn = modifiedOn;
    }
}
