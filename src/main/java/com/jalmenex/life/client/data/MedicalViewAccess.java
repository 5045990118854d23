/*
 * Holds one access entry for a medical view: its id, the view and credential ids, the requesting
 * cgmId, public key bytes with their format name, a key byte array and a token. Accessors keep and
 * return each reference unchanged, so a key and its format agree only if callers set both.
 */
package com.jalmenex.life.client.data;

import java.io.Serializable;

/**
 * A decrypted access to a medical view, with the view key when the current user may read it.
 */
public class MedicalViewAccess implements Serializable {

    /**
     * Fixed id; altering it breaks reading of instances serialized earlier.
     */
    private static final long serialVersionUID = 3710814417538443043L;

    private String id;
    private String medicalViewId;
    private String credentialId;
    private String requestCgmId;
    /**
     * The bytes carry no encoding information here; requestPublicKeyFormat must be read with them.
     */
    private byte[] requestPublicKey;
    private String requestPublicKeyFormat;
    /**
     * Null until set; every getter call returns this same array.
     */
    private byte[] requestMedicalViewKey;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedicalViewId() {
        return medicalViewId;
    }

    public void setMedicalViewId(String medicalViewId) {
        this.medicalViewId = medicalViewId;
    }

    public String getCredentialId() {
        return credentialId;
    }

    public void setCredentialId(String credentialId) {
        this.credentialId = credentialId;
    }

    public String getRequestCgmId() {
        return requestCgmId;
    }

    public void setRequestCgmId(String requestCgmId) {
        this.requestCgmId = requestCgmId;
    }

    public byte[] getRequestPublicKey() {
        return requestPublicKey;
    }

    public void setRequestPublicKey(byte[] requestPublicKey) {
        this.requestPublicKey = requestPublicKey;
    }

    public String getRequestPublicKeyFormat() {
        return requestPublicKeyFormat;
    }

    public void setRequestPublicKeyFormat(String requestPublicKeyFormat) {
        this.requestPublicKeyFormat = requestPublicKeyFormat;
    }

    public byte[] getRequestMedicalViewKey() {
        return requestMedicalViewKey;
    }

    public void setRequestMedicalViewKey(byte[] requestMedicalViewKey) {
        this.requestMedicalViewKey = requestMedicalViewKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
