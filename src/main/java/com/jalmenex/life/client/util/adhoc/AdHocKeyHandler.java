/*
 * Recovers the data encryption key of ad-hoc encrypted objects and refuses every write. decryptKey
 * reads the secret and salt from the current user's auth context, derives a key with
 * CryptoUtil.deriveKey, and AES-decrypts the object's ad-hoc key field with it. The Object-typed
 * overrides cast their argument to ENCRYPTED and forward to the typed methods. getKey reaches
 * decryptKey, while encryptKeys, setKey and setPayload end in NotImplementedException.
 */
package com.jalmenex.life.client.util.adhoc;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.common.dto.AbstractAdHocEncrypted;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.NotImplementedException;
import com.jalmenex.life.pki.dto.Participant;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A key handler which uses the current ad-hoc context to decrypt the encryption key of ad-hoc
 * encrypted data. It only supports decryption.
 */
public class AdHocKeyHandler<ENCRYPTED extends AbstractAdHocEncrypted> extends CryptoBase {

  /**
   * A software-crypt implementation.
   */
  private final CryptoEngine engine = CryptoEngine.getSoftwareCrypt();

  public AdHocKeyHandler(LifeSdkClient client) {
    super(client);
  }

  @Nullable
  public byte[] decryptKey(@Nonnull ENCRYPTED reference) {
    AdHocContext context = getCurrentUser().getAuthContext();
    // The context is checked before its secret and salt. A missing context, secret or salt fails
    // here rather than inside the key derivation.
    if (context == null || context.getSecret() == null || context.getSalt() == null) {
      throw new BadStateException("Cannot decrypt key without an adHocContext that has a token and a secret.");
    }

    // CryptoUtil caches one secret and salt pair. Repeated calls for the same user skip the 200000
    // PBKDF2 iterations and get a copy of the cached 32-byte key.
    byte[] adHocKey = CryptoUtil.deriveKey(context.getSecret(), context.getSalt());

    try {
      return engine.aesDecrypt(adHocKey, reference.getKeyAdHoc());
    }
    catch (GeneralSecurityException exception) {
      // A wrong derived key or damaged ciphertext surfaces as BadStateException, with the original
      // cause attached.
      throw new BadStateException("Could not decrypt the encryption key with the generated adHocKey.", exception);
    }
  }

  public void encrypt(@Nonnull ENCRYPTED reference, @Nonnull byte[] payload, @Nullable Participant participant) {
    // ad-hoc references are read-only
    throw new NotImplementedException("The AdHocKeyHandler is only meant for decryption.");
  }

  @Nullable
  public byte[] getPayload(@Nonnull ENCRYPTED reference) {
    return reference.getPayload();
  }

  public void setPseudonym(@Nonnull ENCRYPTED encrypted, @Nullable byte[] pseudonym) {
    throw new NotImplementedException("The AdHocKeyHandler cannot set a pseudonym.");
  }

  public void setPayload(@Nonnull ENCRYPTED encrypted, @Nonnull byte[] payload) {
    throw new NotImplementedException("The AdHocKeyHandler cannot change the payload of an encrypted object.");
  }

  /**
   * The cast is unchecked and erases to AbstractAdHocEncrypted. Only arguments outside that type
   * fail here with ClassCastException.
   */
  @Override
  public void setPayload(@Nonnull Object encrypted, @Nonnull byte[] payload) {
    setPayload((ENCRYPTED) encrypted, payload);
  }

  @Override
  public void setKey(@Nonnull Object encrypted, @Nullable byte[] payload) {
    setPseudonym((ENCRYPTED) encrypted, payload);
  }

  @Override
  @Nullable
  public byte[] getPayload(@Nonnull Object encrypted) {
    return getPayload((ENCRYPTED) encrypted);
  }

  @Override
  public void encryptKeys(@Nonnull Object encrypted, @Nonnull byte[] payload, @Nullable Participant intended) {
    encrypt((ENCRYPTED) encrypted, payload, intended);
  }

  @Override
  @Nullable
  public byte[] getKey(@Nonnull Object encrypted) {
    return decryptKey((ENCRYPTED) encrypted);
  }
}
