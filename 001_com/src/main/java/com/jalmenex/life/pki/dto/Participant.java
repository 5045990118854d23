package com.jalmenex.life.pki.dto;

import java.io.Serializable;

public class Participant implements Serializable
{
    private static final long serialVersionUID = 3096869905552097101L;

    private String id;
    private ParticipantType type;
    private byte[] publicKey;
    private String publicKeyFormat;
    private String publicKeyParameters;

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public ParticipantType getType ()
    {
        return type;
    }

    public void setType (ParticipantType type)
    {
        this.type = type;
    }

    public byte[] getPublicKey ()
    {
        return publicKey;
    }

    public void setPublicKey (byte[] publicKey)
    {
        this.publicKey = publicKey;
    }

    public String getPublicKeyFormat ()
    {
        return publicKeyFormat;
    }

    public void setPublicKeyFormat (String publicKeyFormat)
    {
        this.publicKeyFormat = publicKeyFormat;
    }

    public String getPublicKeyParameters ()
    {
        return publicKeyParameters;
    }

    public void setPublicKeyParameters (String publicKeyParameters)
    {
        this.publicKeyParameters = publicKeyParameters;
    }
}
