/*
 * Builds signed rights for the session's participant, who is set as both issuer and owner. A
 * classification right carries data encrypted for the recipient and a signature over the
 * plaintext, while an insert right carries a validity window and a signature over its raw data.
 * Both record the session id as the signature credentials.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.medicaldata.dto.ClassificationRight;
import com.jalmenex.life.medicaldata.dto.InsertRight;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.pki.exceptions.ParticipantNotFoundException;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

public class RightFactory {
    private final LifeSdkClient client;
    private final CryptoEngine crypto;


    public RightFactory(@Nonnull final LifeSdkClient client){
        this.client = client;
        this.crypto = CryptoEngine.getSoftwareCrypt();
    }


    public ClassificationRight createClassificationRight(@Nonnull final String recipient, @Nonnull final byte[] targetData)
            throws GeneralSecurityException{
        final String sourceParticipantId = this.client.getSession().getCgmId();

        final Participant targetParticipant;
        try {
            // An unknown recipient is rethrown as BadArgumentException, keeping the original
            // message and cause.
            targetParticipant = this.client.getCachedParticipantService().getParticipant(recipient);
        } catch (ParticipantNotFoundException e) {
            throw new BadArgumentException(e.getMessage(), e);
        }

        final ClassificationRight right = new ClassificationRight();
        right.setIssuer(sourceParticipantId);
        right.setOwner(sourceParticipantId);
        right.setRecipient(recipient);

        // encrypt targetData for the target participant
        final byte[] encryptedData = CryptoBase.encryptForParticipant(targetParticipant, targetData);
        right.setData(encryptedData);

        final ECPrivateKey key = this.client.getSession().getPrivateKey();
        // The signature covers the unencrypted targetData, not the ciphertext, and uses the
        // algorithm name reported by the session's private key.
        final byte[] signature = this.crypto.sign(key.getAlgorithm(), key, targetData);
        right.setSignature(signature);
        right.setSignatureCredentials(this.client.getSession().getSessionId());

        return right;
    }

    /**
     * Unlike createClassificationRight, this signs with the key passed in by the caller rather
     * than the session's private key.
     */
    public InsertRight createInsertRight(@Nonnull final String recipient, @Nonnull final DateTime validFrom,
                                              @Nonnull final DateTime validUntil, @Nonnull final ECPrivateKey key)
            throws GeneralSecurityException {
        final String sourceParticipantId = this.client.getSession().getCgmId();
        final InsertRight right = new InsertRight();
        right.setOwner(sourceParticipantId);
        right.setIssuer(sourceParticipantId);
        right.setRecipient(recipient);
        right.setValidFrom(validFrom);
        right.setValidUntil(validUntil);

        final String keyAlgorithm = key.getAlgorithm();
        // toRawData runs only after owner, issuer, recipient and validity are set, so whatever it
        // encodes from those fields is signed; the signature fields are filled in afterwards.
        final byte[] rightData = right.toRawData();
        final byte[] signature = this.crypto.sign(keyAlgorithm, key, rightData);
        right.setSignature(signature);
        right.setSignatureCredentials(this.client.getSession().getSessionId());

        return right;
    }
}
