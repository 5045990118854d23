/*
 * Carries the data of a one-time login: three identifying strings (cgmUid, cgmNumber, name) and an
 * encrypted byte block tagged with the name of its encryption algorithm.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;

public class OneTimeLoginData implements Serializable {
    private static final long serialVersionUID = -720543634530248990L;

    private String cgmUid;
    private String cgmNumber;
    private String name;
    /**
     * The algorithm is kept as a free string beside the data; nothing here checks that it names a
     * known algorithm.
     */
    private String encryptionAlgorithm;
    /**
     * The encrypted bytes are stored and returned by reference; this class never decrypts them.
     */
    private byte[] encryptedData;

    public String getCgmUid() {
        return cgmUid;
    }

    public void setCgmUid(String cgmUid) {
        this.cgmUid = cgmUid;
    }

    public String getCgmNumber() {
        return cgmNumber;
    }

    public void setCgmNumber(String cgmNumber) {
        this.cgmNumber = cgmNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public void setEncryptionAlgorithm(String encryptionAlgorithm) {
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public byte[] getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(byte[] encryptedData) {
        this.encryptedData = encryptedData;
    }
}
