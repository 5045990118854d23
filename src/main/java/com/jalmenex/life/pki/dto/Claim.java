/*
 * Serializable pairing of a claim string with a Credential; Credential has its own claim field,
 * and nothing here keeps the two values in step.
 */
package com.jalmenex.life.pki.dto;

import java.io.Serializable;

public class Claim implements Serializable
{
    private static final long serialVersionUID = -1568092076945942147L;

    private String claim;
    private Credential credential;

    public String getClaim ()
    {
        return claim;
    }

    public void setClaim (String claim)
    {
        this.claim = claim;
    }

    public Credential getCredential ()
    {
        return credential;
    }

    public void setCredential (Credential credential)
    {
        this.credential = credential;
    }
}
