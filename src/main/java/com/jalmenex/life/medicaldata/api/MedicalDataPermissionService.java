package com.jalmenex.life.medicaldata.api;

import com.jalmenex.life.appstore.dto.App;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service for the permissions of apps on the medical data of a patient.
 */
@NonXA
@Remote
public interface MedicalDataPermissionService {

  /**
   * Returns the permissions token of the given app, encrypted for the patient, or null when the app has no
   * permissions.
   *
   * @param storedBytes secret of the patient to look up the permissions
   */
  @Nullable byte[] retrieveMedicalDataPermissionsToken(@Nullable byte[] storedBytes, @Nullable String appId,
      @Nullable String platform, @Nullable String version);

  /**
   * Removes the permissions of the given app.
   *
   * @param tokenHash sha256 of the permissions token
   * @param storedBytes secret of the patient to look up the permissions
   */
  void clearMedicalDataPermissions(@Nonnull byte[] tokenHash, @Nullable byte[] storedBytes, @Nullable String appId,
      @Nullable String platform, @Nullable String version);

  /**
   * Returns the apps which have permissions on the medical data of the patient.
   *
   * @param storedBytes secret of the patient to look up the permissions
   */
  @Nonnull Collection<App> findAuthorizedApps(@Nullable byte[] storedBytes);

  /**
   * Stores the permissions on the given encrypted classifications.
   *
   * @param secretEncrypted secret of the permissions, encrypted for the patient
   * @param secretHash sha256 of the secret
   * @param storedBytes secret of the patient to look up the permissions
   * @param encryptedClassifications the permitted classifications
   */
  void saveMedicalDataPermissions(@Nonnull byte[] secretEncrypted, @Nonnull byte[] secretHash,
      @Nullable byte[] storedBytes, @Nonnull Collection<byte[]> encryptedClassifications);
}
