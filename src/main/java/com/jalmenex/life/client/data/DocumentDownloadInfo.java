package com.jalmenex.life.client.data;

import java.io.Serializable;

/**
 * Where to download an encrypted document, the key to decrypt it and how many seconds this information stays valid.
 */
public class DocumentDownloadInfo implements Serializable {

    private static final long serialVersionUID = 3174259891493731868L;

    private String url;
    private byte[] decryptionKey;
    private Integer expires;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getDecryptionKey() {
        return decryptionKey;
    }

    public void setDecryptionKey(byte[] decryptionKey) {
        this.decryptionKey = decryptionKey;
    }

    public Integer getExpires() {
        return expires;
    }

    public void setExpires(Integer expires) {
        this.expires = expires;
    }
}
