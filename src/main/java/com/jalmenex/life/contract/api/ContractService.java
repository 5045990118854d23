package com.jalmenex.life.contract.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ContractTerminationResponse;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.SecurityLevel;
import com.jalmenex.life.common.dto.WithdrawContractTerminationResponse;
import com.jalmenex.life.contract.dto.Contract;
import com.jalmenex.life.contract.dto.ContractTypeSuite;
import com.jalmenex.life.contract.dto.EnrollInstitution;
import com.jalmenex.life.contract.dto.EnrollPatient;
import com.jalmenex.life.contract.dto.ParticipantType;
import com.jalmenex.life.contract.dto.ServiceStatus;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service to handle contracts
 * Service name: {@value com.jalmenex.life.registry.proxy.ServiceNames#CONTRACT}
 */
@Remote
@NonXA
public interface ContractService
{
	/**
	 * Retrieves the contracts of the given participant
	 * @param participantId The id of the participant
	 * @return The contracts of the given participant
	 */
	public abstract Collection<Contract> getContracts(@Nullable String participantId);

	/**
	 * Terminates the given contract module
	 * @param moduleIdentifier The identifier of the contract module
	 * @return The contract termination response describing the termination result
	 */
	@Nonnull
	public abstract ContractTerminationResponse terminateContractModule(@Nonnull String moduleIdentifier);

	/**
	 * Terminates the given contract type identifier
	 * @param contractTypeIdentifier The identifier of the contract type
	 * @return The contract termination response describing the termination result
	 */
	@Nonnull
	public abstract ContractTerminationResponse terminateByContractTypeIdentifier(@Nonnull String contractTypeIdentifier);

	public abstract ServiceStatus changeContractModuleVersion(@Nonnull EnrollPatient enrollment);

	/**
	 * Retrieves the service status of the given participant (valid for all services)
	 * @param participantId  The id of the participant
	 * @return The service status of the given participant
	 */
	public abstract ServiceStatus getServiceStatusOfParticipant(String participantId);

	/**
	 * Retrieves the service status of the participant specified by the identifier (valid for all services)
	 * @param participantId  The id of the participant
	 * @param participantType  The participant type of the participant
	 * @param identifier  The identifier of a contract module
	 * @return The service status by given identifier
	 */

	public abstract ServiceStatus getServiceStatusOfParticipantByIdentifier(String participantId,
			ParticipantType participantType, String identifier);

	/**
	 * Retrieves the service status of the given participant (valid for all services)
	 * @param participantId  The id of the participant
	 * @param participantType  The participant type of the participant
	 * @return The service status of the given participant
	 */
	public @Nonnull List<ServiceStatus> getServiceStatusList(@Nonnull String participantId,
			ParticipantType participantType);

	/**
	 * Internal method to retrieve the service status of the given participant (valid for all services)
	 *
	 * @param participantId
	 *            The id of the participant
	 * @param participantType
	 *            The participant type of the participant
	 * @return The service status of the given participant
	 */
	@AccessRestriction(rest = false)
	public @Nonnull List<ServiceStatus> internalGetServiceStatusList(@Nonnull String participantId,
			ParticipantType participantType);

	/**
	 * For given custodian/institution, retrieves the service status of patients assigned to the data custodian.
	 *
	 * @param institutionId The id of the custodian
     * @param withDetails true, if the full service status should be included
	 * @return The service status of the given custodian
	 */
	public @Nonnull Map<String, ServiceStatus> getServiceStatusOfCustodians(
			String institutionId, boolean withDetails);

	/**
	 * For given custodian/institution, retrieves the service status of the given patients under the data custodian.
	 * @param patientIds The id of the patients
	 * @param institutionId The id of the custodian
	 * @return The service status of the given custodian
	 */

	public Map<String, ServiceStatus> getServiceStatusOfPatients(
			@Nonnull List<String> patientIds, @Nonnull String institutionId);

	/**
	 * Retrieves all contract type suites which applies for the enrollment of the given patient or caregiver
	 * in an insurance
	 *
	 * @param insuranceId
	 *            The id of the insurance
	 * @param participantType
	 *            The type of the participant
	 * @param participantId
	 *            The id of the participant
	 * @param secondaryId
	 *            The secondary participantId for e.g. caregivers or hospitals
	 * @param tertiaryId
	 *            The tertiary if for the insurance, if necessary
	 * @param countryCode
	 *            The country code to be used (ISO Alpha-2)
	 * @param contractTypeId
	 *            The contract type id, if known
	 * @return The contract type suites with filled serials which apply for the given insurance and participant
	 */
	public List<ContractTypeSuite> findContractTypeSuitesForEnrollment(@Nullable String insuranceId,
			@Nonnull ParticipantType participantType, @Nullable String participantId,
			@Nullable String secondaryId, @Nonnull String countryCode,
			@Nullable String tertiaryId,@Nullable String contractTypeId);

	public abstract ServiceStatus changeContractModuleVersionForInstitution(
			EnrollInstitution enrollment);

	public abstract ServiceStatus changeContractModuleVersionForPatient(
			EnrollPatient enrollment);

	public abstract ServiceStatus getServiceStatus(String participantId,
			ParticipantType participantType,
			String securityObject);

	@AccessRestriction(rest = false)
	public abstract ServiceStatus getServiceStatusInternal(String participantId,
			ParticipantType participantType, String identifier,
			boolean onlyMainContract);

	/**
	 * Retrieves all contract type suites which applies for the enrollment of the given patient or caregiver
	 * in an insurance
	 *
	 * @param insuranceId The id of the insurance
	 * @param participantType The type of the participant
	 * @param countryCode The country code to be used (ISO Alpha-2)
	 * @param pickedUpLanguage The language of the participant
	 * @param contractTypeIds The contractTypeIds which you want the suites
	 * @return The contract type suites with filled serials which apply for the given insurance and participant
	 */
	public List<ContractTypeSuite> findContractTypeSuitesByContractTypes(@Nullable String insuranceId,
			@Nonnull ParticipantType participantType, @Nonnull String countryCode, @Nonnull String pickedUpLanguage,
			@Nonnull List<String> contractTypeIds);

	/**
	 * Retrieves the given contract type suite base id
	 *
	 * @param insuranceId
	 *            The id of the insurance
	 * @param participantType
	 *            The type of the participant
	 * @param contractTypeId
	 *            The type of the contract
	 * @return The contract type suite with filled serials which share a common version of the given suite
	 */
	public ContractTypeSuite getContractTypeSuiteForVersionUpdate(@Nullable String insuranceId,
			@Nonnull ParticipantType participantType, @Nullable String contractTypeId);

	/**
	 * Changes the contract module of a patient enrollment
	 *
	 * @param enrollment
	 *            The enrollment request
	 */
	@AccessRestriction(rest = false)
	public @Nonnull
	ServiceStatus changeContractModuleForPatient(@Nonnull EnrollPatient enrollment);

	/**
	 * Sets the state of the given contract modules without a contract module ids to
	 * "terminated". Contract modules where the state has changed are terminated
	 * through the insurance registry.
	 *
	 * @param insuranceId
	 *            The id of the insurance
	 * @param contractTypeId
	 *            The type of the contract
	 * @param contractModuleIds
	 *            The contract module to exclude
	 * @return a following status indicating success or failure
	 * @throws IllegalStateException
	 *             if the service does not exists
	 */
	@AccessRestriction(rest = false)
	public @Nonnull
	ServiceStatus terminateSubContractModules(@Nonnull String insuranceId, @Nonnull String contractTypeId,
			@Nonnull Collection<String> contractModuleIds);

	/**
	 * Checks whether the participant has a given feature
	 *
	 * @param participantId
	 *            The id of the participant
	 * @param feature
	 *            The feature to check
	 * @return true if the given participant has the given feature, otherwise
	 *         false
	 */
	public abstract boolean hasFeature(@Nonnull String participantId,
			@Nonnull String feature);

	/**
	 * Checks whether the participant has one or more features of the list of features and returns the matching features.
	 *
	 * @param participantId
	 *            The id of the participant
	 * @param features
	 *            The features to check
	 * @return list of the matching features
	 */
	public abstract Collection<String> hasFeatures(@Nonnull String participantId,
			@Nonnull Collection<String> features);

	/**
	 * Checks whether the participant has a given feature with optional certain
	 * value
	 *
	 * @param participantId
	 *            the participant id
	 * @param feature
	 *            the feature
	 * @param value
	 *            the optional value asked
	 * @return null if feature cannot be found, if value is null it returns an
	 *         arbitrary value of the feature that was found, otherwise value or
	 *         null if the value asked differs from the value found
	 */
	public abstract @Nullable String hasParticipantFeature(
			@Nonnull String participantId, @Nonnull String feature,
			@Nullable String value);

	/**
	 * Checks if a feature is defined for any of the services of an institution
	 * @param institutionId Id of the institution, if null and it is an institution, default is the logged in institution
	 * @param services The names of the services in which to check for the feature
	 * @param includeInactive Whether to also check for inactive participants
	 * @param feature The name of the feature to check
	 * @return Whether the feature was found
	 */
	public abstract boolean hasInstitutionFeaturesForServices(
			@Nullable String institutionId, @Nonnull List<String> services,
			boolean includeInactive, @Nonnull String feature);

	/**
	 * Withdraws a contract termination for a given contract module
	 * @param moduleIdentifier Identifier of the contract module which's termination should be withdrawn
	 * @return The contract withdrawal response describing the result of the withdrawal
	 */
	public abstract @Nonnull WithdrawContractTerminationResponse withdrawContractModuleTermination(
			@Nonnull String moduleIdentifier);

	/**
	 * Returns the security level which is needed to access this service
	 * @return The required security level
	 */
	public @Nonnull SecurityLevel getRequiredSecurityLevel();

	@Nonnull
	public List<String> getLanguagesOfParticipant(@Nonnull String loginName);
}
