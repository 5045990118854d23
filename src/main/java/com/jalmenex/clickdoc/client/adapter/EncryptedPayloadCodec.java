package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.common.dto.AbstractEncrypted;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.pki.dto.Participant;

import java.security.GeneralSecurityException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Codec for a payload of AbstractEncrypted types.
 *
 * @param <T>  Generic type of AbstractEncrypted
 */
public class EncryptedPayloadCodec<T extends AbstractEncrypted> extends CryptoBase {

    private boolean patientMode = false;

    public EncryptedPayloadCodec(LifeSdkClient client) {
        super(client);
    }

    public EncryptedPayloadCodec<T> setPatientMode(boolean patientMode) {
        this.patientMode = patientMode;
        return this;
    }

    /**
     * Decrypts the encryption key which was used for encryption the payload.
     * @param payload Payload object
     * @return if success the decrypted key as binary, otherwise exception thrown.
     * @throws BadStateException In case of error or unsupported state.
     */
    @Nullable
    public byte[] decryptKey(@Nonnull final T payload) {
        final byte[] payloadKey;
        // firstly, try recursive key first
        boolean recursive;
        if (patientMode) {
            if (payload.getSymmetricKeyPatient() != null) {
                payloadKey = payload.getSymmetricKeyPatient();
                recursive = true;
            } else {
                payloadKey = payload.getKeyPatient();
                recursive = false;
            }
        } else {
            if (payload.getSymmetricKeyInstitution() != null) {
                payloadKey = payload.getSymmetricKeyInstitution();
                recursive = true;
            } else {
                payloadKey = payload.getKeyInstitution();
                recursive = false;
            }
        }
        if (payloadKey == null) {
            throw new BadStateException("Failed to retrieve key for " + payload.getClass().getSimpleName()
                + " (id = " + payload.getId() + ")");
        }
        try {
            return decrypt(payloadKey, recursive);
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    /**
     * Stores a pseudo for given payload.
     *
     * @param payload  Payload
     * @param pseudo   pseudo value (optional)
     */
    public void setPseudo(@Nonnull final T payload, @Nullable final byte[] pseudo) {
        payload.setPseudo(pseudo);
    }

    /**
     * Encrypts two related keys, one is for institution and another is for patient.
     *
     * @param payload         Encryption target
     * @param rawKey          Key to encrypt
     * @param participantInst Participant instance to refer to
     */
    public void encryptKeys(@Nonnull final T payload,
                            @Nonnull final byte[] rawKey,
                            @Nullable final Participant participantInst) {
        try {
            if (patientMode) {
                payload.setKeyPatient(crypto.eciesEncrypt(getPublicKey(), new byte[][]{rawKey}));
                payload.setSymmetricKeyPatient(crypto.aesEncrypt(getSymmetricKey(), new byte[][]{rawKey}));

                payload.setKeyInstitution(encryptForParticipant(participantInst, new byte[][]{rawKey}));
                payload.setSymmetricKeyInstitution(null);
            } else {
                payload.setKeyInstitution(crypto.eciesEncrypt(getPublicKey(), new byte[][]{rawKey}));
                final byte[] symmetricKey = getSymmetricKey();
                if (symmetricKey != null) {
                    payload.setSymmetricKeyInstitution(crypto.aesEncrypt(symmetricKey, new byte[][]{rawKey}));
                }
                payload.setKeyPatient(encryptForParticipant(participantInst, new byte[][]{rawKey}));
                payload.setSymmetricKeyPatient(null);
            }
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    /**
     * Reads encrypted payload.
     *
     * @param payload  Payload
     * @return payload content
     */
    @Nullable
    public byte[] readPayload(@Nonnull final T payload) {
        return payload.getPayload();
    }

    /**
     * Sets encrypted payload.
     *
     * @param payload   Payload
     * @param value     Payload data
     */
    public void writePayload(@Nonnull final T payload, @Nonnull final byte[] value) {
        payload.setPayload(value);
        payload.setPayloadEncoding("JSON");
    }

    @Override
    public void setPayload(@Nonnull Object payload, @Nonnull byte[] value) {
        writePayload((T) payload, value);
    }

    @Override
    public void setKey(@Nonnull Object payload, @Nullable byte[] key) {
        setPseudo((T) payload, key);
    }

    @Override @Nullable
    public byte[] getPayload(@Nonnull Object payload) {
        return readPayload((T) payload);
    }

    @Override
    public void encryptKeys(@Nonnull Object payload, @Nonnull byte[] rawKey, @Nullable Participant participantInst) {
        encryptKeys((T) payload, rawKey, participantInst);
    }

    @Override @Nullable
    public byte[] getKey(@Nonnull Object payload) {
        return decryptKey((T) payload);
    }
}
