package com.jalmenex.is.identification.api;

import com.jalmenex.is.identification.dto.GetProviderCaseInfoRequest;
import com.jalmenex.is.identification.dto.IdentUserResponse;
import com.jalmenex.is.identification.dto.IdentificationStartedResult;
import com.jalmenex.is.identification.dto.IdentificationState;
import com.jalmenex.is.identification.dto.MigrationOutResult;
import com.jalmenex.is.identification.dto.PersonDataResult;
import com.jalmenex.is.identification.dto.ProviderCaseInfoResult;
import com.jalmenex.is.identification.dto.StartIdentificationServiceRequest;
import com.jalmenex.is.identification.dto.UpdateCaseStatusRequest;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.LocalDateTime;

@Remote
public interface IdentService {


	/**
	 * Get Application version.
	 *
	 * @return Application version.
	 */
	@Nonnull
	String getVersion();

	/**
	 * Call identprovider to start Identification.
	 * @param message data needed for starting the Identification
	 * @return identificationResult e.g. Jump-URL to provider.
	 */
	@Nonnull
	IdentificationStartedResult startIdentification(@Nonnull StartIdentificationServiceRequest message);

	/**
	 * Returns the identification state of the user.
	 *
	 * @param userId userID
	 * @return the identification state of the user
	 */
	@Nonnull
	IdentificationState getIdentUserState(String userId);

	/**
	 * Returns person data for enrollment.
	 *
	 * @param userId userID
	 * @return person data for the enrollment
	 */
	@Nonnull
	PersonDataResult getPersonDataForEnrollment(String userId);

	/**
	 * Returns the case information of the identification providers for the support client.
	 *
	 * @param request the provider case info request
	 * @return the case information per provider
	 */
	@Nonnull
	ProviderCaseInfoResult getProviderCaseInfoForSupportClient(@Nonnull GetProviderCaseInfoRequest request);


    /**
     * Returns the case information of the identification providers.
     *
     * @param request the provider case info request
     * @return the case information per provider
     */
    @Nonnull
    ProviderCaseInfoResult getProviderCaseInfo(@Nonnull GetProviderCaseInfoRequest request);

    /**
     * Update status Case on identification provider
     *
     * @param message : update-case status request
     */
    void updateCaseStatus(@Nonnull UpdateCaseStatusRequest message);

    /**
     * Register pkvId
     *
     * @param pkvId the pkvId
     * @return pkvId
     */
    String registerPkv(final String pkvId);

    /**
     * Get information with pkvId
     *
     * @param pkvId the pkvId
     * @return information
     */
    String getPkvInformation(final String pkvId);

    /**
     * Add app client
     *
     * @param pkvId the pkvId
     * @return true: insert pkvId   - false: not insert
     */
    boolean addAppClient(final String pkvId);

    /**
     * Remove app client
     *
     * @param pkvId the pkvId
     * @return true: remove success   - false: remove non
     */
    boolean removeAppClient(final String pkvId);

    /**
     * Update cgmUid
     *
     * @param cgmUid the cgmUid
     */
    void updatePkvCgmUid(final String cgmUid);

    /**
     * Update ident Provider Priority list
     *
     * @param providerList the provider priority list
     */
    void updateIdentProviderPrioList(final String providerList);

    IdentUserResponse getIdentUser(final String cgmUid);

    /**
     * Gets the migration out data for interval.
     * Either bound may be null.
     *
     * @param from interval start
     * @param to   interval end
     * @return migration out data list
     */
    List<MigrationOutResult> findMigrationOutData(@Nullable LocalDateTime from, @Nullable LocalDateTime to);
}
