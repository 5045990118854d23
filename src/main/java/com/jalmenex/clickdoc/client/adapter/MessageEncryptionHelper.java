package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.dialog.dto.MessageEncrypted;
import com.jalmenex.life.pki.dto.Participant;

import java.security.GeneralSecurityException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageEncryptionHelper extends CryptoBase {
    private static final Logger log = LoggerFactory.getLogger(MessageEncryptionHelper.class);

    /**
     * @param session
     *            user session
     */
    public MessageEncryptionHelper(@Nonnull LifeSdkClient session) {
        super(session);
    }

    /**
     * Decrypt symmetric key for the message
     *
     * @param encryptedMessage
     *            the encrypted message object
     * @return decrypted symmetric key
     */
    public byte[] decryptKey(@Nonnull MessageEncrypted encryptedMessage) {
        byte[] encryptedKey;
        boolean useAesKey = false;
        if (encryptedMessage.getRecipient().equals(getUserId())) {
            if (encryptedMessage.getSymmetricKeyRecipient() != null) {
                encryptedKey = encryptedMessage.getSymmetricKeyRecipient();
                useAesKey = true;
            } else {
                encryptedKey = encryptedMessage.getKeyRecipient();
            }
        } else {
            if (encryptedMessage.getSymmetricKeySender() != null) {
                encryptedKey = encryptedMessage.getSymmetricKeySender();
                useAesKey = true;
            } else {
                encryptedKey = encryptedMessage.getKeySender();
            }
        }

        try {
            return decrypt(encryptedKey, useAesKey);
        } catch (GeneralSecurityException e) {
            log.warn(e.getMessage(), e);
            throw new BadStateException(e);
        }
    }

    /**
     * Encrypt symmetric key for the message
     *
     * @param encryptedMessage
     *            the encrypted message object
     * @param messageKey
     *            encryption key
     * @param recipient
     *            the message recipient
     */
    public void encryptKeys(@Nonnull MessageEncrypted encryptedMessage, @Nonnull byte[] messageKey,
                            @Nullable Participant recipient) {
        try {
            encryptedMessage.setKeySender(crypto.eciesEncrypt(getPublicKey(), messageKey));
            encryptedMessage.setSymmetricKeySender(crypto.aesEncrypt(getSymmetricKey(), messageKey));
            encryptedMessage.setKeyRecipient(encryptForParticipant(recipient, messageKey));
            encryptedMessage.setSymmetricKeyRecipient(null);
        } catch (GeneralSecurityException e) {
            throw new BadStateException(e);
        }
    }

    /**
     * Retrieve the payload from message object
     *
     * @param encrypted
     *            the encrypted object
     * @return payload
     */
    public byte[] getPayload(@Nonnull MessageEncrypted encrypted) {
        return encrypted.getPayload();
    }

    /**
     * Set the sender's pseudonym in message object
     *
     * @param encryptedObject
     *            the encrypted object
     * @param pseudonym
     *            the sender's pseudonym
     */
    public void setSenderPseudonym(@Nonnull MessageEncrypted encryptedObject, @Nullable byte[] pseudonym) {
        encryptedObject.setSenderPseudonym(pseudonym);
    }

    /**
     * Set the payload encoding and the payload itself
     *
     * @param encrypted
     *            the encrypted object
     * @param payload
     *            payload
     */
    public void setPayload(@Nonnull MessageEncrypted encrypted, @Nonnull byte[] payload) {
        encrypted.setPayload(payload);
        encrypted.setPayloadEncoding("JSON");
    }

    @Override
    public void setPayload(@Nonnull Object encryptedObject, @Nonnull byte[] payload) {
        setPayload((MessageEncrypted) encryptedObject, payload);
    }

    @Override
    public void setKey(@Nonnull Object encryptedObject, @Nullable byte[] pseudonym) {
        setSenderPseudonym((MessageEncrypted) encryptedObject, pseudonym);
    }

    @Override
    public byte[] getPayload(@Nonnull Object encryptedObject) {
        return getPayload((MessageEncrypted) encryptedObject);
    }

    @Override
    public void encryptKeys(@Nonnull Object encryptedObject, @Nonnull byte[] messageKey,
                            @Nullable Participant recipient) {
        encryptKeys((MessageEncrypted) encryptedObject, messageKey, recipient);
    }

    @Override
    public byte[] getKey(@Nonnull Object encryptedObject) {
        return decryptKey((MessageEncrypted) encryptedObject);
    }
}
