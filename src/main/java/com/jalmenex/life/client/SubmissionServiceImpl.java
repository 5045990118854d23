/*
 * Creates and reads MDO submissions. On creation, each MDO key is re-encrypted for the recipient
 * participant. The submission body is encrypted for that recipient through ObjectEncryptor and
 * SubmissionKeyCrypto, and it is sent with the list of submitted MDOs kept alongside it. Read
 * methods fetch encrypted submissions, normalise paging, decrypt each one and reattach that list.
 * Partial MDO content is decrypted by a DocumentDecryptor built once in the constructor with a
 * MedicalKeyProvider.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.data.mdo.MdoSubmission;
import com.jalmenex.life.client.data.submission.SubmissionType;
import com.jalmenex.life.client.util.DocumentDecryptor;
import com.jalmenex.life.client.util.MedicalDataKeyCrypto;
import com.jalmenex.life.client.util.MedicalKeyProvider;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.SubmissionKeyCrypto;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.OperationFailedException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.medicaldata.dto.SubmissionEncrypted;
import com.jalmenex.life.medicaldata.dto.SubmissionReceipt;
import com.jalmenex.life.medicaldata.dto.SubmittedMdo;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.restclient.RestClient;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public class SubmissionServiceImpl implements SubmissionService {

	private final MedicalService medicalService;
	private final com.jalmenex.life.medicaldata.api.SubmissionService submissionService;
	private final LifeSdkClient shell;
	private final DocumentDecryptor downloadService;
	private final SubmissionRightService submissionRightService;

	public SubmissionServiceImpl(MedicalService medicalService, com.jalmenex.life.medicaldata.api.SubmissionService submissionService, SubmissionRightService submissionRightService,
	                             LifeSdkClient shell, RestClient restClient) {
		this.medicalService = medicalService;
		this.submissionService = submissionService;
		this.submissionRightService = submissionRightService;
		this.shell = shell;
		this.downloadService = new DocumentDecryptor(shell,restClient,new MedicalKeyProvider(shell));
	}

	/**
	 * Create MDO submission
	 */
	@Override
	public void createSubmission(Collection<String> mdoIds, String recipientId, SubmissionType type,String comment) {
		String cgmId = shell.getSession().getCgmId();
		Preconditions.requireNotNull(cgmId, "Client must be logged in to create submission");
		createSubmission(mdoIds,cgmId,recipientId,type,comment);
	}

	@Override
	public void createSubmission(Collection<String> mdoIds, String owner, String recipientId, SubmissionType type, String comment) {
		Preconditions.requireNonEmpty(mdoIds, "MdoIds collection may not be null or empty");
		Preconditions.requireNonEmpty(recipientId, "Recipient may not be null or empty");
		String cgmId = shell.getSession().getCgmId();
		Preconditions.requireNotNull(cgmId, "Client must be logged in to create submission");
		Participant recipient = shell.getCachedParticipantService().getParticipant(recipientId);

		SubmissionKeyCrypto submissionKeyCrypto = new SubmissionKeyCrypto(shell,shell.getCachedParticipantService());
		MedicalDataKeyCrypto keyCrypto = new MedicalDataKeyCrypto(shell);

		List<SubmittedMdo> submittedMdos = new ArrayList<>();
		// An encryption failure on any MDO aborts the whole call with a BadStateException, so no
		// submission is sent for a partial set.
		for (String mdoId : mdoIds) {
			//encrypt mdo keys for recipient
			MDO mdo = medicalService.getEntry(mdoId, MDO.class);
			byte[] encKey;
			try {
				encKey = MedicalDataKeyCrypto.encryptForParticipant(recipient,mdo.getKey());
			} catch (GeneralSecurityException e) {
				throw new BadStateException(e.getMessage());
			}

			SubmittedMdo submittedMdo = new SubmittedMdo();
			submittedMdo.setMdoId(mdo.getId());
			// The MDO version is recorded so the recipient is tied to the version that was
			// submitted.
			submittedMdo.setMdoVersion(mdo.getObjVersion());
			submittedMdo.setEncryptedMdoKey(encKey);
			submittedMdos.add(submittedMdo);
		}

		ObjectEncryptor crypto = new ObjectEncryptor();
		MdoSubmission submission = new MdoSubmission();
		submission.setRecipient(recipientId);
		submission.setOwner(owner);
		submission.setCreator(cgmId);
		submission.setMdos(submittedMdos);
		submission.setComment(comment);
		submission.setType(type.name());
		SubmissionEncrypted submissionEncrypted = new SubmissionEncrypted();
		submissionEncrypted.setOwner(owner);
		submissionEncrypted.setCreator(cgmId);
		submissionEncrypted.setRecipient(recipient.getId());
		// The submission body, including comment, type and MDO list, is encrypted into
		// submissionEncrypted for the recipient.
		crypto.encryptObject(recipient,submission,submissionEncrypted,submissionKeyCrypto);
		// The submitted MDOs are also stored on the outer object; decryptSubmissions later takes
		// the list from there and overrides the decrypted one.
		submissionEncrypted.setSubmittedMdos(submittedMdos);
		submissionService.createSubmission(submissionEncrypted);
	}

	@Override
	public List<MdoSubmission> getSubmissionsByMdoIds(Collection<String> mdoIds) {
		Preconditions.requireNotNull(mdoIds, "MdoIds may not be null");
		List<SubmissionEncrypted> submissions = submissionService.getSubmissionsByMdoIds(mdoIds);
		return decryptSubmissions(submissions);
	}

	@Override
	public List<MdoSubmission> getOwnerSubmissions(SubmissionType type, ListPage listPage) {
		// Paging is checked before the backend call; a null page becomes the default.
		ListPage page = defaultPage(listPage);
		List<SubmissionEncrypted> submissions = submissionService.getSubmissionsByOwnerAndType(type.name(),page);
		return decryptSubmissions(submissions);
	}

	@Override
	public List<MdoSubmission> getOwnerSubmissionsByTimeRange(SubmissionType type, DateTime from, DateTime to, ListPage listPage) {
		ListPage page = defaultPage(listPage);
		// Only null dates are rejected; the order of from and to is not checked.
		validateDates(from, to);
		List<SubmissionEncrypted> submissions = submissionService.getSubmissionsByOwnerByTypeAndTimeWindow(type.name(),from,to,page);
		return decryptSubmissions(submissions);
	}

	@Override
	public void deleteSubmission(String id) {
		Preconditions.requireNotNull(id, "submissionId may not be null");
		submissionService.deleteSubmission(id);
	}

	@Override
	public List<SubmissionReceipt> getReceiptsForSubmission(String submissionId) {
		Preconditions.requireNonEmpty(submissionId, "submissionId may not be null or empty");
		return submissionService.getReceiptsForSubmission(submissionId);
	}

	@Override
	public void createSubmissionReceipt(String submissionId, String status) {
		// Trimming makes a blank id count as empty.
		if(submissionId == null || submissionId.trim().isEmpty()){
			throw new BadArgumentException("SubmissionId may not be null or empty");
		}
		if(status == null || status.trim().isEmpty()){
			throw new BadArgumentException("status may not be null or empty");
		}

		// Checks that the submission exists and builds the receipt with the id returned by the
		// backend.
		SubmissionEncrypted submission = submissionService.getSubmissionById(submissionId);
		if(submission == null){
			throw new IllegalStateException(String.format("No submission was found for id [%s]", submissionId));
		}
		SubmissionReceipt receipt = new SubmissionReceipt();
		receipt.setSubmissionId(submission.getId());
		receipt.setStatus(status);
		submissionService.createSubmissionReceipt(receipt);
	}

	@Override
	public List<MdoSubmission> getReceivedSubmissionsByTimeRange(SubmissionType type, DateTime from, DateTime to, @Nullable ListPage page) {
		ListPage useablePage = defaultPage(page);
		validateDates(from, to);
		List<SubmissionEncrypted> submissions = submissionService.getSubmissionsByRecipientAndTypeAndTimeRange(type.name(),from,to,useablePage);
		return decryptSubmissions(submissions);
	}

	@Override
	public List<MdoSubmission> getReceivedSubmissions(SubmissionType type, @Nullable ListPage page) {
		ListPage useablePage = defaultPage(page);
		List<SubmissionEncrypted> submissions = submissionService.getSubmissionsByRecipientAndType(type.name(), useablePage);
		return decryptSubmissions(submissions);
	}

	/**
	 * Get partial content of submitted MDO
	 */
	@Override
	public byte[] getPartialMdoContentForSubmission(String submissionId, String mdoId, Integer partId, int pageNr, int pageSize, int version) throws OperationFailedException {
		if(submissionId == null || submissionId.isEmpty()){
			throw new BadArgumentException("Submission id may not be null or empty!");
		}
		if(mdoId == null || mdoId.isEmpty()){
			throw new BadArgumentException("Mdo id may not be null or empty!");
		}
		// A null part id is mapped to part 0.
		int part = partId != null ? partId : 0;
		return downloadService.decryptRangeWithFetchedKey(submissionId,mdoId,part, pageNr, pageSize,version);
	}

	private void validateDates(DateTime from, DateTime to){
		if (from == null) {
			throw new BadArgumentException("Start datetime may not be null");
		}
		if (to == null) {
			throw new BadArgumentException("End datetime may not be null");
		}
	}

	/**
	 * A null page falls back to new ListPage(0,10); a page with 0 or fewer rows, for example
	 * ListPage rows 0, throws BadArgumentException instead of being replaced.
	 */
	@Nonnull
	private ListPage defaultPage(@Nullable ListPage listPage) {
		if(listPage != null && listPage.getRows() <= 0){
			throw new BadArgumentException("Row may not be 0 or less");
		}
		return listPage == null ? new ListPage(0,10) : listPage;
	}

	/**
	 * A new SubmissionKeyCrypto is built per call; an empty input gives an empty list, and results
	 * keep the order of the input.
	 */
	public List<MdoSubmission> decryptSubmissions(List<SubmissionEncrypted> submissions){
		SubmissionKeyCrypto submissionKeyCrypto = new SubmissionKeyCrypto(shell,shell.getCachedParticipantService());
		ObjectEncryptor crypto = new ObjectEncryptor();

		List<MdoSubmission> result = new ArrayList<>();
		for (SubmissionEncrypted submission : submissions) {
			MdoSubmission decryptedSubmission = crypto.decryptObject(submission,null,MdoSubmission.class,null,submissionKeyCrypto);
			// Replaces the decrypted MDO list with the one stored on the outer record.
			decryptedSubmission.setMdos(submission.getSubmittedMdos());
			result.add(decryptedSubmission);
		}
		return result;
	}

	@Override
	public String getServiceName(){
		return SERVICE_NAME;
	}

}
