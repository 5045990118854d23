/*
 * Stores connectivity transfer data under a symmetric key that only the caller keeps. An upload
 * serializes the object to JSON, AES-encrypts it with a given or random 32-byte key, stores the
 * blob under the SHA-256 hash of that key and returns the key as hex. A read takes that hex key,
 * hashes it the same way to find the blob and decrypts it back into the object. Storage receives
 * only the hash and the ciphertext.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.HexCodec;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.json.CoreTypesModule;
import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;
import com.jalmenex.life.prostorage.dto.G3ConnectivityTransfer;
import com.minetro.vitax.crypto.CryptoEngine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class LegacyG3ConnectivityService implements G3ConnectivityService {

    private final LifeSdkClient client;
    private final CryptoEngine crypto;

    public LegacyG3ConnectivityService(LifeSdkClient client) {
        this.client = client;
        this.crypto = CryptoEngine.getSoftwareCrypt();
    }

    @Override
    @Nonnull
    public String uploadTransferData(@Nonnull G3ConnectivityTransfer transferData, @Nullable String cryptoKeyHex) {

        // Checked explicitly despite the @Nonnull annotation.
        if (transferData == null) {
            throw new BadArgumentException("Given data isn't initialized.");
        }

        // The caller's object is modified, so its app id becomes part of the encrypted payload.
        transferData.setAppId(client.getAppId2());

        try {
            byte[] key;
            // A null or empty hex key leads to a fresh random 32-byte key.
            if (cryptoKeyHex == null || cryptoKeyHex.length() == 0) {
                key = crypto.random(32);
            } else {
                // A given key is hex-decoded, e.g. 64 hex characters give 32 bytes.
                key = HexCodec.decodeHex(cryptoKeyHex);
            }

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            ((CoreTypesModule) JsonFactories.getPlainFactory().getCodec()).writeValue(buffer, transferData);
            byte[] cryptoBlob = crypto.aesEncrypt(key, buffer.toByteArray());
            // The hash of the key serves as the storage lookup id.
            byte[] cryptoKeyHash = crypto.sha256(key);

            client.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.G3ConnectivityService.class)
                    .uploadTransferData(cryptoKeyHash, cryptoBlob);

            // The returned hex key is the only way to locate and decrypt the data later.
            return HexCodec.encodeHexString(key);

        } catch (GeneralSecurityException e) {
            // Checked crypto and serialization failures are rethrown as BadStateException with
            // only the original message.
            throw new BadStateException(e.getMessage());
        } catch (IOException e) {
            throw new BadStateException(e.getMessage());
        }
    }

    @Override
    @Nonnull
    public G3ConnectivityTransfer getTransferData(@Nonnull String hexKey) {

        if (hexKey == null || hexKey.length() == 0) {
            throw new BadArgumentException("The given token is empty.");
        }

        // Decoding and hashing repeat the upload steps, so the same key produces the same lookup
        // hash.
        byte[] keyData = HexCodec.decodeHex(hexKey);
        byte[] cryptoKeyHash = crypto.sha256(keyData);

        byte[] cryptoBlob = client.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.G3ConnectivityService.class)
                .getTransferData(cryptoKeyHash);

        if (cryptoBlob != null) {
            try {
                // A decryption or parse failure, such as one caused by a wrong key, becomes a
                // BadStateException.
                byte[] plainBlob = crypto.aesDecrypt(keyData, cryptoBlob);
                return JsonUtils.parse(JsonFactories.getPlainFactory(), plainBlob, G3ConnectivityTransfer.class);
            } catch (GeneralSecurityException e) {
                throw new BadStateException(e.getMessage());
            } catch (IOException e) {
                throw new BadStateException(e.getMessage());
            }
        } else {
            // Returns null when storage has no blob under the hash.
            return null;
        }
    }

}
