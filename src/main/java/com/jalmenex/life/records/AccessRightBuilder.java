/*
 * Builds signed access rights that pass a record's content key to each participant named in a
 * receipt's take-rights. For each one it encrypts the key to that participant's EC public key,
 * then signs both the key and the finished right with the session user's private key.
 */
package com.jalmenex.life.records;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.medicaldata.dto.AccessRight;
import com.jalmenex.life.medicaldata.dto.MdoReceipt;
import com.jalmenex.life.pki.dto.Participant;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPublicKey;
import java.util.ArrayList;
import java.util.Collection;

import org.joda.time.DateTime;

public class AccessRightBuilder {

  private final LifeSdkClient client;
  private final CryptoEngine crypto;

  public AccessRightBuilder(LifeSdkClient client) {
    this.client = client;
    this.crypto = CryptoEngine.getSoftwareCrypt();
  }

  /**
   * Returns one right per take-right in the receipt, or an empty list when the receipt has none. A
   * failing participant lookup or crypto step on any entry ends the whole call.
   */
  public Collection<AccessRight> createRights(
      byte[] key, MdoReceipt receipt, String destination) throws GeneralSecurityException {

    Collection<AccessRight> rights = new ArrayList<>();
    if(receipt.getTakeRights() != null) {
      for(AccessRight tr : receipt.getTakeRights()) {
        Participant part = client.createCachedParticipantService().getParticipant(tr.getSourceOwner());

        ECPublicKey publicKey = (ECPublicKey) crypto.createPublicKey("EC",
            CryptoEngine.createKeySpec(part.getPublicKey(), part.getPublicKeyFormat()));
        byte[] asymmetricKey = crypto.eciesEncrypt(publicKey,key);

        AccessRight right = new AccessRight();
        right.setIssuer(client.getSession().getUserId());
        right.setSourceOwner(part.getId());
        right.setSourceName("root");
        right.setTargetOwner(destination);
        right.setTargetMdo(receipt.getId());
        // Milliseconds are dropped so the start time is in whole seconds; for example,
        // 10:15:30.742 becomes 10:15:30.000.
        right.setValidFrom(DateTime.now().withMillisOfSecond(0));
        right.setValidUntil(tr.getValidUntil());
        right.setAsymmetricKey(asymmetricKey);
        right.setKeySignature(crypto.ecdsaSign(client.getSession().getUserPrivateKey(), key));
        right.setKeySignatureCredentials(client.getSession().getSessionId());
        // Signed last, over toRawData, once the fields above are set, so the signature is taken
        // from the assembled right.
        right.setSignature(crypto.ecdsaSign(client.getSession().getUserPrivateKey(), right.toRawData()));
        right.setSignatureCredentials(client.getSession().getSessionId());

        rights.add(right);
      }
    }

    return rights;
  }
}
