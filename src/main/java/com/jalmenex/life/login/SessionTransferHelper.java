/*
 * Converts session state to and from the JSON form used for session transfer.
 * serializeSessionTransfer writes the current session's identity, claim and private key as plain
 * JSON, and decryptSessionTransfer decrypts such data and parses it back into a SessionTransfer.
 * Both use the plain JSON factory, so they read and write the same format.
 */
package com.jalmenex.life.login;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.data.SessionTransfer;
import com.jalmenex.life.client.util.LoginState;
import com.jalmenex.life.common.dto.OneTimeLoginData;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.NotLoggedInException;
import com.jalmenex.life.json.CoreTypesModule;
import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;
import com.minetro.vitax.crypto.CryptoEngine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper methods to handle session transfer.
 */
public class SessionTransferHelper {

  private static final Logger LOGGER = LoggerFactory.getLogger(SessionTransferHelper.class);

  /**
   * encryptedData serves as the key material and the ciphertext comes from oneTimeLoginData: raw
   * AES key bytes when the algorithm is AES in any letter case, otherwise a brainpoolP256r1
   * private key for ECIES. A null algorithm falls to the ECIES branch.
   */
  public static SessionTransfer decryptSessionTransfer(byte[] encryptedData, OneTimeLoginData oneTimeLoginData, CryptoEngine crypto) throws GeneralSecurityException, IOException {
    byte[] plaintext;
    if ("AES".equalsIgnoreCase(oneTimeLoginData.getEncryptionAlgorithm())) {
      plaintext = crypto.aesDecrypt(encryptedData, oneTimeLoginData.getEncryptedData());
    } else {
      plaintext = crypto.eciesDecrypt(crypto.createPrivateKey(encryptedData, crypto.createECParameters("brainpoolP256r1")), oneTimeLoginData.getEncryptedData());
    }

    // Deserialize session transfer from plaintext
    SessionTransfer sessionTransfer = JsonUtils.parse(JsonFactories.getPlainFactory(), plaintext, SessionTransfer.class);
    return sessionTransfer;
  }

  /**
   * Serializes the current session as (unencrypted) Json.
   *
   * @param sdk             The sdk.
   * @param optionalDataMap Session data as key-value pairs.
   * @return JSON data.
   */
  public static byte[] serializeSessionTransfer(LifeSdkClient sdk, Map<String, String> optionalDataMap) {
    final ByteArrayOutputStream stream = new ByteArrayOutputStream();
    try {
      final LoginState session = sdk.getSession();
      // Both a CGM ID and a private key are required; otherwise NotLoggedInException is thrown
      // before anything is written.
      if (session.getCgmId() == null || session.getPrivateKey() == null) {
        throw new NotLoggedInException();
      }

      final SessionTransfer data = new SessionTransfer();
      data.setParticipantId(session.getCgmId());

      ECPrivateKey privateKey;
      // Without an institution, the user's own key and claim are exported; with one, the
      // institution ID, the tenant ID as claim, claim type ProUser and the institution private key
      // are exported instead.
      if (session.getInstitutionId() == null) {
        privateKey = session.getUserPrivateKey();
        data.setClaim(session.getClaim());
        data.setClaimType(session.getClaimType());
      } else {
        data.setProUserId(session.getInstitutionId());
        data.setClaim(session.getTenantId());
        data.setClaimType("ProUser");
        privateKey = session.getInstitutionPrivateKey();
      }

      // The chosen key must be non-null; it is stored in encoded form together with its format
      // name so that a receiver can rebuild it.
      data.setCredentialPrivateKey(privateKey.getEncoded());
      data.setCredentialPrivateKeyFormat(privateKey.getFormat());
      data.setOptionalData(optionalDataMap);

      // Writes with the codec of the same plain factory that decryptSessionTransfer parses with.
      final CoreTypesModule objectMapper = (CoreTypesModule) JsonFactories.getPlainFactory().getCodec();
      objectMapper.writeValue(stream, data);

      return stream.toByteArray();
    } catch (IOException ex) {
      // Serialization failures surface as BadStateException carrying the original message.
      throw new BadStateException(ex.getMessage());
    } finally {
      try {
        stream.close();
      } catch (IOException e) {
        LOGGER.error("Exception while closing a ByteArrayOutputStream in storeSessionTransfer().", e);
      }
    }
  }
}
