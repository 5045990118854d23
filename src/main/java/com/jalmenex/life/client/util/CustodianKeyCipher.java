package com.jalmenex.life.client.util;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.participant.dto.CustodianMappingEncrypted;
import com.jalmenex.life.pki.dto.Participant;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPublicKey;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Cipher to process the encrypted custodian key of a custodian mapping using the current user to en- and decrypt
 * the keys values.
 */
public class CustodianKeyCipher extends CryptoBase<CustodianMappingEncrypted> {

  /**
   * Constructor to create this element for a client.
   */
  public CustodianKeyCipher(LifeSdkClient client) {
    super(client);
  }

  /**
   * Tries to decrypt the custodian key of the provided element using the private key of the current user.
   *
   * @param encElement the element to decrypt the key for
   * @return the decrypted key
   */
  @Nullable
  @Override
  public byte[] getKey(@Nonnull CustodianMappingEncrypted encElement) {
    try {
      byte[] encryptedCustodianKey = encElement.getCustodianKey();
      return encryptedCustodianKey == null ? null : crypto.eciesDecrypt(getPrivateKey(), encryptedCustodianKey);
    } catch (GeneralSecurityException ex) {
      throw new BadStateException(ex);
    }
  }

  /**
   * Tries to encrypt the custodian key with the custodian public root key of the current user.
   *
   * @param encElement the element to encrypt the custodian key into
   * @param custodianKey the custodian key itself to encrypt
   * @param participant the optional participant of the mapping, may be {@code null}
   */
  @Override
  public void encryptKeys(@Nonnull CustodianMappingEncrypted encElement, @Nonnull byte[] custodianKey,
                                  @Nullable Participant participant) {
    try {
      ECPublicKey publicKey = getCurrentUser().getPublicKey();
      if (publicKey == null) {
        throw new BadStateException("Custodian Public Root Credential is missing.");
      }

      encElement.setCustodianKey(crypto.eciesEncrypt(publicKey, custodianKey));
    } catch (GeneralSecurityException ex) {
      throw new BadStateException(ex);
    }
  }

  /**
   * Resolves the public key of the current user.
   *
   * @return the public key of the current user to secure the keys
   */
  @Override
  protected ECPublicKey getPublicKey() {
    return getCurrentUser() != null ? getCurrentUser().getPublicKey() : null;
  }

  @Nullable
  @Override
  public byte[] getPayload(@Nonnull CustodianMappingEncrypted encElement) {
    return encElement.getPayload();
  }

  /**
   * No extra preparation required for encryption.
   * 
   * @param encElement the element to prepare the encryption for
   * @param payload the payload data to read
   */
  @Override
  public void setKey(@Nonnull CustodianMappingEncrypted encElement, @Nullable byte[] payload) {
  }

  @Override
  public void setPayload(@Nonnull CustodianMappingEncrypted encElement, @Nonnull byte[] payload) {
    encElement.setPayload(payload);
  }
}
