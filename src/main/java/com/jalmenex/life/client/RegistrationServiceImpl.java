/*
 * Registers institutions, pro users, patients and HCPs with a remote account service, creating
 * every key pair locally on one fixed EC curve and packaging the keys as credentials.
 * Institution-style flows follow the same steps. A participant key pair is made and turned into a
 * Participant, and claims are built with the participant's private key. The result goes to
 * accountService. Its reply is then either handed to RegistrationApplier or written back into the
 * credential. ProUser flows first derive public-key data from a password with
 * updateProUserPublicKeyData, which must run before anything reads the user's public key. They
 * then ECIES-encrypt a session private key under that public key as a remote software key. All
 * state comes from the shell's session (institution id, CGM id, private keys) and the shared
 * crypto engine.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.accounts.AuthKeyContext;
import com.jalmenex.life.accounts.CredentialClaim;
import com.jalmenex.life.accounts.CredentialFactory;
import com.jalmenex.life.accounts.PrivateCredentials;
import com.jalmenex.life.clearinghouse.dto.ClearingHouse;
import com.jalmenex.life.client.data.account.ContextState;
import com.jalmenex.life.client.data.account.PreparedHcpData;
import com.jalmenex.life.client.data.account.PreparedPatientData;
import com.jalmenex.life.client.util.Base64Utils;
import com.jalmenex.life.client.util.UuidUtils;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.NotLoggedInException;
import com.jalmenex.life.contract.dto.Client;
import com.jalmenex.life.contract.dto.EnrollInstitution;
import com.jalmenex.life.contract.dto.RegisterPatient;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.registration.RegistrationApplier;
import com.jalmenex.life.insurance.dto.Insurance;
import com.jalmenex.life.pharmacy.dto.Pharmacy;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.security.api.ProUserRoleService;
import com.jalmenex.life.security.api.ProUserService;
import com.jalmenex.life.security.dto.ProUser;
import com.jalmenex.life.security.dto.ProUserInstitutionData;
import com.jalmenex.life.security.dto.ProUserInstitutionStatus;
import com.jalmenex.life.security.dto.ProUserRole;
import com.jalmenex.life.security.dto.ProUserType;
import com.jalmenex.life.security.dto.RegisterHcp;
import com.jalmenex.life.security.dto.RegisterInstitution;
import com.jalmenex.life.security.dto.RegistrationResult;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.security.exceptions.ClaimExistsException;
import com.jalmenex.life.shared.cdm.GenericOrganization;
import com.jalmenex.life.shared.cdm.Hcp;
import com.jalmenex.life.shared.cdm.Person;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RegistrationServiceImpl implements RegistrationService {
    /**
     * Curve name used for every key pair made here. It is passed both to createECParameters and to
     * CredentialFactory, so stored credentials name the same curve the keys were generated on.
     */
    private static final String domainParameters = "brainpoolP256r1";
    private final LifeSdkClient shell;
    private final com.jalmenex.life.security.api.AccountService accountService;
    private final ProUserService proUserService;
    private final ProUserRoleService proUserRoleService;
    /**
     * One software crypto engine per service instance. It is used for key generation, ECIES
     * encryption, ECDSA signing, HMAC and random bytes.
     */
    private final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();

    /**
     * Statuses from which activateProUserForInstitution may activate an existing institution
     * entry. Any status outside this set makes activation fail with BadArgumentException.
     */
    private static final Set<ProUserInstitutionStatus> activatableProUserStates;

    static {
        // Wrapped as unmodifiable, so the set cannot be changed after class initialisation.
        activatableProUserStates = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
                ProUserInstitutionStatus.DEACTIVATED,
                ProUserInstitutionStatus.PASSWORD_RESET,
                ProUserInstitutionStatus.PENDING,
                ProUserInstitutionStatus.SECOND_FACTOR_RESET)));
    }

    /**
     * Stores the collaborators. The shell supplies the current session and the login services used
     * to build remote software key credentials.
     */
    public RegistrationServiceImpl(LifeSdkClient sdkClient,
                                   com.jalmenex.life.security.api.AccountService remoteAccountService,
                                   ProUserService proUserService,
                                   ProUserRoleService proUserRoleService) {
        this.shell = sdkClient;
        this.accountService = remoteAccountService;
        this.proUserService = proUserService;
        this.proUserRoleService = proUserRoleService;
    }

    /**
     * Registers a new institution.
     *
     * @param org GenericOrganization representing the institution.
     * @return the private credentials of the institution
     */
    @Override
    public PrivateCredentials registerInstitution(@Nonnull GenericOrganization org, @Nonnull RegisterInstitution institution) {
        // Delegates with a null super pin, so only the software-key credential is sent.
        return registerInstitution(org, institution, null);
    }

    /**
     * Registers a new institution, with an additional super pin credential if one is given.
     *
     * @param superPin may be null
     * @return the private credentials of the institution
     */
    @Override
    public PrivateCredentials registerInstitution(@Nonnull GenericOrganization org, @Nonnull RegisterInstitution institution, @Nullable String superPin) {
        try {
            // The participant key pair created here identifies the institution. Its private key is
            // passed to every credential built below.
            ECParameterSpec domain = crypt.createECParameters(domainParameters);
            KeyPair keyPair = crypt.generateECKeyPair(domain);
            Participant participant = CredentialFactory.toParticipant(keyPair, domainParameters);

            // An independent second key pair. Only its encoded private key is used, as the payload
            // of the "SoftwareKey" claim; its public half is never read.
            KeyPair softwareKeyIntermediate = crypt.generateECKeyPair(crypt.createECParameters(domainParameters));

            List<Credential> credentials = new ArrayList<>();

            // The claim is owned by the new participant's id. For institutions the id is known
            // before the server call, unlike the pro-user flows, which pass null and patch it
            // afterwards.
            PrivateCredentials privateCredential =
                    CredentialFactory.createCredential(
                            CredentialClaim.fromPrivateKey(
                                    participant.getId(),
                                    "SoftwareKey",
                                    softwareKeyIntermediate.getPrivate().getEncoded()),
                            (ECPrivateKey) keyPair.getPrivate(), domainParameters);
            // The list order matters to the server call: the software-key credential is always
            // first.
            credentials.add(privateCredential.getCredential());

            // An optional super pin credential is added second, created with the same participant
            // private key. With superPin null the list holds exactly one credential.
            if (superPin != null) {
                PrivateCredentials cred = CredentialFactory.createCredential(CredentialClaim.fromSuperPin(participant.getId(), superPin), (ECPrivateKey) keyPair.getPrivate(), domainParameters);
                credentials.add(cred.getCredential());
            }
            // The server's registration result is handed to RegistrationApplier together with
            // privateCredential. The caller receives that same object after this step.
            RegistrationApplier.applyRegistration(privateCredential,
                    accountService.registerInstitution(org, participant, institution, credentials));

            return privateCredential;
        } catch (GeneralSecurityException gse) {
            // The checked GeneralSecurityException from key generation or credential creation is
            // rethrown as the unchecked BadStateException.
            throw new BadStateException("This should never happen because we created all keys ourselves");
        }
    }

    /**
     * Registers a new practice.
     *
     * @param org Practice representing the institution.
     * @return the private credentials of the practice
     */
    @Override
    public PrivateCredentials registerPractice(@Nonnull Practice org, @Nonnull RegisterInstitution institution) {
        // Same key and credential steps as registerInstitution, without the super pin option. The
        // single credential goes to registerPracticeExtended instead of a list.
        try {
            KeyPair keyPair = crypt.generateECKeyPair(crypt.createECParameters(domainParameters));
            Participant participant = CredentialFactory.toParticipant(keyPair, domainParameters);

            // The private key of this throwaway pair becomes the "SoftwareKey" claim payload, as
            // in the other institution flows.
            KeyPair softwareKeyIntermediate = crypt.generateECKeyPair(crypt.createECParameters(domainParameters));

            PrivateCredentials privateCredential =
                    CredentialFactory.createCredential(
                            CredentialClaim.fromPrivateKey(
                                    participant.getId(),
                                    "SoftwareKey",
                                    softwareKeyIntermediate.getPrivate().getEncoded()),
                            (ECPrivateKey) keyPair.getPrivate(), domainParameters);
            // The extended practice result is applied to the local credential before it is
            // returned.
            RegistrationApplier.applyRegistration(privateCredential,
                    accountService.registerPracticeExtended(org, participant, institution, privateCredential.getCredential()));

            return privateCredential;
        } catch (GeneralSecurityException gse) {
            // Wraps the checked crypto exception, as the other registration methods do.
            throw new BadStateException("This should never happen because we created all keys ourselves");
        }
    }

    /**
     * Registers a new pharmacy.
     *
     * @param org Pharmacy representing the institution.
     * @return the private credentials of the pharmacy
     */
    @Override
    public PrivateCredentials registerPharmacy(@Nonnull Pharmacy org, @Nonnull RegisterInstitution institution) {
        // Same flow as registerPractice, sent through registerPharmacyExtended.
        try {
            KeyPair keyPair = crypt.generateECKeyPair(crypt.createECParameters(domainParameters));
            Participant participant = CredentialFactory.toParticipant(keyPair, domainParameters);

            KeyPair softwareKeyIntermediate = crypt.generateECKeyPair(crypt.createECParameters(domainParameters));

            PrivateCredentials privateCredential =
                    CredentialFactory.createCredential(
                            CredentialClaim.fromPrivateKey(
                                    participant.getId(),
                                    "SoftwareKey",
                                    softwareKeyIntermediate.getPrivate().getEncoded()),
                            (ECPrivateKey) keyPair.getPrivate(), domainParameters);
            // The pharmacy registration result is applied to the returned credential.
            RegistrationApplier.applyRegistration(privateCredential,
                    accountService.registerPharmacyExtended(org, participant, institution, privateCredential.getCredential()));

            return privateCredential;
        } catch (GeneralSecurityException gse) {
            throw new BadStateException("This should never happen because we created all keys ourselves");
        }
    }

    /**
     * Registers a new insurance.
     *
     * @param org Insurance representing the institution.
     * @return the private credentials of the insurance
     */
    @Override
    public PrivateCredentials registerInsurance(@Nonnull Insurance org, @Nonnull RegisterInstitution institution) {
        // Same flow as registerPractice, sent through registerInsuranceExtended.
        try {
            KeyPair keyPair = crypt.generateECKeyPair(crypt.createECParameters(domainParameters));
            Participant participant = CredentialFactory.toParticipant(keyPair, domainParameters);

            KeyPair softwareKeyIntermediate = crypt.generateECKeyPair(crypt.createECParameters(domainParameters));

            PrivateCredentials privateCredential =
                    CredentialFactory.createCredential(
                            CredentialClaim.fromPrivateKey(
                                    participant.getId(),
                                    "SoftwareKey",
                                    softwareKeyIntermediate.getPrivate().getEncoded()),
                            (ECPrivateKey) keyPair.getPrivate(), domainParameters);
            // The insurance registration result is applied to the returned credential.
            RegistrationApplier.applyRegistration(privateCredential,
                    accountService.registerInsuranceExtended(org, participant, institution, privateCredential.getCredential()));

            return privateCredential;
        } catch (GeneralSecurityException gse) {
            throw new BadStateException("This should never happen because we created all keys ourselves");
        }
    }

    /**
     * Registers a new ClearingHouse.
     *
     * @param org ClearingHouse representing the institution.
     * @return the private credentials of the ClearingHouse
     */
    @Override
    public PrivateCredentials registerClearingHouse(@Nonnull ClearingHouse org, @Nonnull RegisterInstitution institution) {
        // Same key setup as the other institution types. The server reply here is a plain string
        // rather than a result object.
        try {
            KeyPair keyPair = crypt.generateECKeyPair(crypt.createECParameters(domainParameters));
            Participant participant = CredentialFactory.toParticipant(keyPair, domainParameters);

            KeyPair softwareKeyIntermediate = crypt.generateECKeyPair(crypt.createECParameters(domainParameters));

            PrivateCredentials privateCredential =
                    CredentialFactory.createCredential(
                            CredentialClaim.fromPrivateKey(
                                    participant.getId(),
                                    "SoftwareKey",
                                    softwareKeyIntermediate.getPrivate().getEncoded()),
                            (ECPrivateKey) keyPair.getPrivate(), domainParameters);
            // The string returned by the server is written below as both the participant and the
            // claim of the credential. RegistrationApplier is not used in this flow.
            String confirmation = accountService.registerClearingHouse(org, participant, institution, privateCredential.getCredential());
            // Overwrites the participant id set at creation with the server's value. The claim is
            // overwritten with the same value on the next line.
            privateCredential.getCredential().setParticipant(confirmation);
            privateCredential.getCredential().setClaim(confirmation);

            return privateCredential;
        } catch (GeneralSecurityException gse) {
            throw new BadStateException("This should never happen because we created all keys ourselves");
        }
    }

    /**
     * Activates a new institution.
     *
     * @param institutionId
     * @param token
     */
    @Override
    public void activateInstitution(@Nonnull String institutionId, @Nonnull String token) {
        // Passes the id and token straight to the remote service; nothing is checked locally.
        accountService.activateInstitution(institutionId, token);
    }

    /**
     * Registers a practice together with a ProUser. If no ProUser is given, the logged-in ProUser is used.
     * A remote software key (RSK) credential is created for the ProUser.
     *
     * @param proUser              may be null if a ProUser is logged in
     * @param password             required if a new ProUser is given
     * @param contractNumber       may be null/empty
     * @return privateKeyCredentials of practice
     */
    @Override
    public PrivateCredentials registerProUserWithPractice(@Nonnull Practice practice,
                                                          @Nonnull RegisterInstitution registerPractice,
                                                          @Nullable ProUser proUser, @Nullable String password,
                                                          @Nullable ContextState contextState,
                                                          @Nullable String createContractNumber,
                                                          @Nullable String contractNumber,
                                                          @Nullable GenericOrganization contractOrganization) {
        try {
            // Remembers whether the caller supplied a user. Only then is the ProUser forwarded to
            // the server at the account call. Otherwise the fetched user is used locally just for
            // its public key.
            boolean userProvided = proUser != null;
            if (userProvided) {
                // A supplied ProUser needs a password, because its public-key data is derived from
                // it. That data must exist before createRSKCredential reads proUser.getPublicKey
                // below.
                Preconditions.requireNonEmpty(password,
                        "If a new ProUser is given you need to provide also a new password.");
                updateProUserPublicKeyData(proUser, password);
            } else {
                // Without a supplied user the session must already carry an institution id, or the
                // precondition fails.
                Preconditions.requireNonEmpty(shell.getSession().getInstitutionId(),
                        "When not already logged in as a proUser, you must provide a new proUser and a new password.");
                // Fetches the ProUser whose stored public key will protect the remote software
                // key. Both arguments are fixed at null and false.
                proUser = proUserService.getProUserById(null, false);
            }

            // Participant key pair for the new practice. Its private key is passed to the
            // credential below.
            KeyPair keyPair = crypt.generateECKeyPair(crypt.createECParameters(domainParameters));
            Participant participant = CredentialFactory.toParticipant(keyPair, domainParameters);

            // The private key of this pair is both the "RemoteSoftwareKey" claim payload and the
            // key handed, with the user's public key, to createRSKCredential.
            KeyPair rskPair = crypt.generateECKeyPair(crypt.createECParameters(domainParameters));

            // The claim owner is null here. The participant and claim are filled in from the
            // server reply after registration.
            PrivateCredentials privateCredential =
                    CredentialFactory.createCredential(
                            CredentialClaim.fromPrivateKey(
                                    null,
                                    "RemoteSoftwareKey",
                                    rskPair.getPrivate().getEncoded()),
                            (ECPrivateKey) keyPair.getPrivate(), domainParameters);

            // Builds the pro user's remote software key credential from the user's public key and
            // format plus the RSK pair.
            Credential rscCredential = shell.createLoginService().createRSKCredential(
                    proUser.getPublicKey(), proUser.getPublicKeyFormat(),
                    rskPair);

            // A null contextState is sent as a null state. The user is sent only when one was
            // supplied; otherwise null.
            String accountParticipantId = accountService.registerProUserWithPractice(practice, participant, registerPractice,
                    userProvided ? proUser : null, privateCredential.getCredential(),
                    rscCredential, contextState == null ? null : contextState.getState(),
                    createContractNumber, contractNumber, contractOrganization);
            // The id returned by the server becomes both the credential's participant and its
            // claim. This replaces the null claim owner used at creation.
            privateCredential.getCredential().setParticipant(accountParticipantId);
            privateCredential.getCredential().setClaim(accountParticipantId);

            return privateCredential;
        } catch (GeneralSecurityException gse) {
            throw new BadStateException("This should never happen because we created all keys ourselves");
        }
    }

    /**
     * Create proUser public key data
     *
     * @param proUser       this parameter will be updated with the public key data
     * @param userSecretKey is the proUser secret
     */
    @Override
    public void updateProUserPublicKeyData(@Nonnull ProUser proUser, @Nonnull String userSecretKey) {
        // Creates a credential from the user name and secret, passing no private key. Only its
        // derived public data is copied onto proUser below, and the credential object itself is
        // discarded.
        PrivateCredentials keyCredential = CredentialFactory.createCredential(
                CredentialClaim.fromProUser(proUser.getUserName(), userSecretKey), null, domainParameters);
        // Copies eight fields: key derivation secret and format, public key and format, salt,
        // iterations, authentication key and key derivation. These are what later ECIES steps read
        // back through getPublicKey.
        proUser.setKeyDerivationSecret(keyCredential.getCredential().getKeyDerivationSecret());
        proUser.setKeyDerivationSecretFormat(keyCredential.getCredential().getKeyDerivationSecretFormat());
        proUser.setPublicKey(keyCredential.getCredential().getPublicKey());
        proUser.setPublicKeyFormat(keyCredential.getCredential().getPublicKeyFormat());
        proUser.setSalt(keyCredential.getCredential().getSalt());
        proUser.setIterations(keyCredential.getCredential().getIterations());
        proUser.setAuthenticationKey(keyCredential.getCredential().getAuthenticationKey());
        proUser.setKeyDerivation(keyCredential.getCredential().getKeyDerivation());
    }

    /**
     * Requests a ProUser for an institution. If no ProUser is given, the logged-in ProUser is used.
     *
     * @param proUser              may be null if a ProUser is logged in
     * @param password             required if a new ProUser is given
     * @param institutionId        Id of the institution
     * @return the requested ProUser
     */
    @Override
    public ProUser requestProUserForInstitution(@Nullable ProUser proUser, @Nullable String password,
                                                @Nonnull String institutionId, @Nullable ContextState contextState,
                                                @Nullable String createContractNumber, @Nullable Boolean contractNumber,
                                                @Nullable GenericOrganization contractOrganization) {
        // A supplied ProUser must come with a password so its key data can be derived before
        // sending. A null ProUser is forwarded to the server as null.
        if (proUser != null) {
            Preconditions.requireNonEmpty(password,
                    "If a new ProUser is given you need to provide also a new password.");
            updateProUserPublicKeyData(proUser, password);
        } else {
            // Without a supplied user the session must hold an institution id.
            Preconditions.requireNonEmpty(shell.getSession().getInstitutionId(),
                    "When not already logged in as a proUser, you must provide a new proUser and a new password.");
        }

        // A null contextState is sent as a null state; the remaining arguments are passed
        // unchanged.
        ProUser request = accountService.requestProUserForInstitution(proUser, institutionId,
                contextState == null ? null : contextState.getState(), createContractNumber, contractNumber, contractOrganization);
        return request;
    }

    /**
     * Registers a ProUser of type ProUserType.CALL_CENTER.
     * Other proUsers are registered using
     * {@link #registerProUserForInstitution(ProUser, String, Collection)}
     *
     * @param proUser object with initial data
     * @return proUser object including public keys.
     */
    @Override
    public ProUser registerProUser(@Nonnull ProUser proUser, @Nonnull String proUserPassword) {
        // Any account type other than CALL_CENTER is rejected with BadStateException before any
        // key work.
        if (proUser.getAccountType() != ProUserType.CALL_CENTER) {
            throw new BadStateException("Only for ProUserType.CALL_CENTER.");
        }

        // Key data must be derived before createProUser, so the created user carries its public
        // key and derivation parameters.
        updateProUserPublicKeyData(proUser, proUserPassword);

        // Creates the user with a null second argument; no device credential accompanies it.
        proUser = proUserService.createProUser(proUser, null);
        return proUser;
    }

    /**
     * Activates a ProUser for an institution with the specified roles. A CALL_CENTER ProUser without
     * institution data is invited to the logged-in institution instead.
     *
     * @return the proUser object returned by the service
     */
    @Override

    public ProUser activateProUserForInstitution(@Nullable Set<ProUserRole> roleIds, @Nonnull String proUserId) {
        // Loads the target user with a null second argument.
        ProUser proUser = proUserService.getProUserById(proUserId, null);

        ProUserInstitutionData proUserInstitutionData;
        // A CALL_CENTER user with no institution data gets a fresh entry for the session's CGM id.
        // Which server call follows depends on whether the entry has an id.
        if (proUser.getAccountType() == ProUserType.CALL_CENTER && proUser.getProUserInstitutionData().isEmpty()) {
            proUserInstitutionData = new ProUserInstitutionData();
            proUserInstitutionData.setInstitutionId(shell.getSession().getCgmId());
        } else {
            // Only the first institution entry is considered. On an empty collection,
            // iterator().next() throws NoSuchElementException.
            proUserInstitutionData = proUser.getProUserInstitutionData().iterator().next();
            // The first entry's status must be one of the four activatable statuses.
            if (!activatableProUserStates.contains(proUserInstitutionData.getStatus())) {
                throw new BadArgumentException("No activatable InstitutionData found.");
            }
        }

        // Roles are applied only when non-empty and the entry's status is not DEACTIVATED,
        // PASSWORD_RESET or SECOND_FACTOR_RESET. For example, a PENDING entry receives the roles,
        // while a PASSWORD_RESET entry keeps its existing ones.
        setRoles(proUserInstitutionData, roleIds);

        // Encrypts the session's user private key under this ProUser's public key and stores it on
        // the entry.
        setRemoteSoftwareKey(proUserInstitutionData, proUser);

        // An entry with an id is activated in place. One without an id is sent as a new invitation
        // for proUserId.
        if (proUserInstitutionData.getId() != null) {
            return accountService.activateProUserInstitutionData(proUserInstitutionData);
        } else {
            return accountService.inviteProUserForInstitution(proUserId, proUserInstitutionData);
        }
    }

    /**
     * Adds ProUser to another organization, using given superPin
     *
     * @throws AuthenticationException
     */
    @Override
    public ProUser addProUserForInstitution(@Nullable
                                            Set<ProUserRole> roleIds,
                                            @Nonnull
                                            String proUserId,
                                            @Nonnull
                                            String institutionId,
                                            @Nonnull
                                            String superpin) throws AuthenticationException {
        // The super pin claim is bound to the target institution. createAuthKey may throw
        // AuthenticationException; its token authorises the call to addProUserForInstitution
        // below.
        CredentialClaim claim = CredentialClaim.fromSuperPin(institutionId, superpin);
        AuthKeyContext ctx = shell.getCachedLoginService().createAuthKey(claim);

        ProUser proUser;
        proUser = proUserService.getProUserById(proUserId, null);

        // A new entry carries only the target institution id. Its status is unset, so setRoles
        // applies any non-empty role set.
        ProUserInstitutionData proUserInstitutionData = new ProUserInstitutionData();
        proUserInstitutionData.setInstitutionId(institutionId);

        setRoles(proUserInstitutionData, roleIds);

        // The remote software key is encrypted from the current session's user private key, not
        // from a key of the target institution.
        setRemoteSoftwareKey(proUserInstitutionData, proUser);

        proUser = accountService.addProUserForInstitution(ctx.getToken(), proUserId, proUserInstitutionData);

        return proUser;
    }

    @Override
    public ProUser rejectProUserForInstitution(@Nonnull String proUserId, @Nonnull String institutionId) {
        // Looks up only an entry in PENDING status for this user and institution.
        ProUserInstitutionData proUserInstitutionData = proUserService
                .findInstitutionDataByProUserInstitution(proUserId, institutionId,
                        ProUserInstitutionStatus.PENDING);
        // No pending entry means there is nothing to reject, so BadArgumentException is thrown.
        if (proUserInstitutionData == null) {
            throw new BadArgumentException("No PENDING InstitutionData found.");
        }
        return accountService.rejectProUserInstitutionData(proUserInstitutionData);
    }

    /**
     * Confirms the email address of a ProUser.
     *
     * @param emailConfirmationToken token sent
     */
    @Override
    public void confirmProUserEmail(@Nonnull String emailConfirmationToken) {
        // Passes the token straight through to the remote service.
        accountService.confirmProUserEmail(emailConfirmationToken);
    }

    /**
     * @param institutionId to which all the proUsers are registered
     * @return List of registered ProUsers for the Institution for which the invited status is still pending.
     */
    @Override
    public Collection<ProUser> findProUserRequestsForInstitution(@Nonnull String institutionId, @Nullable ListPage page) {
        // The page may be null and is passed on unchanged.
        return this.accountService.findProUserRequestsForInstitution(institutionId, page);
    }

    /**
     * Resends the ProUser email confirmation.
     */
    @Override
    public void resendProUserEmailConfirmation() {
        // Passes straight through; no local state is involved.
        accountService.resendProUserEmailConfirmation();
    }

    /**
     * Register PROUSER for Institution with given role.
     *
     * @return proUser object with newly generated id
     */
    @Override
    public ProUser registerProUserForInstitution(@Nonnull ProUser pu,
                                                 @Nonnull String proUserPassword,
                                                 @Nullable Collection<ProUserRole> role) {
        // Checks run in order: user, password, account type (ASSISTANT, HCP or SAS only), then a
        // logged-in session with an institution id.
        Preconditions.requireNotNull(pu, "ProUser must not be null.");
        Preconditions.requireNonEmpty(proUserPassword, "Password must not be empty/null.");
        Preconditions.requireTrue(pu.getAccountType() == ProUserType.ASSISTANT ||
                        pu.getAccountType() == ProUserType.HCP ||
                        pu.getAccountType() == ProUserType.SAS,
                "Only for ProUserType.ASSISTANT, ProUserType.HCP or ProUserType.SAS.");
        Preconditions.requireNotNull(shell.getSession().getInstitutionId(), "ProUser is not loggedIn");
        try {
            // Derives the user's public-key data from the password. The next steps need that
            // public key to encrypt the remote software key.
            updateProUserPublicKeyData(pu, proUserPassword);

            // remoteSK

            EncodedKeySpec pubKeySpec = CryptoEngine.createKeySpec(pu.getPublicKey(), pu.getPublicKeyFormat());
            // Rebuilds an EC public key from the freshly derived public-key bytes and format.
            ECPublicKey rskDecryption = (ECPublicKey) crypt.createPublicKey("EC", pubKeySpec);
            // The session's user private key is ECIES-encrypted for the new user, as in
            // setRemoteSoftwareKey but inline.
            byte[] rskEncrypted = crypt.eciesEncrypt(rskDecryption, shell.getSession().getUserPrivateKey().getEncoded());

            ProUserInstitutionData remoteSoftwareKey = new ProUserInstitutionData();
            // The entry uses the session's CGM id, not the institution id checked in the
            // preconditions.
            remoteSoftwareKey.setInstitutionId(shell.getSession().getCgmId());
            remoteSoftwareKey.setRemoteSoftwareKey(rskEncrypted);
            remoteSoftwareKey.setRemoteSoftwareKeyFormat("RAW");
            // The role collection may be null and is stored as given.
            remoteSoftwareKey.setRoles(role);
            // Replaces any institution data the caller set with this single entry.
            pu.setProUserInstitutionData(Collections.singletonList(remoteSoftwareKey));
        } catch (GeneralSecurityException e) {
            // A key-spec or encryption failure here points at the user's derived key data, hence
            // the message.
            throw new BadStateException("Invalid Key data of proUser");
        }

        // Creates the user with a null second argument and returns the server's copy.
        pu = proUserService.createProUser(pu, null);
        return pu;
    }

    /**
     * Registers the AIS proUser of the logged-in institution.
     */
    @Override
    public ProUser registerAisProUserForInstitution() {
        // The session's CGM id must be present and non-empty. Otherwise the method falls through
        // to NotLoggedInException.
        String institutionId = shell.getSession().getCgmId();

        if (institutionId != null && !institutionId.isEmpty()) {
            // An institution can have at most one AIS ProUser; a second request fails with
            // BadStateException.
            if (proUserService.findAisProUserOfInstitution() != null) {
                throw new BadStateException("The practice already has a AIS ProUser.");
            }

            ProUser aisProUser = new ProUser();
            // The user name is fixed from the institution id, for example id X gives "AIS_X".
            aisProUser.setUserName("AIS_" + institutionId);
            aisProUser.setAccountType(ProUserType.AIS);

            PrivateCredentials aisDeviceCredential;
            // The password is derived deterministically from the institution id and the session's
            // user private key. Calling generateAisProUserPassword again with the same inputs
            // reproduces it.
            String password = generateAisProUserPassword(institutionId,
                    shell.getSession().getUserPrivateKey().getEncoded());
            try {
                // Derives the AIS user's public key from that password, for the ECIES step below.
                updateProUserPublicKeyData(aisProUser, password);

                // remoteSK
                EncodedKeySpec pubKeySpec = CryptoEngine.createKeySpec(aisProUser.getPublicKey(), aisProUser.getPublicKeyFormat());
                ECPublicKey rskDecryption = (ECPublicKey) crypt.createPublicKey("EC", pubKeySpec);

                // Fresh device key pair. Its private key becomes the "RemoteSoftwareKey" claim
                // payload, owned by the institution id.
                KeyPair keyPair = crypt.generateECKeyPair(crypt.createECParameters(domainParameters));

                // The session's private key is passed to the device credential in place of a newly
                // generated participant key.
                ECPrivateKey allowQueryKey = shell.getSession().getPrivateKey();

                aisDeviceCredential = CredentialFactory.createCredential(
                        CredentialClaim.fromPrivateKey(
                                institutionId,
                                "RemoteSoftwareKey",
                                keyPair.getPrivate().getEncoded()
                        ),
                        allowQueryKey, domainParameters
                );
                // The device credential's private key is ECIES-encrypted under the AIS user's
                // public key.
                byte[] rskEncrypted = crypt.eciesEncrypt(rskDecryption,
                        aisDeviceCredential.getPrivateKey().getEncoded());

                ProUserInstitutionData remoteSoftwareKey = new ProUserInstitutionData();
                remoteSoftwareKey.setInstitutionId(shell.getSession().getCgmId());
                remoteSoftwareKey.setRemoteSoftwareKey(rskEncrypted);
                remoteSoftwareKey.setRemoteSoftwareKeyFormat("RAW");

                // The AIS user always receives exactly one role: the default admin role.
                Set<ProUserRole> aisDefaultRole = Collections
                        .singleton(proUserRoleService.getDefaultAdminRole());
                remoteSoftwareKey.setRoles(aisDefaultRole);
                aisProUser.setProUserInstitutionData(Collections.singletonList(remoteSoftwareKey));
            } catch (GeneralSecurityException e) {
                throw new BadStateException("Invalid Key data of proUser");
            }

            // Unlike the other create calls, the device credential is passed with the new user.
            // The AIS user is then looked up again rather than using the create call's return
            // value.
            proUserService.createProUser(aisProUser, aisDeviceCredential.getCredential());
            return proUserService.findAisProUserOfInstitution();
        }

        // Reached only when the session has no CGM id.
        throw new NotLoggedInException();
    }

    /**
     * Enroll a proUser for the web editions.
     *
     * @param user        SdkClient generated object.
     * @param password    password that is needed to generate one time credentials to register the user.
     * @param institution SdkClient generated object.
     * @return created user.
     */
    @Nonnull
    @Override
    public ProUser enrollForWebEdition(@Nonnull ProUser user, @Nonnull String password,
                                       @Nonnull EnrollInstitution institution) {
        // Key data must be derived first, because createRSKCredential below reads the user's
        // public key and format.
        updateProUserPublicKeyData(user, password);

        KeyPair softwareKeyIntermediate;

        try {
            // Random key pair whose private key serves as the remote software key.
            softwareKeyIntermediate = crypt.generateECKeyPair(crypt.createECParameters(domainParameters));
        } catch (GeneralSecurityException gse) {
            throw new BadStateException("Could not create random remoteSoftwareKey.");
        }

        // The session's private key is passed to the credential.
        ECPrivateKey allowQueryKey = shell.getSession().getPrivateKey();

        // Claim owner is null. The credential is sent with the user to the enrollment call.
        PrivateCredentials cred = CredentialFactory.createCredential(
                CredentialClaim.fromPrivateKey(
                        null,
                        "RemoteSoftwareKey",
                        softwareKeyIntermediate.getPrivate().getEncoded()),
                allowQueryKey, domainParameters);

        // The RSK credential's intermediate private key and format become the user's single
        // institution entry. No institution id is set on it here.
        Credential rscCredential =
                shell.createLoginService().createRSKCredential(
                        user.getPublicKey(), user.getPublicKeyFormat(), softwareKeyIntermediate);

        ProUserInstitutionData remoteSoftwareKey = new ProUserInstitutionData();
        remoteSoftwareKey.setRemoteSoftwareKey(rscCredential.getIntermediatePrivateKey());
        remoteSoftwareKey.setRemoteSoftwareKeyFormat(rscCredential.getIntermediatePrivateKeyFormat());
        // Replaces any institution data the caller set.
        user.setProUserInstitutionData(Collections.singleton(remoteSoftwareKey));
        return accountService.enrollForWebEdition(user,
                cred.getCredential(),
                institution);
    }

    @Override
    public ProUser deactivateProUser(String proUserId) {
        // Passes the id straight through; the server returns the resulting user.
        return accountService.deactivateProUserInstitutionData(proUserId);
    }

    @Override
    public String generateAisProUserPassword(String institutionId, byte[] initialDeviceSecret) {
        // The institution id must be non-empty and parse as a UUID. Its byte form is combined with
        // initialDeviceSecret by hmac256.
        Preconditions.requireNonEmpty(institutionId, "InstitutionId must not be empty.");
        try {
            byte[] instId = UuidUtils.toBytes(UuidUtils.fromString(institutionId));
            // The HMAC-SHA256 output is Base64-encoded. For example, a 32-byte output becomes 44
            // characters with standard padding.
            return Base64Utils.encodeBase64(crypt.hmac256(initialDeviceSecret, instId));
        } catch (GeneralSecurityException e) {
            // Wraps the crypto failure with its cause.
            throw new BadStateException("Cannot derive password for ais ProUser, Reason: ", e);
        }
    }

    /**
     * Registration of patient with a username/password credential and a super pin.
     *
     * @param person
     * @param registerPatient
     * @param login
     * @param password
     * @param createUserNamePassword
     * @return
     * @throws ClaimExistsException
     */
    @Override
    public PreparedPatientData registerPatient(@Nonnull Person person,
            @Nonnull RegisterPatient registerPatient,
            @Nullable String login,
            @Nullable String password,
            boolean createUserNamePassword
    ) throws ClaimExistsException {
        // Fixes credentialType to "UN/PW" and always generates a super pin. A username/password
        // credential is added only when login and password are both non-null.
        return registerPatient(person, registerPatient, login, password, "UN/PW", true, createUserNamePassword);
    }

    /**
     * Registers a <b>person</b> for a patient consisting of one participant and potentially
     * multiple credentials.
     *
     * @param person
     * @param registerPatient
     * @param username
     * @param password
     * @param credentialType
     * @param generateSuperPin
     * @param createUserNamePassword
     * @return
     * @throws ClaimExistsException
     */
    @Override
    public PreparedPatientData registerPatient(@Nonnull Person person,
                                               @Nonnull RegisterPatient registerPatient,
                                               @Nullable String username,
                                               @Nullable String password,
                                               @Nullable String credentialType,
                                               boolean generateSuperPin,
                                               boolean createUserNamePassword
    ) throws ClaimExistsException {
        try {
            // The super pin comes from the cached login service, only when requested; otherwise it
            // stays null in the result.
            String superPin = generateSuperPin ? shell.getCachedLoginService().generateSuperPin() : null;

            // Participant key pair; its private key is passed to every credential in the list.
            ECParameterSpec domain = crypt.createECParameters(domainParameters);
            KeyPair keyPair = crypt.generateECKeyPair(domain);
            Participant participant = CredentialFactory.toParticipant(keyPair, domainParameters);

            // The list holds the super pin credential first if generated, then the
            // username/password credential. It throws if neither was produced.
            List<PrivateCredentials> privateCreds = createNewCredentials(username, password, credentialType,
                    generateSuperPin, superPin, domainParameters, keyPair);

            List<Credential> credentials = new ArrayList<>();
            for (PrivateCredentials pc : privateCreds) {
                credentials.add(pc.getCredential());
            }

            // Encrypt random data for the participant and sign it with the first credential's private key
            byte[] randomPlain = crypt.random(32);
            // With a generated super pin, privateCreds.get(0) is the super pin credential;
            // otherwise it is the username/password one. The list is never empty at this point.
            byte[] randomEci = crypt.eciesEncrypt((ECPublicKey) keyPair.getPublic(), randomPlain);
            byte[] randomSignature = crypt.ecdsaSign(privateCreds.get(0).getPrivateKey(), randomPlain);

            // Copies the session's CGM number onto the request only when present, leaving any
            // caller value otherwise.
            if (shell.getSession().getCgmNumber() != null) {
                registerPatient.setRegInstVxNumber(shell.getSession().getCgmNumber());
            }
            // Ensures an acting client exists. Its identifier defaults to the shell's app id, and
            // a caller-set identifier is kept.
            if (registerPatient.getActingSamClient() == null) {
                registerPatient.setActingSamClient(new Client());
            }
            if (registerPatient.getActingSamClient().getIdentifier() == null) {
                registerPatient.getActingSamClient().setIdentifier(shell.getAppId2());
            }
            // The credentials, the encrypted random block, its signature and the username/password
            // flag are sent together.
            RegistrationResult result = accountService.registerPatient(person, participant, registerPatient,
                    credentials, randomEci, randomSignature, createUserNamePassword);

            // Combines server ids with the local super pin, which may be null, and the given
            // person.
            PreparedPatientData preparedPatientData = new PreparedPatientData();
            preparedPatientData.setCgmUid(result.getCgmId());
            preparedPatientData.setCgmNumber(result.getCgmNumber());
            preparedPatientData.setSuperPin(superPin);
            preparedPatientData.setPatient(person);

            return preparedPatientData;
        } catch (GeneralSecurityException gse) {
            throw new BadStateException("This should never happen because we created all keys ourselves");
        }
    }

    /**
     * Registers a hcp with a username/password credential.
     *
     * @param hcp
     * @param registerHcp
     * @param userName
     * @param password
     * @return
     * @throws ClaimExistsException
     */
    @Override
    public PreparedHcpData registerHcp(@Nonnull Hcp hcp,
                                       @Nonnull RegisterHcp registerHcp,
                                       @Nonnull String userName,
                                       @Nonnull String password) throws ClaimExistsException {

        try {
            // HCPs get exactly one username/password credential, with no super pin.
            List<Credential> credentials = new ArrayList<>();
            ECParameterSpec domain = crypt.createECParameters(domainParameters);
            KeyPair keyPair = crypt.generateECKeyPair(domain);
            Participant participant = CredentialFactory.toParticipant(keyPair, domainParameters);
            credentials.add(CredentialFactory.createCredential(
                    CredentialClaim.fromUserPassword(userName, password),
                    (ECPrivateKey) keyPair.getPrivate(), domainParameters).getCredential());

            // Fills the acting client with the shell's app id only when the caller left it null.
            if (registerHcp.getActingSamClient() == null) {
                registerHcp.setActingSamClient(shell.getAppId2());
            }
            // The server result supplies the CGM id and number returned to the caller.
            RegistrationResult result = accountService.registerExtendedHcp(hcp, participant, registerHcp,
                    credentials);

            PreparedHcpData hcpData = new PreparedHcpData();
            hcpData.setCgmUid(result.getCgmId());
            hcpData.setCgmNumber(result.getCgmNumber());
            hcpData.setPersonalData(hcp.getPersonalData());

            return hcpData;
        } catch (GeneralSecurityException gse) {
            throw new BadStateException("This should never happen because we created all keys ourselves");
        }
    }

    @Override
    public String getServiceName() {
        // Fixed service name; it does not depend on instance state.
        return "LegacyRegistrationService";
    }

    /**
     * Overwrites roles only when a non-empty set is given and the entry's status is not one of the
     * three reset or deactivated states. A null status passes, so brand-new entries always take
     * the roles.
     */
    private void setRoles(ProUserInstitutionData proUserInstitutionData
                          , @Nullable Set<ProUserRole> role) {
        if (role != null && !role.isEmpty() &&
                proUserInstitutionData.getStatus() != ProUserInstitutionStatus.DEACTIVATED &&
                proUserInstitutionData.getStatus() != ProUserInstitutionStatus.PASSWORD_RESET &&
                proUserInstitutionData.getStatus() != ProUserInstitutionStatus.SECOND_FACTOR_RESET
        ) {
            proUserInstitutionData.setRoles(role);
        }
    }

    /**
     * Rebuilds the ProUser's public key and encrypts the session's user private key to it. The
     * result is stored in "RAW" format. Key problems become BadStateException.
     */
    private void setRemoteSoftwareKey(ProUserInstitutionData proUserInstitutionData, ProUser proUser) {
        try {
            EncodedKeySpec pubKeySpec = CryptoEngine.createKeySpec(proUser.getPublicKey(), proUser.getPublicKeyFormat());
            ECPublicKey rskDecryption = (ECPublicKey) crypt.createPublicKey("EC", pubKeySpec);
            byte[] rskEncrypted = crypt.eciesEncrypt(rskDecryption, shell.getSession().getUserPrivateKey().getEncoded());

            proUserInstitutionData.setRemoteSoftwareKey(rskEncrypted);
            proUserInstitutionData.setRemoteSoftwareKeyFormat("RAW");
        } catch (GeneralSecurityException e) {
            throw new BadStateException("Invalid Key data of proUser");
        }
    }

    /**
     * Builds the credentials for a new patient from the participant key pair; order follows the
     * two blocks below.
     */
    private List<PrivateCredentials> createNewCredentials(@Nullable String username, @Nullable String password, @Nullable String credentialType, boolean generateSuperPin, String superpin, String domainParameters, KeyPair keyPair) {
        List<PrivateCredentials> newCredentials = new ArrayList<>();
        if (generateSuperPin) {
            // The super pin claim has a null owner. Its claim type is forced to "SuperPin" after
            // creation.
            PrivateCredentials privateSuperPinCredential = CredentialFactory.createCredential(
                    CredentialClaim.fromSuperPin(null, superpin),
                    (ECPrivateKey) keyPair.getPrivate(), domainParameters
            );
            privateSuperPinCredential.getCredential().setClaimType("SuperPin");
            newCredentials.add(privateSuperPinCredential);
        }
        // Username, password and credentialType must all be non-null. For example, a missing
        // password silently skips this credential.
        if (password != null && username != null && credentialType != null) {
            PrivateCredentials privateUserPasswordCredential =
                    CredentialFactory.createCredential(
                            CredentialClaim.create(username, password, credentialType),
                            (ECPrivateKey) keyPair.getPrivate(), domainParameters
                    );
            newCredentials.add(privateUserPasswordCredential);
        }

        // For example, generateSuperPin false with a null password leaves the list empty, and
        // registration is refused with BadArgumentException.
        if (newCredentials.isEmpty()) {
            throw new BadArgumentException("Account can not be registered without credentials. You must either provide a username/password or generate a SuperPin.");
        }
        return newCredentials;
    }
}
