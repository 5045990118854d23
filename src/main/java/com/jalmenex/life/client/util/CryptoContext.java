package com.jalmenex.life.client.util;

import com.jalmenex.life.pki.dto.Credential;

/**
 * Holder for all parameters to store while performing cryptographic operations
 */
public class CryptoContext {
    /**
     * aes symmetric key
     */
    private byte[] key;
    
    /**
     * aes init vector
     */
    private byte[] iv;

    /**
     * aes gcm tag
     */
    private byte[] tag;

    /**
     * credential object, associated with this encryption context
     */
    private Credential credential;

    /**
     * entity token, if applicable
     */
    private String token;

    /**
     * @return aes symmetric key
     */
    public byte[] getKey() {
        return key;
    }

    /**
     * @param key aes symmetric key
     */
    public void setKey(byte[] key) {
        this.key = key;
    }

    /**
     * @return aes gcm initialisation vector
     */
    public byte[] getIv() {
        return iv;
    }

    /**
     * @param iv aes gcm initialisation vector
     */
    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    /**
     * @return aes gcm authentication tag
     */
    public byte[] getTag() {
        return tag;
    }

    /**
     * @param tag aes gcm authentication tag
     */
    public void setTag(byte[] tag) {
        this.tag = tag;
    }

    /**
     * @return Credential
     */
    public Credential getCredential() {
        return credential;
    }

    /**
     * @param credential Valid Credential
     */
    public void setCredential(Credential credential) {
        this.credential = credential;
    }

    /**
     * @return Token
     */
    public String getToken() {
        return token;
    }

    /**
     * @param token Valid Token string
     */
    public void setToken(String token) {
        this.token = token;
    }
}
