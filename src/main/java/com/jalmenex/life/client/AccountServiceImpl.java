/*
 * Handles account operations on the client side: most methods pass their arguments to the platform
 * account service, sometimes after null checks. The registration, reset, upgrade and pro-user
 * activation paths first build key material locally. Most of them generate a brainpoolP256r1 EC
 * key pair and wrap a private key in a credential through CredentialFactory. The account and
 * custodian-client paths also ECIES-encrypt a fresh 32-byte random value to the new public key and
 * sign it with the credential's private key, then send the credential, ciphertext and signature to
 * the platform. Session data such as the custodian key, own participant id and login services is
 * read from the shared LifeSdkClient shell at call time. Encrypted context state and custodian
 * mappings are sealed with ObjectEncryptor before sending, and context state is opened again in
 * mapPatientData.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.accounts.AuthKeyContext;
import com.jalmenex.life.accounts.CredentialClaim;
import com.jalmenex.life.accounts.CredentialFactory;
import com.jalmenex.life.accounts.KeyMaterial;
import com.jalmenex.life.accounts.PrivateCredentials;
import com.jalmenex.life.client.data.account.ContextState;
import com.jalmenex.life.client.data.account.PreparedPatientData;
import com.jalmenex.life.client.data.participant.CustodianMapping;
import com.jalmenex.life.client.util.CustodianKeyCipher;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.RightFactory;
import com.jalmenex.life.client.util.TwoFactorAuthState;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.contract.dto.ActivationState;
import com.jalmenex.life.contract.dto.ContractTypeSuite;
import com.jalmenex.life.contract.dto.EnrollInstitution;
import com.jalmenex.life.contract.dto.EnrollPatient;
import com.jalmenex.life.contract.dto.ParticipantType;
import com.jalmenex.life.contract.dto.RegisterPatient;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.invoice.api.InsuredPersonService;
import com.jalmenex.life.invoice.dto.InsuranceRelationshipStatus;
import com.jalmenex.life.login.LoginResultProcessor;
import com.jalmenex.life.medicaldata.api.RightsService;
import com.jalmenex.life.messaging.dto.NotificationChannel;
import com.jalmenex.life.participant.dto.CustodianMappingEncrypted;
import com.jalmenex.life.pki.api.ClaimService;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.practice.dto.Physician;
import com.jalmenex.life.security.api.AuthenticationService;
import com.jalmenex.life.security.api.ProUserService;
import com.jalmenex.life.security.dto.AccountResetResult;
import com.jalmenex.life.security.dto.DocCheckTokenResult;
import com.jalmenex.life.security.dto.EnrollmentConfirmation;
import com.jalmenex.life.security.dto.Invitation;
import com.jalmenex.life.security.dto.ManagedAccountWorkflowStatus;
import com.jalmenex.life.security.dto.PatientEnrollmentConfirmation;
import com.jalmenex.life.security.dto.PatientTask;
import com.jalmenex.life.security.dto.PreparedPatientDataEncrypted;
import com.jalmenex.life.security.dto.ProUser;
import com.jalmenex.life.security.dto.ProUserInstitutionData;
import com.jalmenex.life.security.dto.TokenTask;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.security.exceptions.ClaimExistsException;
import com.jalmenex.life.shared.cdm.Organization;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Person;
import com.minetro.vitax.crypto.CryptoEngine;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no per-call state of its own: all fields are final and set once, and each method reads the
 * current session through the shell when it runs.
 */
public class AccountServiceImpl implements AccountService {

    private static final String DSS_PROJECT_ID = "AIS.eServices";
    private static final Logger LOGGER = LoggerFactory.getLogger(AccountServiceImpl.class);

    /**
     * One software crypto engine is shared by this instance for all key generation, ECIES
     * encryption and decryption, ECDSA signing and random bytes.
     */
    private final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
    private final LifeSdkClient shell;
    /**
     * Fully qualified because the interface this class implements has the same simple name; this
     * remote service receives almost every call made here.
     */
    private final com.jalmenex.life.security.api.AccountService platformAccountService;
    private final RightsService rightsService;
    private final RegistrationService registrationService;
    /**
     * Fully qualified for the same reason; it is used only in resetAccount to list the custodian
     * clients that must be reset along with the custodian.
     */
    private final com.jalmenex.life.participant.api.CustodianMappingService custodianMappingService;
    /**
     * Built from the same shell and passed to ObjectEncryptor.encryptObject whenever a custodian
     * mapping is sealed for this session's own participant.
     */
    private final CustodianKeyCipher keyHandler;
    private final ObjectEncryptor objectEncryptor;

    /**
     * The ObjectEncryptor and CustodianKeyCipher are created here rather than injected, so both
     * share the lifetime of this service and the cipher sees the same shell.
     */
    public AccountServiceImpl(LifeSdkClient shell, com.jalmenex.life.security.api.AccountService platformAccountService, RightsService rightsService, RegistrationService registrationService, com.jalmenex.life.participant.api.CustodianMappingService custodianMappingService) {
        this.shell = shell;
        this.platformAccountService = platformAccountService;
        this.rightsService = rightsService;
        this.objectEncryptor = new ObjectEncryptor();
        this.keyHandler = new CustodianKeyCipher(shell);
        this.registrationService = registrationService;
        this.custodianMappingService = custodianMappingService;
    }

    @Override
    public boolean usernameExists(@Nonnull String username) {
        // The service locator looks up the Pki ClaimService on every call; this check goes there
        // and not to the platform account service, which answers usernameRequestExists below.
        return shell.getServiceLocator().getService("Pki", ClaimService.class).usernameExists(username);
    }

    @Override
    public boolean usernameRequestExists(@Nonnull String username) {
        return platformAccountService.usernameRequestExists(username);
    }

    /**
     * Creates a new identity for a self-registering user: a fresh key pair, a participant built
     * from it, and a username/password credential that protects the private key. The random value
     * encrypted to the public key plus its signature are sent along with the other registration
     * data. A non-null contextState is ECIES-encrypted against the credential so that
     * mapPatientData can later decrypt it with the account's private key. ClaimExistsException
     * comes from the platform call and propagates unchanged.
     */
    @Override
    public void requestAccountExtended(@Nonnull Person person, @Nonnull String username, @Nonnull String password, @Nonnull RegisterPatient registerPatient, @Nullable String referrer, @Nullable String custodianInstitutionId, @Nullable String custodianPracticeId, @Nullable ContextState contextState, @Nullable String country) throws ClaimExistsException {
        try {
            // Every key-creating method in this class uses this same curve name literal; changing
            // it in only one place would give different account types different curves.
            String parameters = "brainpoolP256r1";
            KeyPair keys = this.createECKeyPair(parameters);
            Participant participant = CredentialFactory.toParticipant(keys, parameters);
            PrivateCredentials credentials = CredentialFactory.createCredential(CredentialClaim.fromUserPassword(username, password), (ECPrivateKey)keys.getPrivate(), parameters);
            // 32 random bytes that are both ECIES-encrypted to the new public key and signed, so
            // the server receives a ciphertext and a signature over the same plaintext.
            byte[] result = this.crypt.random(32);
            // Only the holder of the new private key can recover this value; the platform receives
            // the ciphertext under the name intermediatePrivateKey.
            byte[] intermediatePrivateKey = this.crypt.eciesEncrypt((ECPublicKey)keys.getPublic(), new byte[][]{result});
            // Signed with the private key held by the credential, not with the raw key pair
            // object, so the signature matches what the credential represents.
            byte[] signature = this.crypt.ecdsaSign(credentials.getPrivateKey(), new byte[][]{result});
            byte[] contextStateEncrypted = null;
            // When no context state is given, null is sent and the platform stores none.
            if (contextState != null) {
                contextStateEncrypted = this.objectEncryptor.eciesEncryptObject(contextState, credentials.getCredential());
            }

            this.platformAccountService.requestAccountExtended(person, participant, credentials.getCredential(), intermediatePrivateKey, signature, registerPatient, referrer, custodianInstitutionId, custodianPracticeId, contextStateEncrypted, country);
        } catch (GeneralSecurityException e) {
            // Crypto exceptions are turned into the unchecked BadStateException, so callers only
            // see ClaimExistsException as a checked failure.
            throw new BadStateException("This should never happen because we created all keys ourselves");
        } catch (IOException e) {
            // Only the context state serialization can raise IOException in this block.
            throw new BadStateException("Failed to serialize contextState");
        }
    }


    /**
     * Adds a username/password login to an account that is currently logged in with a custodian
     * key. No new key pair is created: the credential wraps the session's existing private key, so
     * the account keeps its keys. Without a custodian key in the session, NotAuthorizedException
     * is thrown before any remote call.
     */
    @Override
    public void requestManagedAccountUpgrade(@Nonnull String username, @Nonnull String password) throws ClaimExistsException {
        ECPrivateKey ecPrivateKey = this.shell.getSession().getCustodianKey();
        if (ecPrivateKey != null) {
            String parameters = "brainpoolP256r1";
            PrivateCredentials credentials = CredentialFactory.createCredential(CredentialClaim.fromUserPassword(username, password), this.shell.getSession().getPrivateKey(), parameters);
            this.platformAccountService.requestManagedAccountUpgrade(credentials.getCredential(), this.shell.getSession().getCgmId());
        } else {
            throw new NotAuthorizedException("Not a custodian key login context");
        }
    }

    /**
     * ensureAuthenticated may return a different context than the one passed, so the parameter is
     * reassigned. Its token is used for the platform call, and its keys are used to decrypt the
     * returned data.
     */
    @Override
    public PreparedPatientData createAccount(String participantId, AuthKeyContext authKeyContext) throws AuthenticationException {
        authKeyContext = CredentialFactory.ensureAuthenticated(authKeyContext, this.shell.getServiceLocator().getService("Security", AuthenticationService.class));
        PreparedPatientDataEncrypted data = this.platformAccountService.createAccount(participantId, authKeyContext.getToken());
        return this.mapPatientData(authKeyContext, data);
    }

    /**
     * Creates an account for a client managed by the logged-in custodian and returns the id the
     * platform gives back. The account key pair's private key is protected by a credential whose
     * claim is of type CustodianKey. The credential's private key is put in a CustodianMapping
     * that is encrypted for the custodian's own participant, so the custodian can recover it
     * later.
     */
    @Override
    public String registerCustodianClient(@Nonnull Person person, @Nonnull RegisterPatient registerPatient) {
        try {
            String parameters = "brainpoolP256r1";
            KeyPair keys = this.createECKeyPair(parameters);
            Participant participant = new Participant();
            participant.setPublicKey(keys.getPublic().getEncoded());
            participant.setPublicKeyFormat(keys.getPublic().getFormat());
            participant.setPublicKeyParameters(parameters);
            // A second key pair is generated only for its encoded private key, which becomes the
            // CustodianKey claim; the first pair's private key is the one wrapped by the
            // credential.
            PrivateCredentials credentials = CredentialFactory.createCredential(CredentialClaim.fromPrivateKey(null, "CustodianKey", this.createECKeyPair(parameters).getPrivate().getEncoded()), (ECPrivateKey)keys.getPrivate(), parameters);
            byte[] result = this.crypt.random(32);
            byte[] intermediatePrivateKey = this.crypt.eciesEncrypt((ECPublicKey)keys.getPublic(), new byte[][]{result});
            byte[] signature = this.crypt.ecdsaSign(credentials.getPrivateKey(), new byte[][]{result});
            // Only the type and key are set on this mapping; resetCustodianClientAccount also
            // fills in the client and custodian ids.
            CustodianMapping mapping = new CustodianMapping();
            mapping.setType("CustodianKey");
            mapping.setCustodianKey(credentials.getPrivateKey().getEncoded());
            CustodianMappingEncrypted encryptedMapping = new CustodianMappingEncrypted();
            // Own participant is looked up through the cached participant service using the
            // session's id and is the recipient the mapping is encrypted for.
            Participant ownParticipant = this.shell.getCachedParticipantService().getParticipant(this.shell.getSession().getCgmId());
            this.objectEncryptor.encryptObject(ownParticipant, mapping, encryptedMapping, this.keyHandler);
            return this.platformAccountService.registerCustodianClient(person, participant, credentials.getCredential(), intermediatePrivateKey, signature, registerPatient, encryptedMapping);
        } catch (GeneralSecurityException e) {
            // Any crypto failure in key generation, encryption or signing ends up here as an
            // unchecked error.
            throw new BadStateException("This should never happen because we created all keys ourselves");
        }
    }

    /**
     * Always files the task as ACCOUNT_RESET; purposeId is passed through and may be null.
     */
    @Override
    public void requestAccountReset(@Nonnull String username, @Nullable String purposeId) {
        this.platformAccountService.requestAccountReset(username, purposeId, PatientTask.ACCOUNT_RESET);
    }

    /**
     * Pro variant: files ACCOUNT_RESET_PRO and forwards the given profile unchanged alongside the
     * optional cgmId.
     */
    @Override
    public void requestAccountResetPro(@Nonnull String username, @Nullable String cgmId, Person myProfileAsRequestedByTheAppAsWeNeedToUseItForTemplateSubstitution) {
        this.platformAccountService.requestAccountResetPro(username, cgmId, PatientTask.ACCOUNT_RESET_PRO, myProfileAsRequestedByTheAppAsWeNeedToUseItForTemplateSubstitution);
    }

    /**
     * Hashes the answer against the task credential's participant with the flag true first; only
     * if the platform rejects that hash is a second hash with the flag false tried. Example: an
     * answer stored under the false variant costs two round trips, the first returning false and
     * the second true. Returns false only when both variants are rejected.
     */
    @Override
    public boolean verifySecurityAnswer(TokenTask task, String answer) {
        byte[] hashedAnswer = CredentialFactory.hashPassword(task.getCredential().getParticipant(), answer, true);
        boolean result = this.platformAccountService.verifySecurityAnswer(task.getId(), hashedAnswer);
        if (!result) {
            hashedAnswer = CredentialFactory.hashPassword(task.getCredential().getParticipant(), answer, false);
            result = this.platformAccountService.verifySecurityAnswer(task.getId(), hashedAnswer);
        }

        return result;
    }

    @Override
    public void requestPasswordUnlockCode(@Nonnull String username) {
        // Passes a null cgmId to the two-argument overload, which does the null check on username.
        this.requestPasswordUnlockCode(username, null);
    }

    @Override
    public void requestPasswordUnlockCode(@Nonnull String username, @Nullable String cgmId) {
        Preconditions.requireNotNull(username, "Username may not be null!");
        this.platformAccountService.requestPasswordUnlockCode(username, cgmId);
    }

    @Override
    public TwoFactorAuthState resetAccount(@Nonnull TokenTask task, @Nullable String answer, @Nonnull String newPassword) throws AuthenticationException {
        // Defaults isCustodian to true, so every custodian client of the account is reset as well.
        return this.resetAccount(task, answer, newPassword, true);
    }

    /**
     * Replaces the account's key pair and password from a reset task, optionally proving a
     * security answer. It then logs in as the reset account, restores classification rights and
     * pseudonym access, and resets custodian clients when asked. It creates rights-restore to-dos
     * for insured persons, then logs out and logs in again with the new password. The returned
     * state is that of this final login.
     */
    @Override
    public TwoFactorAuthState resetAccount(@Nonnull TokenTask task, @Nullable String answer, @Nonnull String newPassword, boolean isCustodian) throws AuthenticationException {
        try {
            String parameters = "brainpoolP256r1";
            KeyPair keys = this.createECKeyPair(parameters);
            Participant participant = new Participant();
            participant.setPublicKey(keys.getPublic().getEncoded());
            participant.setPublicKeyFormat(keys.getPublic().getFormat());
            participant.setPublicKeyParameters(parameters);
            // The password claim has no username; the username for the final login comes from the
            // reset result instead.
            PrivateCredentials credentials = CredentialFactory.createCredential(CredentialClaim.fromUserPassword(null, newPassword), (ECPrivateKey)keys.getPrivate(), parameters);
            byte[] result = this.crypt.random(32);
            byte[] intermediatePrivateKey = this.crypt.eciesEncrypt((ECPublicKey)keys.getPublic(), new byte[][]{result});
            byte[] signature = this.crypt.ecdsaSign(credentials.getPrivateKey(), new byte[][]{result});
            // No answer, or an empty one, sends a null hash, and the fallback retry below is
            // skipped for that case.
            byte[] hashedAnswer = null;
            if (answer != null && !answer.isEmpty()) {
                hashedAnswer = CredentialFactory.hashPassword(task.getCredential().getParticipant(), answer, true);
            }

            AccountResetResult accountResetResult;
            // The first attempt uses the true-flag hash. On AuthenticationException it retries
            // once with the false-flag hash, reusing the same participant, credential, ciphertext
            // and signature; a second failure propagates to the caller.
            try {
                accountResetResult = this.platformAccountService.resetAccount(task.getId(), hashedAnswer, participant, credentials.getCredential(), intermediatePrivateKey, signature);
            } catch (AuthenticationException e) {
                if (answer == null || answer.isEmpty()) {
                    throw e;
                }

                hashedAnswer = CredentialFactory.hashPassword(task.getCredential().getParticipant(), answer, false);
                accountResetResult = this.platformAccountService.resetAccount(task.getId(), hashedAnswer, participant, credentials.getCredential(), intermediatePrivateKey, signature);
            }

            // Processes the server's login result with the new key material on the shell; this
            // must come before the rights and access calls below, which all go through the shell.
            LoginResultProcessor.authenticate(accountResetResult.getLoginResult(), new KeyMaterial(credentials.getPrivateKey(), credentials.getAuthenticationKey(), credentials.getDerivationKey()), this.shell);
            Collection rights;
            // Creates one classification right for each material string, each built from the same
            // random value that was encrypted and signed above, and adds them in one batch. If the
            // list is null this is skipped; an empty list still makes the batch call with no
            // rights.
            if (accountResetResult.getNeedsClassificationRight() != null) {
                rights = new ArrayList();
                Iterator materialIterator = accountResetResult.getNeedsClassificationRight().iterator();

                while(materialIterator.hasNext()) {
                    String material = (String)materialIterator.next();
                    rights.add(new RightFactory(this.shell).createClassificationRight(material, result));
                }

                this.rightsService.addClassificationRights(rights);
            }

            if (accountResetResult.getNeedsPseudonym() != null) {
                // Grants pseudonym access to the ids the result says need it; the fifth argument
                // is true here, while resetCustodianClientAccount passes false.
                this.shell.getCachedPatientService().grantAccess(accountResetResult.getNeedsPseudonym(), EnumSet.of(PatientService.AccessRight2.PSEUDONYMS), null, null, true, true);
            }

            // Each custodian client is reset in turn; an exception from one stops the loop and
            // skips the insured-person step and the final login.
            if (isCustodian) {
                Collection<String> custodianClients = this.custodianMappingService.getCustodianClients();
                Iterator iterator = custodianClients.iterator();

                while(iterator.hasNext()) {
                    String id = (String)iterator.next();
                    this.resetCustodianClientAccount(id);
                }
            }

            // Insurance statuses are fetched with a null argument and only keys whose status is
            // INSURED_PERSON are kept. Example: a map {a: INSURED_PERSON, b: any other status}
            // yields [a], and to-dos are created for a with the new cgmId and the reset time.
            try {
                Map<String, InsuranceRelationshipStatus> statusMap = (this.shell.getServiceLocator().getService("Invoice", InsuredPersonService.class)).getInsuranceRelationshipStatus(null);
                List insuredPersonIds = new ArrayList();
                Iterator entryIterator = statusMap.entrySet().iterator();

                while(entryIterator.hasNext()) {
                    Entry<String, InsuranceRelationshipStatus> entry = (Entry)entryIterator.next();
                    if (((InsuranceRelationshipStatus)entry.getValue()).equals(InsuranceRelationshipStatus.INSURED_PERSON)) {
                        insuredPersonIds.add((String)entry.getKey());
                    }
                }

                // An empty id list skips the to-do call entirely.
                if (!insuredPersonIds.isEmpty()) {
                    this.shell.getCachedPatientService().createRestoreRightsTodos(insuredPersonIds, accountResetResult.getLoginResult().getCgmId(), accountResetResult.getResetAt());
                }
            } catch (NotAuthorizedException e) {
                LOGGER.warn(e.getMessage());
            }

            // Logs out the session set up from the reset result, then builds a fresh login service
            // and logs in with the returned username and the new password.
            this.shell.getCachedLoginService().logout();
            return this.shell.createLoginService().login(accountResetResult.getUsername(), newPassword);
        } catch (GeneralSecurityException e) {
            throw new BadStateException("This should never happen because we created all keys ourselves");
        }
    }

    /**
     * Gives an existing custodian client a new key pair and credential, built the same way as in
     * registerCustodianClient, with a mapping that also records client and custodian ids. After
     * the platform reset it logs in as the client with the new custodian key and restores the
     * client's rights, pseudonym access and, if DTL is active, invoice access control under that
     * client session. The client session is always logged out in the finally block, even when a
     * step fails.
     */
    @Override
    public void resetCustodianClientAccount(String participantId) {
        try {
            String parameters = "brainpoolP256r1";
            KeyPair keys = this.createECKeyPair(parameters);
            Participant participant = new Participant();
            participant.setPublicKey(keys.getPublic().getEncoded());
            participant.setPublicKeyFormat(keys.getPublic().getFormat());
            participant.setPublicKeyParameters(parameters);
            // As in registration, a separate key pair only supplies the claim bytes; the account
            // pair's private key is what the credential protects.
            PrivateCredentials credentials = CredentialFactory.createCredential(CredentialClaim.fromPrivateKey(null, "CustodianKey", this.createECKeyPair(parameters).getPrivate().getEncoded()), (ECPrivateKey)keys.getPrivate(), parameters);
            byte[] result = this.crypt.random(32);
            byte[] intermediatePrivateKey = this.crypt.eciesEncrypt((ECPublicKey)keys.getPublic(), new byte[][]{result});
            byte[] signature = this.crypt.ecdsaSign(credentials.getPrivateKey(), new byte[][]{result});
            // The mapping is encrypted for the logged-in custodian's own participant, and its id
            // is stored as custodianId.
            Participant ownParticipant = this.shell.getCachedParticipantService().getParticipant(this.shell.getSession().getCgmId());
            CustodianMapping custodianMapping = new CustodianMapping();
            custodianMapping.setType("CustodianKey");
            custodianMapping.setCustodianKey(credentials.getPrivateKey().getEncoded());
            custodianMapping.setCustodianClientId(participantId);
            custodianMapping.setCustodianId(ownParticipant.getId());
            CustodianMappingEncrypted encryptedMapping = new CustodianMappingEncrypted();
            this.objectEncryptor.encryptObject(ownParticipant, custodianMapping, encryptedMapping, this.keyHandler);
            AccountResetResult accountResetResult = this.platformAccountService.resetCustodianClient(participantId, participant, credentials.getCredential(), intermediatePrivateKey, signature, encryptedMapping);
            // loginCustodian returns a separate client session opened with the same key bytes
            // stored in the mapping; all following rights work must go through this client, not
            // the shell.
            LifeSdkClient client = this.shell.loginCustodian(participantId, custodianMapping.getCustodianKey());
            try {
            Collection rights;
            if (accountResetResult.getNeedsClassificationRight() != null) {
                rights = new ArrayList();
                Iterator materialIterator = accountResetResult.getNeedsClassificationRight().iterator();

                while(materialIterator.hasNext()) {
                    String material = (String)materialIterator.next();
                    // RightFactory is built on the client session, so the rights belong to the
                    // client rather than the custodian.
                    rights.add((new RightFactory(client)).createClassificationRight(material, result));
                }

                // The rights service is looked up from the client's own service locator, not the
                // injected one, so the batch is added as the client.
                client.getServiceLocator().getService("MedicalData", RightsService.class).addClassificationRights(rights);
            }

            if (accountResetResult.getNeedsPseudonym() != null) {
                client.getCachedPatientService().grantAccess(accountResetResult.getNeedsPseudonym(), EnumSet.of(PatientService.AccessRight2.PSEUDONYMS), null, null, false, true);
            }

            // Invoice access control for the custodian is set up only when the client reports DTL
            // as active.
            if (client.isDtlActive()) {
                client.getCachedInvoiceService().initializeAccessControlForCustodian();
            }

            } finally {
                client.getCachedLoginService().logout();
            }
        } catch (GeneralSecurityException e) {
            // Crypto failures and a failed client login are both reported as the same unchecked
            // BadStateException, with the cause kept.
            throw new BadStateException("This should never happen because we created all keys ourselves", e);
        } catch (AuthenticationException e) {
            throw new BadStateException("This should never happen because we created all keys ourselves", e);
        }
    }

    @Override
    public void confirmPatientEnrollment(PatientEnrollmentConfirmation confirmation) {
        this.platformAccountService.confirmPatientEnrollment(confirmation);
    }

    /**
     * username must be non-empty and the list non-null; an empty list is still passed through.
     */
    @Override
    public void confirmPatientEnrollmentConfirmation(@Nonnull String username, @Nonnull List<EnrollmentConfirmation> confirmations) {
        Preconditions.requireNonEmpty(username, "patientUid should not be null or empty.");
        Preconditions.requireNotNull(confirmations, "enrollmentConfirmationList should not be null.");
        this.platformAccountService.confirmPatientEnrollmentConfirmation(username, confirmations);
    }

    @Override
    public void enrollPatient(EnrollPatient patient) {
        // The second argument to the platform is always null from this entry point.
        this.platformAccountService.enrollPatient(patient, null);
    }

    @Override
    public void finishExternalIdentification(@Nonnull String tempExternalIdentificationId) {
        Preconditions.requireNotNull(tempExternalIdentificationId, "The ID of the TempExternalIdentification must not be null");
        this.platformAccountService.finishExternalIdentification(tempExternalIdentificationId);
    }

    @Override
    public void resendRequestAccountEmail(@Nonnull String username) {
        this.platformAccountService.resendRequestAccountEmail(username);
    }

    @Override
    public Collection<PatientTask> findRegistrationPatientTasksByUsername(@Nonnull String username) {
        return this.platformAccountService.findRegistrationPatientTasksByUsername(username);
    }

    /**
     * Looks up the organization for the token, grants its cgmUid pseudonym, insert and
     * classification rights, and only then deletes the temporary data for the token. Because
     * deletion comes last, a failed grant leaves the token usable for another attempt.
     */
    @Override
    public void grantAccessForOrganizationByToken(String token) {
        Organization organization = this.platformAccountService.findOrganizationByToken(token);
        this.shell.getCachedPatientService().grantAccess(Collections.singleton(organization.getCgmUid()), EnumSet.of(PatientService.AccessRight2.PSEUDONYMS, PatientService.AccessRight2.MDO_INSERT, PatientService.AccessRight2.MDO_CLASSIFICATION), null, null, false, true);
        this.platformAccountService.deleteTempDataByToken(token);
    }

    @Override
    public Organization findOrganizationByToken(String token) {
        return this.platformAccountService.findOrganizationByToken(token);
    }

    /**
     * prepareEnrollment, executeEnrollment and findPreparedEnrollments all forward to the platform
     * with the patient id unchanged; the find may return null.
     */
    @Override
    public void prepareEnrollment(@Nonnull String patientCGMId, @Nonnull String accountUid, @Nonnull EnrollPatient enrollPatient) {
        this.platformAccountService.prepareEnrollment(patientCGMId, accountUid, enrollPatient);
    }

    @Override
    public void executeEnrollment(@Nonnull String patientCGMId) {
        this.platformAccountService.executeEnrollment(patientCGMId);
    }

    @Override
    @Nullable
    public Collection<EnrollPatient> findPreparedEnrollments(@Nonnull String patientCGMId) {
        return this.platformAccountService.findPreparedEnrollments(patientCGMId);
    }

    @Override
    public void requestWriteAccess(String cgmId) {
        this.platformAccountService.requestWriteAccess(cgmId);
    }

    @Override
    public void enrollInstitution(@Nonnull String cgmId, @Nonnull EnrollInstitution object) {
        this.platformAccountService.enrollInstitution(cgmId, object);
    }

    @Override
    public List<ContractTypeSuite> findContractTypeSuitesForEnrollment(@Nullable String accountId, @Nonnull ParticipantType participantType, @Nonnull String countryCode, @Nonnull String zip, @Nonnull String state, @Nullable String professionId, @Nullable String specialityId) {
        return this.platformAccountService.findContractTypeSuitesForEnrollment(accountId, participantType, countryCode, zip, state, professionId, specialityId);
    }

    @Override
    public void requestPasswordChangeProUser(@Nonnull String insuredPersonId) {
        this.platformAccountService.requestPasswordChangeProUser(insuredPersonId);
    }

    /**
     * Starts from an empty ProUser, lets the registration service fill in the public key data, and
     * sends it with the auth token; the platform's returned ProUser is passed back.
     */
    @Override
    public ProUser resetPasswordProUser(String authToken, String publicKeyData) {
        ProUser proUser = new ProUser();
        this.registrationService.updateProUserPublicKeyData(proUser, publicKeyData);
        return this.platformAccountService.resetPasswordProUser(proUser, authToken);
    }

    /**
     * Activates a pro user with a superpin in three phases, each using a freshly created auth key
     * from the same superpin. First, the superpin credential is reset for RemoteSoftwareKey, its
     * intermediate private key is decrypted, and a new remote software key pair is wrapped in a
     * credential protected by that key. Then the active pro users are fetched. Finally, the
     * credential's private key is encrypted into the institution data of each active pro user and
     * of the new one before activation.
     */
    @Override
    public ProUser activateProUserWithSuperpin(ProUser proUser, String username, String password) {
        String ecParams = "brainpoolP256r1";
        KeyPair rsKeyPair;
        PrivateCredentials credentials;
        Collection proUsers;
        try {
            AuthKeyContext keyContext1 = this.shell.getCachedLoginService().createAuthKey(CredentialClaim.fromSuperPin(username, password));
            Credential superPinCredential = this.shell.getServiceLocator().getService("Security", AuthenticationService.class).requestCredentialReset(keyContext1.getToken(), username, "RemoteSoftwareKey");
            // The derivation data from the reset credential unlocks the key material whose private
            // key can decrypt the credential's intermediate private key.
            KeyMaterial keyMaterial = CredentialFactory.unlockKeyMaterial(keyContext1.getKeys(), superPinCredential.getKeyDerivation());
            byte[] superPinPrivateRCBytes = this.crypt.eciesDecrypt(keyMaterial.getPrivateKey(), new byte[][]{superPinCredential.getIntermediatePrivateKey()});
            ECPrivateKey superPinPrivateRC = (ECPrivateKey)this.crypt.createPrivateKey("EC", CryptoEngine.createKeySpec(superPinPrivateRCBytes, superPinCredential.getIntermediatePrivateKeyFormat()));
            rsKeyPair = this.crypt.generateECKeyPair(this.crypt.createECParameters(ecParams));
            // The claim is the new remote software private key, and the recovered superpin key is
            // the key the credential protects.
            credentials = CredentialFactory.createCredential(CredentialClaim.fromPrivateKey(null, "RemoteSoftwareKey", rsKeyPair.getPrivate().getEncoded()), superPinPrivateRC, ecParams);
        } catch (InvalidKeySpecException e) {
            throw new BadStateException("Invalid Key spec: " + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            throw new BadStateException("Algorithm EC not found.");
        } catch (GeneralSecurityException e) {
            throw new BadStateException("Could not create privateRC from superpin credential.");
        } catch (AuthenticationException e) {
            // Authentication failure in the first phase is reported as a wrong superpin, an
            // argument error rather than a state error.
            throw new BadArgumentException("The provided superpin was wrong.");
        }

        try {
            // A new auth key is created for this call; a failure here, after the first phase
            // succeeded, is reported as the superpin having changed.
            AuthKeyContext keyContext1 = this.shell.getCachedLoginService().createAuthKey(CredentialClaim.fromSuperPin(username, password));
            proUsers = this.shell.getServiceLocator().getService("Security", ProUserService.class).findActiveProUsers(keyContext1.getToken());
        } catch (AuthenticationException e) {
            throw new BadStateException("The superpin changed during subsequent server calls from this method.");
        }

        try {
            // A null result is treated as no active pro users, so only the new pro user's entry is
            // sent.
            if (proUsers == null) {
                proUsers = Collections.emptySet();
            }

            // Sized one larger than the active pro user count because the new pro user's entry is
            // added after the loop.
            Collection<ProUserInstitutionData> institutionDataList = new ArrayList(((Collection)proUsers).size() + 1);
            Iterator proUserIterator = ((Collection)proUsers).iterator();

            // For each active pro user, the credential's private key is encrypted to that user's
            // public key into its first institution entry, and only that first entry is sent.
            while(proUserIterator.hasNext()) {
                ProUser activeProUser = (ProUser)proUserIterator.next();
                this.updateInstitutionData(credentials.getPrivateKey(), activeProUser);
                institutionDataList.add(activeProUser.getProUserInstitutionData().iterator().next());
            }

            ProUserInstitutionData institutionDataForNewProUser = null;
            // Picks the first institution entry whose institutionId equals the username and whose
            // id is non-null and non-empty; with no such entry the method fails with
            // BadArgumentException before activating.
            Iterator institutionIterator = proUser.getProUserInstitutionData().iterator();

            ProUserInstitutionData institution;
            while(institutionIterator.hasNext()) {
                institution = (ProUserInstitutionData)institutionIterator.next();
                if (institution.getInstitutionId().equals(username) && institution.getId() != null && !institution.getId().isEmpty()) {
                    institutionDataForNewProUser = institution;
                    break;
                }
            }

            if (institutionDataForNewProUser == null) {
                throw new BadArgumentException("Please provide your institutionData for this institution with the proUser dto!");
            } else {
                // The pro user's data is reduced to the chosen entry so updateInstitutionData,
                // which always works on the first entry, writes into exactly that one.
                proUser.setProUserInstitutionData(Collections.singleton(institutionDataForNewProUser));
                this.updateInstitutionData(credentials.getPrivateKey(), proUser);
                institutionDataList.add(institutionDataForNewProUser);
                // A third auth key is created for the activation call itself, which receives the
                // credential and every collected institution entry.
                AuthKeyContext keyContext2 = this.shell.getCachedLoginService().createAuthKey(CredentialClaim.fromSuperPin(username, password));
                ProUser activatedProUser = this.platformAccountService.activateProUserWithAuthToken(credentials.getCredential(), institutionDataList, keyContext2.getToken());

                assert activatedProUser.getProUserInstitutionData() != null;

                // Both asserts are checked only when assertions are enabled. The statement after
                // them stores the unencrypted encoding of the new remote software private key on
                // the single returned entry, unlike the encrypted copies sent to the server.
                assert activatedProUser.getProUserInstitutionData().size() == 1;

                ((ProUserInstitutionData)activatedProUser.getProUserInstitutionData().iterator().next()).setRemoteSoftwareKey(rsKeyPair.getPrivate().getEncoded());
                return activatedProUser;
            }
        } catch (AuthenticationException e) {
            throw new BadStateException("The superpin changed during subsequent server calls from this method.");
        }
    }

    /**
     * All local key pairs are generated through this helper on the shared software engine for the
     * named curve.
     */
    private KeyPair createECKeyPair(String parameters) throws GeneralSecurityException {
        return this.crypt.generateECKeyPair(this.crypt.createECParameters(parameters));
    }

    /**
     * Works only on the first institution entry of the pro user, which must exist. It records the
     * private key's format there and stores the private key's encoding ECIES-encrypted to the pro
     * user's public key, rebuilt from its stored bytes and format. NoSuchAlgorithmException is
     * caught before its superclass GeneralSecurityException so the two get different messages.
     */
    private void updateInstitutionData(ECPrivateKey privateKey, ProUser proUser) {
        ProUserInstitutionData proUserInstitutionData = proUser.getProUserInstitutionData().iterator().next();
        proUser.getProUserInstitutionData().iterator().next().setRemoteSoftwareKeyFormat(privateKey.getFormat());

        try {
            ECPublicKey pubKey = (ECPublicKey)this.crypt.createPublicKey("EC", CryptoEngine.createKeySpec(proUser.getPublicKey(), proUser.getPublicKeyFormat()));
            byte[] encryptedKey = this.crypt.eciesEncrypt(pubKey, new byte[][]{privateKey.getEncoded()});
            proUserInstitutionData.setRemoteSoftwareKey(encryptedKey);
        } catch (NoSuchAlgorithmException e) {
            throw new BadStateException("Could not find algorithm \"EC\"");
        } catch (GeneralSecurityException e) {
            throw new BadStateException("Could not encrypt institutionKeyForProUser.");
        }
    }

    @Override
    @Nonnull
    public DocCheckTokenResult requestDocCheckToken() {
        return this.platformAccountService.requestDocCheckToken();
    }

    /**
     * getManagedAccountWorkflowStatus forwards the username unchanged; requestDocCheckToken above
     * takes no arguments and returns the platform's result.
     */
    @Override
    public ManagedAccountWorkflowStatus getManagedAccountWorkflowStatus(@Nonnull String username) {
        return this.platformAccountService.getManagedAccountWorkflowStatus(username);
    }

    /**
     * Upgrades a managed account to a password login without changing its keys. The activation
     * message's intermediate private key is decrypted with the authenticated context's private key
     * and rebuilt as an EC key. That key is then wrapped in a username/password credential with
     * the new password. The platform's encrypted patient data is decrypted with the same context.
     */
    @Override
    public PreparedPatientData upgradeManagedAccount(@Nonnull TokenTask activationPendingMessage, @Nonnull EnrollPatient enrollPatient, @Nonnull String accountUid, @Nonnull String newPassword, @Nonnull AuthKeyContext keyContext) throws AuthenticationException {
        Credential credential = activationPendingMessage.getCredential();
        // ensureAuthenticated may return a new context; the reassigned one supplies both the
        // decryption key and the token below.
        keyContext = CredentialFactory.ensureAuthenticated(keyContext, this.shell.getServiceLocator().getService("Security", AuthenticationService.class));

        byte[] intermediateAuthKey;
        try {
            intermediateAuthKey = this.crypt.eciesDecrypt(keyContext.getKeys().getPrivateKey(), new byte[][]{credential.getIntermediatePrivateKey()});
        } catch (GeneralSecurityException e) {
            // A decryption failure means the activation message does not match the current keys
            // and is reported as an invalid credential.
            throw new BadStateException("Invalid credential");
        }

        ECPrivateKey sourcePrivateKey;
        try {
            sourcePrivateKey = (ECPrivateKey)this.crypt.createPrivateKey("EC", CryptoEngine.createKeySpec(intermediateAuthKey, credential.getIntermediatePrivateKeyFormat()));
        } catch (InvalidKeySpecException e) {
            throw new BadStateException("Could not create new credential");
        } catch (NoSuchAlgorithmException e) {
            throw new BadStateException("Could not create new credential");
        }

        String parameters = "brainpoolP256r1";
        // The existing credential's claim serves as the username, so the account keeps its login
        // name and only the password changes.
        PrivateCredentials credentials = CredentialFactory.createCredential(CredentialClaim.fromUserPassword(credential.getClaim(), newPassword), sourcePrivateKey, parameters);
        PreparedPatientDataEncrypted preparedPatientDataEncrypted = this.platformAccountService.upgradeManagedAccount(activationPendingMessage.getId(), keyContext.getToken(), credentials.getCredential(), enrollPatient);
        return this.mapPatientData(keyContext, preparedPatientDataEncrypted);
    }

    /**
     * Copies the plain fields onto a new PreparedPatientData, then decrypts the context state with
     * the context's private key. This is the counterpart of the encryption done in
     * requestAccountExtended; when no encrypted state is present, the context state stays unset.
     */
    @Nonnull
    private PreparedPatientData mapPatientData(@Nonnull AuthKeyContext keyContext, @Nonnull PreparedPatientDataEncrypted preparedPatientDataEncrypted) {
        PreparedPatientData ppData = new PreparedPatientData();
        this.objectEncryptor.copyValues(preparedPatientDataEncrypted, ppData);
        if (preparedPatientDataEncrypted.getContextStateEncrypted() != null) {
            ppData.setContextState(this.objectEncryptor.eciesDecryptObject(preparedPatientDataEncrypted.getContextStateEncrypted(), keyContext.getKeys().getPrivateKey(), ContextState.class));
        }

        return ppData;
    }

    @Override
    public void invitePhysician(@Nonnull String patientKey, @Nullable String practiceKey, @Nullable Physician physician, @Nullable String participantId) {
        this.platformAccountService.invitePhysician(patientKey, practiceKey, physician, participantId);
    }

    /**
     * The platform method name differs slightly from this one, but the selected ids are passed
     * through unchanged.
     */
    @Override
    public void sendDirectPaymentRejectedEmails(@Nonnull Collection<String> selectedPatientIds) {
        this.platformAccountService.sendDirectPaymentRejectedMails(selectedPatientIds);
    }

    @Override
    @Nonnull
    public Patient getPatient(String cgmId) {
        return this.platformAccountService.getPatient(cgmId);
    }

    /**
     * getPatient above and this method forward their ids directly and return the platform's
     * result.
     */
    @Override
    public ActivationState getActivationStateOfParticipant(@Nonnull String participantId, @Nonnull ParticipantType participantType) {
        return this.platformAccountService.getActivationStateOfParticipant(participantId, participantType);
    }

    /**
     * Four arguments are null-checked before the platform call; contextId and customSubjects may
     * be null and pass through as given.
     */
    @Override
    public void sendInvitationToFinishStartedRegistration(@Nonnull NotificationChannel notificationChannel, @Nonnull String destination, @Nonnull String accountUid, @Nullable String contextId, @Nonnull String cgmId, @Nullable Map<String, String> customSubjects) {
        Preconditions.requireNotNull(notificationChannel, "NotificationChannel cannot be null.");
        Preconditions.requireNotNull(destination, "Destination cannot be null.");
        Preconditions.requireNotNull(accountUid, "The ContextId cannot be null.");
        Preconditions.requireNotNull(cgmId, "CgmId cannot be null.");
        this.platformAccountService.sendInvitationToFinishStartedRegistration(notificationChannel, destination, accountUid, contextId, cgmId, customSubjects);
    }

    /**
     * Only email and cgmId are checked; the template id and subjects are optional.
     */
    @Override
    public void sendInvitationWithCgmIdByEmail(@Nonnull String email, @Nonnull String cgmId, @Nullable String customTemplateId, @Nullable Map<String, String> customSubjects) {
        Preconditions.requireNotNull(email, "The ContextId cannot be null.");
        Preconditions.requireNotNull(cgmId, "CgmId cannot be null.");
        this.platformAccountService.sendInvitationWithCgmIdByEmail(email, cgmId, customTemplateId, customSubjects);
    }

    /**
     * All three ids are checked before sending; template id and subjects may be null.
     */
    @Override
    public void sendInvitationWithCgmIdBySms(@Nonnull String destination, @Nonnull String cgmId, @Nonnull String organizationCgmId, @Nullable String customTemplateId, @Nullable Map<String, String> customSubjects) {
        Preconditions.requireNotNull(destination, "Destination cannot be null.");
        Preconditions.requireNotNull(cgmId, "The ContextId cannot be null.");
        Preconditions.requireNotNull(organizationCgmId, "CgmId cannot be null.");
        this.platformAccountService.sendInvitationWithCgmIdBySms(destination, cgmId, organizationCgmId, customTemplateId, customSubjects);
    }

    /**
     * Channel, destination, activation token and person are required; template id and subjects are
     * optional.
     */
    @Override
    public void sendInvitationWithRegistrationData(@Nonnull NotificationChannel notificationChannel, @Nonnull String destination, @Nonnull String activationToken, @Nonnull Person patient, @Nullable String customTemplateId, @Nullable Map<String, String> customSubjects) {
        Preconditions.requireNotNull(notificationChannel, "NotificationChannel cannot be null.");
        Preconditions.requireNotNull(destination, "Destination cannot be null.");
        Preconditions.requireNotNull(activationToken, "The ContextId cannot be null.");
        Preconditions.requireNotNull(patient, "Person cannot be null.");
        this.platformAccountService.sendInvitationWithRegistrationData(notificationChannel, destination, activationToken, patient, customTemplateId, customSubjects);
    }

    /**
     * All three arguments must be non-null; the platform creates the invitation and its result is
     * returned.
     */
    @Override
    public Invitation createInvitation(@Nonnull String invitationId, @Nonnull Patient patient, @Nonnull String pharmacyExternalId) {
        Preconditions.requireNotNull(invitationId, "The ContextId cannot be null.");
        Preconditions.requireNotNull(patient, "Patient cannot be null.");
        Preconditions.requireNotNull(pharmacyExternalId, "External token cannot be null.");
        return this.platformAccountService.createInvitation(invitationId, patient, pharmacyExternalId);
    }

    @Override
    public void sendDataExportToolLink() {
        this.platformAccountService.sendDataExportToolLink();
    }

    /**
     * A fixed name, independent of the wrapped platform service.
     */
    @Override
    public String getServiceName() {
        return "LegacyAccountService";
    }

    /**
     * A null cgmNumber fails here before any remote call; AuthenticationException comes from the
     * platform call.
     */
    @Override
    @Nonnull
    public String getCgmIdByCgmNumber(@Nonnull String cgmNumber) throws AuthenticationException {
        Preconditions.requireNotNull(cgmNumber, "Submit a cgmNumber to find the corresponding cgmId");
        return this.platformAccountService.getCgmIdByCgmNumber(cgmNumber);
    }

    /**
     * Forwards the username to the platform to confirm the second-factor reset.
     */
    @Override
    public void confirmResetSecondFactor(@Nonnull String username) {
        this.platformAccountService.confirmResetSecondFactor(username);
    }
}
