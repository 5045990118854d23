package com.jalmenex.life.medicaldata.api;

import com.jalmenex.life.common.dto.GrantedRight;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.medicaldata.dto.AccessRight;
import com.jalmenex.life.medicaldata.dto.ClassificationRight;
import com.jalmenex.life.medicaldata.dto.InsertRight;
import com.jalmenex.life.medicaldata.dto.Privacy;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * Service for the rights on medical data: classification rights, insert rights and access rights on MDOs.
 */
@NonXA
@Remote
public interface RightsService {

  /**
   * Stores the given classification rights.
   */
  void addClassificationRights(@Nonnull Collection<ClassificationRight> rights);

  /**
   * Stores the given insert right together with the classification right of its owner.
   */
  void addAccessRights(@Nonnull InsertRight insertRight, @Nullable ClassificationRight classificationRight);

  /**
   * Stores the given access rights on MDOs.
   */
  void addLegacyRights(@Nonnull Collection<AccessRight> rights);

  /**
   * Revokes the read and/or write rights the current user gave the recipient.
   */
  void revokeRights(@Nonnull String recipient, boolean readAccess, boolean writeAccess);

  /**
   * Revokes the access rights of the recipient on the given MDOs.
   *
   * @return ids of the MDOs whose access rights were revoked
   */
  @Nonnull Collection<String> revokeLegacyRights(@Nonnull String recipient, @Nonnull Collection<String> mdoIds);

  /**
   * Returns the access rights the recipient holds on MDOs of the current user, valid at the given time.
   */
  @Nonnull Collection<AccessRight> getAccessRightsForRecipient(@Nonnull String recipient, @Nonnull DateTime validAt);

  /**
   * Returns the ids of all recipients of MDOs of the current user.
   */
  @Nonnull Set<String> getAllRecipientsOfSharedMedicalData();

  /**
   * Returns the classification rights of the given owners for the current user.
   *
   * @param includeSecondaryUser also return the rights of the secondary user of the session
   */
  @Nonnull List<ClassificationRight> getClassificationRights(@Nonnull List<String> ownerIds, boolean includeSecondaryUser);

  /**
   * Returns the rights the given owner granted.
   */
  @Nonnull Collection<GrantedRight> getGrantedRightsByOwner(@Nonnull String ownerId);

  /**
   * Checks whether the owner has an insert right for the recipient.
   */
  boolean hasInsertRight(@Nonnull String ownerId, @Nonnull String recipientId);

  /**
   * Sets the privacy of the given MDOs.
   *
   * @param recipient the recipient the privacy applies to, null for all
   * @param replaceAll replace all privacy settings of the MDOs
   */
  void setMdoPrivacy(@Nonnull Collection<String> mdoIds, @Nonnull Privacy privacy, @Nullable String recipient,
      boolean replaceAll);

  /**
   * Returns the privacy of the given MDOs.
   *
   * @param recipient the recipient the privacy applies to, null for all
   */
  @Nonnull Map<String, Privacy> getMdoPrivacy(@Nonnull Collection<String> mdoIds, @Nullable String recipient);
}
