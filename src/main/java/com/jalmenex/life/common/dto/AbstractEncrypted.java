/*
 * Holds, as plain mutable bean properties, the identity, version, owning institution, key
 * material, encrypted payload and timestamps that subclasses share; each getter and setter reads
 * or writes its field directly, with no validation, no copying of the byte arrays and no required
 * order of calls.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Base of data transfer objects whose payload is encrypted with a key that is itself encrypted for the patient
 * and the institution.
 */
public abstract class AbstractEncrypted implements Serializable {
    /**
     * Subclasses are serialized together with this class's fields, so changing this value makes
     * previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 2054255569833873087L;

    /**
     * Unlike VersionedObject, this class defines no equals or hashCode over id and objVersion, so
     * two instances with the same id and version are compared by identity unless a subclass
     * overrides them.
     */
    private String id;
    private Integer objVersion;
    private String institutionId;
    /**
     * The key fields for patient and institution are set independently; nothing here ties a
     * symmetric field to its plain counterpart, and any of them may be null.
     */
    private byte[] pseudo;
    private byte[] keyPatient;
    private byte[] keyInstitution;
    private byte[] symmetricKeyPatient;
    private byte[] symmetricKeyInstitution;
    /**
     * Nothing here checks that payloadEncoding matches the bytes in payload.
     */
    private byte[] payload;
    private String payloadEncoding;
    /**
     * Joda-Time DateTime values are immutable, so handing them out through the getters exposes no
     * internal state, unlike the byte array fields.
     */
    private DateTime createdOn;
    private DateTime modifiedOn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getObjVersion() {
        return objVersion;
    }

    public void setObjVersion(Integer objVersion) {
        this.objVersion = objVersion;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public byte[] getPseudo() {
        return pseudo;
    }

    public void setPseudo(byte[] pseudo) {
        this.pseudo = pseudo;
    }

    public byte[] getKeyPatient() {
        return keyPatient;
    }

    public void setKeyPatient(byte[] keyPatient) {
        this.keyPatient = keyPatient;
    }

    public byte[] getKeyInstitution() {
        return keyInstitution;
    }

    public void setKeyInstitution(byte[] keyInstitution) {
        this.keyInstitution = keyInstitution;
    }

    public byte[] getSymmetricKeyPatient() {
        return symmetricKeyPatient;
    }

    public void setSymmetricKeyPatient(byte[] symmetricKeyPatient) {
        this.symmetricKeyPatient = symmetricKeyPatient;
    }

    public byte[] getSymmetricKeyInstitution() {
        return symmetricKeyInstitution;
    }

    public void setSymmetricKeyInstitution(byte[] symmetricKeyInstitution) {
        this.symmetricKeyInstitution = symmetricKeyInstitution;
    }

    /**
     * Returns the stored array itself, so a caller that modifies it changes this object's payload.
     */
    public byte[] getPayload() {
        return payload;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show up
     * here.
     */
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public String getPayloadEncoding() {
        return payloadEncoding;
    }

    public void setPayloadEncoding(String payloadEncoding) {
        this.payloadEncoding = payloadEncoding;
    }

    public DateTime getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(DateTime createdOn) {
        this.createdOn = createdOn;
    }

    public DateTime getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(DateTime modifiedOn) {
        this.modifiedOn = modifiedOn;
    }
}
