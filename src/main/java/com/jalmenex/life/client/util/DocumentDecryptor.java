package com.jalmenex.life.client.util;

import com.jalmenex.life.client.KeyContainerFetcher;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.data.DocumentDownloadInfo;
import com.jalmenex.life.client.util.adhoc.AdHocContext;
import com.jalmenex.life.client.util.adhoc.CryptoUtil;
import com.jalmenex.life.common.dto.KeyContainer;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.CommunicationFailedException;
import com.jalmenex.life.common.exceptions.OperationFailedException;
import com.jalmenex.life.restclient.RestClient;
import com.minetro.vitax.crypto.CryptoEngine;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class DocumentDecryptor implements DocumentService {

    private final RestClient restClient;
    private final LifeSdkClient session;

    /**
     * CryptoEngine implementation to use to handle cryptography.
     */
    private final CryptoEngine cryptoEngine = CryptoEngine.getSoftwareCrypt();

    private final KeyProvider keyContainerProvider;

    public DocumentDecryptor(@Nonnull LifeSdkClient session,
                             @Nonnull RestClient rest,
                             @Nullable KeyProvider keyContainerProvider) {
        this.session = session;
        this.restClient = rest;
        this.keyContainerProvider = keyContainerProvider;
    }

    /**
     * Calculates necessary parameters for retrieving partial content of a file.
     *
     * @param from        The offset, from which the data are requested
     * @param to          The offset, to which the data are requested
     * @param contentSize The size of the actual file
     * @return An {@link Layout} object, that contains all necessary parameters for downloading the partial content.
     */
    public static Layout buildPartialRange(int from, int to, int contentSize) {
        // offsets are aligned to 16-byte blocks
        int left = Blocks.nextBlock(contentSize) + 20;
        int top = from % 16;

        int right = Blocks.floorToBlock(from);
        int tail = to % 16;

        if (tail != 0 || to == contentSize)
            tail = 16 - tail;
        int bottom = to + tail;

        if (right == 0)
            right = right - 4;
        right = right - 16;
        right += 20;
        bottom += 20;

        Layout layout = new Layout();

        layout.setTop(top);
        layout.setPadding(tail);
        layout.setRight(right);
        layout.setBottom(bottom);
        layout.setLeft(left);

        return layout;
    }

    @Override
    public byte[] decryptData(@Nonnull String url, @Nonnull byte[] aesKey) {
        try {
            byte[] body = restClient.get(url);
            return cryptoEngine.aesDecrypt(aesKey, body);
        } catch (IOException ioe) {
            throw new CommunicationFailedException(ioe.getMessage(), ioe);
        } catch (GeneralSecurityException e) {
            throw new OperationFailedException("Could not decrypt the partial document content", e);
        }
    }

    private byte[] extractRange(Layout layout, byte[] data) {
        if (layout.getTop() == 0 && layout.getPadding() % 16 == 0)
            return data;

        int align = data.length % 16;
        if (align != 0)
            align = 16 - align;

        return Arrays.copyOfRange(data, layout.getTop(), data.length - (layout.getPadding() % 16 - align));
    }

    /**
     * Downloads data according to requested {@link Layout} and decrypts it.
     *
     * @param url   Document download url
     * @param aesKey Unencrypted decryption key
     * @param layout   Parameters identifying content range to retrieve
     * @return Partial document content
     */
    @Override
    public byte[] decryptPartialContent(@Nonnull String url, @Nonnull Layout layout, @Nonnull byte[] aesKey) {
        try {
            byte[] encryptedData = restClient.get(url, layout.getRight(), layout.getBottom());
            byte[] data = cryptoEngine.aesDecryptPartial(aesKey, layout.getLeft(), layout.getRight(), encryptedData);

            data = extractRange(layout, data);
            return data;
        } catch (IOException e) {
            throw new CommunicationFailedException(e.getMessage(), e);
        } catch (GeneralSecurityException e) {
            throw new OperationFailedException("Could not decrypt the partial document content", e);
        }
    }

    /**
     * Downloads and decrypts the content of the requested document.
     * If the document or its encryption keys is not known a request to the LifeServer is made.
     *
     * @param source     Source, as key container source
     * @param documentId Unique document identifier
     * @param version    Version of the document
     * @return Plain resource of requested document.
     */
    @Override
    public byte[] getDocumentBytes(@Nonnull String source, @Nonnull String documentId, @Nullable String version) {

        DocumentDownloadInfo keyContainerInfo;
        try {
            keyContainerInfo = requestDownloadInfo(source, documentId, version);
        } catch (GeneralSecurityException e) {
            throw new CommunicationFailedException(e.getMessage(), e);
        }

        return decryptData(keyContainerInfo.getUrl(), keyContainerInfo.getDecryptionKey());
    }


    /**
     * Downloads and decrypts the requested range of the document.
     * The key container is always requested from the key container provider.
     *
     * @param source     Source, as key container source
     * @param documentId Unique document identifier
     * @param version    Version of the document
     * @param from       The offset, from which the data are requested
     * @param to         The offset, to which the data are requested
     * @param total      The size of the actual file
     * @return Plain resource of requested document range.
     * @throws OperationFailedException on decryption failures
     */
    @Override
    public byte[] decryptRangeWithFetchedKey(@Nonnull String source, @Nonnull String documentId, Integer version, int from, int to, int total) {

        Layout layout = buildPartialRange(from, to, total);
        DocumentDownloadInfo keyContainerInfo;
        try {
            keyContainerInfo = fetchKeyContainerInfo(source, documentId, version);
        } catch (GeneralSecurityException e) {
            throw new OperationFailedException("Could not decrypt the partial document content", e);
        } catch (BadStateException e) {
            throw new OperationFailedException("Could not fill key container", e);
        }
        return decryptPartialContent(keyContainerInfo.getUrl(), layout, keyContainerInfo.getDecryptionKey());
    }

    /**
     * Downloads and decrypts the requested range of the document.
     *
     * @param source     Source, as key container source
     * @param documentId Unique document identifier
     * @param from       The offset, from which the data are requested
     * @param to         The offset, to which the data are requested
     * @param total      The size of the actual file
     * @param version    Document version
     * @return Plain resource of requested document range
     */
    @Override
    public byte[] decryptRange(@Nonnull String source, @Nonnull String documentId, int from, int to, int total, @Nullable String version) {
        Layout layout = buildPartialRange(from, to, total);
        DocumentDownloadInfo keyContainerInfo;
        try {
            keyContainerInfo = requestDownloadInfo(source, documentId, version);
        } catch (GeneralSecurityException e) {
            throw new OperationFailedException("Could not decrypt the partial document content", e);
        }
        return decryptPartialContent(keyContainerInfo.getUrl(), layout, keyContainerInfo.getDecryptionKey());
    }

    @Override
    public DocumentDownloadInfo requestDownloadInfo(@Nonnull String source, @Nonnull String documentId,
                                                    @Nullable String version)
            throws GeneralSecurityException {
        DocumentDownloadInfo keyContainerInfo;

        String key = String.format("%s/%s/%s", source, documentId, version);
        keyContainerInfo = session.getDownloadInfo(key);

        if (keyContainerInfo == null) {
            keyContainerInfo = new DocumentDownloadInfo();
            KeyContainer keyContainer = keyContainerProvider.getKeyContainer(source, documentId, version);
            keyContainerInfo.setDecryptionKey(decryptDocumentKey(keyContainer));
            keyContainerInfo.setUrl(keyContainer.getDocumentUrl());
            keyContainerInfo.setExpires(keyContainer.getExpires());
            session.putDownloadInfo(key, keyContainerInfo);
        }

        return keyContainerInfo;
    }

    private DocumentDownloadInfo fetchKeyContainerInfo(@Nonnull String source, @Nonnull String documentId,
                                                       @Nullable Integer version)
            throws GeneralSecurityException {
        DocumentDownloadInfo keyContainerInfo = new DocumentDownloadInfo();
        KeyContainer keyContainer = null;

        if (!(keyContainerProvider instanceof KeyContainerFetcher)) {
            throw new BadStateException("Key container can't be filled in this context");
        }
        keyContainer = ((KeyContainerFetcher) keyContainerProvider).fetchKeyContainer(source, documentId, version);
        keyContainerInfo.setDecryptionKey(decryptDocumentKey(keyContainer));
        keyContainerInfo.setUrl(keyContainer.getDocumentUrl());
        keyContainerInfo.setExpires(keyContainer.getExpires());
        return keyContainerInfo;
    }

    /**
     * Retrieves the document encryption key from a KeyContainer.
     *
     * @param keyContainer the container which holds the encrypted document encryption key
     * @return The bytes of the decrypted key
     * @throws BadArgumentException if the current user cannot decrypt any of the keys in the container
     */
    @Override
    public byte[] decryptDocumentKey(KeyContainer keyContainer)
            throws GeneralSecurityException {
        byte[] entityKey;
        if (UserType.ADHOC.equals(session.getSession().getUserType())) {
            entityKey = decryptAdHocKey(keyContainer);
        } else if (session.getSession().getCgmId().equals(keyContainer.getOwner()) ||
                keyContainer.getOwner() == null) {
            entityKey = decryptOwnerKey(keyContainer);
        } else if (session.getSession().getCgmId().equals(keyContainer.getCreator())) {
            entityKey = decryptCreatorKey(keyContainer);
        } else {
            byte[] aisId = session.getStoredBytes("AIS.eServices");
            if (Arrays.equals(aisId, keyContainer.getCreatorPseudonym())) {
                entityKey = decryptCreatorKey(keyContainer);
            } else if (session.getSession().getCgmId().equals(keyContainer.getCurrentUser())) {
                entityKey = decryptCurrentUserKey(keyContainer);
            } else {
                throw new BadArgumentException("Decryption of the entity not possible");
            }
        }
        return entityKey;
    }

    private byte[] decryptAdHocKey(KeyContainer keyContainer) {
        AdHocContext adHocContext = session.getSession().getAuthContext();

        if (adHocContext != null && adHocContext.getSecret() != null && adHocContext.getSalt() != null) {
            byte[] encryptionKey = CryptoUtil.deriveKey(adHocContext.getSecret(), adHocContext.getSalt());
            try {
                return cryptoEngine.aesDecrypt(encryptionKey, keyContainer.getAsymmetricKeyCurrentUser());
            } catch (GeneralSecurityException exception) {
                throw new BadStateException("Could not decrypt the encryption key with the generated adHocKey.", exception);
            }
        } else {
            throw new BadStateException("Cannot decrypt key without an adHocContext that has a " +
                    "token and a secret.");
        }
    }

    private byte[] decryptCurrentUserKey(KeyContainer keyContainer) throws GeneralSecurityException {
        byte[] entityKey;
        if (keyContainer.getSymmetricKeyCurrentUser() != null && keyContainer.getSymmetricKeyCurrentUser().length > 0) {
            entityKey = cryptoEngine.aesDecrypt(session.getSession().getSymmetricKey(), keyContainer.getSymmetricKeyCurrentUser());
        } else if (keyContainer.getAsymmetricKeyCurrentUser() != null && keyContainer.getAsymmetricKeyCurrentUser().length > 0) {
            entityKey = cryptoEngine.eciesDecrypt(session.getSession().getPrivateKey(), keyContainer.getAsymmetricKeyCurrentUser());
        } else {
            throw new BadArgumentException("Server returned the entity without any encrypted keys");
        }
        return entityKey;
    }

    private byte[] decryptCreatorKey(KeyContainer keyContainer) throws GeneralSecurityException {
        byte[] entityKey;
        if (keyContainer.getSymmetricKeyCreator() != null && keyContainer.getSymmetricKeyCreator().length > 0) {
            entityKey = cryptoEngine.aesDecrypt(session.getSession().getSymmetricKey(), keyContainer.getSymmetricKeyCreator());
        } else if (keyContainer.getAsymmetricKeyCreator() != null && keyContainer.getAsymmetricKeyCreator().length > 0) {
            entityKey = cryptoEngine.eciesDecrypt(session.getSession().getPrivateKey(), keyContainer.getAsymmetricKeyCreator());
        } else {
            throw new BadArgumentException("Server returned the entity without any encrypted keys");
        }
        return entityKey;
    }

    private byte[] decryptOwnerKey(KeyContainer keyContainer) throws GeneralSecurityException {
        byte[] entityKey;
        if (keyContainer.getSymmetricKeyOwner() != null && keyContainer.getSymmetricKeyOwner().length > 0) {
            entityKey = cryptoEngine.aesDecrypt(session.getSession().getSymmetricKey(), keyContainer.getSymmetricKeyOwner());
        } else if (keyContainer.getAsymmetricKeyOwner() != null && keyContainer.getAsymmetricKeyOwner().length > 0) {
            entityKey = cryptoEngine.eciesDecrypt(session.getSession().getPrivateKey(), keyContainer.getAsymmetricKeyOwner());
        } else if (keyContainer.getAsymmetricKeyCurrentUser() != null && keyContainer.getAsymmetricKeyCurrentUser().length > 0) {
            entityKey = cryptoEngine.eciesDecrypt(session.getSession().getPrivateKey(), keyContainer.getAsymmetricKeyCurrentUser());
        } else {
            throw new BadArgumentException("Server returned an entity without any encrypted keys");
        }
        return entityKey;
    }
}
