/*
 * Serializable result of a login, collecting everything the caller needs afterward: user identity
 * and personal data, raw credential bytes with their format names, credential expiry, a claim and
 * its type, roles overall and per key, permissions, features grouped by service, a free-form
 * string state map, and flags for further required steps. It is a plain bean: setters store values
 * with no checks, and getters return the stored references. Any field left unset is null for
 * object types and false for booleans.
 */
package com.jalmenex.life.security.dto;

import com.jalmenex.life.shared.cdm.Person;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

public class LoginResult implements Serializable {

	private static final long serialVersionUID = -6917823033909059455L;

	private String cgmId;
	private String cgmNumber;
	private String name;
	private Person personalData;
	/**
	 * The three byte-array fields are stored and returned as the same array reference with no
	 * copy, so changing the array after set or get changes this object's content.
	 */
	private byte[] keyDerivation;
	private byte[] publicRootCredential;
	private String publicRootCredentialFormat;
	private byte[] privateRootCredential;
	private String privateRootCredentialFormat;
	private String credentialId;
	/**
	 * Set independently of credentialExpirationDate; nothing here derives one from the other, so
	 * the two can disagree.
	 */
	private boolean credentialExpired;
	private DateTime credentialExpirationDate;
	private String claim;
	private String claimType;
	private String domainParameters;
	/**
	 * Fully qualified because UserType lives in a different package from this one and is not
	 * imported.
	 */
	private com.jalmenex.life.common.dto.UserType userType;
	private DateTime lastLogin;

	/**
	 * Null until setRoles is called, so a caller that never sets roles must expect null rather
	 * than an empty collection.
	 */
	private Collection<String> roles;
	/**
	 * Maps a string key to that key's role names; as with roles, it is null until set.
	 */
	private Map<String, Collection<String>> tenantRoles;

	/**
	 * Despite its name, this holds a TwoFactorAuthSetting value, not a boolean, and is null until
	 * set.
	 */
	private TwoFactorAuthSetting twoFactorAuthRequired;
	/**
	 * The explicit false matches the default for a boolean field, so the initializer changes
	 * nothing.
	 */
	private boolean pwd2SetAnswerRequired = false;

	private Set<String> proUserPermissions;
	// Key - service, value - features of that service
	private Map<String, Collection<String>> featuresPerServices;

	/**
	 * A free-form string-to-string map returned by reference, so callers can add entries to it
	 * directly.
	 */
	private Map<String, String> state;
	private String practiceGroupParentCgmId;
	/**
	 * Read through getWorkflowCheckFailed rather than an is-prefixed getter; JavaBeans accepts
	 * either form for a primitive boolean.
	 */
	private boolean workflowCheckFailed;
	private boolean mdoPermissionTokenRequired;

	public LoginResult() {
		super();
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Person getPersonalData() {
		return personalData;
	}

	public void setPersonalData(Person personalData) {
		this.personalData = personalData;
	}
	
	public byte[] getKeyDerivation() {
		return keyDerivation;
	}

	public void setKeyDerivation(byte[] keyDerivation) {
		this.keyDerivation = keyDerivation;
	}

	public byte[] getPublicRootCredential() {
		return publicRootCredential;
	}

	public void setPublicRootCredential(byte[] publicRootCredential) {
		this.publicRootCredential = publicRootCredential;
	}

	public String getPublicRootCredentialFormat() {
		return publicRootCredentialFormat;
	}

	/**
	 * The format strings are kept separately from the byte arrays they describe; the setters do
	 * not check that a format is present when the bytes are.
	 */
	public void setPublicRootCredentialFormat(
			String publicRootCredentialFormat) {
		this.publicRootCredentialFormat = publicRootCredentialFormat;
	}

	public byte[] getPrivateRootCredential() {
		return privateRootCredential;
	}

	public void setPrivateRootCredential(byte[] privateRootCredential) {
		this.privateRootCredential = privateRootCredential;
	}

	public String getPrivateRootCredentialFormat() {
		return privateRootCredentialFormat;
	}

	public void setPrivateRootCredentialFormat(
			String privateRootCredentialFormat) {
		this.privateRootCredentialFormat = privateRootCredentialFormat;
	}

	public String getCredentialId() {
		return credentialId;
	}

	public void setCredentialId(String credentialId) {
		this.credentialId = credentialId;
	}

	public boolean isCredentialExpired() {
		return credentialExpired;
	}

	public void setCredentialExpired(boolean credentialExpired) {
		this.credentialExpired = credentialExpired;
	}

	public DateTime getCredentialExpirationDate() {
		return credentialExpirationDate;
	}

	public void setCredentialExpirationDate(
			DateTime credentialExpirationDate) {
		this.credentialExpirationDate = credentialExpirationDate;
	}

	public String getClaim() {
		return claim;
	}

	public void setClaim(String claim) {
		this.claim = claim;
	}

	public String getClaimType() {
		return claimType;
	}

	public void setClaimType(String claimType) {
		this.claimType = claimType;
	}

	public String getDomainParameters() {
		return domainParameters;
	}

	public void setDomainParameters(String domainParameters) {
		this.domainParameters = domainParameters;
	}

	public com.jalmenex.life.common.dto.UserType getUserType() {
		return userType;
	}

	public void setUserType(com.jalmenex.life.common.dto.UserType userType) {
		this.userType = userType;
	}

	public DateTime getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(DateTime lastLogin) {
		this.lastLogin = lastLogin;
	}

	public Collection<String> getRoles() {
		return roles;
	}

	public void setRoles(Collection<String> roles) {
		this.roles = roles;
	}

	public Map<String, Collection<String>> getTenantRoles() {
		return tenantRoles;
	}

	public void setTenantRoles(Map<String, Collection<String>> tenantRoles) {
		this.tenantRoles = tenantRoles;
	}

	public TwoFactorAuthSetting getTwoFactorAuthRequired() {
		return twoFactorAuthRequired;
	}

	public void setTwoFactorAuthRequired(TwoFactorAuthSetting twoFactorAuthRequired) {
		this.twoFactorAuthRequired = twoFactorAuthRequired;
	}

	public boolean isPwd2SetAnswerRequired() {
		return pwd2SetAnswerRequired;
	}

	public void setPwd2SetAnswerRequired(boolean pwd2SetAnswerRequired) {
		this.pwd2SetAnswerRequired = pwd2SetAnswerRequired;
	}

	public Set<String> getProUserPermissions() {
		return proUserPermissions;
	}

	public void setProUserPermissions(
			Set<String> proUserPermissions) {
		this.proUserPermissions = proUserPermissions;
	}

	public Map<String, Collection<String>> getFeaturesPerServices() {
		return featuresPerServices;
	}

	/**
	 * The parameter is named in the singular, but it fills the plural featuresPerServices field.
	 */
	public void setFeaturesPerServices(Map<String, Collection<String>> featuresPerService) {
		this.featuresPerServices = featuresPerService;
	}

	public Map<String, String> getState() {
		return state;
	}

	public void setState(Map<String, String> state) {
		this.state = state;
	}

	public String getPracticeGroupParentCgmId() {
		return practiceGroupParentCgmId;
	}

	public void setPracticeGroupParentCgmId(String practiceGroupParentCgmId) {
		this.practiceGroupParentCgmId = practiceGroupParentCgmId;
	}

	/**
	 * Uses the get prefix, unlike the other boolean accessors in this class, so code that looks up
	 * isWorkflowCheckFailed by name will not find it.
	 */
	public boolean getWorkflowCheckFailed() {
		return workflowCheckFailed;
	}

	public void setWorkflowCheckFailed(boolean workflowCheckFailed) {
		this.workflowCheckFailed = workflowCheckFailed;
	}

	public boolean isMdoPermissionTokenRequired() {
		return mdoPermissionTokenRequired;
	}

	public void setMdoPermissionTokenRequired(boolean mdoPermissionTokenRequired) {
		this.mdoPermissionTokenRequired = mdoPermissionTokenRequired;
	}
}
