/*
 * Unwraps and wraps the per-object key of a MedicalDataObject, and serves CryptoBase's generic
 * hooks by casting to that type. decryptUserKey chooses a path: another user's ECIES copy via that
 * user's private key, then the root key of a MedicalView when one is set, then the current user's
 * symmetric or asymmetric copy through the inherited decrypt. encryptKeyFor fills the creator and
 * owner key slots. The crypto engine, the current user and the key accessors come from CryptoBase.
 * Ad-hoc sessions derive their AES key from the auth context's secret and salt.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.client.data.MedicalView;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.adhoc.AdHocContext;
import com.jalmenex.life.client.util.adhoc.CryptoUtil;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.medicaldata.dto.MedicalDataObject;
import com.jalmenex.life.pki.dto.Participant;

import java.security.GeneralSecurityException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MedicalDataKeyCrypto extends CryptoBase {

	/**
	 * Optional and package-visible; when set, decryptUserKey unwraps the current user's key with
	 * its symmetric root key.
	 */
	MedicalView view;

	public MedicalDataKeyCrypto(LifeSdkClient context) {
		super(context);
	}

	public MedicalDataKeyCrypto(MedicalView view, LifeSdkClient context) {
		this(context);
		this.view = view;
	}

	/**
	 * Derive the AES key from the secret and the salt of the current ad-hoc context.
	 * See {@link CryptoUtil#deriveKey(byte[], byte[])} for the derivation function.
	 * 
	 * @return the AES key
	 */
	@Nullable
	public byte[] getAdHocKey() {
		// A missing context, secret or salt throws BadStateException instead of returning null.
		final AdHocContext adhocContext = getCurrentUser().getAuthContext();
		if (adhocContext == null || adhocContext.getSecret() == null || adhocContext.getSalt() == null) {
			throw new BadStateException("Cannot decrypt key without an adHocContext that has a token and a secret.");
		}
		return CryptoUtil.deriveKey(adhocContext.getSecret(), adhocContext.getSalt());
	}

	@Nullable
	public byte[] decryptWithAdHocKey(@Nonnull final MedicalDataObject mdo) {
		final byte[] adHocKey = getAdHocKey();

		try {
			return this.crypto.aesDecrypt(adHocKey, mdo.getKeyAdHoc());
		} catch (GeneralSecurityException ex) {
			throw new BadStateException("Could not decrypt the encryption key with the generated adHocKey.", ex);
		}
	}

	@Nullable
	public byte[] decryptUserKey(@Nonnull MedicalDataObject object) {
		// An object whose current user differs from the session user is decrypted with that user's
		// private key, and this takes precedence over the view.
		if (object.getCurrentUser() != null && !object.getCurrentUser().equals(getCurrentUser().getCgmId())) {
			try {
				return this.crypto.eciesDecrypt(this.getPrivateKeyOf(object.getCurrentUser()), object.getCurrentUserKey());
			} catch (GeneralSecurityException ex) {
				throw new BadStateException("Failed to decrypt MDO key for user " + object.getCurrentUser(), ex);
			}
		}
		// With a view there is no fallback to the asymmetric copy.
		if (this.view != null) {
			byte[] encMdoKey = object.getCurrentUserSymmetricKey();
			try {
				return this.crypto.aesDecrypt(this.view.getSymmetricRootKey(), encMdoKey);
			} catch (GeneralSecurityException ex) {
				throw new BadStateException(ex);
			}
		}

		final boolean symmetric;
		final byte[] encryptedMDOKey;
		// The symmetric copy wins when it is non-empty; a zero-length array counts as absent, so
		// the asymmetric copy is used.
		if (object.getCurrentUserSymmetricKey() != null && object.getCurrentUserSymmetricKey().length > 0) {
			encryptedMDOKey = object.getCurrentUserSymmetricKey();
			symmetric = true;
		}
		else {
			encryptedMDOKey = object.getCurrentUserKey();
			symmetric = false;
		}

		// Null when neither copy is present.
		if (encryptedMDOKey == null) {
			return null;
		}
		try {
			return decrypt(encryptedMDOKey, symmetric);
		} catch (GeneralSecurityException ex) {
			throw new BadStateException(ex);
		}
	}

	/**
	 * The same key is wrapped twice, with ECIES under the user's public key and with AES under the
	 * symmetric key. For a null recipient or the user themselves, both creator and owner slots
	 * receive these copies. For another recipient, the owner gets an ECIES copy made for that
	 * participant, and the symmetric owner slot is cleared because only the recipient can open the
	 * asymmetric copy.
	 */
	public void encryptKeyFor(@Nonnull MedicalDataObject object, @Nonnull final byte[] encryptionKey,
			@Nullable Participant keyRecipient) {

		try {
			byte[] eciesEncryptedKey = this.crypto.eciesEncrypt(getPublicKey(), encryptionKey);
			byte[] aesEncryptedKey = this.crypto.aesEncrypt(getSymmetricKey(), encryptionKey);

			if (keyRecipient == null || keyRecipient.getId().equals(getCurrentUser().getCgmId())) {
				// Only keys of current user
				object.setAsymmetricKeyOwner(eciesEncryptedKey);
				object.setSymmetricKeyOwner(aesEncryptedKey);
				object.setAsymmetricKeyCreator(eciesEncryptedKey);
				object.setSymmetricKeyCreator(aesEncryptedKey);

			} else {
				// Keys for another participant
				object.setAsymmetricKeyCreator(eciesEncryptedKey);
				object.setSymmetricKeyCreator(aesEncryptedKey);
				object.setAsymmetricKeyOwner(this.encryptForParticipant(keyRecipient, encryptionKey));
				object.setSymmetricKeyOwner(null);
			}
		} catch (GeneralSecurityException ex) {
			throw new BadStateException(ex);
		}

	}

	@Nullable
	public byte[] getData(@Nonnull MedicalDataObject object) {
		return object.getData();
	}

	/**
	 * A no-op, so setKey leaves the object unchanged.
	 */
	public void discardKey(@Nonnull MedicalDataObject object, @Nullable byte[] encrypted) {
		// has no function, see discardPayload() of SubmissionKeyCrypto
	}

	public void setData(@Nonnull MedicalDataObject object, @Nonnull byte[] encrypted) {
		object.setData(encrypted);
	}

	@Override
	public void setPayload(@Nonnull Object object, @Nonnull byte[] encrypted) {
		setData((MedicalDataObject) object, encrypted);
	}

	@Override
	public void setKey(@Nonnull Object object, @Nullable byte[] encrypted) {
		discardKey((MedicalDataObject) object, encrypted);
	}

	@Override
	@Nullable
	public byte[] getPayload(@Nonnull Object object) {
		return getData((MedicalDataObject) object);
	}

	@Override
	public void encryptKeys(@Nonnull Object object, @Nonnull byte[] encryptionKey, @Nullable Participant keyRecipient) {
		encryptKeyFor((MedicalDataObject) object, encryptionKey, keyRecipient);
	}

	@Override
	@Nullable
	public byte[] getKey(@Nonnull Object object) {
		return decryptUserKey((MedicalDataObject) object);
	}

}
