/*
 * Creates, lists and removes submission rights through the remote SubmissionRightsService. A right
 * is created for the logged-in owner and signed with ECDSA using the session private key over the
 * bytes of a SubmissionRightDescriptor. Lookups rebuild that descriptor from each stored right and
 * verify the signature against the owner's participant public key. Only rights that verify count
 * towards hasRight or are returned by getRights.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.data.submission.SubmissionRight;
import com.jalmenex.life.client.data.submission.SubmissionType;
import com.jalmenex.life.client.util.SubmissionRightDescriptor;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.medicaldata.api.SubmissionRightsService;
import com.jalmenex.life.medicaldata.dto.SubmissionRightEncrypted;
import com.jalmenex.life.pki.dto.Participant;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPublicKey;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubmissionRightServiceImpl implements SubmissionRightService{

	static private final Logger logger = LoggerFactory.getLogger(SubmissionRightServiceImpl.class);

	//Shell
	private final LifeSdkClient shell;

	//LifeSDK service
	private final com.jalmenex.life.medicaldata.api.SubmissionRightsService submissionRightsService;
	
	/**
	 * Software crypto engine used both for signing and for verifying.
	 */
	private final CryptoEngine crypt;

	public SubmissionRightServiceImpl(LifeSdkClient shell, com.jalmenex.life.medicaldata.api.SubmissionRightsService submissionRightsService) {
		this.shell = shell;
		this.submissionRightsService = submissionRightsService;
		this.crypt = CryptoEngine.getSoftwareCrypt();
	}

	@Override
	public String createSubmissionRight(String delegatee, String submissionRecipient, DateTime validFrom, DateTime validUntil, SubmissionType mdoType) throws GeneralSecurityException {
		Preconditions.requireNotNull(delegatee, "Delegatee can't be null");
		Preconditions.requireNotNull(validFrom, "Start time for the delegate can't be null");
		Preconditions.requireNotNull(mdoType, "Mdo types can't be null or empty");

		String cgmId = shell.getSession().getCgmId();
		Preconditions.requireNotNull(cgmId, "Client must be logged in to create submission");
		SubmissionRightEncrypted submissionRight = new SubmissionRightEncrypted();
		submissionRight.setOwner(cgmId);
		submissionRight.setDelegatee(delegatee);
		submissionRight.setRecipient(submissionRecipient);
		submissionRight.setSubmissionType(mdoType.name());
		submissionRight.setValidFrom(validFrom);
		submissionRight.setValidUntil(validUntil);

		//sign with private key
		byte[] plaintext = new SubmissionRightDescriptor(submissionRight).toBytes();
		byte[] signature = crypt.ecdsaSign(shell.getSession().getPrivateKey(), plaintext);
		submissionRight.setSignature(signature);

		return submissionRightsService.createSubmissionRight(submissionRight);
	}

	@Override
	public void removeSubmissionRight(String id) {
		Preconditions.requireNotNull(id, "delegationId can't be null");
		submissionRightsService.removeSubmissionRight(id);
	}

	@Override
	public boolean hasRight(String ownerId, SubmissionType mdoType) {
		Preconditions.requireNotNull(mdoType, "SubmissionType may not be null");

		for (SubmissionRightEncrypted submissionRight : submissionRightsService.getAssignedSubmissionRightsByOwner(ownerId, mdoType.name())) {
			//check if signature is valid
			Boolean verified = verifySignature(submissionRight);
			// Boolean.TRUE.equals treats a null result as not verified instead of failing on
			// unboxing.
			if(Boolean.TRUE.equals(verified)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public List<SubmissionRight> getRights(String id, SubmissionType mdoType) {
		Preconditions.requireNotNull(mdoType, "MdoType may not be null");

		List<SubmissionRightEncrypted> submissionRights = submissionRightsService.getAssignedSubmissionRightsByOwner(id, mdoType.name());
		List<SubmissionRight> verifiedRights = new ArrayList<>();
		for (SubmissionRightEncrypted encrypted : submissionRights) {
			//check if signature is valid
			if(verifySignature(encrypted)){
				SubmissionRight right = map(encrypted);
				verifiedRights.add(right);
			}
		}
		return verifiedRights;
	}

	@Override
	public void removeSubmissionRightForDelegatee(String delegatee, SubmissionType mdoType) {
		Preconditions.requireNotNull(mdoType, "MdoType may not be null");

		//remove all by type
		List<SubmissionRightEncrypted> submissionRights = submissionRightsService.getAssignedSubmissionRightsForDelegatee(delegatee);
		for (SubmissionRightEncrypted submissionRight : submissionRights) {
			if(submissionRight.getSubmissionType().equals(mdoType.name())){
				submissionRightsService.removeSubmissionRight(submissionRight.getId());
			}
		}
	}

	/**
	 * Only GeneralSecurityException is turned into false; other exceptions, such as those from the
	 * participant lookup or the key cast, reach the caller.
	 */
	private Boolean verifySignature(SubmissionRightEncrypted submissionRight){
		try{
			Participant creatorRes = shell.getCachedParticipantService().getParticipant(submissionRight.getOwner());
			ECPublicKey publicKey = (ECPublicKey) crypt.createPublicKey("EC", CryptoEngine.createKeySpec(creatorRes.getPublicKey(), creatorRes.getPublicKeyFormat()));
			byte[] plaintext = new SubmissionRightDescriptor(submissionRight).toBytes();
			return crypt.ecdsaVerify(submissionRight.getSignature(), publicKey, plaintext);
		}catch (GeneralSecurityException e){
			logger.warn("Security error during verify signature.", e);
			return false;
		}
	}

	/**
	 * Copies the descriptive fields only; the id and signature are not carried over.
	 */
	private SubmissionRight map(SubmissionRightEncrypted submissionRightEncrypted){
		SubmissionRight submissionRightEnc = new SubmissionRight();
		submissionRightEnc.setOwner(submissionRightEncrypted.getOwner());
		submissionRightEnc.setDelegatee(submissionRightEncrypted.getDelegatee());
		submissionRightEnc.setRecipient(submissionRightEncrypted.getRecipient());
		submissionRightEnc.setValidFrom(submissionRightEncrypted.getValidFrom());
		submissionRightEnc.setValidUntil(submissionRightEncrypted.getValidUntil());
		submissionRightEnc.setSubmissionType(submissionRightEncrypted.getSubmissionType());
		return submissionRightEnc;
	}

	@Override
	public String getServiceName(){
		return "LegacySubmissionRightService";
	}
}
