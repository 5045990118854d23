/*
 * Links one MDO id to one medical view id together with a key byte array, as a mutable
 * serializable bean with pass-through accessors.
 */
package com.jalmenex.life.client.data;

import java.io.Serializable;

/**
 * Record of an MDO in a medical view, with the plain MDO key.
 */
public class MedicalViewRecord implements Serializable {

    private static final long serialVersionUID = 950749584939240561L;

    private String mdoId;
    private String medicalViewId;
    /**
     * Shared by reference, so wiping the array returned by the getter also wipes the key stored
     * here.
     */
    private byte[] symmetricMdoKey;

    public String getMdoId() {
        return mdoId;
    }

    public void setMdoId(String mdoId) {
        this.mdoId = mdoId;
    }

    public String getMedicalViewId() {
        return medicalViewId;
    }

    public void setMedicalViewId(String medicalViewId) {
        this.medicalViewId = medicalViewId;
    }

    public byte[] getSymmetricMdoKey() {
        return symmetricMdoKey;
    }

    public void setSymmetricMdoKey(byte[] symmetricMdoKey) {
        this.symmetricMdoKey = symmetricMdoKey;
    }
}
