/*
 * Describes one login secret: a subject, a claim type string, a source, and either a claim value
 * or an EC private key. The private constructor leaves the static factories as the only way in,
 * and they keep that split: fromPrivateKey sets a decoded key and a null value, and every other
 * factory sets a value and a null key. CredentialFactory picks its derivation path by which of the
 * two is present. Only fromPrivateKey and create (also behind fromUserPassword and fromProUser)
 * check the type against the allow-lists. The dedicated factories set their types directly,
 * including EmergencyPin, Barcode, MedicalView and AdminPassword, which neither list holds.
 */
package com.jalmenex.life.accounts;

import com.jalmenex.life.common.exceptions.BadStateException;
import com.minetro.vitax.crypto.CryptoEngine;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class CredentialClaim {

    /**
     * Types fromPrivateKey accepts, also used by isKeyClaimType; matching is exact and
     * case-sensitive.
     */
    private static final Set<String> keyClaimTypes = new HashSet<>(Arrays.asList("SoftwareKey",
                                                                                "G3SoftwareKey",
                                                                                "RemoteSoftwareKey",
                                                                                "CustodianKey",
                                                                                "RecoveryKey",
                                                                                "DataExportKey",
                                                                                "ClientToken",
                                                                                "LifeKeyCard",
                                                                                "eGK"));

    /**
     * Types create accepts, also used by isPasswordClaimType; a null type simply isn't found.
     */
    private static final Set<String> passwordClaimTypes = new HashSet<>(Arrays.asList("UN/PW",
                                                                                      "SuperPin",
                                                                                      "RefugeeNumber",
                                                                                      "ProUser",
                                                                                      "TaskToken",
                                                                                      "SystemUser"));

    private final String subject;
    private final String claimType;
    /**
     * Null only for claims built by fromPrivateKey.
     */
    private final String claimValue;
    /**
     * Set only by fromPrivateKey.
     */
    private final ECPrivateKey privateKey;
    private final CredentialSource source;

    public String getSubject() {
        return this.subject;
    }

    public String getClaimType() {
        return this.claimType;
    }

    public String getClaimValue() {
        return this.claimValue;
    }

    public ECPrivateKey getPrivateKey() {
        return this.privateKey;
    }

    public CredentialSource getSource() {
        return this.source;
    }

    private CredentialClaim(CredentialSource source,
                            String subject,
                            String claimType,
                            String claimValue,
                            ECPrivateKey privateKey) {
        this.source = source;
        this.subject = subject;
        this.claimType = claimType;
        this.claimValue = claimValue;
        this.privateKey = privateKey;
    }

    public static boolean isKeyClaimType(String claimType) {
        return keyClaimTypes.contains(claimType);
    }

    public static boolean isPasswordClaimType(String claimType) {
        return passwordClaimTypes.contains(claimType);
    }

    /**
     * Checks the type before decoding the bytes as a PKCS#8 EC key; the source is always PKI and
     * the subject may be null.
     */
    public static CredentialClaim fromPrivateKey(@Nullable String subject,
                                                 @Nonnull String claimType,
                                                 @Nonnull byte[] privateKey) {
        if (!keyClaimTypes.contains(claimType)) {
            throw new BadStateException("Unsupported claim type");
        }
        return new CredentialClaim(CredentialSource.PKI,
                                   subject,
                                   claimType,
                                   null,
                                   decodePrivateKey(privateKey));
    }

    /**
     * Same as create with type UN/PW, so the source is PKI.
     */
    public static CredentialClaim fromUserPassword(@Nullable String subject, @Nonnull String userPassword) {
        return create(subject, userPassword, "UN/PW");
    }

    /**
     * Arguments run subject, value, type, unlike the constructor. ProUser maps to PRO_USER,
     * SystemUser to IDM and TaskToken to TASK, while UN/PW, SuperPin and RefugeeNumber fall
     * through to PKI. For example, create("u", "x", "TaskToken") gives a TASK claim with subject
     * "u" and value "x".
     */
    public static CredentialClaim create(@Nullable String subject, @Nonnull String claimValue, @Nonnull String claimType) {
        if (!passwordClaimTypes.contains(claimType)) {
            throw new BadStateException("Unsupported claim type");
        }
        final CredentialSource source;
        if ("ProUser".equals(claimType)) {
            source = CredentialSource.PRO_USER;
        } else if ("SystemUser".equals(claimType)) {
            source = CredentialSource.IDM;
        } else  if ("TaskToken".equals(claimType)) {
            source = CredentialSource.TASK;
        } else {
            source = CredentialSource.PKI;
        }
        return new CredentialClaim(source, subject, claimType, claimValue, null);
    }

    /**
     * Gives the same claim as create(subject, superPin, "SuperPin"), without the list check.
     */
    public static CredentialClaim fromSuperPin(@Nullable String subject, @Nonnull String superPin) {
        return new CredentialClaim(CredentialSource.PKI, subject, "SuperPin", superPin, null);
    }

    /**
     * The same PKI claim that create(subject, refugeeNumber, "RefugeeNumber") gives.
     */
    public static CredentialClaim fromRefugeeNumber(@Nonnull String subject, @Nonnull String refugeeNumber) {
        return new CredentialClaim(CredentialSource.PKI, subject, "RefugeeNumber", refugeeNumber, null);
    }

    /**
     * The subject comes from the PIN alone: password2bytes(pin, false), one crypt.sha256 pass,
     * then hex encoding. The PIN itself stays the claim value.
     */
    public static CredentialClaim fromEmergencyPin(@Nonnull String emergencyPin) {
        final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
        final byte[] pw = CryptoEngine.password2bytes(emergencyPin.toCharArray(), false);
        final byte[] clientToken = crypt.sha256(pw);
        return new CredentialClaim(CredentialSource.PKI,
                                   CryptoEngine.toHex(clientToken),
                                   "EmergencyPin",
                                   emergencyPin,
                                   null);
    }

    /**
     * The UTF-8 bytes pass through ten chained crypt.sha256 rounds, each hashing the previous
     * output; the final hex is the subject and the raw barcode the value.
     */
    public static CredentialClaim fromBarcode(@Nonnull String barcode) {
        final Charset utf8 = Charset.forName("UTF-8");
        byte[] bin = barcode.getBytes(utf8);
        final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
        for (int i = 0; i < 10; i++) {
            bin = crypt.sha256(bin);
        }
        return new CredentialClaim(CredentialSource.PKI,
                                   CryptoEngine.toHex(bin),
                                   "Barcode",
                                   barcode,
                                   null);
    }

    /**
     * Ten chained crypt.sha256 rounds as in fromBarcode, but starting from the one-argument
     * password2bytes, and with source MEDICAL_VIEW.
     */
    public static CredentialClaim fromMedicalView(@Nonnull String medicalViewPassphrase) {
        final byte[] pw = CryptoEngine.password2bytes(medicalViewPassphrase.toCharArray());
        final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
        byte[] bin = pw;
        for (int i = 0; i < 10; i++) {
            bin = crypt.sha256(bin);
        }
        return new CredentialClaim(CredentialSource.MEDICAL_VIEW,
                                   CryptoEngine.toHex(bin),
                                   "MedicalView",
                                   medicalViewPassphrase,
                                   null);
    }

    /**
     * Equals create(userName, password, "SystemUser"), an IDM claim.
     */
    public static CredentialClaim fromSystemUser(@Nonnull String userName, @Nonnull String password) {
        return new CredentialClaim(CredentialSource.IDM, userName, "SystemUser", password, null);
    }

    /**
     * Neither allow-list holds AdminPassword, so only this factory builds such claims.
     */
    public static CredentialClaim fromAdminPassword(@Nonnull String userName, @Nonnull String password) {
        return new CredentialClaim(CredentialSource.PKI,
                                   userName,
                                   "AdminPassword",
                                   password,
                                   null);
    }

    /**
     * Equals create(token, password, "TaskToken"): the token becomes the subject.
     */
    public static CredentialClaim fromTaskToken(@Nonnull String token, @Nonnull String password) {
        return new CredentialClaim(CredentialSource.TASK, token, "TaskToken", password, null);
    }

    /**
     * Delegates to create, which maps ProUser to PRO_USER.
     */
    public static CredentialClaim fromProUser(@Nonnull String username, @Nonnull String secretToken) {
        return create(username, secretToken, "ProUser");
    }

    /**
     * A GeneralSecurityException becomes a BadStateException with a fixed message and no cause.
     */
    private static ECPrivateKey decodePrivateKey(@Nonnull byte[] privateKey) {
        try {
            final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
            return (ECPrivateKey) crypt.createPrivateKey("EC", CryptoEngine.createKeySpec(privateKey, "PKCS#8"));
        } catch (GeneralSecurityException ex) {
            throw new BadStateException("Failed to decode private key");
        }
    }

}
