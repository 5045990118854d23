package com.jalmenex.life.invoice.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ContractTerminationResponse;
import com.jalmenex.life.common.dto.KeyContainer;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.contract.dto.EnrollPatient;
import com.jalmenex.life.contract.dto.ServiceStatus;
import com.jalmenex.life.invoice.dto.EntryCreationReceipt;
import com.jalmenex.life.invoice.dto.IdentificationDataStatus;
import com.jalmenex.life.invoice.dto.InsuranceRelationshipStatus;
import com.jalmenex.life.invoice.dto.InsuredHealthDataEncrypted;
import com.jalmenex.life.invoice.dto.InsuredPersonEncrypted;
import com.jalmenex.life.invoice.dto.LifeAccountAlreadyExistsCheckResponse;
import com.jalmenex.life.invoice.dto.PolicyEncrypted;
import com.jalmenex.life.invoice.dto.PremiumRefundEncrypted;
import com.jalmenex.life.invoice.dto.RetentionEncrypted;
import com.jalmenex.life.participant.api.IdentificationResult;
import com.jalmenex.life.participant.dto.WelnoRen;
import com.jalmenex.life.shared.cdm.Person;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Exposes encrypted data from the insurance.
 * <p/>
 * Access control lists (accessControlRights) describe the right, that an owner
 * (private individual or company) can share its private stuff (paths, stories..)
 * with a recipient (company).
 * <p/>
 */
@Remote
@Categories(values = "invoice")
public interface InsuredPersonService {

    /**
     * Check if a given institution has a life account for the given insured person.
     * @param insuredPersonId id of the insured person a life account is to be checked for
     * @return a response whether a life account exists and if so, which kind (home care insurance, enterprise, individual) or if there is a problem in calling the backend
     */
    @Nonnull
    @NonXA
    LifeAccountAlreadyExistsCheckResponse checkLifeAccountExists(@Nonnull String insuredPersonId, @Nonnull String insurerId);

    /**
     * Checks if the person can enroll.
     *
     * @param insuredPersonId the insured person.
     * @param dateOfBirth     the date of birth of the insurant (required)
     * @return is the person enrolled yet.
     */
    @NonXA
    @Nonnull
    Boolean checkEnrollmentForInvoiceManagement(@Nonnull String insuredPersonId,
                                                @Nonnull String institutionId,
                                                @Nonnull String contractId,
                                                @Nonnull LocalDate dateOfBirth,
                                                @Nullable String taskId);

    /**
     * Enrolls the patient.
     *
     * @param enrollPatient the dto with the necessary information to enroll patient.
     * @param contractId    Id of the contract, which the enrollment occurs as part.
     * @param insuredPersonId  the insured person id.
     * @param validThroughToday if true, the enrollment will be limited to today into the future.  This is required if the enrollment
     *                          is triggered by a user supplying an date in the future and the process is already further than than date.
     * @param taskId        Can be null in any case. Required if the request occurs as part of an activity.
     */
    void enrollParticipantForInvoiceManagement(@Nullable String insuredPersonId,
                                               @Nonnull EnrollPatient enrollPatient,
                                               @Nullable String contractId,
                                               boolean validThroughToday,
                                               @Nullable String taskId);

    void enrollInsurantForInvoiceManagement(@Nonnull String insurantId,
                                            @Nonnull EnrollPatient enrollPatient,
                                            @Nullable String insuredPersonId,
                                            boolean validThroughToday,
                                            @Nullable String taskId);

    /**
     * Enrolls the patient.
     *
     * @param insuredPersonId  the insured person id.
     * @param insuranceId organization of the insured person Id.
     * @param contractId  Id of the contract, which the enrollment occurs as part.
     * @param requestId   id for the request
     */
    void enrollInsuredPersonForInvoiceManagement(@Nonnull String insuredPersonId,
                                                 @Nonnull String insuranceId,
                                                 @Nonnull String contractId,
                                                 @Nullable String requestId);

    /**
     * Resigns the patients.
     *
     * @param insuredPersonId the insured person id.
     * @param contractId   Id of the contract, which the enrollment occurs as part.
     */
    void resignInsuredPersonForInvoiceManagement(@Nonnull String insuredPersonId,
                                                 @Nullable String contractId);

    /**
     * Returns the current health data
     * from the insurance.
     *
     * @param insuredPersonId the insured person id.
     * @param insuranceId     the responsible insurance id.
     * @param contractId      Id of the process, which triggered the request.
     *                        In most cases null.
     * @return the current healthdata.
     */
    @NonXA
    @Nonnull
    InsuredHealthDataEncrypted getCurrentInsuredHealthData(@Nonnull String insuredPersonId,
                                                           @Nonnull String insuranceId,
                                                           @Nullable String contractId);

    /**
     * @param insuredPersonId the insured person
     * @param insuranceId    id of the responsible insurance
     * @param contractId        Id of the process, which triggered the request.
     * @return the current premium refund.
     */
    @NonXA
    @Nonnull
    PremiumRefundEncrypted getCurrentPremiumRefund(@Nonnull String insuredPersonId,
                                                   @Nonnull String insuranceId,
                                                   @Nullable String contractId);

    @NonXA
    @Nonnull
    RetentionEncrypted getCurrentRetention(@Nonnull String insuredPersonId,
                                           @Nonnull String insuranceId,
                                           @Nullable String contractId);

    @NonXA
    @Nonnull
    PolicyEncrypted getCurrentPolicy(@Nonnull String insuredPersonId,
                                     @Nonnull String insuranceId,
                                     @Nullable String contractId);

    @NonXA
    @Nonnull
    Collection<PremiumRefundEncrypted> getPremiumRefunds(@Nonnull String insuredPersonId, @Nonnull String insuranceId,
                                                         @Nullable DateTime from, @Nullable DateTime to,
                                                         @Nullable Collection<String> contractIds);

    @NonXA
    @Nonnull
    Collection<RetentionEncrypted> getRetentions(@Nonnull String insuredPersonId, @Nonnull String insuranceId,
                                                 @Nullable DateTime from, @Nullable DateTime to,
                                                 @Nullable Collection<String> contractIds);

    @NonXA
    @Nonnull
    Collection<PolicyEncrypted> getPolicies(@Nonnull String insuredPersonId, @Nonnull String insuranceId,
                                            @Nullable DateTime from, @Nullable DateTime to,
                                            @Nullable Collection<String> contractIds);

    @NonXA
    @Nonnull
    Collection<InsuredPersonEncrypted> getInsuredPersonData(@Nonnull String insuredPersonId,
                                                            @Nonnull String insuranceId);

    @NonXA
    boolean isRegistered(@Nonnull String patientId, @Nonnull String insurerId);

    @NonXA
    void triggerInsuredPersonDataUpdate(@Nonnull String insuredPersonId,
                                        @Nullable String contractId,
                                        boolean firstEnrollment);

    /**
     * Updates or creates a list of healthdata elements.
     *
     * @param premiumRefundsToUpdate List of PremiumRefund object that should be update on the i3l.
     */
    @NonXA
    void updateOrCreateHealthData(List<PremiumRefundEncrypted> premiumRefundsToUpdate,
                                  List<PremiumRefundEncrypted> premiumRefundsToCreate,
                                  List<RetentionEncrypted> retentionsToUpdate,
                                  List<RetentionEncrypted> retentionsToCreate,
                                  List<PolicyEncrypted> policiesToUpdate,
                                  List<PolicyEncrypted> policiesToCreate);

    /**
     * Updates a given personal data set from an i3l service.
     * <p>
     * Which Person details can be updated depend on the insurance.
     * Phone, e-Mail, last name, first name, etc. may be updated.
     *
     * @param insuredPersons List of InsuredPersons
     */
    @NonXA
    @Nonnull
    List<EntryCreationReceipt> updateInsuredPersonData(@Nonnull List<InsuredPersonEncrypted> insuredPersons);

    /**
     * Checks if there is a policy, that requires a new CCD to be created and if so, returns the keyContainer.
     */
    @NonXA
    @Nullable
    KeyContainer getKeyContainerForPolicyToUpdate(@Nonnull String insuredPersonId,
                                                  @Nonnull String insuranceId,
                                                  @Nonnull DateTime effectivePoint);

    @NonXA
    @Nonnull
    List<PolicyEncrypted> findPoliciesToUpdate (@Nonnull List<PolicyEncrypted> policies);

    @NonXA
    @Nonnull
    List<RetentionEncrypted> findRetentionsToUpdate (@Nonnull List<RetentionEncrypted> retentions);

    @NonXA
    @Nonnull
    List<PremiumRefundEncrypted> findPremiumRefundsToUpdate (@Nonnull List<PremiumRefundEncrypted> premiumRefunds);

    @NonXA
    void discardInsuredPerson(@Nonnull String insuredPersonId);

    /**
     * Schedules a retrieval of medication data for every user which is enrolled at ePAW by the respective insurance.
     * The data always spans one month and a number of given days in the future.
     *
     * @param daysDelta number of days of data
     * @param insuranceId insurance identifier to use (if present)
     */
    @NonXA
    void retrieveMedicationData(int daysDelta, @Nullable String insuranceId);

    /**
     * Schedules a retrieval of medication data for a certain timeframe of a user which is enrolled at
     * ePAW by the respective insurance.
     *
     * @param insuredPersonId   insurance identifiying us
     * @param startDate      start of the timeframe
     * @param endDate        end of the timeframe
     * @param insuranceId optional parameter: if present only medications of this insurance are fetched
     */
    @NonXA
    void queryMedicationData(@Nonnull String insuredPersonId, @Nonnull LocalDate startDate, @Nonnull LocalDate endDate,
                             @Nullable String insuranceId);

    /**
     * Returns a map with all active{@link com.jalmenex.life.common.entity.insured.InsuredPerson}s of an insurance
     * together with their {@link com.jalmenex.life.common.entity.insured.InsuranceRelationship} status.
     *
     * @param insuranceId only {@link com.jalmenex.life.common.entity.insured.InsuredPerson}s connected to this insurance are returned
     * @return with all relevant {@link com.jalmenex.life.common.entity.insured.InsuredPerson}s
     */
    @NonXA
    @Nonnull
    Map<String, InsuranceRelationshipStatus> getInsuranceRelationshipStatus(@Nullable String insuranceId);

    /**
     * Returns a collection of ids of all co-insured persons.
     *
     * @return a collection of ids of all co-insured persons
     */
    @AccessRestriction(rest = false)
    @Nullable
    Collection<String> findCoInsuredPersonIds();

    /**
     * Resolves the insurance policy holder id for a co-insured person.
     *
     * @param coInsuredPersonId id of the co-insured person
     * @return the insurance policy holder id
     */
    @AccessRestriction(rest = false)
    @Nullable
    String resolveInsurancePolicyHolderId(@Nonnull String coInsuredPersonId);

    /**
     * Resolves the insurance policy holder id for a co-insured person. Does not check if user has co-insured role.
     *
     * @param coInsuredPersonId id of the co-insured person
     * @return the insurance policy holder id
     */
    @AccessRestriction(rest = false)
    @Nullable
    String resolveInsurancePolicyHolderIdWithoutValidCheck(@Nonnull String coInsuredPersonId);

    /**
     * Resolves the insurance id for an insured person.
     *
     * @param insuredPersonId the party id of the insured person
     * @return the id of the insurer to which the insured person is connected
     */
    String findInsuranceIdByInsuredPersonId(@Nonnull String insuredPersonId);

    /**
     * Resolves the insurance id for an insured person.
     *
     * @param participantId the id of the participant to which the insured person is connected
     * @return the id of the insurance to which the insured party ID is connected
     */
    @AccessRestriction(rest = false)
    @Nullable
    String getInsuranceIdentifierByInsuredPersonId(@Nonnull String participantId);

    /**
     * Starts the "Aktivierungansbrief per Post" Process in the i3l.
     *
     * @param insuredPersonId id
     * @param insuranceId insurance identifier
     * @param language language used for the PDF letter
     */
    @NonXA
    boolean requestActivationCodeLetter(@Nonnull String insuredPersonId,
                                        @Nonnull String organisationId,
                                        @Nonnull String insuranceId,
                                        @Nonnull LocalDate dateOfBirth,
                                        @Nonnull String language);

    /**
     * Checks, if identification data are present.
     *
     * @return an IdentificationDataStatus
     */
    @NonXA
    @Nonnull
    IdentificationDataStatus checkIdentificationDataPresent(@Nonnull String insuredPersonId,
                                                            @Nonnull String organisationId,
                                                            @Nonnull String insuranceId,
                                                            @Nonnull LocalDate dateOfBirth,
                                                            @Nullable String taskId);

    /**
     * Terminates the given module of the technical contract.
     *
     * @param insurantId the insurant identifying the technical sub-contract.
     * @param minContractForModuleByContractId the internal context where the module must be found.
     * @return the status of the service.
     */
    @Nonnull
    public ServiceStatus terminateTechnicalSubContractModules(@Nonnull String insurantId,
                                                              @Nonnull Collection<String> minContractForModuleByContractId);

    /**
     * Identifies an insurant by organisationIdentifier, first name, birth date, last name, insurance identifier.
     *
     * @param insurantIdentifier the id of the organisation to use for mapping client-organisation.
     * @param insuranceIdentifier the id of the insurance to use.
     * @param firstName the first name.
     * @param dateOfBirth the date of birth.
     * @param lastName the last name
     * @param tariffIdentifier tariff name for Life Insurance
     * @return the result of the identification.
     */
    @NonXA
    @Nonnull
    public IdentificationResult identifyByOrganisation(@Nonnull String insurantIdentifier,
                                                       @Nonnull String insuranceIdentifier,
                                                       @Nonnull String firstName,
                                                       @Nonnull LocalDate dateOfBirth,
                                                       @Nonnull String lastName,
                                                       @Nullable String tariffIdentifier);

    /**
     * Initiates the deregistration of an insuredPerson.
     *
     * @param insuredPersonId the id of the insuredPerson.
     * @return true - invocation worked
     */
    @NonXA
    Boolean deregisterInsuredPerson(final String insuredPersonId);

    /**
     * Registers an user for an insurance.
     *
     * @param authToken   the auth-token to use.
     * @param birthDate   the birth-date to use.
     * @param insurerCode the insurer code to use.
     * @return true - invocation worked
     */
    @NonXA
    Boolean registerUserForInsurance(String authToken, LocalDate birthDate, String insurerCode);

    /**
     * Returns the insuredPersonIdentHash for a given Person.
     * Uses the most recent identHash version to recognize an existing identHash.
     *
     * @param personInternal the internal person object of the participant if available (otherwise null)
     * @return identHash as String value
     */
    String getPersonIdentHash(@Nonnull Person person, @Nullable Person personInternal);

    /**
     * Returns the insuredPersonIdentHash for a given {@link Person}.
     * Uses the identHash version specified by the passed padding information
     * to recognize an existing identHash.
     *
     * @param person the PAD person to be used as input.
     * @param personInternal the internal person object of the participant if available (otherwise null)
     * @param welnoRen a welnoRen which might have a specific information about IdentHash version which has to be used
     * @return a generated identHash
     */
    String getPersonIdentHashByVersion(@Nonnull Person person, @Nullable Person personInternal, @Nonnull WelnoRen welnoRen);

    /**
     * List Ids from Installedservices where enrollmentCondition = PouliClass.
     * <p>Readable using InsuredPersonService#getInsuredPersonData(ParticipantDAO, Participant)</p>
     * @return list of insurance Ids
     */
    @NonXA
    Set<String> getInsuranceIds();

    /**
     * Check if upgrade of insurance is allowed given the passed insured person id and contract id
     * @return true if upgrade of insurance is allowed
     */
    @NonXA
    boolean checkUpgradeAllowed(@Nonnull String insuredPersonId, @Nonnull String technicalSubContractId);

    /**
     * Triggers termination of contract by MGS specified system.
     *
     * @param insuredPersonId                insurantId of the party which must be terminated from the insurance.
     * @param technicalSubContractIdentifier context to find the sub-contract; the insurance should be terminated from.
     * @param terminationDate                terminationDate
     * @return true if scheduling succeed
     */
    boolean requestMgsContractTerminationForPatient(@Nonnull String insuredPersonId,
                                                    @Nonnull String technicalSubContractIdentifier,
                                                    LocalDate terminationDate);

    /**
     * @param technicalSubContractIdentifier context to find the sub-contract; the insurance should be terminated from.
     * @return identifier to recognize the request
     */
    String requestBulkContractTermination(List<String> insuredPersonIds,
                                          @Nonnull String technicalSubContractIdentifier,
                                          LocalDate terminationDate);

    /**
     * Terminates the contracts of the given contract type for the given insurance.
     *
     * @return the response of the termination request
     */
    ContractTerminationResponse terminateByContractTypeIdentifierAt(@Nonnull String contractTypeIdentifier,
                                                                    @Nonnull String insuranceId,
                                                                    @Nullable LocalDate terminationDate,
                                                                    @Nullable Boolean validateQuota);

    boolean requestSecondFactorReset(@Nonnull String insuredPersonId, @Nonnull LocalDate dateOfBirth, String reason, @Nonnull String ownerId);

    boolean checkInsuredPersonsForDTLFeature(@Nonnull String ownerId);
}
