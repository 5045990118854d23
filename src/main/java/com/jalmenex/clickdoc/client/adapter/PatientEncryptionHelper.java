/*
 * Wraps and unwraps the per-object content key of AbstractEncrypted entities for the patient, and
 * optionally for an institution. encryptKeys stores two patient copies of the key, one
 * ECIES-encrypted under the patient's public key and one AES-encrypted under the patient's
 * symmetric key; decryptKey prefers the AES copy and falls back to the ECIES one. The Object-typed
 * overrides of CryptoBase cast to T and forward to the typed methods, so objects given to them
 * must be AbstractEncrypted instances.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.common.dto.AbstractEncrypted;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.pki.dto.Participant;

import java.security.GeneralSecurityException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PatientEncryptionHelper<T extends AbstractEncrypted> extends CryptoBase {

    public PatientEncryptionHelper(LifeSdkClient client) {
        super(client);
    }

    /**
     * Decrypt symmetric key for communication or questionnaire object
     *
     * @param encryptedCommon
     *            abstract medium for different entities
     * @return decrypted symmetric key
     */
    public byte[] decryptKey(@Nonnull T encryptedCommon) {

        byte[] encryptedKey;
        boolean useAesKey = false;

        // useAesKey tells CryptoBase.decrypt which scheme the chosen bytes were wrapped with, so
        // it must stay paired with the field the key came from.
        if (encryptedCommon.getSymmetricKeyPatient() != null) {
            encryptedKey = encryptedCommon.getSymmetricKeyPatient();
            useAesKey = true;
        } else {
            encryptedKey = encryptedCommon.getKeyPatient();
        }

        // With neither patient copy present, the error names the entity class and id instead of
        // passing null to decrypt.
        if (encryptedKey == null) {
            throw new BadStateException(
                    "Failed to retrieve key for " + encryptedCommon.getClass().getSimpleName() + " (id = "
                            + encryptedCommon.getId() + ")");
        }

        try {
            return decrypt(encryptedKey, useAesKey);
        } catch (GeneralSecurityException e) {
            // GeneralSecurityException is wrapped in the unchecked BadStateException, so callers
            // need no checked handling.
            throw new BadStateException(e);
        }
    }


    /**
     * Encrypt the key for the patient and, if given, for the institution
     */
    public void encryptKeys(@Nonnull T encryptedCommon, @Nonnull byte[] encryptionKey,
                            @Nullable Participant institution) {

        try {
            // Without an institution, the existing keyInstitution value is left as it was.
            if (institution != null) {
                encryptedCommon.setKeyInstitution(encryptForParticipant(institution, encryptionKey));
            }
            // The AES institution copy is cleared on every call, so no copy wrapping an earlier
            // content key stays next to the new ones.
            encryptedCommon.setSymmetricKeyInstitution(null);
            // Both patient copies are rewritten, which keeps them in step with what decryptKey
            // reads.
            encryptedCommon.setKeyPatient(crypto.eciesEncrypt(getPublicKey(), encryptionKey));
            encryptedCommon.setSymmetricKeyPatient(crypto.aesEncrypt(getSymmetricKey(), encryptionKey));
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }

    }

    /**
     * Retrieve the payload from communication object
     *
     * @param encryptedCommon
     *            abstract medium for different entities
     * @return communication payload
     */
    public byte[] getPayload(@Nonnull T encryptedCommon) {
        return encryptedCommon.getPayload();
    }


    public void setPseudonym(@Nonnull T encryptedCommon, @Nullable byte[] pseudo) {
        encryptedCommon.setPseudo(pseudo);
    }

    /**
     * Set the payload encoding and the payload itself
     *
     * @param encryptedCommon
     *            abstract medium for different entities
     * @param payload
     *            encrypted payload
     */
    public void setPayload(@Nonnull T encryptedCommon, @Nonnull byte[] payload) {

        encryptedCommon.setPayload(payload);
        encryptedCommon.setPayloadEncoding("JSON");

    }


    @Override
    public void setPayload(@Nonnull Object encrypted, @Nonnull byte[] payload) {
        setPayload((T) encrypted, payload);
    }

    @Override
    public void setKey(@Nonnull Object encrypted, @Nullable byte[] pseudonym) {
        setPseudonym((T) encrypted, pseudonym);
    }

    @Override
    public byte[] getPayload(@Nonnull Object encrypted) {
        return getPayload((T) encrypted);
    }

    @Override
    public void encryptKeys(@Nonnull Object encrypted, @Nonnull byte[] key, @Nullable Participant institution) {
        encryptKeys((T) encrypted, key, institution);
    }

    @Override
    public byte[] getKey(@Nonnull Object encrypted) {
        return decryptKey((T) encrypted);
    }
}
