/*
 * Remote EJB contract for participant identification: starting and finishing cases per client and
 * case id, reading identification data and ident options, service pins, and ident hashes that link
 * hash strings to cgm uids. The hash methods pair with the identhash package, whose generator
 * yields IdentHash values tagged with a WelnoRen version, the type that createOrUpdateIdentHash
 * and getIdentHashCgmUidMapByVersion accept.
 */
package com.jalmenex.life.participant.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.participant.dto.CgmUidHashMap;
import com.jalmenex.life.participant.dto.CgmUidHashTypeMap;
import com.jalmenex.life.participant.dto.ExternalIdentification;
import com.jalmenex.life.participant.dto.IdentHash;
import com.jalmenex.life.participant.dto.IdentHashType;
import com.jalmenex.life.participant.dto.IdentOption;
import com.jalmenex.life.participant.dto.IdentificationStartedResult;
import com.jalmenex.life.participant.dto.IdentificationType;
import com.jalmenex.life.participant.dto.WelnoRen;
import com.jalmenex.life.participant.dto.PrioIdentOption;
import com.jalmenex.life.participant.dto.ServicePin;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@Remote
public interface IdentificationService {

	/**
	 * The identification type can be given either as a string id or as an IdentificationType. Both
	 * are nullable, yet the result is declared non-null.
	 */
	@Nonnull
	IdentificationStartedResult startIdentification(
			@Nonnull String client,
			@Nonnull String caseId,
			@Nullable String detIdentificationTypeEnumIntId,
			@Nullable IdentificationType identificationType);

	/**
	 * Every argument may be null, but the result is declared non-null.
	 */
	@Nonnull
	ExternalIdentification getIdentificationData(@Nullable String client, @Nullable String caseId, @Nullable String type);

	void setIdentificationToPending(@Nonnull String detIdentificationTypeEnum);

	void importIdentificationData();

	@Nonnull
	String getIdentificationDocumentUrl(String documentId);

	@Nonnull
	@AccessRestriction(rest = false)
	Map<String, String> getIdentHashCgmUidMap(@Nonnull Set<String> identHashSet);

	/**
	 * Variant of getIdentHashCgmUidMap that also takes a WelnoRen version. The version parameter
	 * carries no nullness annotation.
	 */
	@Nonnull
	@AccessRestriction(rest = false)
	Map<String, String> getIdentHashCgmUidMapByVersion(@Nonnull Set<String> identHashSet, WelnoRen version);

	@Nonnull
	List<CgmUidHashMap> getCgmUidHashMapsByHashList(@Nonnull Collection<String> hashes);

	/**
	 * Deprecated. createOrUpdateIdentHash takes the hash as an IdentHash, which also holds its
	 * WelnoRen version, instead of a bare string.
	 */
	@Deprecated
	@AccessRestriction(rest = false)
	void createIdentHash(@Nonnull String cgmId, @Nonnull String value, @Nonnull IdentHashType identHashType);

	@AccessRestriction(rest=false)
	public void createOrUpdateIdentHash(@Nonnull String cgmUid,@Nonnull IdentHash identHash, @Nonnull IdentHashType identHashType);
	boolean isIdentifiedParticipant();

	@AccessRestriction(rest = false)
	@Nonnull
	String getCgmUidForHash(@Nonnull String hash);

	@AccessRestriction(rest = false)
	boolean isCgmUidMatchingHash(@Nonnull String cgmUid, @Nonnull String hash);

	@Nonnull
	Map<String, Long> getIdentHashMatchesPerInstitution(@Nullable DateTime executionDateFrom, @Nullable DateTime executionDateTo);

    /**
     * Same parameters as IdentificationAdminService.finishExternalIdentification, but this variant
     * returns nothing.
     */
    @AccessRestriction(rest = false)
    void finishExternalIdentification(@Nonnull String client, @Nonnull String caseId);

	void identifyPatient(@Nonnull ExternalIdentification externalIdentification);

	@Nullable
    Collection<IdentOption> getIdentOptions();

	@Nullable
	Collection<PrioIdentOption> getPrioritizedIdentOptions();

	@Nonnull
	ServicePin createServicePin();

	@Nullable
	ServicePin getServicePin(@Nullable String serviceId);

	/**
	 * None of the three parameters carries a nullness annotation.
	 */
	@AccessRestriction(rest = false)
	@Nonnull
	Collection<CgmUidHashTypeMap> findAllCasesToMigrate(Integer limit, List<String> selectedClients, String reason);
}
