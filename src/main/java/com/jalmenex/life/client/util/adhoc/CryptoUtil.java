package com.jalmenex.life.client.util.adhoc;

import com.jalmenex.life.shared.cdm.Patient;
import com.minetro.vitax.crypto.CryptoEngine;

import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

/**
 * The utility class for crypto relative tasks.
 */
public class CryptoUtil {

  /**
   * The number of iterations, relevant for PBKDF2
   */
  private static final int ITERATIONS = 200000;

  private static final int HASH_LENGTH = 16;

  private static final int SALT_LENGTH = 16;

  /**
   * The crypto engine used.
   */
  private static final CryptoEngine engine = CryptoEngine.getSoftwareCrypt();

  private static String cachedPassword;

  private static String cachedSalt;

  private static byte[] cachedKey;

  private CryptoUtil() {}

  /**
   * Hashes the given payload and truncates the output.
   *
   * @return The first 16 bytes of the SHA-256 hash of the payload.
   */
  public static byte[] hashTruncated(byte[] payload) {
    byte[] hash = engine.sha256(payload);

    // truncate the hash
    byte[] truncated = new byte[HASH_LENGTH];
    System.arraycopy(hash, 0, truncated, 0, truncated.length);

    return truncated;
  }

  /**
   * Generates a random salt of 16 bytes.
   *
   * @return The new salt.
   */
  public static byte[] generateSalt() {
    return engine.random(SALT_LENGTH);
  }

  /**
   * A simple caching for PBKDF derivation. Only a single value can be cached at once.
   *
   * @return A derived encryption/data access key.
   */
  public static synchronized byte[] deriveKey(String secret, byte[] salt) {
    String keySalt = new String(salt, StandardCharsets.ISO_8859_1);
    if (!secret.equals(cachedPassword) || !keySalt.equals(cachedSalt)) {
      byte[] key = engine.pbkdf2(secret.toCharArray(), salt, ITERATIONS, 32);
      cachedPassword = secret;
      cachedSalt = keySalt;
      cachedKey = key;
    }
    return cachedKey.clone();
  }

  /**
   * Derives the data access key from the encryption key.
   *
   * @return The truncated SHA-256 hash of the PBKDF2-derivation of the string "access" with the
   *         {@code encryptionKey} as salt.
   */
  public static byte[] deriveAccessKey(byte[] encryptionKey) {
    return hashTruncated(engine.pbkdf2("access".toCharArray(), encryptionKey, ITERATIONS, 32));
  }

  /**
   * The date of birth as a string.
   *
   * @return The date of birth in the format {@code yyyy-MM-dd} or {@code null} if the patient or
   *         the date of birth are not specified.
   */
  @Nullable
  public static String formatDateOfBirth(@Nullable Patient patient) {
    if (patient == null || patient.getPersonalData() == null
        || patient.getPersonalData().getDateOfBirth() == null) {
      return null;
    }

    return patient.getPersonalData().getDateOfBirth().toString("yyyy-MM-dd");
  }

  /**
   * The beginning of the patient's family name.
   *
   * @return Null if the patient had no Personal data specified. The first three characters of the
   *         family name otherwise, or an empty string if there is no family name.
   */
  @Nullable
  public static String getFamilyNamePrefix(@Nullable Patient patient) {
    if (patient == null || patient.getPersonalData() == null) {
      return null;
    }
    String familyName = patient.getPersonalData().getFamilyName();
    if (familyName != null) {
      return familyName.substring(0, Math.min(familyName.length(), 3));
    } else {
      return "";
    }
  }

}
