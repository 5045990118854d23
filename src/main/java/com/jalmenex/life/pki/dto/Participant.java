/*
 * Serializable participant record: id, ParticipantType, parent id, a collection of claim type
 * strings and a public key described by its bytes plus separate format and parameters strings.
 * Only accessors exist, so the three key fields are never checked against one another.
 */
package com.jalmenex.life.pki.dto;

import java.io.Serializable;
import java.util.Collection;

public class Participant implements Serializable
{
    private static final long serialVersionUID = 3539227079184092960L;

    private String id;
    private ParticipantType type;
    private String parentId;
    /**
     * Collection reference stored as given; whether duplicates or an order are kept depends on the
     * collection type the caller passes.
     */
    private Collection<String> claimTypes;
    /**
     * Stored and returned as the same array, not copied.
     */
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

    public String getParentId ()
    {
        return parentId;
    }

    public void setParentId (String parentId)
    {
        this.parentId = parentId;
    }

    public Collection<String> getClaimTypes ()
    {
        return claimTypes;
    }

    public void setClaimTypes (Collection<String> claimTypes)
    {
        this.claimTypes = claimTypes;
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
