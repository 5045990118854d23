/*
 * Turns a CredentialClaim into stored credential data and later uses that data to answer login
 * challenges. Creation draws a random salt and calls deriveKeyMaterial for an authentication key
 * and a derivation key. It then stores the EC private key, encrypted under the derivation key, in
 * a Credential together with the salt and iteration count. Passing the same claim, salt and count
 * to deriveKeyMaterial later reproduces both keys; unlockKeyMaterial or signChallenge then decrypt
 * the private key, and signChallenge signs the challenge. ensureAuthenticated decides whether a
 * full challenge is needed first.
 */
package com.jalmenex.life.accounts;

import com.jalmenex.life.client.util.LoginState;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.security.api.AuthenticationService;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.minetro.vitax.crypto.CryptoEngine;
import com.minetro.vitax.crypto.DerivedKeyPair;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class CredentialFactory {

    private static final int SALT_SIZE = 32;
    private static final int PBKDF2_ITERATIONS = 200000; // number of iterations for PBKDF2-HASH256
    /**
     * Count used for claims that hold a private key instead of a value.
     */
    private static final int SINGLE_ITERATION = 1;

    private CredentialFactory() {
        // nothing to do here really
    }

    /**
     * Copies only the public half: its encoded bytes, the format name and the caller's parameter
     * string.
     */
    @Nonnull
    public static Participant toParticipant(@Nonnull final KeyPair keyPair, final String publicKeyParameters) {
        final Participant p = new Participant();
        p.setPublicKey(keyPair.getPublic().getEncoded());
        p.setPublicKeyFormat(keyPair.getPublic().getFormat());
        p.setPublicKeyParameters(publicKeyParameters);
        return p;
    }

    /**
     * Reads back the encoded bytes and format that createCredential stores; failures reach the
     * caller as GeneralSecurityException.
     */
    @Nonnull
    public static ECPublicKey parsePublicKey(@Nonnull final byte[] key, @Nonnull final String format)
        throws GeneralSecurityException {
        final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
        return (ECPublicKey) crypt.createPublicKey("EC", CryptoEngine.createKeySpec(key, format));
    }

    /**
     * Wraps the password as a UN/PW claim with a null subject and delegates to createCredential.
     */
    @Deprecated
    @Nonnull
    public static PrivateCredentials createLegacyCredential(@Nullable final ECPrivateKey key,
                                                            @Nonnull final String password,
                                                            @Nonnull final ECParameterSpec params,
                                                            final String publicKeyParameters) {
        return createCredential(CredentialClaim.fromUserPassword(null, password), key, publicKeyParameters);
    }

    /**
     * A claim with a value gets a fresh EC key pair derived from that value on the curve named by
     * publicKeyParameters; a key claim keeps its own key and computes the matching public key.
     * Either way the private key is stored encrypted with the derivation key. Any
     * GeneralSecurityException becomes a BadStateException.
     */
    @Nonnull
    public static PrivateCredentials createCredential(@Nonnull final CredentialClaim claim,
                                                      @Nullable final ECPrivateKey key,
                                                      @Nonnull final String publicKeyParameters) {
        try {
            final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
            final byte[] salt = crypt.random(SALT_SIZE);
            // Value claims get 200000 iterations and key claims from fromPrivateKey get 1; the
            // count is stored with the salt so the keys can be derived again.
            final int iterations = (claim.getClaimValue() != null) ? PBKDF2_ITERATIONS : SINGLE_ITERATION;
            final KeyMaterial keyMaterial = deriveKeyMaterial(claim, salt, iterations);

            final Credential p = new Credential();
            final ECPrivateKey pk;
            final ECPublicKey pub;
            if (claim.getClaimValue() != null) {
                final DerivedKeyPair kp = crypt.deriveKeyPair(CryptoEngine.password2bytes(claim.getClaimValue().toCharArray()),
                                                              crypt.createECParameters(publicKeyParameters));
                // T2 of the derived pair is kept as the key derivation secret; key claims store no
                // secret and an empty format.
                p.setKeyDerivationSecret(kp.getT2());
                p.setKeyDerivationSecretFormat("RAW");
                pk = kp.getPrivateKey();
                pub = kp.getPublicKey();
            } else {
                p.setKeyDerivationSecretFormat("");
                pk = claim.getPrivateKey();
                pub = crypt.createPublicKey(crypt.derivePublicKey(new ECPrivateKeySpec(pk.getS(), pk.getParams())));
            }

            p.setPublicKey(pub.getEncoded());
            p.setPublicKeyFormat(pub.getFormat());
            p.setPublicKeyParameters(publicKeyParameters);
            // An optional existing key is encrypted with crypt.eciesEncrypt under the new public
            // key, and its format is stored beside it.
            if (key != null) {
                p.setIntermediatePrivateKey(crypt.eciesEncrypt(pub, new byte[][] { key.getEncoded() }));
                p.setIntermediatePrivateKeyFormat(key.getFormat());
            }
            // This is the blob that signChallenge and unlockKeyMaterial decrypt with the
            // derivation key and parse as PKCS#8.
            p.setKeyDerivation(crypt.aesEncrypt(keyMaterial.getDerivationKey(), new byte[][] { pk.getEncoded() }));
            p.setClaim(claim.getSubject());
            p.setClaimType(claim.getClaimType());
            p.setSalt(salt);
            p.setIterations(iterations);
            p.setAuthenticationKey(keyMaterial.getAuthenticationKey());

            // Holds the private key in clear next to the Credential with its encrypted copy;
            // keyFormat is left unset.
            final PrivateCredentials pc = new PrivateCredentials();
            pc.setPrivateKey(pk);
            pc.setAuthenticationKey(keyMaterial.getAuthenticationKey());
            pc.setDerivationKey(keyMaterial.getDerivationKey());
            pc.setCredential(p);
            return pc;
        } catch (final GeneralSecurityException ex) {
            throw new BadStateException("Failed to create/derive private credentials");
        }
    }

    /**
     * Re-encrypts the logged-in user's private key under keys from a new salt and records those
     * keys in loginState. It picks iterations by whether the claim has a private key, which
     * matches createCredential given CredentialClaim's split. It returns null rather than throwing
     * on a GeneralSecurityException.
     */
    public static Credential createSessionCredential(@Nonnull final LoginState loginState,
                                                     @Nonnull final CredentialClaim claim) {
        try {
            final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
            final byte[] salt = crypt.random(SALT_SIZE);
            final int iterations = (claim.getPrivateKey() != null) ? SINGLE_ITERATION : PBKDF2_ITERATIONS;

            final KeyMaterial keyMaterial = deriveKeyMaterial(claim, salt, iterations);

            final Credential p = new Credential();
            p.setSalt(salt);
            p.setIterations(iterations);
            p.setAuthenticationKey(keyMaterial.getAuthenticationKey());
            p.setKeyDerivation(crypt.aesEncrypt(keyMaterial.getDerivationKey(),
                                                new byte[][] { loginState.getUserPrivateKey().getEncoded() }));
            // loginState keeps the authentication key as its encrypted user key and the derivation
            // key as its encrypted private key.
            loginState.setEncryptedUserKey(keyMaterial.getAuthenticationKey());
            loginState.setEncryptedPrivateKey(keyMaterial.getDerivationKey());

            return p;
        } catch (final GeneralSecurityException ex) {
            return null;
        }
    }

    /**
     * Without both salt and iterations, no keys are derived and only the claim's private key is
     * copied. Otherwise the secret is the claim value, or for key claims the Base64 of the private
     * scalar's bytes. crypt.pbkdf2 stretches it to 32 bytes, and two crypt.hmac256 calls over the
     * salt and two different hex constants split it into the authentication key and the derivation
     * key.
     */
    @Nonnull
    public static KeyMaterial deriveKeyMaterial(@Nonnull final CredentialClaim claim,
                                                @Nullable final byte[] salt,
                                                @Nullable final Integer iterations) throws GeneralSecurityException {

        final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
        final KeyMaterial result = new KeyMaterial();

        if ((salt != null) && (iterations != null)) {
            final String claimValue;
            if (claim.getClaimValue() != null) {
                claimValue = claim.getClaimValue();
            } else {
                claimValue = CryptoEngine.toBase64(claim.getPrivateKey().getS().toByteArray());
            }
            final byte[] derivedKey = crypt.pbkdf2(claimValue.toCharArray(), salt, iterations, 32);

            result.setAuthenticationKey(crypt.hmac256(derivedKey,
                                                      new byte[][] { salt, CryptoEngine.parseHex("00000001") }));
            result.setDerivationKey(crypt.hmac256(derivedKey,
                                                  new byte[][] { salt, CryptoEngine.parseHex("00000002") }));
        }

        result.setPrivateKey(claim.getPrivateKey());
        return result;
    }

    /**
     * Changes and returns the same instance, decrypting only when no private key is present yet
     * and both the derivation key and the ciphertext exist. Any decryption or key parsing failure
     * surfaces as an AuthenticationException without a message.
     */
    @Nonnull
    public static KeyMaterial unlockKeyMaterial(@Nonnull final KeyMaterial keyMaterial,
                                                @Nullable final byte[] encryptedPrivateKey)
        throws AuthenticationException {
        try {
            final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
            // Decrypt the private key with the derivation key
            if ((keyMaterial.getPrivateKey() == null) && (keyMaterial.getDerivationKey() != null)
                && (encryptedPrivateKey != null)) {
                final byte[] decryptedPrivateKey = crypt.aesDecrypt(keyMaterial.getDerivationKey(),
                                                                    new byte[][] { encryptedPrivateKey });
                keyMaterial.setPrivateKey((ECPrivateKey) crypt.createPrivateKey("EC",
                                                                                CryptoEngine.createKeySpec(decryptedPrivateKey,
                                                                                                           "PKCS#8")));
            }

            return keyMaterial;
        } catch (final GeneralSecurityException ex) {
            throw new AuthenticationException();
        }
    }

    /**
     * Returns the context unchanged when it already has a private key and its token has an
     * intermediate private key. Otherwise it requests a full challenge for the current token and
     * signs it with the same key material.
     */
    @Nonnull
    public static AuthKeyContext ensureAuthenticated(@Nonnull final AuthKeyContext authContext,
                                                     @Nonnull final AuthenticationService service)
        throws AuthenticationException {

        if ((authContext.getKeys().getPrivateKey() == null) || (authContext.getToken().getIntermediatePrivateKey() == null)) {
            // we need full challenge, authenticate again
            final AuthToken fullToken = service.requestFullChallenge(authContext.getToken());
            return signChallenge(fullToken, authContext.getKeys());
        }

        /* continue with existing "full token" */
        return authContext;
    }

    /**
     * Mutates both arguments: the token gets a new 32-byte nonce as its salt plus a signature, and
     * the key material may gain a decrypted private key.
     */
    @Nonnull
    public static final AuthKeyContext signChallenge(@Nonnull final AuthToken challengeToken,
                                                     @Nonnull final KeyMaterial keyMaterial)
        throws AuthenticationException {
        try {
            /* prepare crypto */
            final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();

            /* create nonce */
            final byte[] nonce = crypt.random(32); // == 256 bits
            challengeToken.setSalt(nonce);

            // Decrypt the private key with the derivation key
            if ((keyMaterial.getPrivateKey() == null) && (keyMaterial.getDerivationKey() != null)
                && (challengeToken.getKeyDerivation() != null)) {
                final byte[] decryptedPrivateKey = crypt.aesDecrypt(keyMaterial.getDerivationKey(),
                                                                    new byte[][] { challengeToken.getKeyDerivation() });
                keyMaterial.setPrivateKey((ECPrivateKey) crypt.createPrivateKey("EC",
                                                                                CryptoEngine.createKeySpec(decryptedPrivateKey,
                                                                                                           "PKCS#8")));
            }

            // Sign the challenge
            if (keyMaterial.getAuthenticationKey() != null) {
                // An authentication key takes precedence even if a private key was just decrypted.
                // The HMAC covers the challenge, the nonce and the key itself, and iterations stay
                // as they were.
                challengeToken.setSignature(crypt.hmac256(keyMaterial.getAuthenticationKey(),
                                                          new byte[][] { challengeToken.getChallenge(), nonce,
                                                                         keyMaterial.getAuthenticationKey() }));
            } else if (keyMaterial.getPrivateKey() != null) {
                challengeToken.setSignature(crypt.ecdsaSign(keyMaterial.getPrivateKey(),
                                                            new byte[][] { challengeToken.getChallenge(), nonce }));
                challengeToken.setIterations(null); // no additional key derivations required
            } else {
                throw new AuthenticationException("Failed to calculate signature");
            }

            return new AuthKeyContext(keyMaterial, challengeToken);
        } catch (final GeneralSecurityException ex) {
            throw new AuthenticationException();
        }
    }

    /**
     * Only the password is lower-cased before being appended to the salt, so salt "ab" with "Pw"
     * or "PW" both hash "abpw". Legacy mode encodes via password2bytes(..., true); otherwise char
     * 0xfeff is prefixed and the text is encoded as UTF-16LE before crypt.sha256.
     */
    @Nonnull
    public static byte[] hashPassword(@Nonnull final String salt,
                                      @Nonnull final String password,
                                      final boolean legacy) {
        final String saltedPassword = salt + password.toLowerCase();
        final byte[] pw;
        if (legacy) {
            pw = CryptoEngine.password2bytes(saltedPassword.toCharArray(), true);
        } else {
            pw = ((char) 0xfeff + saltedPassword).getBytes(Charset.forName("UTF-16LE"));
        }
        return CryptoEngine.getSoftwareCrypt().sha256(pw);
    }
}
