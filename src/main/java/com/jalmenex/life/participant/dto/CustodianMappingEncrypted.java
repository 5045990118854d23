/*
 * Serializable record tying a custodian id and client id to a type, a custodian key and a payload,
 * with created and modified timestamps. Both byte arrays are stored and returned by reference, not
 * copied, so changing one after setting it alters the record. Nothing here encrypts, decrypts or
 * checks them. createdOn and modifiedOn are zoned Joda DateTime values, with no rule that one must
 * come before the other.
 */
package com.jalmenex.life.participant.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

public class CustodianMappingEncrypted implements Serializable {

	private static final long serialVersionUID = -2209762726449732104L;

	private String custodianId;
	private String custodianClientId;
	private String type;
	private byte[] custodianKey;
	private byte[] payload;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public byte[] getCustodianKey() {
		return custodianKey;
	}

	public void setCustodianKey(byte[] custodianKey) {
		this.custodianKey = custodianKey;
	}

	public byte[] getPayload() {
		return payload;
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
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
