package com.jalmenex.life.client;

import com.jalmenex.life.client.data.mdo.MdoSubmission;
import com.jalmenex.life.client.data.submission.SubmissionType;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.medicaldata.dto.SubmissionReceipt;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * MDO Submission Interface
 */
public interface SubmissionService extends NamedService {

	public static final String SERVICE_NAME = "LegacySubmissionService";
	
	/*											*************** Submissions *******************								*/

	/**
	 * Create MDO submission
	 */
	void createSubmission(@Nonnull Collection<String> mdoIds, @Nonnull String recipientId,
	                      @Nonnull SubmissionType type, @Nullable String comment);

	/**
	 * Create MDO submission on behalf of owner
	 */
	void createSubmission(@Nonnull Collection<String> mdoIds, @Nonnull String owner,@Nonnull String recipientId,
	                      @Nonnull SubmissionType type, @Nullable String comment);

	/**
	 * Get submissions by MDO IDs
	 */
	List<MdoSubmission> getSubmissionsByMdoIds(@Nonnull Collection<String> mdoIds);

	/**
	 * Get all submissions owned by me and of given type. MDO contents are not decrypted.
	 */
	List<MdoSubmission> getOwnerSubmissions(@Nonnull SubmissionType type, @Nullable ListPage listPage);

	/**
	 * Get all submissions owned by me and of given type and in given time range. MDO contents are not decrypted.
	 */
	List<MdoSubmission> getOwnerSubmissionsByTimeRange(@Nonnull SubmissionType type, @Nonnull DateTime from,
	                                                   @Nonnull DateTime to,@Nullable ListPage listPage);

	/**
	 * Delete submission by id
	 */
	void deleteSubmission(@Nonnull String id);

	/*										*************** Submission receipts ************************					*/

	/**
	 * Get receipts for a given submission
	 */
	List<SubmissionReceipt> getReceiptsForSubmission(@Nonnull String submissionId);

	/**
	 * Create receipt on behalf of submission recipient
	 */
	void createSubmissionReceipt(@Nonnull String submissionId,@Nonnull String status);

	/*											***************** Recipients ***********************						*/

	/**
	 * Get all submissions acted as recipient and of given type and in given time range. MDO contents are not decrypted.
	 */
	List<MdoSubmission> getReceivedSubmissionsByTimeRange(@Nonnull SubmissionType type, @Nonnull DateTime from,
	                                                      @Nonnull DateTime to,@Nullable ListPage page);

	/**
	 * Get all submissions acted as recipient and of given type. MDO contents are not decrypted.
	 */
	List<MdoSubmission> getReceivedSubmissions(@Nonnull SubmissionType type, @Nullable ListPage page);

	/*										************** Submitted MDO *************************						*/


	/**
	 * Get partial content of submitted MDO
	 */
	byte[] getPartialMdoContentForSubmission(@Nonnull String submissionId, @Nonnull String mdoId, @Nullable Integer partId,
	                                         @Nonnull int pageNr, @Nonnull int pageSize, @Nonnull int version);
}
