/*
 * Bundles a public credential with the time it is valid at and a list of ident hash to cgm uid
 * pairs, as a serializable bean. All three fields are nullable and unchecked.
 */
package com.jalmenex.life.client.data.invoice;

import com.jalmenex.life.invoice.dto.IdentHashCgmUidPair;
import com.jalmenex.life.pki.dto.PublicCredential;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class IdentHashPublicKeyData implements Serializable {

    /**
     * Fixed serialization identifier; instances serialize only if the non-null credential and list
     * entries are themselves serializable.
     */
    private static final long serialVersionUID = 2502577775515039755L;

    private DateTime validAt;
    private PublicCredential credential;
    private List<IdentHashCgmUidPair> identHashes;

    public DateTime getValidAt() {
        return validAt;
    }

    public void setValidAt(DateTime validAt) {
        this.validAt = validAt;
    }

    public PublicCredential getCredential() {
        return credential;
    }

    public void setCredential(PublicCredential credential) {
        this.credential = credential;
    }

    public List<IdentHashCgmUidPair> getIdentHashes() {
        return identHashes;
    }

    public void setIdentHashes(List<IdentHashCgmUidPair> identHashes) {
        this.identHashes = identHashes;
    }
}
