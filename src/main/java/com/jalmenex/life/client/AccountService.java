package com.jalmenex.life.client;

import com.jalmenex.life.accounts.AuthKeyContext;
import com.jalmenex.life.client.data.account.ContextState;
import com.jalmenex.life.client.data.account.PreparedPatientData;
import com.jalmenex.life.client.util.TwoFactorAuthState;
import com.jalmenex.life.contract.dto.ActivationState;
import com.jalmenex.life.contract.dto.ContractTypeSuite;
import com.jalmenex.life.contract.dto.EnrollInstitution;
import com.jalmenex.life.contract.dto.EnrollPatient;
import com.jalmenex.life.contract.dto.ParticipantType;
import com.jalmenex.life.contract.dto.RegisterPatient;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.messaging.dto.NotificationChannel;
import com.jalmenex.life.practice.dto.Physician;
import com.jalmenex.life.security.dto.DocCheckTokenResult;
import com.jalmenex.life.security.dto.EnrollmentConfirmation;
import com.jalmenex.life.security.dto.Invitation;
import com.jalmenex.life.security.dto.ManagedAccountWorkflowStatus;
import com.jalmenex.life.security.dto.PatientEnrollmentConfirmation;
import com.jalmenex.life.security.dto.PatientTask;
import com.jalmenex.life.security.dto.ProUser;
import com.jalmenex.life.security.dto.TokenTask;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.security.exceptions.ClaimExistsException;
import com.jalmenex.life.shared.cdm.Organization;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Person;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Service implementation. Responsible for authentication and account management.
 * 
 */
public interface AccountService extends NamedService {

    /**
     * The service name.
     */
    public static final String SERVICE_NAME = "LegacyAccountService";

    /**
     * Checks to see if the specified username is available.
     * 
     * 
     * @param username
     *          the username to check for.
     * @return true, if the username already exists.
     */
    public boolean usernameExists(@Nonnull String username);

    /**
     * Checks to see if a request for the specified username exists.
     * 
     * 
     * @param username
     *          the username to check for.
     * @return true, if a request for the selected username exists.
     */
    public boolean usernameRequestExists(@Nonnull String username);

    /**
     * Requests an account without an identifier.
     * 
     * 
     * @param person
     *          the person object that we only use the name from.
     * @param username
     *          the preferred username.
     * @param password
     *          the selected password.
     * @param registerPatient
     *          all details sent from the KRD.
     * @param referrer
     *          the referrer of the request.
     * @param custodianInstitutionId
     *          the institution id of the custodian, optional parameter.
     * @param custodianPracticeId
     *          the practice id of the custodian, optional parameter.
     * @param contextState
     *          the context state.
     * @param country
     *          the country to use in case of a later enrollment step.
     * @throws com.jalmenex.life.security.exceptions.ClaimExistsException
     *           thrown, if a claim for the selected username already exists.
     */
    public void requestAccountExtended(@Nonnull Person person, @Nonnull String username, @Nonnull String password, @Nonnull RegisterPatient registerPatient, @Nullable String referrer, @Nullable String custodianInstitutionId, @Nullable String
        custodianPracticeId, @Nullable ContextState contextState, @Nullable String country) throws ClaimExistsException;


    /**
     * Request an Upgrade of a managed Account.
     * 
     * @param username
     *          the selected username.
     * @param password
     *          the selected password.
     */
    public void requestManagedAccountUpgrade(@Nonnull String username, @Nonnull String password) throws ClaimExistsException;


    /**
     * Create an account in the backend and handle password and security data.
     * 
     * @param participantId
     *          the participant id of the requested account.
     * @param authKeyContext
     *          the AuthKeyContext selected.
     * 
     * @return a wrapper of all required data to complete the registration in the KRD.
     */
    public PreparedPatientData createAccount(String participantId, AuthKeyContext authKeyContext) throws AuthenticationException;


    /**
     * Register a custodian client.
     * 
     * @param person
     *          the person object of the patient.
     * @param registerPatient
     *          the data for the custodian client.
     * 
     * @return the client's session context.
     */
    public String registerCustodianClient(@Nonnull Person person, @Nonnull RegisterPatient registerPatient);

    /**
     * Request an account reset for a certain username.
     * 
     * 
     * @param username
     *          the username to reset the password.
     * @param purposeId
     *          the purpose for which is requested.
     */
    public void requestAccountReset(@Nonnull String username, @Nullable String purposeId);
    
    /**
     * Request an account reset for a certain pro-user.
     * 
     * 
     * @param email
     *          the email to reset the password.
     * @param institutionId
     *          the HPI to reset the password.
     * @param person
     *          the professional person.
     */
    public void requestAccountResetPro(@Nonnull String email, @Nullable String institutionId, Person person);

    /**
     * Verify the security answer during a reset via e-mail.
     * 
     * @param token
     *          the reset task.
     * @param securityAnswer
     *          the result of the question chosen by the user.
     * 
     * @return the verification result.
     */
    public boolean verifySecurityAnswer(TokenTask token, String securityAnswer);


    /**
     * Requests an account reset for the resetting password unlock comparable to the reset without a SMS code.
     * 
     * 
     * @param registrationPurpose
     *          the purpose of the action.
     */
    public void requestPasswordUnlockCode(@Nonnull String registrationPurpose);

    /**
     * Requests an account reset for the resetting password unlock comparable to the reset without a SMS code.
     * 
     * 
     * @param registrationPurpose
     *          the purpose of the action.
     * @param secondFactorMode
     *          the 2FA of the action.
     */
    public void requestPasswordUnlockCode(@Nonnull String registrationPurpose, @Nullable String secondFactorMode);

    /**
     * Reset an account using token task.
     * 
     * 
     * @param token
     *          the reset info.
     * @param secondFactor
     *          the SMS code.
     * @param newPassword
     *          the new password to store.
     */
    public TwoFactorAuthState resetAccount(@Nonnull TokenTask token, @Nullable String secondFactor, @Nonnull String newPassword) throws AuthenticationException;

    /**
     * Reset an account using token task. With or without session.
     * 
     * 
     * @param token
     *          the reset info.
     * @param secondFactor
     *          the SMS code.
     * @param newPassword
     *          the new password to store.
     * @param useSession
     *          whether to use the session.
     */
    public TwoFactorAuthState resetAccount(@Nonnull TokenTask token, @Nullable String secondFactor, @Nonnull String newPassword,
        boolean useSession) throws AuthenticationException;


    /**
     * Reset an account by a custodian for a client.
     * 
     * 
     * @param sessionId
     *          the custodian's session id.
     */
    public void resetCustodianClientAccount(String sessionId);

    /**
     * Confirms a patient enrollment.
     * 
     * @param confirmation
     *          the confirmation data.
     */
    public void confirmPatientEnrollment(PatientEnrollmentConfirmation confirmation);


    /**
     * Confirms an enrollment by enrolling found participants.
     * 
     * @param token
     *          the token of the enrollment progress.
     * @param confirmations
     *          the list of confirmations.
     */
    public void confirmPatientEnrollmentConfirmation(@Nonnull String token, @Nonnull List<EnrollmentConfirmation> confirmations);


    /**
     * Create the enrollment by the user.
     * 
     * @param patient
     *          the patient.
     */
    public void enrollPatient(EnrollPatient patient);

    /**
     * Finishes the external identification.
     * 
     * @param token
     *          the token of the enrollment progress.
     */
    public void finishExternalIdentification(@Nonnull String token);

    /**
     * Resends the registration activation mail.
     * 
     * 
     * @param username
     *          the username of the pending request account.
     */
    public void resendRequestAccountEmail(@Nonnull String username);

    /**
     * Sends a direct payment rejected notification to the specified list of addresses.
     * 
     * @param addresses
     *          the addresses to send a mail to.
     */
    public void sendDirectPaymentRejectedEmails(@Nonnull Collection<String> addresses);

    /**
     * Find the registration patient tasks for the specified username.
     * 
     * 
     * @param username
     *          the username to find the tasks for.
     * 
     * @return the requested tasks.
     */
    public Collection<PatientTask> findRegistrationPatientTasksByUsername(@Nonnull String username);

    /**
     * Grant access for organization by token.
     * 
     * @param token
     *          the token to find the relevant request.
     */
    public void grantAccessForOrganizationByToken(String token);

    /**
     * Get the related organization of the corresponding token.
     * 
     * @param token
     *          the invitation token for enrollment/connection to a patient.
     * 
     * @return the matching organization.
     */
    public Organization findOrganizationByToken(String token);

    /**
     * Prepare enrollment of a patient.
     * 
     * 
     * @param patientSessionId
     *          the patient's session id.
     * @param customerFeatureGroup
     *          the customer feature group.
     * @param enrollPatient
     *          the pre-filled enrollment data.
     */
    public void prepareEnrollment(@Nonnull String patientSessionId, @Nonnull String customerFeatureGroup, @Nonnull EnrollPatient enrollPatient);

    /**
     * Execute an enrollment of a patient.
     * 
     * 
     * @param patientSessionId
     *          the patient's session id.
     */
    public void executeEnrollment(@Nonnull String patientSessionId);

    /**
     * Find the prepared enrollments of a patient.
     * 
     * 
     * @param patientSessionId
     *          the patient's session id.
     * 
     * @return the list of prepared enrollments.
     */
    public Collection<EnrollPatient> findPreparedEnrollments(@Nonnull String patientSessionId);

    /**
     * Request write access for what is specified in the token.
     * 
     * @param token
     *          the token to request access for.
     */
    public void requestWriteAccess(String token);

    /**
     * Enroll an existing institution.
     * 
     * 
     * @param investigatorSessionId
     *          the user's session id.
     * @param enrollInstitution
     *          the institution enrollment data.
     */
    public void enrollInstitution(@Nonnull String investigatorSessionId, @Nonnull EnrollInstitution enrollInstitution);

    /**
     * Finds the contract type suites for an enrollment.
     * 
     * 
     * @param participantTypeId
     *          the participant type id.
     * @param participantType
     *          the participant type.
     * @param country
     *          the country.
     * @param locale
     *          the locale.
     * @param zip
     *          the zip.
     * @param feature
     *          the feature.
     * @param contractType
     *          the contractType.
     * @return the contract type suites.
     */
    public List<ContractTypeSuite> findContractTypeSuitesForEnrollment(@Nullable String participantTypeId, @Nonnull ParticipantType participantType, @Nonnull String country,
        @Nonnull String locale, @Nonnull String zip, @Nullable String feature, @Nullable String contractType);

    /**
     * Generates a token to register a DocCheck account.
     * 
     * @return the DocCheckTokenResult
     */
    @Nonnull
    public DocCheckTokenResult requestDocCheckToken();

    /**
     * Requests a new password for a ProUser.
     * 
     * @param email
     *          the email to reset the password.
     */
    public void requestPasswordChangeProUser(@Nonnull String email);


    /**
     * Resets the password for a ProUser.
     * 
     * @param email
     *          the email to reset the password.
     * @param code
     *          the code to check.
     * 
     * @return the corresponding {@link ProUser}.
     */
    public ProUser resetPasswordProUser(String email, String code);


    /**
     * Activate a ProUser.
     * 
     * @param proUser
     *          the ProUser to activate.
     * @param secondFactor
     *          the 2FA.
     * @param password
     *          the password.
     * 
     * @return the corresponding {@link ProUser}.
     */
    public ProUser activateProUserWithSuperpin(ProUser proUser, String secondFactor, String password);


    /**
     * Upgrade a managed account.
     * 
     * @param tokenTask
     *          the token task.
     * @param enrollPatient
     *          the enrollment data.
     * @param username
     *          the username.
     * @param password
     *          the password.
     * @param authKeyContext
     *          the AuthKeyContext selected.
     * 
     * @return a wrapper of the prepared patient data.
     */
    public PreparedPatientData upgradeManagedAccount(@Nonnull TokenTask tokenTask, @Nonnull EnrollPatient enrollPatient,
        @Nonnull String username, @Nonnull String password, @Nonnull AuthKeyContext authKeyContext) throws AuthenticationException;


    /**
     * Gets the workflow status of a managed account.
     * 
     * @param patientId
     *          the patient ID.
     */
    public ManagedAccountWorkflowStatus getManagedAccountWorkflowStatus(@Nonnull String patientId);


    /**
     * Invite practitioner to the given practice, identified by the {@code hpi}.
     * 
     * @param hpi
     *          the id of the institution (practice) for which the invitation is requested.
     * @param identifier
     *          the identifier of ProUser.
     * @param physician
     *          the physician who is to be invited.
     * @param tid
     *          the token (tid).
     */
    public void invitePhysician(@Nonnull String hpi, @Nullable String identifier, @Nullable Physician physician, @Nullable String tid);


    /**
     * Get a patient.
     * 
     * @param cgmId
     *          cgm Id to get the patient for.
     * 
     * @return patient get from server.
     */
    @Nonnull
    public Patient getPatient(String cgmId);


    /**
     * Gets ActivationState of KrdUser or ProUser.
     * 
     * @param participantId
     *          id of authenticated Participant.
     * @param participantType
     *          type of participant the ActivationState is requested.
     * 
     * @return the activation state.
     */
    public ActivationState getActivationStateOfParticipant(@Nonnull String participantId, @Nonnull ParticipantType participantType);


    /**
     * Sends invite via email to {@code recipient}.
     * 
     * @param cgmId
     *          id of Patient to be invited.
     * @param recipient
     *          the email address to invite.
     * @param hpi
     *          id of the practice the patient will be invited to.
     * @param parameters
     *          parameters for the invitation mail.
     * 
     */
    public void sendInvitationWithCgmIdByEmail(@Nonnull String cgmId, @Nonnull String recipient, @Nullable String hpi, @Nullable Map<String, String> parameters);

    /**
     * Sends invite via SMS to {@code recipient}.
     * 
     * @param cgmId
     *          cgmId id of Patient to be invited.
     * @param recipient
     *          the phone number to send invite to.
     * @param hpi
     *          id of the practice the patient will be invited to.
     * @param separator
     *          the separator.
     * @param parameters
     *          parameters for the invitation.
     */
    public void sendInvitationWithCgmIdBySms(@Nonnull String cgmId, @Nonnull String recipient, @Nonnull String hpi, @Nullable String separator,
        @Nullable Map<String, String> parameters);


    /**
     * Sends the invitation with the registration data.
     * 
     * 
     * @param channel
     *          the channel to use.
     * @param recipient
     *          the recipient.
     * @param hpi
     *          id of the practice the patient will be invited to.
     * @param person
     *          the person.
     * @param separator
     *          the separator.
     * @param parameters
     *          parameters for the invitation.
     */
    public void sendInvitationWithRegistrationData(@Nonnull NotificationChannel channel, @Nonnull String recipient, @Nonnull String hpi, @Nonnull Person person, @Nullable String separator,
        @Nullable Map<String, String> parameters);


    /**
     * Sends request to the patient to finish his registration started earlier.
     * 
     * @param channel
     *          the channel to use.
     * @param recipient
     *          the recipient.
     * @param uid
     *          patient pseudonym (GUID or mrn).
     * @param separator
     *          the separator.
     * @param hpi
     *          id of the practice the patient will be invited to.
     * @param parameters
     *          parameters for the invitation.
     */
    public void sendInvitationToFinishStartedRegistration(@Nonnull NotificationChannel channel, @Nonnull String recipient, @Nonnull String uid, @Nullable String separator, @Nonnull String hpi,
        @Nullable Map<String, String> parameters);


    /**
     * Creates a new token-based invitation.
     * 
     * 
     * @param hpi
     *          id of the practice the patient will be invited to.
     * @param patient
     *          the patient should be granted access to.
     * @param tokenId
     *          the token id to use.
     * @return the invitation dto.
     */
    public Invitation createInvitation(@Nonnull String hpi, @Nonnull Patient patient, @Nonnull String tokenId);


    /**
     * Sends the link to the data export tool.
     */
    public void sendDataExportToolLink();


    /**
     * Get a KrdUser's <i>CGM Id</i> by his/her <i>CGM Number</i>.
     * 
     * @param cgmNumber
     *          CgmNumber to get the CGM Id from.
     * 
     * @return CGM Id for given cgmNumber.
     */
    @Nonnull
    public String getCgmIdByCgmNumber(@Nonnull String cgmNumber) throws AuthenticationException;


    /**
     * Confirm the reset of the second factor of the {@code 'patientId'}.
     * 
     * 
     * @param patientId
     *          the patients ID.
     */
    public void confirmResetSecondFactor(@Nonnull String patientId);

}
