/*
 * Data holder, extending Encryptable, that ties a custodian id and custodian client id to a raw
 * key byte array marked @ValueAlias, plus a type string and creation and modification timestamps.
 * Accessors store and return values as given, with no checks.
 */
package com.jalmenex.life.client.data.participant;

import com.jalmenex.life.client.data.Encryptable;
import com.jalmenex.life.client.util.ValueAlias;

import org.joda.time.DateTime;

public class CustodianMapping extends Encryptable {


    private static final long serialVersionUID = -7151890702295780375L;
    private String custodianId;
    private String custodianClientId;

    @ValueAlias
    private byte[] custodianKey;
    private String type;
    private DateTime createdOn;
    private DateTime modifiedOn;


    public String getCustodianId() {
        return custodianId;
    }

    public void setCustodianId(String custodianId) {
        this.custodianId = custodianId;
    }

    public String getCustodianClientId() {
        return custodianClientId;
    }

    public void setCustodianClientId(String custodianClientId) {
        this.custodianClientId = custodianClientId;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes its bytes changes this
     * object's key too.
     */
    public byte[] getCustodianKey() {
        return custodianKey;
    }

    /**
     * Keeps a reference to the given array, so later changes the caller makes to it show up here.
     */
    public void setCustodianKey(byte[] custodianKey) {
        this.custodianKey = custodianKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
