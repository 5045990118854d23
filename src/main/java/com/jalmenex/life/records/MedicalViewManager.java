/*
 * Creates, encrypts and decrypts medical views, which hold a random 32-byte root key, the user's
 * classification key and, for label views, a label. The keys are layered: the root key under the
 * session's symmetric key, the classification key under the root key, and the label under the
 * classification key. Decryption must unwrap them in that order.
 */
package com.jalmenex.life.records;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.data.MedicalView;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.medicaldata.dto.MedicalViewEncrypted;
import com.jalmenex.life.medicaldata.dto.MedicalViewType;
import com.minetro.vitax.crypto.CryptoEngine;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.annotation.Nullable;

public class MedicalViewManager {

  /**
   * Upper limit in bytes for the encrypted label; longer results are rejected.
   */
  private static final int maxNameBytes = 255;

  private final ObjectEncryptor mapper;
  private final CryptoEngine crypto;
  private final LifeSdkClient client;

  public MedicalViewManager(LifeSdkClient client) {
    this.client = client;
    this.mapper = new ObjectEncryptor();
    this.crypto = CryptoEngine.getSoftwareCrypt();
  }

  public MedicalView createMasterView() {
    return newView(MedicalViewType.MASTER);
  }

  public MedicalView createAmtsView() {
    return newView(MedicalViewType.AMTS);
  }

  /**
   * Rejects a null or empty label, then stores it trimmed.
   */
  public MedicalView createLabelView(String label) {
    Preconditions.requireNonEmpty(label, "The label must not be null or empty.");

    MedicalView view = newView(MedicalViewType.LABEL);
    view.setLabel(label.trim());
    return view;
  }

  private MedicalView newView(MedicalViewType type) {
    MedicalView view = new MedicalView();

    view.setType(type);
    // Each view gets a fresh random 32-byte root key, and encryptView later requires exactly that
    // length.
    view.setSymmetricRootKey(crypto.random(32));
    view.setClassificationKey(MdoUtils.classificationKey(client));
    return view;
  }

  public MedicalViewEncrypted encryptView(MedicalView view) {
    MedicalViewEncrypted encMedicalView = new MedicalViewEncrypted();
    mapper.copyFields(view, encMedicalView);

    byte[] rootKey = view.getSymmetricRootKey();
    // A null root key or one of the wrong size, such as 16 bytes, is rejected as a bad argument
    // rather than encrypted.
    if(rootKey == null || rootKey.length != 32) {

      throw new BadArgumentException("Invalid MedicalView Object provided. Something is wrong with its symmetricRootKey.");
    }

    try {
      encMedicalView.setSymmetricRootKeyEncrypted(crypto.aesEncrypt(client.getSession().getSymmetricKey(), rootKey));
    } catch (GeneralSecurityException e) {

      throw new BadStateException("Could not encrypt the symmetricRootKey of a medicalView.");
    }

    try {
      encMedicalView.setClassificationKeyEncrypted(crypto.aesEncrypt(view.getSymmetricRootKey(), view.getClassificationKey()));
    } catch (GeneralSecurityException e) {

      throw new BadStateException("Could not encrypt the classificationKey of a medicalView.");
    }

    // Only label views carry names. Both the label as given and its normalized form are encrypted
    // under the classification key, and only the first is checked against the length limit.
    if(view.getType() == MedicalViewType.LABEL) {
      try {
        byte[] name = view.getLabel().getBytes(Charset.forName("UTF-8"));
        byte[] encName = crypto.aesEncrypt(false, view.getClassificationKey(), name);
        if(encName.length > maxNameBytes) {

          throw new BadArgumentException("Label name '" + view.getLabel() + "' is too long in UTF8 encrypted form.");
        }
        encMedicalView.setNameEncrypted(encName);

        name = normalizeLabel(view.getLabel()).getBytes(Charset.forName("UTF-8"));
        encName = crypto.aesEncrypt(false, view.getClassificationKey(), name);
        encMedicalView.setNameNormalizedEncrypted(encName);
      } catch (GeneralSecurityException e) {

        throw new BadStateException("Could not encrypt the label of a medicalView.");
      }
    }

    return encMedicalView;
  }

  /**
   * Without a supplied root key, only the view's owner (getCgmId equals the session user id) can
   * recover one through the session key. Anyone else must pass the key, or a state error is
   * thrown.
   */
  public MedicalView decryptView(MedicalViewEncrypted encView, @Nullable byte[] symmetricRootKey) {
    if(symmetricRootKey == null && encView.getCgmId().equals(client.getSession().getUserId())) {
      try {

        symmetricRootKey = crypto.aesDecrypt(client.getSession().getSymmetricKey(), encView.getSymmetricRootKeyEncrypted());
      } catch (GeneralSecurityException e) {

        throw new BadStateException("Could not decrypt symmetricRootKey of a medicalView.");
      }
    }

    if(symmetricRootKey == null) {

      throw new BadStateException("Not the owner of the medicalView and no rootKey provided.");
    }

    MedicalView view = new MedicalView();
    // The supplied or recovered root key then decrypts the classification key, which in turn
    // decrypts the label for label views; the normalized name is not decrypted here.
    mapper.copyValues(encView, view);

    view.setSymmetricRootKey(symmetricRootKey);
    byte[] classificationKey;
    try {
      classificationKey = crypto.aesDecrypt(view.getSymmetricRootKey(), encView.getClassificationKeyEncrypted());
    } catch (GeneralSecurityException e) {

      throw new BadStateException("Could not decrypt the classificationKey of a MedicalView.");
    }

    view.setClassificationKey(classificationKey);
    if(encView.getType() == MedicalViewType.LABEL) {
      try {
        byte[] name = crypto.aesDecrypt(classificationKey, encView.getNameEncrypted());
        view.setLabel(new String(name, Charset.forName("UTF-8")));
      } catch (GeneralSecurityException e) {

        throw new BadStateException("Could not decrypt the label of a MedicalView.");
      }
    }

    return view;
  }

  /**
   * Takes the first result of diacritic removal, collapses each run of whitespace to one space,
   * trims, and lowercases with the root locale, so "  My   Label " becomes "my label".
   */
  public static String normalizeLabel(String label) {
    return Strings.removeDiacritics(label)[0]
            .replaceAll("\\s+", " ")
            .trim()
            .toLowerCase(Locale.ROOT);
  }

}
