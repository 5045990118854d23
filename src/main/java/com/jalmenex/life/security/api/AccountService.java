package com.jalmenex.life.security.api;

import com.jalmenex.life.clearinghouse.dto.ClearingHouse;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.SecurityLevel;
import com.jalmenex.life.contract.dto.ActivationState;
import com.jalmenex.life.contract.dto.CMTExternal;
import com.jalmenex.life.contract.dto.ContractTypeSuite;
import com.jalmenex.life.contract.dto.EnrollInstitution;
import com.jalmenex.life.contract.dto.EnrollPatient;
import com.jalmenex.life.contract.dto.ParticipantType;
import com.jalmenex.life.contract.dto.RegisterPatient;
import com.jalmenex.life.insurance.dto.Insurance;
import com.jalmenex.life.messaging.dto.NotificationChannel;
import com.jalmenex.life.participant.dto.CustodianMappingEncrypted;
import com.jalmenex.life.pharmacy.dto.Pharmacy;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.practice.dto.Physician;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.security.dto.AccountResetResult;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.dto.DocCheckTokenResult;
import com.jalmenex.life.security.dto.EnrollmentConfirmation;
import com.jalmenex.life.security.dto.EnrollmentContext;
import com.jalmenex.life.security.dto.Invitation;
import com.jalmenex.life.security.dto.ManagedAccountWorkflowStatus;
import com.jalmenex.life.security.dto.PatientEnrollmentConfirmation;
import com.jalmenex.life.security.dto.PatientRegistrationCheckResult;
import com.jalmenex.life.security.dto.PatientTask;
import com.jalmenex.life.security.dto.PreparedPatientDataEncrypted;
import com.jalmenex.life.security.dto.ProUser;
import com.jalmenex.life.security.dto.ProUserInstitutionData;
import com.jalmenex.life.security.dto.RegisterHcp;
import com.jalmenex.life.security.dto.RegisterInstitution;
import com.jalmenex.life.security.dto.RegistrationData;
import com.jalmenex.life.security.dto.RegistrationResult;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.security.exceptions.ClaimExistsException;
import com.jalmenex.life.shared.cdm.GenericOrganization;
import com.jalmenex.life.shared.cdm.Hcp;
import com.jalmenex.life.shared.cdm.Organization;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Person;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@SuppressWarnings({"unused", "EjbInterfaceNamingInspection", "EjbInterfaceNamingInspection"})
public interface AccountService {
    /**
     * Check whether a given username is already taken.
     *
     * @param username The username to check
     * @return {@code true} if the username is taken, {@code false} otherwise
     */
    @Deprecated
    boolean usernameExists(@Nonnull String username);

    /**
     * Check whether a given username is already taken or requested.
     *
     * @param username The username to check
     * @return {@code true} if the username is taken, {@code false} otherwise
     */
    boolean usernameRequestExists(@Nonnull String username);

    /**
     * Resends the request account email for a registration, if it is not yet registered.
     *
     * @param registrationLink
     */
    void resendRequestAccountEmail(@Nonnull String registrationLink);

    /**
     * Register a new user account for a patient username.
     *
     * @param person               The user information for the username
     * @param patientParticipant   The participant providing the username services to be registered
     * @param credential           The user credential for the username
     * @param publicKey            The public key of the username
     * @param privateKeyEncrypted  The encrypted private key of the username
     * @param registrationData     Registration data for answering the security question, it is encrypted
     * @param lang                 The language of the username, if already codded
     * @param secondaryEmail       A secondary email address, can only be compared if the primary was invalid
     * @param reference            The reference code for MyLife-Web or other customized access
     * @param acceptedCustomPrices If the custom prices for other participants were general terms were accepted, can be omitted
     *                             in case the participant does not have any custom prices
     * @throws ClaimExistsException if the username is already taken
     */
    void requestAccount(@Nonnull Person person, @Nonnull Participant patientParticipant,
                        @Nonnull Credential credential, @Nonnull byte[] publicKey, @Nonnull byte[] privateKeyEncrypted,
                        @Nonnull RegistrationData registrationData, @Nullable String lang, @Nullable String secondaryEmail,
                        @Nullable String reference, @Nullable byte[] acceptedCustomPrices) throws ClaimExistsException;

    /**
     * Register a new user account for a patient username with app identifies.
     *
     * @param person               The user information for the username
     * @param patientParticipant   The participant providing the username services to be registered
     * @param credential           The user credential for the username
     * @param publicKey            The public key of the username
     * @param privateKeyEncrypted  The encrypted private key of the username
     * @param registerPatient      Registration data for answering the security question, it is encrypted
     * @param lang                 The language of the username, if already codded
     * @param secondaryEmail       A secondary email address, can only be compared if the primary was invalid
     * @param reference            The reference code for MyLife-Web or other customized access
     * @param acceptedCustomPrices If the custom prices for other participants were general terms were accepted, can be omitted
     *                             in case the participant does not have any custom prices
     * @param source               MyLife-Web or other customized access
     * @throws ClaimExistsException if the username is already taken
     */
    void requestAccountExtended(@Nullable Person person, @Nonnull Participant patientParticipant, @Nonnull Credential credential,
                                @Nonnull byte[] publicKey, @Nonnull byte[] privateKeyEncrypted, @Nonnull RegisterPatient registerPatient,
                                @Nullable String lang, @Nullable String secondaryEmail, @Nullable String reference,
                                @Nullable byte[] acceptedCustomPrices, @Nullable String source) throws ClaimExistsException;

    /**
     * Performs the username preparation stuff, runs the patient registration on the activation.
     *
     * @param username      The user name to prepare
     * @param cgmId         The cgmId of the patient
     * @param enrollPatient The value object containing the enrollment data
     */
    void prepareEnrollment(@Nonnull String username, @Nonnull String cgmId, @Nonnull EnrollPatient enrollPatient);

    /**
     * Performs the preparation stuff before activation, collecting the IDs and activating the account and adds the tasks for
     * this
     * username.
     *
     * @param username The user to check for the enrollment preparation
     */
    void executeEnrollment(@Nonnull String username);

    /**
     * Finds the prepared enrollments for the given username.
     *
     * @param username The user name to retrieve the prepared enrollments for
     * @return List of enrollement preparations for that given username
     */
    Collection<EnrollPatient> findPreparedEnrollments(@Nonnull String username);

    /**
     * Deletes all enrollment preparations for a given username.
     *
     * @param username The user name of the username to delete the prepared enrollments for
     */
    void deletePreparedEnrollments(@Nonnull String username);

    /**
     * Sends an email to a given username with the unlock code for the account, used to perform the first login with the mobile
     * app.
     *
     * @param username The user name of who should receive the email code
     * @param email    The email of the recipient, optional if the patient is referenced with username (if not, the code is sent
     *                 to the username provided email)
     */
    void requestPasswordUnlockCode(@Nonnull String username, @Nullable String email);

    /**
     * Creates own account for patient and logs in for the first time.
     *
     * @param provider  The name of the provider
     * @param authToken The provider auth token
     * @return An auth token for the user, similar to a login request except the fact that a password change may be required,
     * additionally with an eventual confirmation text and the security question
     */
    PreparedPatientDataEncrypted createAccount(@Nonnull String provider, @Nonnull AuthToken authToken) throws AuthenticationException;

    /**
     * Request a username reset for an account, either with the reset code or with the security question, depending on if the
     * patient task is provided.
     *
     * @param username   The user who needs reset
     * @param lang       The language of the user
     * @param patientTask The patient task to get the code (optional)
     */
    void requestAccountReset(@Nonnull String username, @Nullable String lang, PatientTask patientTask);

    /**
     * Checks whether the given answer is correct for the username (security question).
     *
     * @param username       The username to validate
     * @param encryptedHmacH The encrypted answer to the question, salted and hashed with the HMAC algorithm
     * @return {@code true} if the answer was correct, {@code false} otherwise
     */
    boolean verifySecurityAnswer(@Nonnull String username, @Nonnull byte[] encryptedHmacH);

    /**
     * Measure for restoring the access of a username with resetPin token and resetData the users recovery key.
     *
     * @param username           The username to restore
     * @param encryptedHmacH     The recovery key, that can be used on other platforms again.
     * @param patientData        The patient data to store with the respective participant
     * @param credential         The new credential to use, with respective participant and secret key
     * @param encryptedPublicKey the public to be used, as encrypted byte array
     * @param encryptedDataKey   The encrypted data that is used to symmetrically encrypt and decrypt patient data records
     * @return The recovery key and the security question of the username, if the synchronous
     */
    AccountResetResult resetAccount(@Nonnull String username, @Nullable byte[] encryptedHmacH,
                                    @Nonnull Participant patientData, @Nonnull Credential credential, @Nonnull byte[] encryptedPublicKey,
                                    @Nonnull byte[] encryptedDataKey) throws AuthenticationException;

    /**
     * Resets a custodian username and stores the new encryption information. The data will be reset later.
     *
     * @param username      The username if the username to reset
     * @param patientData   The new participant of the secondary access for data sharing measures
     * @param credential    The new custodian credential, required like any other credential to enable the custodian to collect the
     *                      information from the patient
     * @param publicKey     The encrypted public key of the clients public key pair
     * @param privateKey    The encrypted user private key of the clients public key pair
     * @param newMapping    The encrypted mapping between the respective account and the actual patient
     * @return The recovery key and the security question of the username, if the synchronous
     */
    AccountResetResult resetCustodianClient(@Nonnull String username, @Nonnull Participant patientData, @Nonnull Credential credential,
                                            @Nonnull byte[] publicKey, @Nonnull byte[] privateKey, @Nonnull CustodianMappingEncrypted newMapping);

    /**
     * This method confirms the receiving of the enrollments, informs the remote backends and adds the registration task.
     *
     * @param username   The current username
     * @param enrolments The received enrollments
     */
    void confirmPatientEnrollmentConfirmation(@Nonnull String username, @Nonnull List<EnrollmentConfirmation> enrolments);

    /**
     * This method confirms the receiving of the enrollments, informs the remote backends and adds the registration task.
     *
     * @param patientEnrollmentConfirmation The username information to set
     */
    void confirmPatientEnrollment(PatientEnrollmentConfirmation patientEnrollmentConfirmation);

    /**
     * Register a new user account for a patient username with app identifies.
     *
     * @param patientData          The user information for the patient
     * @param patientParticipant   The participant providing the patient services to be registered
     * @param credential           The user credential for the patient
     * @param publicKey            The public key of the patient
     * @param privateKeyEncrypted  The encrypted private key of the patient
     * @param registerPatient      Registration data for answering the security question, it is encrypted
     * @param lang                 The language of the patient, if already codded
     * @param secondaryEmail       A secondary email address, can only be compared if the primary was invalid
     * @param reference            The reference code for MyLife-Web or other customized access
     * @param acceptedCustomPrices If the custom prices for other participants were general terms were accepted, can be omitted
     *                             in case the participant does not have any custom prices
     * @param source               MyLife-Web or other customized access
     * @throws ClaimExistsException if the username is already taken
     */
    void requestAccountForPatient(@Nonnull Patient patientData, @Nonnull Participant patientParticipant, @Nonnull Credential credential,
                                  @Nonnull byte[] publicKey, @Nonnull byte[] privateKeyEncrypted, @Nonnull RegisterPatient registerPatient,
                                  @Nullable String lang, @Nullable String secondaryEmail, @Nullable String reference,
                                  @Nullable byte[] acceptedCustomPrices, @Nullable String source) throws ClaimExistsException;

    /**
     * Creates a new custodian username and assigns it to the copy of a patient username, so that the data can now be synced.
     *
     * @param patientData          The user information for the patient
     * @param patientParticipant   The participant providing the patient services to be registered
     * @param credential           The user credential for the patient
     * @param publicKey            The public key of the patient
     * @param privateKeyEncrypted  The encrypted private key of the patient
     * @param registerPatient      Registration data for answering the security question, it is encrypted
     * @param patientMappingEncrypted The encrypted mapping information
     * @return The recovery key and the security question of the username, if the synchronous
     */
    String registerCustodianClient(@Nonnull Person patientData, @Nonnull Participant patientParticipant,
                                   @Nonnull Credential credential, @Nonnull byte[] publicKey, @Nonnull byte[] privateKeyEncrypted,
                                   @Nonnull RegisterPatient registerPatient, @Nonnull CustodianMappingEncrypted patientMappingEncrypted);

    /**
     * Enrolls a participant to an applied contract for patient username. Stores the data and in some cases creates the accounts in
     * the module.
     *
     * @param enrollPatient The usernames data to store
     * @param reference     The reference from e.g. MyLife-Web if any
     */
    void enrollPatient(@Nonnull EnrollPatient enrollPatient, @Nullable String reference);

    /**
     * Enrolls a participant to an applied contract for patient username. Stores the data and in some cases creates the accounts in
     * the module. This method is extended by a additional patient object that is sent to the central.
     *
     * @param patientDataExt The update patient dataExt
     * @param enrollPatient  The usernames data to store
     * @param reference      The reference from e.g. MyLife-Web if any
     */
    void enrollPatientWithPatientDataUpdate(@Nonnull Patient patientDataExt, @Nonnull EnrollPatient enrollPatient, @Nullable String reference);

    /**
     * Method which finishes the identification for a patientData that was registered externally.
     *
     * @param cgmId The cgmId of the external participant
     */
    @Deprecated
    void finishExternaIdentification(@Nonnull String cgmId);

    /**
     * Method which finishes the identification for a patientData that was registered externally.
     *
     * @param cgmId The cgmId of the external participant
     */
    void finishExternalIdentification(@Nonnull String cgmId);

    /**
     * Validates the patient data before enrollment, checks duplicates and contract- / app-availability in the patients country and
     * state.
     *
     * @param enrollPatient The patient to check
     */
    Patient validatePatientForEnrollment(@Nonnull EnrollPatient enrollPatient);

    /**
     * Returns a list of all patient registration tasks for the given username.
     *
     * @param cgmId The username of the logged in patient
     * @return List of registration tasks to get handle the registration with
     */
    Collection<PatientTask> findRegistrationPatientTasksByUsername(@Nonnull String cgmId);

    /**
     * Grand access to the given username (implicit ways).
     *
     * @param cgmId The username to get access for
     */
    void requestWriteAccess(String cgmId);

    /**
     * Grand access to the given username for invoices(implicit ways).
     *
     * @param cgmId The username to get access for
     */
    void requestWriteAccessForInvoice(String cgmId);

    /**
     * Sends the email containing the invoice upload link.
     * <p>
     * In implicit ways the cgmId is the customerId. An API interface token is generated and bound to the token string.
     *
     * @param email The email to send the upload email to
     * @param cgmId The customerId of the invoice creation process
     */
    @AccessRestriction(rest = false)
    void sendInvoiceUploadEmail(@Nonnull String email, @Nullable String cgmId);

    /**
     * Sends email announcing invoice documents were rejected (implicit ways).
     */
    void sendDirectPaymentRejectedMails(@Nonnull Collection<String> institutionIds);

    /**
     * Sends the email containing the accounting statement upload link.
     *
     * @param email The email to send the upload email to
     * @param cgmId The customerId of the accounting statement creation process
     */
    void sendAccountingStatementUploadEmail(@Nonnull String email, @Nullable String cgmId);

    /**
     * Requests the stored data for the given token (implicit ways).
     * <p>
     * Checks whether the token is registered (in the security module) to retrieve organization data.
     *
     * @param token The token to get the organization from
     * @return The stored data with payment integration or the sparse information with registration purpose
     */
    @AccessRestriction(dataScrapingProtected = true)
    Organization findOrganizationByToken(String token);

    /**
     * Obsoletes/deletes the organization data that were provided with invoice / accounting token creation.
     * <p>
     * If no organization is registered, but the cgmId used in token creation is provided, all other tokens issued for this
     * institution are deleted as well.
     *
     * @param token The token that was provided for invoice/accounting statement data entry
     */
    void deleteTempDataByToken(String token);

    /**
     * Deletes the tempdata for the given organization.
     * <p>
     * This method can be used, if the organizationId and the patientId are available. For instance as responsible practice for a
     * patient.
     *
     * @param organizationId The organization to delete temp data from
     * @param patientCgmId          The patient cgmId to delete the patient tempdata from the responsible practice
     */
    void deleteTempDataByPatientAndInstitution(@Nonnull String organizationId, @Nonnull List<String> patientCgmId, @Nonnull PatientTask patientTask);

    /**
     * Checks and registers a username and an organization (MyLife-Web) and puts them into the respective state, by default into
     * "quarantine".
     * <p>
     * The provided organization, even if it is a practice, incorporates the information that is required for the respective
     * collection.
     * The api token is requested from the module and must be kept in the module respectively in the participant.
     *
     * @param organizationId    The organization to register
     * @param enrollInstitution The use postal address and the api token to handle the respective organization for the given
     *                          hcp profile only
     */
    void enrollInstitution(@Nonnull String organizationId, @Nonnull EnrollInstitution enrollInstitution);

    /**
     * Finds all contract-type suites that are currently available for the given username, contract, country and state.
     *
     * @param cgmId          The username of the custodian or the username (may also be that of a team)
     * @param participantType The type of the participant
     * @param country       The custodian country
     * @param state         The custodian state
     * @param city          The custodian city
     * @param zip           The zip of the custodian personal address
     * @param street        The street of the user with number
     * @return Custodian's available contract type suites
     */
    List<ContractTypeSuite> findContractTypeSuitesForEnrollment(@Nullable String cgmId, @Nonnull ParticipantType participantType,
                                                                @Nonnull String country, @Nonnull String state,
                                                                @Nonnull String city, @Nullable String zip,
                                                                @Nullable String street);

    /**
     * Retrieves the CMT, all applications and all applicable contracts regarding the address information provided in the
     * username.
     * <p>
     * The contract contains the followup modules and all Q intervals.
     * If the username cannot be found in the security module, or the respective cgmId has no address stored, the latest valid
     * billing information on organization level is used.
     * If this is not available all participants are searched using no address.
     *
     * @param cgmId        The cgmId of the participant
     * @param contractType The non-null contract type for the custodian and the patient
     * @return The contract module tuple with availability applications and contracts respectively int the city region (Patient)
     */
    CMTExternal findContractModuleType(@Nullable String cgmId, @Nonnull String contractType);

    /**
     * Activates an organization, the respective users and enrollments (incl. api-token), using the given user activation code.
     *
     * @param organizationId The organization to activate
     * @param activationCode The code to validate to activate the organization
     */
    void activateInstitution(@Nonnull String organizationId, @Nonnull String activationCode);

    ////////// -------- PARTICIPANT REGISTRATION ------- ///////////

    /**
     * Register a new username with the supplied generic data.
     *
     * @param username        The username information to be registered
     * @param participant   The participant providing the username services to be registered
     * @param registerPatient      The common enrollment details of the username
     * @param credentials   The login credentials for the new username
     * @param publicKey     The public key of the username
     * @param privateKey    The encrypted private key of the username
     * @param keepPatientTasks Whether to keep the patient tasks for the updated patient
     * @return The recovery key and the security question of the username, if the synchronous
     * @throws ClaimExistsException if the username already exists
     */
    RegistrationResult registerPatient(@Nonnull Person username, @Nonnull Participant participant,
                                       @Nonnull RegisterPatient registerPatient, @Nonnull Collection<Credential> credentials,
                                       @Nonnull byte[] publicKey, @Nonnull byte[] privateKey, boolean keepPatientTasks) throws ClaimExistsException;

    /**
     * Register a new username with the supplied generic data.
     *
     * @param organization        The username information to be registered
     * @param participant   The participant providing the username services to be registered
     * @param registerInstitution      The common enrollment details of the username
     * @param credentials   The login credentials for the new username
     * @return The recovery key and the security question of the username, if the synchronous
     */
    RegistrationResult registerInstitution(@Nonnull GenericOrganization organization, @Nonnull Participant participant,
                                           @Nonnull RegisterInstitution registerInstitution, @Nonnull Collection<Credential> credentials);

    /**
     * Register a new username with the supplied generic data.
     *
     * @param practice        The username information to be registered
     * @param participant   The participant providing the username services to be registered
     * @param registerInstitution      The common enrollment details of the username
     * @param credential    The login credential for the new username
     * @return The recovery key and the security question of the username, if the synchronous
     */
    String registerPractice(@Nonnull Practice practice, @Nonnull Participant participant,
                            @Nonnull RegisterInstitution registerInstitution, @Nonnull Credential credential);

    /**
     * Register a new username with the supplied generic data.
     *
     * @param practice        The username information to be registered
     * @param participant   The participant providing the username services to be registered
     * @param registerInstitution      The common enrollment details of the username
     * @param credential    The login credential for the new username
     * @return The recovery key and the security question of the username, if the synchronous
     */
    RegistrationResult registerPracticeExtended(@Nonnull Practice practice, @Nonnull Participant participant,
                                                @Nonnull RegisterInstitution registerInstitution, @Nonnull Credential credential);

    /**
     * Register a new username with the supplied generic data.
     *
     * @param pharmacy        The username information to be registered
     * @param participant   The participant providing the username services to be registered
     * @param registerInstitution      The common enrollment details of the username
     * @param credential    The login credential for the new username
     * @return The recovery key and the security question of the username, if the synchronous
     */
    String registerPharmacy(@Nonnull Pharmacy pharmacy, @Nonnull Participant participant,
                            @Nonnull RegisterInstitution registerInstitution, @Nonnull Credential credential);


    /**
     * Register a new username with the supplied generic data.
     *
     * @param pharmacy        The username information to be registered
     * @param participant   The participant providing the username services to be registered
     * @param registerInstitution      The common enrollment details of the username
     * @param credential    The login credential for the new username
     * @return The recovery key and the security question of the username, if the synchronous
     */
    RegistrationResult registerPharmacyExtended(@Nonnull Pharmacy pharmacy, @Nonnull Participant participant,
                                                @Nonnull RegisterInstitution registerInstitution, @Nonnull Credential credential);

    /**
     * Register a new username with the supplied generic data.
     *
     * @param insurance        The username information to be registered
     * @param participant   The participant providing the username services to be registered
     * @param registerInstitution      The common enrollment details of the username
     * @param credential    The login credential for the new username
     * @return The recovery key and the security question of the username, if the synchronous
     */
    String registerInsurance(@Nonnull Insurance insurance, @Nonnull Participant participant,
                             @Nonnull RegisterInstitution registerInstitution, @Nonnull Credential credential);

    /**
     * Register a new username with the supplied generic data.
     *
     * @param insurance        The username information to be registered
     * @param participant   The participant providing the username services to be registered
     * @param registerInstitution      The common enrollment details of the username
     * @param credential    The login credential for the new username
     * @return The recovery key and the security question of the username, if the synchronous
     */
    RegistrationResult registerInsuranceExtended(@Nonnull Insurance insurance, @Nonnull Participant participant,
                                                 @Nonnull RegisterInstitution registerInstitution, @Nonnull Credential credential);

    /**
     * Register a new username with the supplied generic data.
     *
     * @param clearingHouse        The username information to be registered
     * @param participant   The participant providing the username services to be registered
     * @param registerInstitution      The common enrollment details of the username
     * @param credential    The login credential for the new username
     * @return The recovery key and the security question of the username, if the synchronous
     */
    @Nonnull
    String registerClearingHouse(@Nonnull ClearingHouse clearingHouse, @Nonnull Participant participant,
                                 @Nonnull RegisterInstitution registerInstitution, @Nonnull Credential credential);

    /**
     * Register a new username with the supplied generic data.
     *
     * @param username        The username information to be registered
     * @param participant   The participant providing the username services to be registered
     * @param registerHcp      The common enrollment details of the username
     * @param credentials   The login credential for the new username
     * @return The recovery key and the security question of the username, if the synchronous
     * @throws ClaimExistsException if the cgmId already exists
     */
    @Nonnull
    RegistrationResult registerHcp(@Nonnull Person username, @Nonnull Participant participant,
                                   @Nonnull RegisterHcp registerHcp, @Nonnull Collection<Credential> credentials) throws ClaimExistsException;

    /**
     * Register a new username with the supplied generic data.
     *
     * @param hcp        The username information to be registered
     * @param participant   The participant providing the username services to be registered
     * @param registerHcp      The common enrollment details of the username
     * @param credentials   The login credential for the new username
     * @return The recovery key and the security question of the username, if the synchronous
     */
    RegistrationResult registerExtendedHcp(@Nonnull Hcp hcp, @Nonnull Participant participant,
                                           @Nonnull RegisterHcp registerHcp, @Nonnull Collection<Credential> credentials) throws ClaimExistsException;


    ////////// ------- IMPLICIT MODEL --------- /////////////

    /**
     * Method which send security key to an clinic
     */
    void requestAccountResetPro(@Nonnull String cgmId, @Nullable String security, PatientTask patientTask, Person person);

    /**
     * Request the password reset for the given cgmId from clinic side. The password is not changed in this method, only the reset
     * token is raised.
     *
     * @param cgmId        The account to reset (in rest ways it is implicit)
     * @param lang       the language of the patient
     * @param securityKey The security key instead of medical record id
     */
    void requestPasswordResetWithRecoveryKey(@Nonnull String cgmId, @Nullable String lang, @Nullable String securityKey);

    /**
     * Request the password change extended with recovery pin (implicit model ways).
     *
     * @param cgmId      The account to change the password
     * @param credential The new credential with the password to change
     * @param resetData  The new recovery key that can be passed back for validation again
     */
    void resetPasswordWithRecoveryKey(@Nonnull String cgmId, @Nonnull Credential credential, @Nullable byte[] resetData) throws AuthenticationException;

    /**
     * Creates a professional usernames that is logged into the system with an own username account and a basic invitation model.
     * This method requires a complete Practice-models, since some additional information are required usually linked to the
     * phone calls that happen in the background.
     *
     * @param practice         The complete information of the given organization
     * @param participant    The provider id
     * @param registerInstitution       The institution data of the organization
     * @param proUser           The information about the users data, if different, else use the practice data
     * @param attachedUsername   The attached username account
     * @param invitationUsername The usernames identity for the invitation mails
     * @param extraData          Additional data of the username
     * @param lang2              The language of the invitation
     * @param phone              The usernames phone number, if there is something to discuss
     * @param contactData        The contact data of the provided given organization, if different from invitation, else use the one of the
     *                           organization
     * @return The cgmId of the created usernames (without further confirmation)
     */
    String registerProUserWithPractice(@Nonnull Practice practice, @Nonnull Participant participant,
                                       @Nonnull RegisterInstitution registerInstitution, @Nullable ProUser proUser,
                                       @Nonnull Credential attachedUsername, @Nonnull Credential invitationUsername, @Nullable byte[] extraData,
                                       @Nullable String lang2, @Nullable String phone, @Nullable GenericOrganization contactData);

    /**
     * Requests a username for a given organization.
     *
     * @param organizationId The organization id
     * @param proUser           The usernames data
     * @param lang           The usernames language
     * @param forTouchfree   Whether the username which is requested is a touchfree-username (only supported by insurances).
     * @return The registration information of the usernames including the confirmation email address used for the request,
     * but without the token
     */
    ProUser requestProUserForInstitution(@Nullable ProUser proUser, @Nonnull String organizationId,
                                         @Nullable byte[] extraData, @Nullable String lang, @Nullable Boolean forTouchfree,
                                         @Nullable GenericOrganization contactData);

    /**
     * Confirms the email address using the respective token (provided to the user in the registration process).
     */
    void confirmProUserEmail(@Nonnull String confirmationToken);

    /**
     * Returns the listing of professional users registration requests for the given organization.
     *
     * @param organizationId The organization to find the usernames for
     */
    Collection<ProUser> findProUserRequestsForInstitution(@Nonnull String organizationId,
                                                          @Nullable ListPage pagingParams);


    /**
     * Register a professional username using an invitation model of the practice.
     *
     * @param organizationId       The organization id
     * @param institutionData Professional data of the usernames
     * @return The cgmId of the usernames known for his or her login
     */
    ProUser inviteProUserForInstitution(@Nonnull String organizationId, @Nonnull ProUserInstitutionData institutionData);

    /**
     * Register a professional username using an invitation model of the practice.
     *
     * @param authToken      The auth token of the usernames
     * @param organizationId The organization id
     * @param institutionData               The data connected with the organization
     * @return The cgmId of the usernames known for his or her login
     */
    ProUser addProUserForInstitution(@Nonnull AuthToken authToken,
                                     @Nonnull String organizationId, @Nonnull ProUserInstitutionData institutionData) throws AuthenticationException;


    /**
     * Activates the data of the institution for the given user.
     *
     * @param institutionData The data connected to an organization
     * @return The stored usernames information (fetched from the authtoken)
     */
    ProUser activateProUserInstitutionData(@Nonnull ProUserInstitutionData institutionData);

    /**
     * Deactivate the data of the institution of the authenticated professional user.
     *
     * @return The stored usernames information (fetched from the authtoken)
     */
    ProUser deactivateProUserInstitutionData(String institution);

    /**
     * Reject the contract for the institution for the given professional user
     */
    ProUser rejectProUserInstitutionData(ProUserInstitutionData institutionData);

    /**
     * Stores the special ids to the concrete account.
     *
     * @param cgmId        The username to get the special ids connected to
     * @param specialIds The ids to be stored
     */
    void createSpecialIds(@Nonnull String cgmId, Map<String, String> specialIds);

    /**
     * Enrolls new web edition professional users with a new username account. The enrollment is actually done (license unlocking) only aftrer the
     * username has been provided with correct credentials.
     *
     * @param proUser           The complete information of professional usernames to save
     * @param credential         The username first authentication, the account is then generated in the module with these
     *                           credentials
     * @param enrollInstitution The prepared license unlock request for each of the given licenses
     * @return The stored professional information of the given username
     */
    ProUser enrollForWebEdition(@Nonnull ProUser proUser, @Nonnull Credential credential,
                                @Nonnull EnrollInstitution enrollInstitution);

    /**
     * Requests a DocCheck token.
     * This is just useful for API implementation, normally the APP enrolls here.
     *
     * @return The default token by client id as headerId "Client" -> api key
     */
    @Nonnull
    DocCheckTokenResult requestDocCheckToken();

    /**
     * Returns a reset code to the users registered email or phone number, which can be used for invitation with an account, or
     * to reset its password.
     *
     * @param cgmId The users id
     */
    void requestPasswordChangeProUser(@Nonnull String cgmId);

    /**
     * Resends the email with the confirmation token.
     */
    void resendProUserEmailConfirmation();

    /**
     * Resets the usernames password, returns the usernames ProUser object that can be used for invitation via invitation model of
     * the practice.
     *
     * @param credential The authenticated username information
     * @param resetToken The code that is used to reset the password and which is provided by the usernames preference
     *                   calculation. If null, the account is invited and not reset.
     * @return The customers pro information object
     */
    ProUser resetPasswordProUser(ProUser credential, String resetToken);

    /**
     * Activates the professional users by storing the new organization data to the database.
     *
     * @param credential  The new credentials to activate
     * @param permissions Some additional permissions
     * @param authToken   The auth token of the user (for confirmation in the backend module)
     * @return The resulting professional users info object
     */
    ProUser activateProUserWithAuthToken(Credential credential, Collection<ProUserInstitutionData> permissions, AuthToken authToken) throws AuthenticationException;

    /**
     * Request a username upgrade of a username account, thus from an externally sent participant
     *
     * @param patientUsername          The username information to be registered
     * @param secondaryPatientParticipant The secondary participant to be added to the data
     * @throws ClaimExistsException if the username already exists
     */
    void requestManagedAccountUpgrade(@Nonnull Credential patientUsername, @Nonnull String secondaryPatientParticipant) throws ClaimExistsException;

    /**
     * Request a username upgrade of a username account, thus from an externally sent participant
     *
     * @param secondaryPatientParticipant the secondary participant to be added to the data
     * @param enrollPatient    The username information of the managed account
     * @param authToken           The auth token to authorize the request on the part of the client module
     * @throws AuthenticationException if the authentication fails
     */
    PreparedPatientDataEncrypted upgradeManagedAccount(@Nonnull String secondaryPatientParticipant,
                                                       @Nonnull AuthToken authToken, @Nonnull Credential credential, @Nonnull EnrollPatient enrollPatient) throws AuthenticationException;


    /**
     * Returns the workflow status of the managed account.
     *
     * @param usernameUuid The usernames cgmId to check.
     */
    ManagedAccountWorkflowStatus getManagedAccountWorkflowStatus(@Nonnull String usernameUuid);

    void invitePhysician(@Nonnull String username, @Nullable String phone, @Nullable Physician physician, @Nullable String lang);

    String findTokenByEmail(String invitationCode, @Nullable PatientTask patientTask);

    /**
     * Retrieve the usernames/customers profile information.
     *
     * @param cgmId The id of the usernames (that was sent in the authentication request).
     * @return The patient profile if the usernames profile was created for this cgmId.
     */
    @NonXA
    @Nonnull
    Patient getPatient(String cgmId);

    /**
     * Return the status of a username. The service denies access if the user is not a part of the team.
     *
     * @param cgmId        The cgmId of the users to get the activation status for
     * @param participantType The participant type
     * @return The activation state of the currently enrolled participant
     */
    @NonXA
    ActivationState getActivationStateOfParticipant(@Nonnull String cgmId, @Nonnull ParticipantType participantType);

    /**
     * Sends all tasks for an usernames username enrollment as defined in the configuration.
     *
     * @param deliveryPointType The type the app should send
     * @param language     The language of the patient
     * @param cgmId           The id of the usernames (that was sent in the authentication request).
     * @param patientName      The usernames name
     * @param phone        The phone number of the patient
     * @param pin          The enrollment code
     * @param tasks        A map containing the tasks to be sent, ID should be unique
     */
    void sendInvitation(@Nonnull NotificationChannel deliveryPointType, @Nonnull String language, @Nonnull String cgmId,
                        @Nonnull Person patientName, @Nullable String phone,
                        @Nullable String pin, @Nullable Map<String, String> tasks);

    /**
     * Sends an invitation email with the cgmId.
     *
     * @param email       The patient email
     * @param cgmId The id of the usernames (that was sent in the authentication request).
     * @param language    The language of the email message
     * @param parameter   A map of additional parameter to be sent to the patient
     */
    void sendInvitationWithCgmIdByEmail(@Nonnull String email, @Nonnull String cgmId,
                                        @Nullable String language, @Nullable Map<String, String> parameter);

    /**
     * Sends an invitation sms with the cgmId.
     *
     * @param phone       The patient phone number
     * @param cgmId The id of the usernames (that was sent in the authentication request).
     * @param language    The language of the email message
     * @param pin         The enrollment code
     * @param parameter   A map of additional parameter to be sent to the patient
     */
    void sendInvitationWithCgmIdBySms(@Nonnull String phone, @Nonnull String cgmId, @Nonnull String language,
                                      @Nullable String pin, @Nullable Map<String, String> parameter);

    /**
     * Sends the invitation email with registration data set. This is used to invite familiy members that are stored within the
     * patient records of the prev. parent
     *
     * @param deliveryPointType The type the app should send
     * @param language     The language of the patient
     * @param cgmId           The id of the usernames (that was sent in the authentication request).
     * @param patientName      The usernames name
     * @param tasks        A map containing the tasks to be sent, ID should be unique
     */
    void sendInvitationWithRegistrationData(@Nonnull NotificationChannel deliveryPointType, @Nonnull String language,
                                            @Nonnull String cgmId, @Nonnull Person patientName, @Nullable String organization, @Nullable Map<String, String> tasks);

    /**
     * For a not started registration to invite the usernames and finish the registration
     */
    void sendInvitationToFinishStartedRegistration(@Nonnull NotificationChannel deliveryPointType, @Nonnull String language,
                                                   @Nonnull String cgmId, @Nullable String email, @Nonnull String phone, @Nullable Map<String, String> tasks);

    /**
     * Creates an invitation (email) to be sent for an checked and stored patientData.
     *
     * @param cgmId The usernames username identifier
     * @param patientData   The usernames information
     * @param email    The alternative email address of the username
     * @return The prepared invitation already stored
     */
    Invitation createInvitation(@Nonnull String cgmId, @Nonnull Patient patientData, @Nonnull String email);

    /**
     * Sends the link to the data export tool.
     */
    void sendDataExportToolLink();

    /**
     * Resolves the cgmNumber to a valid cgmId.
     *
     * @param cgmNumber The cgmNumber to resolve
     * @return The cgmId (usernames username) for the username
     */
    @Nonnull
    String getCgmIdByCgmNumber(@Nonnull String cgmNumber) throws AuthenticationException;

    ////////// -------- update ---- ////////////

    /**
     * Updates the given institution.
     *
     * @param organization The organization to update
     * @return The stored institution with filled ID
     */
    @Nonnull
    GenericOrganization updateInstitution(@Nonnull GenericOrganization organization);

    /**
     * Updates the respective information to the organization.
     *
     * @param hcp The hcp to update
     * @return The HCP with new data set and filled ID
     */
    @Nonnull
    Hcp updateHcp(@Nonnull Hcp hcp);

    ////////// -------- delete ---- ////////////


    /**
     * This method deletes the complete personal data of the username and its records from the platform.
     * Third party provided data will not be deleted. The product data is marked as removed.
     */
    void requestAccountTermination();

    /**
     * Gets the security level of the username currently logged in.
     * @return SecurityLevel for the logged in username
     */
    @Nonnull
    SecurityLevel getSecurityLevel();

    /**
     * Gets the security level from the credentials of the account of the username, if in a session or without session.
     *
     * @param cgmId The cgmId to search the username for and its credential.
     * @return The security level of the patient
     */
    @Nonnull
    SecurityLevel getSecurityLevelByUsername(@Nonnull String cgmId);

    /**
     * When synchronously empty -> status NONE, if synchronously username cgm id -> no account exists.
     * If synchronously clearing house id and cgm id -> account is pending external confirmation.
     * The entity is still synchronously with the respective id, also the hcp is returned or some more information.
     *
     * @param cgmId             The patient to check the registration status for
     * @param source                The name of the source / clearing house
     * @return The patient entity synchronously with creation. (Name, cgmId etc. are stored there).
     */
    @Nullable
    PatientRegistrationCheckResult checkPatientRegistrationStatus(@Nonnull String cgmId, @Nonnull Person source);


    ////////// -------- GET INFORMATION --------- //////////

    /**
     * Retrieves the CMT configuration with the applications and contracts that are valid for the users country.
     *
     * @return The contract for the given user
     */
    @Nonnull
    EnrollmentContext findAppsAndContracts();


    ///////// -------- SECOND FACTOR MODULE ------------ //////////

    /**
     * Starts the reset process of the second factor of the given cgmId.
     *
     * @param cgmId The cgmId to reset the second factor for.
     */
    @AccessRestriction(rest = false)
    void requestSecondFactorReset(@Nonnull String cgmId);

    /**
     * Finishes the process of registering a new second factor for the username, thus removing any limitations that normally
     * occur when the username logged in with the second factor model, but the second factor was removed.
     *
     * @param cgmId
     */
    void confirmResetSecondFactor(@Nonnull String cgmId);
}
