/*
 * Groups three parties, owner, creator and current user, each named by a string and given a
 * symmetric and an asymmetric key array, plus a document URL and an expiry value, as independent
 * bean properties. Nothing ties a party's name to its keys or checks that any key is set; callers
 * fill and read each field on their own, and the byte arrays are stored and returned by reference.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;

/**
 * Holds the encrypted keys of a document for its owner, its creator and the current user, and where to download it.
 */
public class KeyContainer implements Serializable {
    private static final long serialVersionUID = -1529019814155205658L;

    private String owner;
    private String creator;
    /**
     * Only the creator has a pseudonym byte field; owner and current user are identified by their
     * strings alone.
     */
    private byte[] creatorPseudonym;
    private String currentUser;
    /**
     * Each party's symmetric and asymmetric fields are set separately, so a container may hold one
     * of them without the other.
     */
    private byte[] symmetricKeyOwner;
    private byte[] asymmetricKeyOwner;
    private byte[] symmetricKeyCreator;
    private byte[] asymmetricKeyCreator;
    private byte[] symmetricKeyCurrentUser;
    private byte[] asymmetricKeyCurrentUser;
    /**
     * Kept as a plain string; no URL parsing or validation happens when it is set.
     */
    private String documentUrl;
    /**
     * An Integer rather than an int, so null can stand for an expiry that was never set; this
     * class fixes no unit for it.
     */
    private Integer expires;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public byte[] getCreatorPseudonym() {
        return creatorPseudonym;
    }

    public void setCreatorPseudonym(byte[] creatorPseudonym) {
        this.creatorPseudonym = creatorPseudonym;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Key getters hand out the stored arrays themselves, so a caller that changes a returned array
     * alters this container's key.
     */
    public byte[] getSymmetricKeyOwner() {
        return symmetricKeyOwner;
    }

    public void setSymmetricKeyOwner(byte[] symmetricKeyOwner) {
        this.symmetricKeyOwner = symmetricKeyOwner;
    }

    public byte[] getAsymmetricKeyOwner() {
        return asymmetricKeyOwner;
    }

    public void setAsymmetricKeyOwner(byte[] asymmetricKeyOwner) {
        this.asymmetricKeyOwner = asymmetricKeyOwner;
    }

    public byte[] getSymmetricKeyCreator() {
        return symmetricKeyCreator;
    }

    public void setSymmetricKeyCreator(byte[] symmetricKeyCreator) {
        this.symmetricKeyCreator = symmetricKeyCreator;
    }

    public byte[] getAsymmetricKeyCreator() {
        return asymmetricKeyCreator;
    }

    public void setAsymmetricKeyCreator(byte[] asymmetricKeyCreator) {
        this.asymmetricKeyCreator = asymmetricKeyCreator;
    }

    public byte[] getSymmetricKeyCurrentUser() {
        return symmetricKeyCurrentUser;
    }

    public void setSymmetricKeyCurrentUser(byte[] symmetricKeyCurrentUser) {
        this.symmetricKeyCurrentUser = symmetricKeyCurrentUser;
    }

    public byte[] getAsymmetricKeyCurrentUser() {
        return asymmetricKeyCurrentUser;
    }

    public void setAsymmetricKeyCurrentUser(byte[] asymmetricKeyCurrentUser) {
        this.asymmetricKeyCurrentUser = asymmetricKeyCurrentUser;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public Integer getExpires() {
        return expires;
    }

    public void setExpires(Integer expires) {
        this.expires = expires;
    }
}
