package com.jalmenex.life.medicaldata.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.medicaldata.dto.MedicalViewAccessEncrypted;
import com.jalmenex.life.medicaldata.dto.MedicalViewAccessFilter;
import com.jalmenex.life.medicaldata.dto.MedicalViewEncrypted;
import com.jalmenex.life.medicaldata.dto.MedicalViewFilter;
import com.jalmenex.life.medicaldata.dto.MedicalViewRecordEncrypted;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * Service for medical views: encrypted selections of MDOs of a patient and the accesses to them.
 */
@NonXA
@Remote
public interface MedicalViewService {

  @Nonnull MedicalViewEncrypted createMedicalView(@Nonnull MedicalViewEncrypted medicalView);

  void deleteMedicalView(@Nonnull String medicalViewId);

  @Nonnull Collection<MedicalViewEncrypted> findMedicalViewsByFilter(@Nonnull MedicalViewFilter filter);

  /**
   * Returns the medical view the given credential gives access to.
   */
  MedicalViewEncrypted findByCredential(@Nonnull String credentialId);

  /**
   * Returns the label views whose encrypted normalized names are among the given ones.
   */
  @Nonnull Collection<MedicalViewEncrypted> getMedicalViewsByNormalizedLabels(@Nonnull List<byte[]> normalizedLabels);

  /**
   * Creates an access to a medical view.
   *
   * @param credentialId credential of a fixed access, may be null
   * @param medicalViewId the medical view, may be null when the view is chosen when the access is granted
   */
  @Nonnull MedicalViewAccessEncrypted createMedicalViewAccess(@Nonnull DateTime validUntil, @Nullable String credentialId,
      @Nullable String medicalViewId, @Nullable String receiverName);

  void deleteMedicalViewAccess(@Nonnull String medicalViewAccessId);

  @Nonnull Collection<MedicalViewAccessEncrypted> findMedicalViewAccess(@Nonnull MedicalViewAccessFilter filter);

  /**
   * Requests the access with the given token for the owner of the given public key.
   */
  void requestAccess(@Nonnull String token, @Nonnull byte[] publicKey, @Nonnull String publicKeyFormat,
      @Nullable String receiverName);

  /**
   * Grants the requested access.
   */
  @Nonnull MedicalViewAccessEncrypted grantAccess(@Nonnull MedicalViewAccessEncrypted medicalViewAccess);

  /**
   * Stores the medical view key of the access, symmetrically encrypted for the requester.
   */
  void setRequestMedicalViewKeySymEncrypted(@Nonnull String medicalViewAccessId, @Nonnull byte[] requestMedicalViewKeySymEncrypted);

  /**
   * Adds the given records to the medical view.
   *
   * @param recordsUpdatedOn time up to which the records of the view are complete, may be null
   */
  void syncMedicalViewRecords(@Nonnull String medicalViewId, @Nonnull Collection<MedicalViewRecordEncrypted> records,
      @Nullable DateTime recordsUpdatedOn);

  @Nonnull Collection<MedicalViewRecordEncrypted> findMedicalViewRecords(@Nonnull String medicalViewId);

  @Nonnull Collection<MedicalViewRecordEncrypted> getMedicalViewRecordsByMDOIds(@Nonnull Collection<String> mdoIds);

  void removeMedicalDataFromMedicalView(@Nonnull String medicalViewId, @Nonnull Collection<String> mdoIds);

  /**
   * Returns the URL to download the content (or the given thumbnail) of the MDO.
   */
  @Nonnull String getDownloadUrl(@Nonnull String mdoId, @Nullable String thumbnailId, @Nullable String medicalViewAccessId);
}
