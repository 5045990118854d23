/*
 * Serializable record of a user account: a user name, an account type, institution memberships as
 * ProUserInstitutionData, and key material (a public key, key-derivation data with its secret, a
 * salt, an iteration count and an authentication key). It is a plain holder, so no field is
 * checked against another and every getter returns the stored reference unchanged.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;
import java.util.Collection;

public class ProUser implements Serializable {

	private static final long serialVersionUID = -2464745967343925220L;

	private String userName;
	private ProUserType accountType;
	private Collection<ProUserInstitutionData> proUserInstitutionData;
	private byte[] publicKey;
	/**
	 * Kept beside publicKey as a separate string; nothing here ties the two, so whoever sets the
	 * key must also set a matching format.
	 */
	private String publicKeyFormat;
	private byte[] keyDerivation;
	private byte[] keyDerivationSecret;
	/**
	 * Pairs with keyDerivationSecret the same way publicKeyFormat pairs with publicKey, and is
	 * just as unchecked.
	 */
	private String keyDerivationSecretFormat;
	private byte[] salt;
	/**
	 * An Integer rather than an int, so it is null until set, and callers that unbox it must check
	 * for null first.
	 */
	private Integer iterations;
	private byte[] authenticationKey;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public ProUserType getAccountType() {
		return accountType;
	}

	public void setAccountType(ProUserType accountType) {
		this.accountType = accountType;
	}

	public Collection<ProUserInstitutionData> getProUserInstitutionData() {
		return proUserInstitutionData;
	}

	public void setProUserInstitutionData(Collection<ProUserInstitutionData> proUserInstitutionData) {
		this.proUserInstitutionData = proUserInstitutionData;
	}

	public byte[] getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(byte[] publicKey) {
		this.publicKey = publicKey;
	}

	public String getPublicKeyFormat() {
		return publicKeyFormat;
	}

	public void setPublicKeyFormat(String publicKeyFormat) {
		this.publicKeyFormat = publicKeyFormat;
	}

	public byte[] getKeyDerivation() {
		return keyDerivation;
	}

	public void setKeyDerivation(byte[] keyDerivation) {
		this.keyDerivation = keyDerivation;
	}

	public byte[] getKeyDerivationSecret() {
		return keyDerivationSecret;
	}

	public void setKeyDerivationSecret(byte[] keyDerivationSecret) {
		this.keyDerivationSecret = keyDerivationSecret;
	}

	public String getKeyDerivationSecretFormat() {
		return keyDerivationSecretFormat;
	}

	public void setKeyDerivationSecretFormat(String keyDerivationSecretFormat) {
		this.keyDerivationSecretFormat = keyDerivationSecretFormat;
	}

	public byte[] getSalt() {
		return salt;
	}

	public void setSalt(byte[] salt) {
		this.salt = salt;
	}

	public Integer getIterations() {
		return iterations;
	}

	public void setIterations(Integer iterations) {
		this.iterations = iterations;
	}

	public byte[] getAuthenticationKey() {
		return authenticationKey;
	}

	public void setAuthenticationKey(byte[] authenticationKey) {
		this.authenticationKey = authenticationKey;
	}
}
