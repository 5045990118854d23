/*
 * Key and payload handling for AbstractInvoiceEncrypted on top of CryptoBase. encryptKeys wraps
 * one content key for creator and owner, with ECIES and, when the session has a group key, also
 * AES; getKey reverses this for the current user. Payloads pass through unchanged.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.invoice.dto.AbstractInvoiceEncrypted;
import com.jalmenex.life.pki.dto.Participant;

import java.security.GeneralSecurityException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class InvoiceCrypto extends CryptoBase<AbstractInvoiceEncrypted> {

    public InvoiceCrypto(@Nonnull LifeSdkClient client) {
        super(client);
    }

    @Override
    public void setKey(@Nonnull AbstractInvoiceEncrypted entity, @Nullable byte[] key){}

    @Override
    public @Nullable
    byte[] getKey(@Nonnull AbstractInvoiceEncrypted entity) {
        byte[] keyCreator;
        boolean symmetric = false;
        // The AES-wrapped copy wins: if both copies exist, the symmetric one is decrypted with the
        // group key and the ECIES one is ignored.
        if (entity.getCurrentUserSymmetricKey() != null) {
            keyCreator = entity.getCurrentUserSymmetricKey();
            symmetric = true;
        } else {
            keyCreator = entity.getCurrentUserKey();
        }
        // Neither copy present gives null rather than an error.
        if (keyCreator == null) {
            return null;
        }
        try {
            return decrypt(keyCreator, symmetric);
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    @Override
    public void encryptKeys(@Nonnull AbstractInvoiceEncrypted entity, @Nonnull byte[] key, @Nullable Participant owner) {
        try {
            byte[] encryptedKey = crypto.eciesEncrypt(getPublicKey(),key);
            byte[] encryptedKey_AES = null;
            // Without a group key symmetricKeyCreator is never set here and keeps any earlier
            // value.
            if (getSymmetricKey() != null) {
                encryptedKey_AES = crypto.aesEncrypt(getSymmetricKey(), key);
                entity.setSymmetricKeyCreator(encryptedKey_AES);
            }
            entity.setKeyCreator(encryptedKey);
            // A null owner, or one whose id equals the current user's getCgmId value, reuses the
            // creator's wrapped bytes; any other owner gets the key ECIES-encrypted for its own
            // public key and no symmetric copy.
            if(owner == null || owner.getId().equals(getCurrentUser().getCgmId())) {
                entity.setKeyOwner(encryptedKey);
                if(encryptedKey_AES != null)
                    entity.setSymmetricKeyOwner(encryptedKey_AES);
            } else {
                entity.setKeyOwner(encryptForParticipant(owner,key));
                entity.setSymmetricKeyOwner(null);
            }
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    @Override
    public void setPayload(@Nonnull AbstractInvoiceEncrypted entity, @Nonnull byte[] content) {
        entity.setPayload(content);
    }

    @Override
    public byte[] getPayload(@Nonnull AbstractInvoiceEncrypted entity) {
        return entity.getPayload();
    }
}
