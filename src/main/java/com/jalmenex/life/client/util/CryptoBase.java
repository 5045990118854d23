/*
 * Abstract base for helpers that wrap and unwrap keys and payloads of an entity type ENCRYPTED.
 * Key material is read from the client's session on each call: the getCgmId value, the group key
 * used for AES, and the EC key pair, each null when there is no session. Subclasses supply key and
 * payload access plus encryptKeys and unwrap with decrypt, while encryptForParticipant wraps data
 * for another participant.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.pki.dto.Participant;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class CryptoBase<ENCRYPTED> {

    protected final CryptoEngine crypto = CryptoEngine.getSoftwareCrypt();
    private final LifeSdkClient client;

    protected CryptoBase(LifeSdkClient client) {
        this.client = client;
    }

    protected String getUserId() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getCgmId();
        }
        return null;
    }

    protected byte[] getSymmetricKey() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getGroupKey();
        }
        return null;
    }

    protected ECPrivateKey getPrivateKey() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getPrivateKey();
        }
        return null;
    }

    /**
     * Checks the current user's getCgmId value first, then the practice client's session user id,
     * and throws BadStateException for any other id; an id equal to the practice session's user
     * returns that session's private key.
     */
    protected ECPrivateKey getPrivateKeyOf(@Nonnull String id) {
        if (id.equals(getCurrentUser().getCgmId())) {
            return getCurrentUser().getPrivateKey();
        } else if (id.equals(client.getPracticeClient().getSession().getUserId())) {
            return client.getPracticeClient().getSession().getPrivateKey();
        } else {
            throw new BadStateException("Can't access private RC of user " + id);
        }
    }

    protected ECPublicKey getPublicKey() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getPublicKey();
        }
        return null;
    }

    /**
     * true selects AES with the group key, false selects ECIES with the EC private key; engine
     * exceptions propagate to the caller.
     */
    protected final byte[] decrypt(@Nonnull byte[] input, boolean useSymmetricKey) throws GeneralSecurityException {
        byte[] decryptedData;
        if (useSymmetricKey) {
            decryptedData = crypto.aesDecrypt(getSymmetricKey(), input);
        } else {
            decryptedData = crypto.eciesDecrypt(getPrivateKey(), input);
        }
        return decryptedData;
    }

    @Nullable
    public abstract byte[] getKey(@Nonnull ENCRYPTED payload);

    public abstract void encryptKeys(@Nonnull ENCRYPTED type, @Nonnull byte[] payloadKey, @Nullable Participant participant);

    @Nullable
    public abstract byte[] getPayload(@Nonnull ENCRYPTED entity);

    public abstract void setKey(@Nonnull ENCRYPTED entity, @Nullable byte[] payloadKey);

    public abstract void setPayload(@Nonnull ENCRYPTED entity, @Nonnull byte[] payload);

    /**
     * A null participant gives null without using the engine; otherwise its encoded public key and
     * format become an EC public key, and all given arrays go into one ECIES encryption.
     */
    public static byte[] encryptForParticipant(@Nullable Participant pa, byte[]... plainData) throws GeneralSecurityException {
        if (pa == null) {
            return null;
        } else {
            CryptoEngine sw = CryptoEngine.getSoftwareCrypt();
            ECPublicKey pub = (ECPublicKey)sw.createPublicKey("EC", CryptoEngine.createKeySpec(pa.getPublicKey(),
                    pa.getPublicKeyFormat()));
            return sw.eciesEncrypt(pub, plainData);
        }
    }

    public LoginState getCurrentUser() {
        return client.getSession();
    }
}
