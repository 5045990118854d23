package com.jalmenex.life.medicaldata.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.medicaldata.dto.SubmissionRightEncrypted;

import java.util.List;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Service for the rights to submit MDOs in the name of their owner.
 */
@NonXA
@Remote
public interface SubmissionRightsService {

  /**
   * Stores the given signed submission right.
   *
   * @return id of the submission right
   */
  String createSubmissionRight(@Nonnull SubmissionRightEncrypted submissionRight);

  void removeSubmissionRight(@Nonnull String id);

  /**
   * Returns the submission rights the given owner assigned for the given submission type.
   */
  @Nonnull List<SubmissionRightEncrypted> getAssignedSubmissionRightsByOwner(String ownerId, @Nonnull String submissionType);

  /**
   * Returns the submission rights assigned to the given delegatee.
   */
  @Nonnull List<SubmissionRightEncrypted> getAssignedSubmissionRightsForDelegatee(String delegatee);
}
