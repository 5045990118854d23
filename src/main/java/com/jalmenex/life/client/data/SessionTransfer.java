/*
 * Packages participant and user ids, a claim with its claim type, a private key byte array with
 * its format name and optional string data into a mutable serializable bean. Accessors store and
 * return references unchanged, so nothing here checks that the claim and its type, or the key and
 * its format, are set together.
 */
package com.jalmenex.life.client.data;

import java.io.Serializable;
import java.util.Map;

/**
 * The session data handed over to another client with a one time login.
 */
public class SessionTransfer implements Serializable {

    /**
     * Changing this id makes previously serialized transfers fail to deserialize.
     */
    private static final long serialVersionUID = 4130028290742233462L;

    private String participantId;
    private String proUserId;
    private String claim;
    private String claimType;
    /**
     * The array is shared with callers; clearing the one returned by the getter clears the key
     * held here.
     */
    private byte[] credentialPrivateKey;
    private String credentialPrivateKeyFormat;
    private Map<String, String> optionalData;

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getProUserId() {
        return proUserId;
    }

    public void setProUserId(String proUserId) {
        this.proUserId = proUserId;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public String getClaimType() {
        return claimType;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public byte[] getCredentialPrivateKey() {
        return credentialPrivateKey;
    }

    public void setCredentialPrivateKey(byte[] credentialPrivateKey) {
        this.credentialPrivateKey = credentialPrivateKey;
    }

    public String getCredentialPrivateKeyFormat() {
        return credentialPrivateKeyFormat;
    }

    public void setCredentialPrivateKeyFormat(String credentialPrivateKeyFormat) {
        this.credentialPrivateKeyFormat = credentialPrivateKeyFormat;
    }

    public Map<String, String> getOptionalData() {
        return optionalData;
    }

    public void setOptionalData(Map<String, String> optionalData) {
        this.optionalData = optionalData;
    }
}
