/*
 * Wraps and unwraps the key of a SubmissionEncrypted and serves CryptoBase's generic hooks by
 * casting to that type. getKey only ever uses the current user's asymmetric copy. encryptKeys
 * fills the creator, owner and recipient slots: a slot that belongs to the current user gets the
 * user's own ECIES and AES copies, while another participant gets an ECIES copy made for them and
 * a null symmetric slot. setKey has no effect.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.medicaldata.dto.SubmissionEncrypted;
import com.jalmenex.life.pki.api.ParticipantService;
import com.jalmenex.life.pki.dto.Participant;

import java.security.GeneralSecurityException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SubmissionKeyCrypto extends CryptoBase {

	/**
	 * Looks up the owner's participant record when the owner is someone other than the current
	 * user.
	 */
	private final ParticipantService participantService;

	public SubmissionKeyCrypto(@Nonnull LifeSdkClient context, ParticipantService participantService) {

		super(context);
		this.participantService = participantService;
	}

	@Nullable
	public byte[] decryptCurrentUserKey(@Nonnull SubmissionEncrypted object) {
		final byte[] encryptedSubmissionKey = object.getCurrentUserKey();

		if (encryptedSubmissionKey == null) {
			return null;
		}
		try {
			// Always takes the asymmetric path, never a symmetric copy.
			return decrypt(encryptedSubmissionKey, false);
		} catch (GeneralSecurityException ex) {
			throw new BadStateException(ex);
		}
	}

	public void encryptKeys(@Nonnull SubmissionEncrypted object, @Nonnull final byte[] encryptionKey,
			@Nullable Participant keyRecipient) {

		try {
			final String ownId = getCurrentUser().getCgmId();
			final byte[] eciesKey = this.crypto.eciesEncrypt(this.getPublicKey(), encryptionKey);

			// Without a symmetric key this stays null, so the owner and recipient symmetric slots
			// end up null while the creator's symmetric slot is left untouched.
			byte[] aesEncryptedKey = null;
			if (this.getSymmetricKey() != null) {
				aesEncryptedKey = this.crypto.aesEncrypt(this.getSymmetricKey(), encryptionKey);
				object.setSymmetricKeyCreator(aesEncryptedKey);
			}
			object.setKeyCreator(eciesKey);

			// Owner "A" with current user "B" gives an ECIES copy for A and a null symmetric owner
			// slot; a null owner is treated like the current user.
			if (object.getOwner() != null && !object.getOwner().equals(ownId)) {
				final Participant participant = this.participantService.getParticipant(object.getOwner());
				object.setKeyOwner(this.encryptForParticipant(participant, encryptionKey));
				object.setSymmetricKeyOwner(null);
			} else {
				object.setKeyOwner(eciesKey);
				object.setSymmetricKeyOwner(aesEncryptedKey);
			}

			// The recipient follows the same rule, with a null recipient counting as the current
			// user.
			if (keyRecipient == null || keyRecipient.getId().equals(ownId)) {
				object.setKeyRecipient(eciesKey);
				object.setSymmetricKeyRecipient(aesEncryptedKey);
			} else {
				object.setKeyRecipient(this.encryptForParticipant(keyRecipient, encryptionKey));
				object.setSymmetricKeyRecipient(null);
			}
		} catch (GeneralSecurityException ex) {
			throw new BadStateException(ex);
		}

	}

	public byte[] getPayload(@Nonnull SubmissionEncrypted object) {
		return object.getPayload();
	}

	/**
	 * A no-op that setKey routes to.
	 */
	public void discardPayload(@Nonnull SubmissionEncrypted object, @Nullable byte[] encrypted) {
		// no effect
	}

	public void setPayload(@Nonnull SubmissionEncrypted object, @Nonnull byte[] encrypted) {
		object.setPayload(encrypted);
	}

	@Override
	public void setPayload(@Nonnull Object object, @Nonnull byte[] encrypted) {
		setPayload((SubmissionEncrypted) object, encrypted);
	}

	@Override
	public void setKey(@Nonnull Object object, @Nullable byte[] encrypted) {
		discardPayload((SubmissionEncrypted) object, encrypted);
	}

	@Override
	public byte[] getPayload(@Nonnull Object object) {
		return getPayload((SubmissionEncrypted) object);
	}

	@Override
	public void encryptKeys(@Nonnull Object object, @Nonnull byte[] encryptionKey, @Nullable Participant keyRecipient) {
		encryptKeys((SubmissionEncrypted) object, encryptionKey, keyRecipient);
	}

	@Override
	@Nullable
	public byte[] getKey(@Nonnull Object object) {
		return decryptCurrentUserKey((SubmissionEncrypted) object);
	}

}
