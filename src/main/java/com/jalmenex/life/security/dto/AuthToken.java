/*
 * Serializable carrier of token material: a challenge, a salt, an iteration count, a signature,
 * key derivation data and secret, an intermediate private key and a public key. Format strings sit
 * beside the key derivation secret and both keys, and the public key also has a parameters string.
 * The class performs no cryptography and only stores what callers set. All byte arrays pass
 * through their accessors by reference.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class AuthToken implements Serializable {

	private static final long serialVersionUID = 3489775814796237649L;

	private byte[] challenge;
	private byte[] salt;
	/**
	 * Boxed Integer, so the count can be null when not supplied, unlike a primitive int.
	 */
	private Integer iterations;
	private byte[] signature;
	private byte[] keyDerivation;
	private byte[] keyDerivationSecret;
	/**
	 * Format string that belongs with keyDerivationSecret. The two are set separately, so callers
	 * must keep them consistent.
	 */
	private String keyDerivationSecretFormat;
	private byte[] intermediatePrivateKey;
	/**
	 * Format string that belongs with intermediatePrivateKey and is set independently of it.
	 */
	private String intermediatePrivateKeyFormat;
	private byte[] publicKey;
	private String publicKeyFormat;
	/**
	 * Extra parameters string for the public key, held next to its format.
	 */
	private String publicKeyParameters;

	public byte[] getChallenge() {
		return challenge;
	}

	/**
	 * Stores the caller's array itself, so later writes to that array change this token's
	 * challenge. The other byte-array setters behave the same way.
	 */
	public void setChallenge(byte[] challenge) {
		this.challenge = challenge;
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

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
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

	public byte[] getIntermediatePrivateKey() {
		return intermediatePrivateKey;
	}

	public void setIntermediatePrivateKey(byte[] intermediatePrivateKey) {
		this.intermediatePrivateKey = intermediatePrivateKey;
	}

	public String getIntermediatePrivateKeyFormat() {
		return intermediatePrivateKeyFormat;
	}

	public void setIntermediatePrivateKeyFormat(String intermediatePrivateKeyFormat) {
		this.intermediatePrivateKeyFormat = intermediatePrivateKeyFormat;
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

	public String getPublicKeyParameters() {
		return publicKeyParameters;
	}

	public void setPublicKeyParameters(String publicKeyParameters) {
		this.publicKeyParameters = publicKeyParameters;
	}
}
