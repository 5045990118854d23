package com.jalmenex.life.client;

import com.jalmenex.life.client.data.submission.SubmissionRight;
import com.jalmenex.life.client.data.submission.SubmissionType;
import com.jalmenex.life.core.NamedService;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Service to manage the automatic submission rights.
 *
 */

public interface SubmissionRightService extends NamedService {

	String SERVICE_NAME = "LegacySubmissionRightService";

	/**
	 * Creates a new {@link SubmissionRight} for the given delegatee and institution.
	 *
	 * @param institutionCgmId
	 * 		The UID of the institution.
	 * @param delegateeId
	 * 		The AccountId of the delegatee.
	 * @param validFrom
	 * 		DateTime from when on the submissions are allowed to be submitted.
	 * @param validUntil
	 * 		DateTime until when the automatic submission will be possible, may be null.
	 * @param submissionType
	 * 		The type of RO submissions this submission right is invoked.
	 * @return the result of the creation
	 * @throws GeneralSecurityException
	 *             on cryptographic failures.
	 */
	String createSubmissionRight(@Nonnull final String institutionCgmId, @Nonnull final String delegateeId, @Nonnull final DateTime validFrom,
			@Nullable final DateTime validUntil, @Nonnull final SubmissionType submissionType) throws GeneralSecurityException;

	/**
	 * Removes the submission rights for the given institution.
	 *
	 * @param institutionCgmId
	 * 		the institution ID
	 */
	void removeSubmissionRight(@Nonnull final String institutionCgmId);

	/**
	 * Checks if the delegatee has the right to invoke automatic submissions for the given institution.
	 *
	 * @param institutionCgmId
	 *            the institution ID
	 * @param submissionType
	 *            the submission type
	 * @return if the delegatee has the right to invoke automatic submissions
	 */
	boolean hasRight(@Nonnull final String institutionCgmId, @Nonnull final SubmissionType submissionType) throws InvalidKeySpecException,
			NoSuchAlgorithmException, InvalidKeyException, SignatureException;

	/**
	 * Returns the submission rights for the given institution and type.
	 *
	 * @param institutionCgmId
	 * 		the institution ID
	 * @param submissionType
	 * 		the submission type
	 * @return the submission rights of the given institution
	 */
	List<SubmissionRight> getRights(@Nonnull final String institutionCgmId, @Nonnull final SubmissionType submissionType);


	/**
	 * Allows the delegatee to remove a submission right
	 *
	 * @param delegate_Id
	 * the ID of the delegate
	 * @param submissionType SubmissionType
	 */
	void removeSubmissionRightForDelegatee(@Nonnull final String delegate_Id, @Nonnull final SubmissionType submissionType);


}
