/*
 * One page of secrets: the list, a truncated flag and a marker string, held in a serializable bean
 * with plain accessors.
 */
package com.jalmenex.life.client.data.participant;

import java.io.Serializable;
import java.util.List;

/**
 * A page of decrypted participant secrets.
 */
public class SecretData implements Serializable {

    private static final long serialVersionUID = 3595823295726061412L;

    private List<Secret> secretList;
    /**
     * Primitive boolean, so it reads false until set; nothing here links it to nextMarker being
     * non-null.
     */
    private boolean truncated;
    private String nextMarker;

    public List<Secret> getSecretList() {
        return secretList;
    }

    public void setSecretList(List<Secret> secretList) {
        this.secretList = secretList;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(boolean truncated) {
        this.truncated = truncated;
    }

    public String getNextMarker() {
        return nextMarker;
    }

    public void setNextMarker(String nextMarker) {
        this.nextMarker = nextMarker;
    }
}
