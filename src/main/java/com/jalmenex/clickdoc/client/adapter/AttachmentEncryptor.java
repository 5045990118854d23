/*
 * Moves attachment content into separate AttachmentFileEncrypted objects linked by a generated id,
 * and wraps the shared software crypto engine's AES encryption so that it throws an unchecked
 * exception instead.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.life.client.data.AttachmentFile;
import com.jalmenex.life.common.dto.AttachmentFileEncrypted;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;

/**
 * Helper for symmetric encryption of AttachmentFile content and decoupling from encrypted entities.
 */
public class AttachmentEncryptor {

    private static final CryptoEngine crypto = CryptoEngine.getSoftwareCrypt();

    /**
     * Helper to move the attachment content to the separate (encrypted) file object.
     *
     * @param files AttachmentFile
     * @return encrypted AttachmentFile
     */
    public static List<AttachmentFileEncrypted> encryptAttachments(@Nonnull Collection<AttachmentFile> files) {
        List<AttachmentFileEncrypted> encryptedFiles = new ArrayList<>();
        // Files are handled in order and changed in place. If a later file has null or empty
        // content, the exception leaves earlier files already stripped of their content, and no
        // list is returned.
        for (AttachmentFile attachment : files) {
            final byte[] content = attachment.getContent();
            if (content != null && content.length != 0) {
                final AttachmentFileEncrypted attachmentEnc = new AttachmentFileEncrypted();
                // The size is taken before the content is nulled below; for example, a 2048-byte
                // file keeps contentSize 2048 after the move.
                attachment.setContentSize(content.length);
                // A fresh random UUID per file becomes both the file's internalId and the separate
                // object's attachmentId, and that id is what links the two objects.
                attachment.setInternalId(UUID.randomUUID().toString());
                attachmentEnc.setContent(content);
                attachmentEnc.setAttachmentId(attachment.getInternalId());
                encryptedFiles.add(attachmentEnc);
                attachment.setContent(null); // content now lives only in the separate object
            } else {
                throw new BadArgumentException("Missing content for attachment file");
            }
        }
        return encryptedFiles;
    }

    public static byte[] encryptAes(byte[] content, byte[] key) {
        try {
            return crypto.aesEncrypt(content, key);
        } catch (GeneralSecurityException e) {
            throw new NotAuthorizedException(e.getMessage());
        }
    }
}
