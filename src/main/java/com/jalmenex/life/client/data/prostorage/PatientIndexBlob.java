/*
 * Encryptable entity holding one byte array, zippedCSV, marked @ValueAlias; accessors store and
 * return the array reference without copying.
 */
package com.jalmenex.life.client.data.prostorage;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;

public class PatientIndexBlob extends Encryptable {

    private static final long serialVersionUID = -7262801570606727431L;

    @ValueAlias
    private byte[] zippedCSV;

    public byte[] getZippedCSV() {
        return zippedCSV;
    }

    public void setZippedCSV(byte[] zippedCSV) {
        this.zippedCSV = zippedCSV;
    }
}
