/*
 * Stores and reads per-type secrets between participants through a remote secret service. Every
 * record also carries the owner's id, AES-encrypted as a single block under the session's group
 * key, which store and delete use. Records meant for the current participant are encrypted
 * symmetrically under a root key hashed from its private key and the type. Records for anyone else
 * are ECIES-encrypted to the recipient's public key and flagged pending. The read paths try to
 * decrypt pending records with the session's private key, re-encrypt the ones that succeed
 * symmetrically, and write them back in a batch, so later reads find them non-pending.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.participant.Secret;
import com.jalmenex.life.client.data.participant.SecretData;
import com.jalmenex.life.client.util.Base64Utils;
import com.jalmenex.life.client.util.UuidUtils;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.participant.dto.ParticipantSecret;
import com.jalmenex.life.participant.dto.ParticipantSecretData;
import com.jalmenex.life.pki.dto.Participant;
import com.minetro.vitax.crypto.CryptoEngine;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Implementation of the {@link ParticipantSecretService} via the {@link com.jalmenex.life.participant.api.ParticipantSecretService}.
 *
 * <p>Depending on the recipient either a symmetric encryption is used, based on the unique private
 * key, type and owner, or, if an asymmetric encryption is used, the value is encrypted via the
 * public key of the recipient and marked "pending" via a flag.</p>
 *
 * <p>A call to the {@code findParticipantSecret} method will resolve all pending secrets and transform
 * them into symmetric ones.</p>
 */
public class ParticipantSecretServiceImpl implements ParticipantSecretService {

  private final LifeSdkClient sdkClient;
  /**
   * One crypto engine serves all operations, while keys always come from the current session.
   */
  private final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();

  private final com.jalmenex.life.participant.api.ParticipantSecretService remoteSecretService;

  /**
   * Creates the service.
   *
   * @param sdkClient the needed {@link LifeSdkClient}
   * @param remoteSecretService the wrapped service
   */
  public ParticipantSecretServiceImpl(LifeSdkClient sdkClient,
                                      com.jalmenex.life.participant.api.ParticipantSecretService remoteSecretService) {
    this.sdkClient = sdkClient;
    this.remoteSecretService = remoteSecretService;
  }

  @Override
  public void storeParticipantSecret(@Nonnull final String type,
                                     @Nonnull final String recipient,
                                     @Nonnull final byte[] value) {
    // The session user acts as owner, so the symmetric branch is taken only when the recipient is
    // that user too.
    storeParticipantSecret(type, recipient, this.sdkClient.getSession().getCgmId(), value);
  }

  @Override
  public void storeParticipantSecretAsRecipient(@Nonnull final String type,
                                                @Nonnull final String owner,
                                                @Nonnull final byte[] value) {
    // The session user acts as recipient, so the symmetric branch is always taken, under the
    // user's own root key.
    storeParticipantSecret(type, this.sdkClient.getSession().getCgmId(), owner, value);
  }

  private void storeParticipantSecret(@Nonnull final String type,
                                      @Nonnull final String recipient,
                                      @Nonnull final String ownerId,
                                      @Nonnull final byte[] value) {

    final ParticipantSecret secret = new ParticipantSecret();
    secret.setType(type);
    secret.setRecipient(recipient);
    try {
      // The group-key copy of the owner id is separate from the owner field encrypted below.
      secret.setOwnerIdEncrypted(encryptedIdSingleBlock(ownerId));
      // always encrypt owner, doesn't matter if pending or not
      final byte[] ownerBytes = UuidUtils.toBytes(UUID.fromString(ownerId));
      // Symmetric when the record ends with us, either because we store a secret for ourselves or
      // because we store one as recipient. Otherwise the record is encrypted for another
      // participant and marked pending.
      if (ownerId.equals(recipient) || this.sdkClient.getSession().getCgmId().equals(recipient)) {
        encryptForRecipientSymmetrically(type, ownerBytes, value, secret);
      } else {
        encryptForRecipientAsymmetrically(recipient, ownerBytes, value, secret);
      }

      this.remoteSecretService.storeParticipantSecret(secret);

    } catch (GeneralSecurityException e) {
      // Crypto failures surface as a BadStateException carrying the original message.
      throw new BadStateException(e.getMessage());
    }
  }

  // an owner stored as UUID text (36 bytes) is converted to its binary UUID form
  private byte[] fixUUID(byte[] ownerBytes) {
    // A null input and any length other than 36, including the 16-byte binary form, are returned
    // unchanged.
    if (ownerBytes != null && ownerBytes.length == 36) {
        ownerBytes = UuidUtils.toBytes(UuidUtils.fromString(Base64Utils.toUtf8String(ownerBytes)));
    }
    return ownerBytes;
  }

  @Nullable
  @Override
  public byte[] findParticipantSecret(@Nonnull final String type,
                                      @Nonnull final String owner) {
    try {
      // Root keys are per type, so a secret stored under one type can't be decrypted with another
      // type's root.
      final byte[] root = createSymmetricRootKey(type);
      final ParticipantSecret secret = findSymmetricSecret(type, owner, root);
      // No match gives null, and a match is decrypted with the same root used to build the lookup
      // key.
      return secret != null ? decryptSymmetric(root, secret.getValue()) : null;
    } catch (final GeneralSecurityException e) {
      throw new BadStateException(e.getMessage());
    }
  }

  /**
   * The owner's secret for us, found by the owner's id encrypted under our symmetric root key, once the pending secrets
   * we can decrypt are made symmetric.
   */
  @Nullable
  private ParticipantSecret findSymmetricSecret(final String type, final String owner, final byte[] root)
      throws GeneralSecurityException {
    final String cgmId = this.sdkClient.getSession().getCgmId();

    // first check wether we have an entry (pending) we can decrypt and transform into a
    // symmetric one
    if (!cgmId.equals(owner)) {
      final List<ParticipantSecret> pendingList = this.remoteSecretService.getPendingParticipantSecrets(type);
      final List<ParticipantSecret> toUpdate = new ArrayList<>();
      // Records our private key can't decrypt, such as ones for another key, throw and are
      // skipped. Each one that decrypts is re-encrypted in place with its pending flag cleared.
      for (final ParticipantSecret pending : pendingList) {
        try {
          final byte[] fixedUUID = fixUUID(decryptAsymmetric(pending.getOwner()));
          final byte[] decryptedVal = decryptAsymmetric(pending.getValue());
          // we were able to decrypt this one so we can re-encrypt this one
          encryptForRecipientSymmetrically(type, fixedUUID, decryptedVal, pending);
          toUpdate.add(pending);
        } catch (final Exception e) {
          continue;
        }
      }
      // Called even when nothing was converted, unlike the read methods below, which skip an empty
      // batch.
      this.remoteSecretService.storeParticipantSecrets(toUpdate);
    }

    // now do a standard symmetric retrieval
    final byte[] encOwner = encryptSymmetrically(root, UuidUtils.toBytes(UUID.fromString(owner)));

    // The owner is matched in the same encrypted form that encryptForRecipientSymmetrically writes
    // into the owner field.
    return this.remoteSecretService.findByRecipientAndOwner(type, cgmId,
        encOwner);
  }

  @Nullable
  @Override
  public SecretData findParticipantSecretByTypeAndStartDate(@Nonnull final String type,
                                                            @Nonnull final DateTime startDate,
                                                            final int pageSize) {
    // Pending records are decrypted with the private key and converted, while other records are
    // decrypted with the type's root. Records that fail are dropped, so a page can hold fewer than
    // pageSize secrets.
    final String cgmId = this.sdkClient.getSession().getCgmId();
    final Collection<Secret> verifiedSecrets = new ArrayList<>();
    try {
      // now do a standard symmetric retrieval
      final byte[] root = createSymmetricRootKey(type);

      final ParticipantSecretData secretData = this.remoteSecretService
          .findByRecipientAndStartDate(type, cgmId, startDate, pageSize);

      final List<ParticipantSecret> toUpdate = new ArrayList<>();
      for (final ParticipantSecret pending : secretData.getParticipantSecrets()) {
        final Secret secret = new Secret();
        secret.setRecipient(pending.getRecipient());
        secret.setType(pending.getType());
        try {
          final byte[] ownerBytes;
          if (pending.isPending()) {
            ownerBytes = fixUUID(decryptAsymmetric(pending.getOwner()));
            final byte[] decryptedVal = decryptAsymmetric(pending.getValue());
            // we were able to decrypt this one so we can re-encrypt this one
            encryptForRecipientSymmetrically(type, ownerBytes, decryptedVal, pending);
            secret.setValue(decryptedVal);
            toUpdate.add(pending);
          } else {
            ownerBytes = fixUUID(decryptSymmetric(root, pending.getOwner()));
            secret.setValue(decryptSymmetric(root, pending.getValue()));
          }
          // After fixUUID the owner bytes must be in binary UUID form, or this throws and the
          // record is skipped.
          secret.setOwner(UuidUtils.fromBytes(ownerBytes).toString());
        } catch (final Exception e) {
          continue;
        }
        verifiedSecrets.add(secret);
      }

      // Only converted records are written back, and only when there is at least one.
      if (!toUpdate.isEmpty()) {
        this.remoteSecretService.storeParticipantSecrets(toUpdate);
      }

      final SecretData verifiedData = new SecretData();
      verifiedData.setSecretList(new ArrayList<>(verifiedSecrets));
      // The remote page's truncated flag and marker are passed on unchanged, so paging continues
      // from the remote position even when records were dropped.
      verifiedData.setTruncated(secretData.isTruncated());
      verifiedData.setNextMarker(secretData.getNextMarker());

      return verifiedData;
    } catch (final GeneralSecurityException e) {
      throw new BadStateException(e.getMessage());
    }

  }

  @Nonnull
  @Override
  public Collection<Secret> getParticipantSecrets(@Nonnull final String type) {
    final String cgmId = this.sdkClient.getSession().getCgmId();
    final Collection<Secret> verifiedSecrets = new ArrayList<>();
    try {
      // now do a standard symmetric retrieval
      final byte[] root = createSymmetricRootKey(type);

      // Loads every record of this type where the session user is recipient, with no paging.
      final List<ParticipantSecret> secrets = this.remoteSecretService
          .getParticipantSecretsByRecipientAndType(cgmId, type);

      final List<ParticipantSecret> toUpdate = new ArrayList<>();
      // Each record is handled the same way as in the paged lookup: pending ones are converted,
      // undecryptable ones are skipped.
      for (final ParticipantSecret pending : secrets) {
        final Secret secret = new Secret();
        secret.setRecipient(pending.getRecipient());
        secret.setType(pending.getType());
        try {
          final byte[] ownerBytes;
          if (pending.isPending()) {
            ownerBytes = fixUUID(decryptAsymmetric(pending.getOwner()));
            final byte[] decryptedVal = decryptAsymmetric(pending.getValue());
            // we were able to decrypt this one so we can re-encrypt this one
            encryptForRecipientSymmetrically(type, ownerBytes, decryptedVal, pending);
            secret.setValue(decryptedVal);
            toUpdate.add(pending);
          } else {
            ownerBytes = fixUUID(decryptSymmetric(root, pending.getOwner()));
            secret.setValue(decryptSymmetric(root, pending.getValue()));
          }
          secret.setOwner(UuidUtils.fromBytes(ownerBytes).toString());
        } catch (final Exception e) {
          continue;
        }
        verifiedSecrets.add(secret);
      }

      if (!toUpdate.isEmpty()) {
        this.remoteSecretService.storeParticipantSecrets(toUpdate);
      }

      return verifiedSecrets;
    } catch (final GeneralSecurityException e) {
      throw new BadStateException(e.getMessage());
    }
  }

  @Override
  public void deleteSecretForRecipient(@Nonnull final String type,
                                       @Nonnull final String recipient) {
    // Deletes what we own for the recipient, identified by type, recipient and our
    // group-key-encrypted id.
    deleteParticipantSecret(type, recipient, this.sdkClient.getSession().getCgmId());
  }

  @Override
  public void deleteSecretForOwner(@Nonnull final String type,
                                   @Nonnull final String owner) {
    // the owner's id is encrypted with the owner's key: the secret is found by the owner under our own root key
    try {
      // The lookup also converts our decryptable pending records and stores them before anything
      // is deleted.
      final ParticipantSecret secret = findSymmetricSecret(type, owner, createSymmetricRootKey(type));
      // When nothing matches, the call does nothing.
      if (secret != null) {
        this.remoteSecretService.removeParticipantSecret(secret);
      }
    } catch (GeneralSecurityException e) {
      throw new BadStateException(e.getMessage());
    }
  }

  private void deleteParticipantSecret(final String type,
                                       final String recipient,
                                       final String ownerId) {
    // The removal probe carries only type, recipient and the encrypted owner id, with no value or
    // owner field.
    final ParticipantSecret secret = new ParticipantSecret();
    secret.setType(type);
    secret.setRecipient(recipient);
    try {
      secret.setOwnerIdEncrypted(encryptedIdSingleBlock(ownerId));
    } catch (GeneralSecurityException e) {
      throw new BadStateException(e.getMessage());
    }

    this.remoteSecretService.removeParticipantSecret(secret);
  }

  private void encryptForRecipientSymmetrically(@Nonnull final String type,
                                                @Nonnull final byte[] ownerBytes,
                                                @Nonnull final byte[] value,
                                                @Nonnull final ParticipantSecret secret) throws GeneralSecurityException {
    // The root is recomputed from the type on each call, and the secret is changed in place.
    final byte[] root = createSymmetricRootKey(type);
    secret.setOwner(encryptSymmetrically(root, ownerBytes));
    secret.setValue(encryptSymmetrically(root, value));
    secret.setPending(false);
  }

  private void encryptForRecipientAsymmetrically(@Nonnull final String recipient,
                                                 @Nonnull final byte[] ownerBytes,
                                                 @Nonnull final byte[] value,
                                                 @Nonnull final ParticipantSecret secret) throws GeneralSecurityException {
    // The recipient's public key data comes from the SDK's cached participant service.
    final Participant p = this.sdkClient.createCachedParticipantService().getParticipant(recipient);
    secret.setOwner(encryptAsymmetrically(p, ownerBytes));
    secret.setValue(encryptAsymmetrically(p, value));
    secret.setPending(true);
  }

  private byte[] createSymmetricRootKey(@Nullable final String type) throws GeneralSecurityException {
    final ECPrivateKey myPrivateKey = this.sdkClient.getSession().getPrivateKey();
    if (type != null && !type.isEmpty()) {
      // The root is the SHA-256 of the private scalar's BigInteger bytes followed by the type's
      // UTF-8 bytes. A null or empty type hashes the scalar alone.
      return crypt.sha256(myPrivateKey.getS().toByteArray(), type.getBytes(Charset.forName("UTF-8")));
    } else {
      return crypt.sha256(myPrivateKey.getS().toByteArray());
    }
  }

  private byte[] encryptAsymmetrically(@Nonnull final Participant participant,
                                       final byte[]... chunks) throws GeneralSecurityException {
    // Public keys are cached in the session by participant id. On first use the key is built from
    // the participant's encoded key and format and then cached.
    ECPublicKey pub = this.sdkClient.getSession().getPublicKeyFor(participant.getId());
    if (pub == null) {
      pub = (ECPublicKey) this.crypt.createPublicKey("EC", CryptoEngine.createKeySpec(participant.getPublicKey(), participant.getPublicKeyFormat()));
      this.sdkClient.getSession().putPublicKey(participant.getId(), pub);
    }
    return crypt.eciesEncrypt(pub, chunks);
  }

  private byte[] encryptSymmetrically(@Nonnull final byte[] root, @Nonnull final byte[] value) throws GeneralSecurityException {
    return crypt.aesEncrypt(false, root, value);
  }

  private byte[] decryptAsymmetric(@Nonnull final byte[] value) throws GeneralSecurityException {
    return crypt.eciesDecrypt(this.sdkClient.getSession().getPrivateKey(), value);
  }

  private byte[] decryptSymmetric(@Nonnull final byte[] root, @Nonnull final byte[] encryptedValue) throws GeneralSecurityException {
    return crypt.aesDecrypt(root, encryptedValue);
  }

  private byte[] encryptedIdSingleBlock(@Nonnull final String id) throws GeneralSecurityException {
    // The id is parsed into its 16 UUID bytes before encryption under the session's group key.
    return crypt.aesEncryptSingleBlock(this.sdkClient.getSession().getGroupKey(), UuidUtils.toBytes(UuidUtils.fromString(id)));
  }

  @Override
  public String getServiceName() {
    return SERVICE_NAME;
  }
}
