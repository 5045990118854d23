package com.jalmenex.life.medicaldata.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.medicaldata.dto.SubmissionEncrypted;
import com.jalmenex.life.medicaldata.dto.SubmissionReceipt;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * Service to share data by distributing actual data or pointers to the data. The data flows from
 * the source (owner) to a target(recipient).
 */
@NonXA
@Remote
@Categories(values = "mdo_submission")
public interface SubmissionService {

  String createSubmission(SubmissionEncrypted dto);

  SubmissionEncrypted getSubmissionById(String submissionId);

  /**
   * Removes (sets state to '{@code Removed}') the {@code Submission} with the given
   * {@code submissionId} for the recipient. The state {@code Removed} prevents any actions from the
   * recipient access to the given {@code Submission}.
   *
   * @param submissionId id of the submission to remove
   */
  void deleteSubmission(String submissionId);

  List<SubmissionEncrypted> getSubmissionsByRecipientWithTimeWindow(DateTime from,
      DateTime until, ListPage page);

  List<SubmissionEncrypted> getSubmissionsByRecipientAndTypeAndTimeRange(String type,
      DateTime from, DateTime until, ListPage page);

  /**
   * Get submissions for a {@code recipient} as pointer or complete representations.
   *
   * @param page Please note: Pagination is limited/broken for pointers because the result is not
   *             narrowed down to the given page.
   * @return List containing SubmissionEncrypted object. When there are no page informations all
   *     Submission for the recipient are returned.
   */
  List<SubmissionEncrypted> getSubmissionsByRecipient(ListPage page);

  List<SubmissionEncrypted> getSubmissionsByRecipientAndType(String type,
      ListPage page);

  List<SubmissionEncrypted> getSubmissionsByOwner(ListPage page);

  List<SubmissionEncrypted> getSubmissionsByOwnerAndType(String type,
      ListPage page);

  List<SubmissionEncrypted> getSubmissionsByOwnerByTypeAndTimeWindow(String type,
      DateTime from, DateTime until, ListPage page);

  List<SubmissionEncrypted> getSubmissionsByOwnerWithTimeWindow(DateTime from,
      DateTime until, ListPage page);

  /**
   * Returns Receipts that were created for a given {@code submissionId}. The submission must have
   * been initialized by the requesting user.
   *
   * @param submissionId the submission for which receipts are requested
   * @return the list of receipts created by the {@code submissionId}
   */
  List<SubmissionReceipt> getReceiptsForSubmission(String submissionId);

  /**
   * Returns submission for a set of MDO IDs that got submitted.
   *
   * @param mdoIds IDs of the MDOs
   * @return list of submissions
   */
  List<SubmissionEncrypted> getSubmissionsByMdoIds(Collection<String> mdoIds);

  /**
   * Store a submission receipt in the database.
   *
   * @param receipt details
   */
  void createSubmissionReceipt(SubmissionReceipt receipt);

  /**
   * Resolves Types (or skills) into MDO classifications.
   *
   * @param types as received in endpoint
   * @return an MDO (schema) type corresponding to the skill type.
   */
  String getMappedSubmissionType(Set<String> types);

  Set<String> getMdoTypes(String type);
}
