/*
 * Wraps a payload's symmetric key for the own institution and for a recipient, and recovers it for
 * reading, preferring the AES-encrypted institution copy over the ECIES one. The untyped overrides
 * cast their argument and forward to the typed methods, so one instance serves both encryption and
 * decryption.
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

/**
 * Key handler that wraps the key for the own institution and the recipient, and can unwrap it again.
 */
public class TwoWayKeyHandler<ENCRYPTED extends AbstractEncrypted> extends CryptoBase {

    public TwoWayKeyHandler(@Nonnull LifeSdkClient client) {
        super(client);
    }

    public byte[] decrypt(@Nonnull ENCRYPTED encryptedPayload) {
        byte[] decryptionKey;
        boolean hasSymmetricKey;

        // The symmetric institution key wins whenever it is present. The flag tells the inherited
        // decrypt(byte[], boolean) which of the two forms it receives.
        if (encryptedPayload.getSymmetricKeyInstitution() != null) {
            decryptionKey = encryptedPayload.getSymmetricKeyInstitution();
            hasSymmetricKey = true;
        } else {
            decryptionKey = encryptedPayload.getKeyInstitution();
            hasSymmetricKey = false;
        }

        // Neither form is present. The message names the payload class and its id, for example
        // "AppointmentEncrypted (id = 42)".
        if (decryptionKey == null) {
            throw new BadStateException("Failed to retrieve key for " + encryptedPayload.getClass().getSimpleName() + " (id = " + encryptedPayload.getId() + ")");
        }

        try {
            return decrypt(decryptionKey, hasSymmetricKey);
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    public void wrapKeys(@Nonnull ENCRYPTED encr, @Nonnull byte[] key, @Nullable Participant recipient) {
        try {
            // The institution key is encrypted via ECIES with the institution's public key,
            // replacing any earlier value.
            encr.setKeyInstitution(crypto.eciesEncrypt(getPublicKey(), key));

            byte[] symmetricKey = getSymmetricKey();
            // When getSymmetricKey() returns null, the field is left as is, so a value from an
            // earlier wrap stays and decrypt() will still prefer it.
            if (symmetricKey != null) {
                encr.setSymmetricKeyInstitution(crypto.aesEncrypt(symmetricKey, key));
            }

            // Unlike OneWayKeyHandler, the recipient is passed on even when it is null, and the
            // patient symmetric key is always cleared.
            encr.setKeyPatient(encryptForParticipant(recipient, key));
            encr.setSymmetricKeyPatient(null);
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    public byte[] readPayload(@Nonnull ENCRYPTED encryptedPayload) {
        return encryptedPayload.getPayload();
    }

    public void setPseudonym(@Nonnull ENCRYPTED toEncrypt, @Nullable byte[] pseudonymBytes) {
        toEncrypt.setPseudo(pseudonymBytes);
    }

    public void writePayload(@Nonnull ENCRYPTED encryptedPayload, @Nonnull byte[] appletPayload) {
        encryptedPayload.setPayload(appletPayload);
        // The encoding is a label only; the bytes are stored unchanged.
        encryptedPayload.setPayloadEncoding("JSON");
    }

    // -- Overrides delegating to the typed methods

    @Override
    public void setPayload(@Nonnull Object toEncrypt, @Nonnull byte[] appletPayload) {
        writePayload((ENCRYPTED) toEncrypt, appletPayload);
    }

    @Override
    public void setKey(@Nonnull Object toEncrypt, @Nullable byte[] pseudonymBytes) {
        setPseudonym((ENCRYPTED) toEncrypt, pseudonymBytes);
    }

    @Override
    public byte[] getPayload(@Nonnull Object encryptedPayload) {
        return readPayload((ENCRYPTED) encryptedPayload);
    }

    @Override
    public void encryptKeys(@Nonnull Object toEncrypt, @Nonnull byte[] symmetricKey, @Nullable Participant recipient) {
        wrapKeys((ENCRYPTED) toEncrypt, symmetricKey, recipient);
    }

    @Override
    public byte[] getKey(@Nonnull Object encryptedPayload) {
        return decrypt((ENCRYPTED) encryptedPayload);
    }

}
