/*
 * Encrypts a payload's symmetric key for the recipient and, optionally, for a patient participant,
 * then remembers the plain key in the current user's pseudonym map so later lookups return it
 * without decrypting. Lookups use the text form of the encrypted institution key, so encryptKeys()
 * must have run for a payload before decryptKey() can find its key.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.common.dto.AbstractEncrypted;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.pki.dto.Participant;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Key handler which caches the plain symmetric keys in the login state, keyed by the
 * encrypted institution key, so they can be looked up again later.
 */
public class CachingKeyHandler<T extends AbstractEncrypted> extends PatientEncryptionHelper {

    /**
     * Optional. When it is null, encryptKeys() leaves the payload's patient key untouched.
     */
    private Participant participant;

    public CachingKeyHandler(LifeSdkClient client) {
        super(client);
    }

    public CachingKeyHandler<T> setParticipant(Participant participant) {
        this.participant = participant;
        return this;
    }

    @Override
    public void encryptKeys(@Nonnull AbstractEncrypted encryptedPayload, @Nonnull byte[] key, @Nullable Participant recipient) {
        try {
            encryptedPayload.setKeyInstitution(encryptForParticipant(recipient, key));
            encryptedPayload.setSymmetricKeyInstitution(null);

            if (participant != null) {
                // Will only be set via setParticipant() mutator
                encryptedPayload.setKeyPatient(encryptForParticipant(participant, key));
            }
            encryptedPayload.setSymmetricKeyPatient(null);

            // finally - cache the plain key for later lookup
            getCurrentUser().getPseudonyms().put(
                Arrays.toString(encryptedPayload.getKeyInstitution()),
                key
            );
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    @Override
    public byte[] decryptKey(@Nonnull AbstractEncrypted encryptedPayload) {
        // Arrays.toString gives a content-based string such as "[3, -7, 12]", so an equal copy of
        // the encrypted institution key finds the cached entry. The byte array itself, with
        // identity equality, would not.
        return getCurrentUser().getPseudonyms().get(Arrays.toString(encryptedPayload.getKeyInstitution()));
    }

    @Override
    public void encryptKeys(@Nonnull Object encryptedPayload, @Nonnull byte[] key, @Nullable Participant recipient) {
        // A payload that is not an AbstractEncrypted fails here with a ClassCastException.
        encryptKeys((T) encryptedPayload, key, recipient);
    }

    @Override
    public byte[] getKey(@Nonnull Object encryptedPayload) {
        return decryptKey((T) encryptedPayload);
    }
}
