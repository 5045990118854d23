package com.jalmenex.is.identification.api;

import com.jalmenex.is.identification.dto.GetProviderCaseInfoRequest;
import com.jalmenex.is.identification.dto.IdentUserResponse;
import com.jalmenex.is.identification.dto.IdentificationStartedResult;
import com.jalmenex.is.identification.dto.IdentificationState;
import com.jalmenex.is.identification.dto.PersonDataResult;
import com.jalmenex.is.identification.dto.ProviderCaseInfoResult;
import com.jalmenex.is.identification.dto.StartIdentificationServiceRequest;
import com.jalmenex.is.identification.dto.UpdateCaseStatusRequest;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Remote EJB contract of the identification service.
 */
@Remote
public interface IdentService {

    // =========================================================================
    // System & Meta Operations
    // =========================================================================

    /**
     * Returns the module version string.
     *
     * @return version string
     */
    @Nonnull
    String getVersion();

    // =========================================================================
    // Identification
    // =========================================================================

    /**
     * Initiate the identification process via the chosen provider.
     *
     * @param request all start parameters in one object
     * @return result of the started identification
     */
    @Nonnull
    IdentificationStartedResult startIdentification(
            @Nonnull StartIdentificationServiceRequest request);

    /**
     * Get the current state of an already started identification.
     *
     * @param novasysUserIdStr the novasysUserId string from a prior startIdentification() response
     * @return current identification state
     */
    @Nonnull
    IdentificationState getIdentUserState(String novasysUserIdStr);

    // =========================================================================
    // User / Person Data
    // =========================================================================

    /**
     * Get person data for the user enrollment process.
     *
     * @param novasysUserId the novasysUserId string
     * @return person data and/or error message
     */
    @Nonnull
    PersonDataResult getPersonDataForEnrollment(String novasysUserId);

    // =========================================================================
    // Provider Polling
    // =========================================================================

    /**
     * Check the status of a user's case at a given identification provider.
     *
     * @param request provider and case parameters
     * @return case info result
     */
    @Nonnull
    ProviderCaseInfoResult getProviderCaseInfo(
            @Nonnull GetProviderCaseInfoRequest request
    );

    // =========================================================================
    // Shared / Cross-Module Operations
    // =========================================================================

    /**
     * Update the internal status of a case after a status update from the
     * identification provider.
     *
     * @param request case status update
     */
    void updateCaseStatus(@Nonnull UpdateCaseStatusRequest request);

    // =========================================================================
    // PKV Registration States
    // =========================================================================

    /**
     * Registers customer data for the given PKV number.
     *
     * @param pkv Kundennummer
     * @return result string
     */
    String registerPkv(String pkv);

    /**
     * Reads the customer information for the given PKV number.
     *
     * @param pkv Kundennummer
     * @return result string
     */
    String getPkvInformation(String pkv);

    // =========================================================================
    // App Client Whitelist Management
    // =========================================================================

    /**
     * Registriert einen neuen App-Client in der Whitelist.
     *
     * @param appClientId Name bzw. ID des Clients
     * @return true, wenn registriert
     */
    boolean addAppClient(String appClientId);

    /**
     * Entfernt einen App-Client aus der Whitelist.
     *
     * @param appClientId Name bzw. ID des Clients
     * @return true, wenn entregistriert
     */
    boolean removeAppClient(String appClientId);

    // =========================================================================
    // PKV / CGM-UID Operations
    // =========================================================================

    /**
     * Updates the linked CGM-UID value.
     *
     * @param cgmUid new CGM-UID value
     */
    void updatePkvCgmUid(String cgmUid);

    // =========================================================================
    // Migration / Legacy Data
    // =========================================================================

    /**
     * Migrates legacy data into the event store.
     *
     * @param limit maximum rows to migrate per invocation
     * @return summary string
     */
    String migrateLegacyDataToEventStore(int limit);

    // =========================================================================
    // Configuration
    // =========================================================================

    /**
     * Update the IdentProvider priority list from a comma-separated string.
     *
     * @param idProvidersStr comma-separated list of providers
     */
    void updateIdentProviderPrioList(String idProvidersStr);

    // =========================================================================
    // Enrollment Bridge
    // =========================================================================

    /**
     * Returns the {@link IdentUserResponse} for the given id.
     */
    IdentUserResponse getIdentUser(String id);
}
