/*
 * Wraps and unwraps the payload key of a matching request for the patient side and the institution
 * side. encryptKeys stores the payload key in the patient slots twice, once under the user's
 * public key and once under the user's symmetric key, and in the institution slot under the
 * participant's key. getKey picks the slots by the current user's type and prefers the symmetric
 * copy over the public-key copy. The key material and the crypto engine come from CryptoBase.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.participant.dto.MatchingRequestEncrypted;
import com.jalmenex.life.pki.dto.Participant;

import java.security.GeneralSecurityException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Handles encryption and decryption of matching request data.
 */
public class MatchingRequestCrypto extends CryptoBase<MatchingRequestEncrypted> {
    public MatchingRequestCrypto(LifeSdkClient client) {
        super(client);
    }

    @Override
    @Nullable
    public byte[] getKey(@Nonnull MatchingRequestEncrypted req) {
        try {
            // Example: a PATIENT user reads the patient slots; any other user type, null included,
            // reads the institution slots.
            final byte[] symKey = UserType.PATIENT == getCurrentUser().getUserType()
                    ? req.getSymmetricKeyPatient() : req.getSymmetricKeyInstitution();
            final byte[] key = UserType.PATIENT == getCurrentUser().getUserType()
                    ? req.getKeyPatient() : req.getKeyInstitution();
            /*
             * aes key encrypted with the own symmetric key
             */
            if (null != symKey) {
                // When both copies are present, the AES-wrapped copy is used.
                return crypto.aesDecrypt(getSymmetricKey(), symKey);
            }
            /*
             * otherwise the aes key is encrypted with the own public key
             */
            if (null == key) {
                // With neither copy present there is no key, and the caller gets null.
                return null;
            }
            return crypto.eciesDecrypt(getPrivateKey(), key);
        } catch (GeneralSecurityException gse) {
            // A decryption failure surfaces as the unchecked BadStateException, which is passed
            // the original exception.
            throw new BadStateException(gse);
        }
    }

    @Override
    public void encryptKeys(@Nonnull MatchingRequestEncrypted req,
                                  @Nonnull byte[] payloadKey,
                                  @Nonnull Participant participant) {
        try {
            /*
             * aes key encrypted with the own public key
             */
            final byte[] encryptedPayloadKey = crypto.eciesEncrypt(getPublicKey(), payloadKey);
            /*
             * aes key encrypted with the own symmetric key
             */
            final byte[] tempSymmetricKey = crypto.aesEncrypt(getSymmetricKey(), payloadKey);
            req.setSymmetricKeyPatient(tempSymmetricKey);
            req.setKeyPatient(encryptedPayloadKey);
            /*
             * encrypt with public participants key
             */
            final byte[] encryptedPayloadKeyInstitution = encryptForParticipant(participant, payloadKey);
            req.setKeyInstitution(encryptedPayloadKeyInstitution);
            // The institution side gets no symmetric copy, so readers there take the ECIES path in
            // getKey.
            req.setSymmetricKeyInstitution(null);
        } catch (GeneralSecurityException gse) {
            throw new BadStateException(gse);
        }
    }

    @Override
    @Nullable
    public byte[] getPayload(@Nonnull MatchingRequestEncrypted req) {
        return req.getPayload();
    }

    /**
     * There is nothing to store, since encryptKeys already writes every key slot into the request.
     */
    @Override
    public void setKey(@Nonnull MatchingRequestEncrypted body,
                             @Nullable byte[] key) {
        // no action
    }

    @Override
    public void setPayload(@Nonnull MatchingRequestEncrypted body,
                           @Nonnull byte[] data) {
        body.setPayload(data);
    }
}
