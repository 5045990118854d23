/*
 * Abstract Serializable base that adds a byte-array token and a string secret, both marked with
 * @ValueAlias, to the encryption key inherited from Encryptable. Its accessors store and return
 * the given references unchanged.
 */
package com.jalmenex.life.client.data;

import com.jalmenex.life.client.util.ValueAlias;

public abstract class AdHocEncryptable extends Encryptable {

    private static final long serialVersionUID = -6849724287648776613L;

    @ValueAlias
    private byte[] adHocToken;

    @ValueAlias
    private String adHocSecret;

    public byte[] getAdHocToken() {
        return adHocToken;
    }

    public void setAdHocToken(byte[] adHocToken) {
        this.adHocToken = adHocToken;
    }

    public String getAdHocSecret() {
        return adHocSecret;
    }

    public void setAdHocSecret(String adHocSecret) {
        this.adHocSecret = adHocSecret;
    }
}
