/*
 * Bundles the data of one token task: an id and type, the calling app's id, platform and version,
 * a Credential, personal and inviter Person records, and several identifier strings. It is a
 * mutable serializable bean with a getter and setter per field and no logic, so fields may be set
 * in any order.
 */
package com.jalmenex.life.security.dto;

import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.shared.cdm.Person;

import java.io.Serializable;

public class TokenTask implements Serializable {

	/**
	 * Serialization checks this value against any stored stream, so it must stay unchanged for
	 * earlier streams to be read.
	 */
	private static final long serialVersionUID = -4785426773652326833L;

	private String id;
	private String type;
	private String appId;
	private String appPlatform;
	private String appVersion;

	/**
	 * Serializing a TokenTask also writes this object and the Person fields below, so each of them
	 * must be Serializable whenever it is non-null.
	 */
	private Credential credential;
	private String securityQuestion;

	private String cgmId;
	private String cgmNumber;

	private Person personalData;
	/**
	 * A primitive boolean, so it defaults to false and can never be null, unlike the boxed Boolean
	 * consent flags in PatientTemporaryData.
	 */
	private boolean acceptNewsletter;

	private Person inviter;

	private String contextInstanceId;
	/**
	 * Stored separately from inviter; setting one does not fill or check the other.
	 */
	private String inviterCgmId;

	private String externalIdent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppPlatform() {
		return appPlatform;
	}

	public void setAppPlatform(String appPlatform) {
		this.appPlatform = appPlatform;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public Credential getCredential() {
		return credential;
	}

	public void setCredential(Credential credential) {
		this.credential = credential;
	}

	public String getSecurityQuestion() {
		return securityQuestion;
	}

	public void setSecurityQuestion(String securityQuestion) {
		this.securityQuestion = securityQuestion;
	}

	public String getCgmId() {
		return cgmId;
	}

	public void setCgmId(String cgmId) {
		this.cgmId = cgmId;
	}

	public String getCgmNumber() {
		return cgmNumber;
	}

	public void setCgmNumber(String cgmNumber) {
		this.cgmNumber = cgmNumber;
	}

	public Person getPersonalData() {
		return personalData;
	}

	public void setPersonalData(Person personalData) {
		this.personalData = personalData;
	}

	public boolean isAcceptNewsletter() {
		return acceptNewsletter;
	}

	public void setAcceptNewsletter(boolean acceptNewsletter) {
		this.acceptNewsletter = acceptNewsletter;
	}

	public Person getInviter() {
		return inviter;
	}

	public void setInviter(Person inviter) {
		this.inviter = inviter;
	}

	public String getContextInstanceId() {
		return contextInstanceId;
	}

	public void setContextInstanceId(String contextInstanceId) {
		this.contextInstanceId = contextInstanceId;
	}

	public String getInviterCgmId() {
		return inviterCgmId;
	}

	public void setInviterCgmId(String inviterCgmId) {
		this.inviterCgmId = inviterCgmId;
	}

	public String getExternalIdent() {
		return externalIdent;
	}

	public void setExternalIdent(String externalIdent) {
		this.externalIdent = externalIdent;
	}


}
