/*
 * Serializable base that carries an encryption key as a byte array. The setter keeps the caller's
 * array and the getter returns that same array, so an edit through either reference shows through
 * both.
 */
package com.jalmenex.life.client.data;

import java.io.Serializable;

public abstract class Encryptable implements Serializable {

    private static final long serialVersionUID = 3701197807537985777L;

    private byte[] encryptionKey;

    public void setEncryptionKey(byte[] encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public byte[] getEncryptionKey() {
        return encryptionKey;
    }
}
