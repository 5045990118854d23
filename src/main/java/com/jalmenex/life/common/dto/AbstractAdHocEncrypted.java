package com.jalmenex.life.common.dto;

/**
 * Encrypted data transfer object whose key is additionally encrypted for ad-hoc access.
 */
public abstract class AbstractAdHocEncrypted extends AbstractEncrypted {
    private static final long serialVersionUID = -3309268213307524471L;

    private byte[] adHocId;
    private byte[] keyAdHoc;

    public byte[] getAdHocId() {
        return adHocId;
    }

    public void setAdHocId(byte[] adHocId) {
        this.adHocId = adHocId;
    }

    public byte[] getKeyAdHoc() {
        return keyAdHoc;
    }

    public void setKeyAdHoc(byte[] keyAdHoc) {
        this.keyAdHoc = keyAdHoc;
    }
}
