/*
 * Turns login inputs such as passwords, PINs, private keys, one-time tokens and admin passwords
 * into server logins, and keeps the resulting session in the shared client shell. Most flows take
 * the same path: request a challenge for a subject and claim type, derive key material from the
 * claim with the challenge's salt and iterations, sign the challenge, then send the signed token
 * to a login, reset, update or confirm endpoint. Session state lives in the shell rather than in
 * this class; logins install it with replaceSession, and later operations read the current claim,
 * claim type, keys and ids back from shell.getSession(). Credential creation and reset flows
 * decrypt the user's EC private key from a token's intermediate private key and wrap it into a new
 * credential for the new claim. One-time logins encrypt a serialized session, store a hash of the
 * decryption key on the server and hand the key to the caller as hex.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.accounts.AuthKeyContext;
import com.jalmenex.life.accounts.CredentialClaim;
import com.jalmenex.life.accounts.CredentialFactory;
import com.jalmenex.life.accounts.CredentialSource;
import com.jalmenex.life.accounts.KeyMaterial;
import com.jalmenex.life.accounts.PrivateCredentials;
import com.jalmenex.life.catalogs.dto.SecurityQuestion;
import com.jalmenex.life.client.data.OneTimeLoginResult;
import com.jalmenex.life.client.data.SessionTransfer;
import com.jalmenex.life.client.data.remoteworkflow.WorkflowEntryPoint;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.CryptoContext;
import com.jalmenex.life.client.util.HexCodec;
import com.jalmenex.life.client.util.LoginState;
import com.jalmenex.life.client.util.LoginStateBuilder;
import com.jalmenex.life.client.util.ProfileMapper;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.client.util.TwoFactorAuthState;
import com.jalmenex.life.client.util.adhoc.AdHocContext;
import com.jalmenex.life.common.dto.OneTimeLoginData;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.common.exceptions.NotLoggedInException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.login.AuthChallengeHelper;
import com.jalmenex.life.login.LoginResultProcessor;
import com.jalmenex.life.login.SessionTransferHelper;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.pki.api.CredentialService;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.practice.PracticeGroupHelper;
import com.jalmenex.life.security.api.AuthenticationService;
import com.jalmenex.life.security.api.ProUserService;
import com.jalmenex.life.security.api.TokenService;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.dto.LoginResult;
import com.jalmenex.life.security.dto.PatientTask;
import com.jalmenex.life.security.dto.PreLoginResult;
import com.jalmenex.life.security.dto.ProUser;
import com.jalmenex.life.security.dto.ProUserInstitutionData;
import com.jalmenex.life.security.dto.ProUserInstitutionStatus;
import com.jalmenex.life.security.dto.ProUserType;
import com.jalmenex.life.security.dto.TokenTask;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.serviceinformation.dto.WorkflowLabels;
import com.jalmenex.life.serviceinformation.dto.WorkflowPropertiesKeys;
import com.jalmenex.life.shared.cdm.Person;
import com.jalmenex.life.m.WorkflowProperties;
import com.minetro.vitax.crypto.CryptoEngine;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.renvabex.Base32;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only final collaborators and no mutable state of its own, so every change to who is logged
 * in goes through shell.replaceSession and every later read goes through shell.getSession().
 */
public class LoginServiceImpl implements LoginService {

    /**
     * Used only by loginWithOneTimePassword, which logs the swallowed failure at debug level
     * before reporting it through the result flags.
     */
    private static final Logger LOG = LoggerFactory.getLogger(LoginServiceImpl.class);

    /**
     * Key looked up in loginRemote's loginConfiguration; its value becomes the workflow's INVITER
     * property and is also appended to the associated institutions.
     */
    private static final String METADATA_INSTITUTION_ID_KEY = "institutionId";
    /**
     * Key looked up in loginRemote's loginConfiguration; its value becomes the workflow's
     * INVITER_TOKEN property.
     */
    private static final String METADATA_AIS_TOKEN_KEY = "aisToken";

    /**
     * Client whose session each login replaces and reads back; it also supplies the service
     * locator, the practice client and the server base used by getOneTimeAdministrationUrl.
     */
    private final LifeSdkClient shell;
    private final AuthenticationService authenticationService;
    /**
     * Software crypto engine used for ECIES encryption and decryption, SHA-256 hashing, EC key
     * creation and random bytes across all flows.
     */
    private final CryptoEngine crypt;
    private final RegistrationService registrationService;
    private final RemoteWorkflowService remoteWorkflowService;
    private final TokenService tokenService;

    /**
     * Only stores the collaborators; it makes no server calls, so nothing is logged in until one
     * of the login methods runs.
     */
    public LoginServiceImpl(LifeSdkClient shell, AuthenticationService authenticationService,
                            RegistrationService registrationService, RemoteWorkflowService remoteWorkflowService,
                            TokenService tokenService)
    {
        this.shell = shell;
        this.authenticationService = authenticationService;
        this.remoteWorkflowService = remoteWorkflowService;
        // The crypto engine is not injected; every instance takes the software engine from
        // CryptoEngine.getSoftwareCrypt().
        this.crypt = CryptoEngine.getSoftwareCrypt();
        this.registrationService = registrationService;
        this.tokenService = tokenService;
    }

    /**
     * Performs a login with a PKI credential claim.
     */
    @Override

    public TwoFactorAuthState pkiLogin(@Nonnull final CredentialClaim claim) throws AuthenticationException {
        // Only PKI-sourced claims pass; login, refugeeLogin, emergencyLogin and softwareKeyLogin
        // all funnel their claims into this method, so this check runs before any challenge is
        // requested for them.
        if (claim.getSource() != CredentialSource.PKI) {
            throw new BadArgumentException("Unsupported claim type. Use specialized methods to perform non-PKI login");
        }

        // Two server round trips make up one login: this requests a challenge for the subject and
        // claim type, and signToken derives key material from the claim and signs it. authKey
        // carries both the signed token and the derived keys, which are used again to unlock the
        // result.
        final AuthKeyContext authKey = signToken(
                AuthChallengeHelper.requestAuthChallenge(claim.getSubject(),
                                                         claim.getClaimType(),
                                                         authenticationService),
                claim);

        // The login result carries the key derivation data, credential id, domain parameters,
        // personal data and, for the emergency case, the encrypted private root credential.
        final LoginResult result = authenticationService.login(claim.getSubject(), claim.getClaimType(), authKey.getToken());
        final TwoFactorAuthState loginResult;
        if (claim.getClaimType().equals("EmergencyPin")) {
            // Combines the keys derived from the PIN with the server's key derivation data into
            // the private, authentication and derivation keys used below.
            KeyMaterial keyMaterial = CredentialFactory.unlockKeyMaterial(authKey.getKeys(), result.getKeyDerivation());
            try {
                // The private root credential is ECIES-encrypted to the unlocked private key; its
                // plaintext becomes the user key placed into the session keys.
                byte[] userKey = crypt.eciesDecrypt(
                        keyMaterial.getPrivateKey(), new byte[][] { result.getPrivateRootCredential() });
                // The new session must be installed before the profile and person are set, because
                // the next two lines write onto shell.getSession(); reversed, they would land on
                // the previous session and be discarded with it.
                shell.replaceSession(new LoginStateBuilder().fromLoginResult(result).withSessionKeys(
                            result.getCredentialId(), keyMaterial.getPrivateKey(),
                            keyMaterial.getAuthenticationKey(), keyMaterial.getDerivationKey(), userKey, null, 
                            null, result.getDomainParameters()).build());
                shell.getSession().setProfile(ProfileMapper.toProfile(result.getPersonalData()));
                shell.getSession().setPerson(result.getPersonalData());
            } catch (GeneralSecurityException e) {
                // Any crypto failure while decrypting or building the emergency session surfaces
                // as a bare AuthenticationException without the cause.
                throw new AuthenticationException();
            }
            // For the emergency case the returned state carries only the last-login time from the
            // result.
            loginResult = new TwoFactorAuthState();
            loginResult.setVerifiedAt(result.getLastLogin());
        }
        else //A full login, so we do base session processing
        {
            // Do normal (non-EMERGENCY_PIN) login handling
            loginResult = LoginResultProcessor.authenticate(result, authKey.getKeys(), shell);
            // the session has no encrypted user key yet: upgrade the credential
            if (shell.getSession().getSessionId() != null && shell.getSession().getEncryptedUserKey() == null && shell.getSession().getUserPrivateKey() != null) {
                // create a credential from the session keys and upload it to the server
                Credential credential = CredentialFactory.createSessionCredential(shell.getSession(),claim);
                // The upgrade runs only after the processor's login leaves a session with an id
                // and a user private key but no encrypted user key; a null credential from the
                // factory skips the upload and the login still succeeds.
                if (credential != null) {
                    // The uploaded credential takes the current session id as its id.
                    credential.setId(shell.getSession().getSessionId());
                    // sign a fresh challenge with the original claim
                    final AuthKeyContext upgradeAuthKey = signToken(
                               AuthChallengeHelper.requestAuthChallenge(claim.getSubject(),
                                                                        claim.getClaimType(),
                                                                        authenticationService),
                               claim);
                    // Sends the token from the second, freshly signed challenge above, not
                    // authKey's token, which was already sent to login; any
                    // AuthenticationException here propagates out of pkiLogin.
                    authenticationService.upgradeCredential(upgradeAuthKey.getToken(), credential);
                }
            }

            if (shell.getSession().getUserType() == UserType.PATIENT) {
                // fetch the todos from the server after login
                shell.submitCall(new ProcessTodosTask());
            }
        }
        // Emergency logins return the minimal state built above; full logins return what
        // LoginResultProcessor.authenticate produced.
        return loginResult;
    }

    /**
     * Performs a login with username and password.
     *
     * @see LoginService#pkiLogin(CredentialClaim)
     */
    @Override
    public TwoFactorAuthState login(@Nonnull final String username, @Nonnull final String password) throws AuthenticationException {
        // The two-argument form always uses the UN/PW claim type.
        return login(username, password, "UN/PW");
    }

    /**
     * @see LoginService#login(String, String)
     */
    @Override
    public TwoFactorAuthState login(@Nonnull final String username, @Nonnull final String password, final String authType) throws AuthenticationException {
        // Only a null authType falls back to UN/PW; an empty string is passed on unchanged as the
        // claim type.
        final String localAuthType = (authType != null) ? authType : "UN/PW";
        // The @Nonnull annotations are not enforced at runtime, so null and empty values are
        // rejected explicitly before any server call.
        if (username == null || username.isEmpty()) {
            throw new BadArgumentException("Username must be set");
        }
        if (password == null || password.isEmpty()) {
            throw new BadArgumentException("Password must be set");
        }
        // Example: login("user1", "pw", null) builds a claim with subject user1, value pw and
        // claim type UN/PW, and hands it to pkiLogin.
        return pkiLogin(CredentialClaim.create(username, password, localAuthType));
    }

    /**
     * Fixed identifier reported for this implementation.
     */
    @Override
    public String getServiceName() { return "LegacyLoginService"; }

    /**
     * Same validation as the password login, then a claim built by
     * CredentialClaim.fromRefugeeNumber goes through pkiLogin.
     */
    @Override
    public TwoFactorAuthState refugeeLogin(@Nonnull final String refugeeNumber, @Nonnull final String password) throws AuthenticationException {

        // Null and empty refugee numbers and passwords are both rejected before any challenge is
        // requested.
        if (refugeeNumber == null || refugeeNumber.isEmpty()) {
            throw new BadArgumentException("Refugeee number must be set");
        }
        if (password == null || password.isEmpty()) {
            throw new BadArgumentException("Password must be set");
        }
        return pkiLogin(CredentialClaim.fromRefugeeNumber(refugeeNumber, password));
    }

    /**
     * Logs in without requesting a challenge: the token's signature is computed locally from the
     * credentials and sent under the SystemUser claim type.
     */
    @Override
    public TwoFactorAuthState loginIdm(@Nonnull final String username, @Nonnull final String password)
        throws AuthenticationException {
        // No salt, iterations or key derivation are involved; the signature is crypt.sha256 over
        // the UTF-8 bytes of username and password.
        AuthToken authToken = new AuthToken();
        authToken.setSignature(crypt.sha256(
            username.getBytes(Charset.forName("UTF-8")),
            password.getBytes(Charset.forName("UTF-8"))
        ));
        // The claim type is fixed to SystemUser regardless of the username.
        LoginResult result = authenticationService.login(username, "SystemUser", authToken);
        // The session is built from the result without withSessionKeys, so no credential keys from
        // this login are stored in it.
        shell.replaceSession(new LoginStateBuilder().fromLoginResult(result).build());

        // Converts the result into a TwoFactorAuthState with the false flag; the session was
        // already replaced above.
        return LoginResultProcessor.buildLoginResult(result, false);
    }

    /**
     * Passes the redirect, device id and extra parameters straight to the authentication service
     * and returns its answer unchanged.
     */
    @Override
    public String requestOidcLogin(@Nonnull final String redirect, @Nullable final String clientDeviceId,
                                   @Nullable final Map<String, String> requestParameters) {
        return authenticationService.requestOidcLogin(redirect, clientDeviceId, requestParameters);
    }

    @Override
    public String oidcLogin(@Nonnull final String redirect, @Nonnull final String code, @Nonnull final String state,
                            @Nonnull final Long lifetime)
        throws AuthenticationException {
        // Exchanges the redirect, code and state at the authentication service for a login result.
        final LoginResult result = authenticationService.oidcLogin(redirect, code, state);
        // As in loginIdm, the session comes from the result alone, with no session keys.
        shell.replaceSession(new LoginStateBuilder().fromLoginResult(result).build());
        // Runs only after replaceSession, so the token is created against the newly installed
        // session with the requested lifetime and no further options.
        return tokenService.createAuthToken(lifetime, null, null, null);
    }

    @Override
    public String oidcLogout(@Nonnull final String redirect, @Nullable final String clientDeviceId,
                             @Nullable final Map<String, String> requestParameters) {
        // The logout target is requested while the session still exists; logout() then clears it.
        final String logoutURL = authenticationService.requestOidcLogout(redirect, clientDeviceId, requestParameters);
        // Ends the server session, swallowing any server failure, and installs an empty session,
        // so the caller gets the URL even when the server logout failed.
        logout();
        return logoutURL;
    }

    @Override
    public void emergencyLogin(@Nonnull String pin) throws AuthenticationException {
        // An empty PIN is rejected before any challenge; the state returned by pkiLogin is
        // discarded.
        if (pin == null || pin.isEmpty()) {
            throw new BadArgumentException("Emergency Pin Code must be set");
        }
        pkiLogin(CredentialClaim.fromEmergencyPin(pin));
    }
    
    /**
     * Logs out and replaces the session with one that only holds the given profile.
     * @param profile The profile to login with
     */
    @Override
    public void anonymousLogin(@Nonnull final Profile profile) {
        // Logging out first ends the server session and, for practice group children, the parent's
        // session before the profile-only session is installed.
        logout();
        // The new session carries only the given profile: no claim, keys or server session.
        shell.replaceSession(new LoginStateBuilder().withProfile(profile).build());
    }

    /**
     * Login client library with the credentials given in the parameters.
     * @param saltBase64 The Base64 encoded password salt.
     * @param secret The plaintext password.
     */
    @Override
    public void adHocLogin(@Nonnull final String saltBase64, @Nullable final String secret) {
        // Purely local: no server call is made; the salt is required, while the secret may be
        // missing.
        Preconditions.requireNonEmpty(saltBase64, "The token must be set.");
        // A null secret becomes the empty string, so the context never holds null.
        final String localSecret = secret == null ? "" : secret;
        final AdHocContext adHocContext = new AdHocContext();
        // The salt argument is Base64 text and is stored decoded as bytes.
        adHocContext.setSalt(CryptoEngine.parseBase64(saltBase64));
        adHocContext.setSecret(localSecret);
        // The ad hoc context and the ADHOC user type are all the new session holds.
        shell.replaceSession(new LoginStateBuilder().withAuthContext(adHocContext).withUserType(UserType.ADHOC).build());
    }

    /**
     * Re-authenticates the server side with keys already held in memory instead of a claim; with
     * processLoginResult false the client session is left untouched and the login result is
     * discarded.
     */
    public void internalRelogin(final @Nonnull String username, final @Nonnull String claimType,
                                final @Nullable ECPrivateKey userPrivateKey, final @Nullable byte[] encryptedUserKey,
                                final boolean processLoginResult) throws AuthenticationException {
        final AuthToken authChallenge = AuthChallengeHelper.requestAuthChallenge(username, claimType, authenticationService);
        // The cached private key and encrypted user key replace key derivation from a password;
        // the encrypted private key slot stays null.
        final AuthKeyContext authKey = CredentialFactory.signChallenge(authChallenge,
                                                                       new KeyMaterial(userPrivateKey, encryptedUserKey, null));
        final LoginResult result = authenticationService.login(username, claimType, authKey.getToken());
        // Only when requested does the processor build session state from the fresh result.
        if (processLoginResult) {
            LoginResultProcessor.authenticate(result, authKey.getKeys(), shell);
        }
    }

    /**
     * The middle argument is the claim type; it lands in getAndSignAuthToken's claimType
     * parameter.
     */
    @Override
    public AuthToken generateSignedAuthToken(@Nonnull String username,
                                             @Nonnull String claim,
                                             @Nonnull String password) throws AuthenticationException
    {
        // Only the signed token is returned; the derived keys in the context are dropped.
        return getAndSignAuthToken(username, claim, password).getToken();
    }

    @Override
    public AuthKeyContext generateSignedTaskToken(@Nonnull TokenTask task,
                                                  @Nonnull String password) throws AuthenticationException
    {
        // The challenge is requested by task id, and the claim built from the task id and password
        // is what signs it.
        return signToken(
                    authenticationService.requestTaskChallenge(task.getId()),
                    CredentialClaim.fromTaskToken(task.getId(), password));
    }

    @Override
    public void changePassword(@Nonnull String oldPassword, @Nonnull String newPassword) throws AuthenticationException {
        // All inputs besides the passwords come from the current session, so a login must have
        // happened first.
        LoginState localSession = shell.getSession();
        // Proves the old password by signing a challenge for the session's own claim and claim
        // type.
        AuthKeyContext authKey = getAndSignAuthToken(localSession.getClaim(), localSession.getClaimType(), oldPassword);
        // The new credential wraps the session's private key under the new password, on the curve
        // named by the token's public key parameters; its subject is null.
        PrivateCredentials creds = CredentialFactory.createCredential(
                CredentialClaim.fromUserPassword(null, newPassword),
                localSession.getPrivateKey(),
                authKey.getToken().getPublicKeyParameters());
        // The service returns the id of the updated credential, which goes into the new session
        // keys below.
        String credId = authenticationService.updateCredential(authKey.getToken(), creds.getCredential());
        // Only UN/PW sessions swap to the new credential's keys; for any other claim type the
        // current session stays as it is.
        if ("UN/PW".equals(localSession.getClaimType())) {
            // Copies the session and replaces the credential id and the private, authentication
            // and derivation keys with those of the new credential; the group key, private key,
            // public key and practice group parent id are carried over.
            LoginState session = new LoginStateBuilder()
                .copyFrom(localSession)
                .withSessionKeys(credId, creds.getPrivateKey(), creds.getAuthenticationKey(),
                    creds.getDerivationKey(), localSession.getGroupKey(),
                    localSession.getPrivateKey(), localSession.getPublicKey(), localSession.getPracticeGroupParentCgmId())
                .build();
            shell.replaceSession(session);
        }
    }

    @Override
    public void unlockPassword(@Nonnull String tokenId,
                               @Nonnull String oldPassword,
                               @Nullable String newPassword) throws AuthenticationException
    {
        // Both the token id and the old password are mandatory; the new password is checked below
        // against the task type.
        if (Strings.isEmpty(oldPassword) || Strings.isEmpty(tokenId)) {
            throw new BadArgumentException("Old password and token are mandatory.");
        }
        // The task's type decides what follows, and its credential claim becomes the subject of
        // the new password credential.
        TokenTask task = getTokenTask(tokenId);
        // Only the two password unlock task types pass; PASSWORD_UNLOCK_AND_CHANGE additionally
        // needs a non-empty new password.
        if (!PatientTask.PASSWORD_UNLOCK.name().equals(task.getType()) &&
                !PatientTask.PASSWORD_UNLOCK_AND_CHANGE.name().equals(task.getType()))
        {
            throw new BadArgumentException("Wrong token task type for unlock operation.");
        } else if (PatientTask.PASSWORD_UNLOCK_AND_CHANGE.name().equals(task.getType()) &&
                Strings.isEmpty(newPassword))
        {
            throw new BadArgumentException("Missing new password");
        }
        // Signs the task challenge with the old password, then passes the context through
        // CredentialFactory.ensureAuthenticated; the resulting token carries the intermediate
        // private key decrypted below.
        AuthKeyContext ctx = CredentialFactory.ensureAuthenticated(
                generateSignedTaskToken(task, oldPassword),
                authenticationService);
        AuthToken token = ctx.getToken();
        Credential newCred = null;
        // A new password triggers a new credential for either task type; with PASSWORD_UNLOCK and
        // no new password only the unlock is confirmed.
        if (Strings.isNotEmpty(newPassword)) {
            try {
                // Decrypt the patient's elliptic curve key...
                getDomainParameters(token);
                KeyMaterial keys = ctx.getKeys();
                // The intermediate private key is ECIES-encrypted to the key derived from the old
                // password; decrypting it yields the encoded patient EC key.
                byte[] ecKeyBytes = crypt.eciesDecrypt(keys.getPrivateKey(),
                                                       new byte[][] { token.getIntermediatePrivateKey() });
                // Rebuilds the EC key object from the decrypted bytes in the format the token
                // names.
                ECPrivateKey patientKey = (ECPrivateKey)crypt.createPrivateKey("EC",
                    CryptoEngine.createKeySpec(ecKeyBytes, token.getIntermediatePrivateKeyFormat()));
                // ...then create a credential for the new password with it.
                newCred = CredentialFactory.createCredential(
                        CredentialClaim.fromUserPassword(
                            task.getCredential().getClaim(),
                            newPassword),
                        patientKey,
                        ctx.getToken().getPublicKeyParameters()).getCredential();
            } catch (GeneralSecurityException e) {
                // Decryption or key parsing failures become a bare AuthenticationException, and
                // the task is not confirmed.
                throw new AuthenticationException();
            }
        }
        // A null credential confirms the unlock only; otherwise the new password credential is
        // stored with it.
        authenticationService.confirmTokenTask(task.getId(), token, newCred);
    }

    @Override
    public void changePasswordProUser(@Nonnull String oldPassword, @Nonnull  String newPassword) throws AuthenticationException {
        // The pro user service is looked up per call through the shell's service locator under the
        // Security name.
        ProUserService proUserService = shell.getServiceLocator().getService("Security", ProUserService.class);
        // Called with both arguments null; the result is treated as the current pro user for the
        // rest of the method.
        ProUser currentProUser = proUserService.getProUserById(null,null);
        // AIS accounts are refused before any password check.
        if(currentProUser.getAccountType() == ProUserType.AIS) {
            throw new BadArgumentException("AIS_ProUser can't change his password.");
        }

        // Proves the old password with the pro user's username; the returned keys hold the private
        // key that decrypts the institution keys.
        AuthKeyContext ctx = CredentialFactory.ensureAuthenticated(
                createAuthKey(CredentialClaim.fromProUser(currentProUser.getUserName(),oldPassword)),
                authenticationService);
        KeyMaterial keyMaterial = ctx.getKeys();
        // Runs before the loop, which reads currentProUser.getPublicKey() afterwards, so
        // re-encryption targets whatever public key this call leaves on the object.
        registrationService.updateProUserPublicKeyData(currentProUser, newPassword);
        // Each institution's remote software key is replaced in place twice: decrypted with the
        // old private key, then encrypted to the pro user's public key. A failure for any
        // institution aborts with its id in the message, and changePassword is never sent.
        for (ProUserInstitutionData proUserInstitutionData:currentProUser.getProUserInstitutionData()) {
            try {
                proUserInstitutionData.setRemoteSoftwareKey(
                        crypt.eciesDecrypt(keyMaterial.getPrivateKey(),
                                new byte[][] { proUserInstitutionData.getRemoteSoftwareKey() }));
            } catch (GeneralSecurityException e) {
                throw new AuthenticationException("The remote software key of the institution with id "+proUserInstitutionData.getInstitutionId()+" could not be decrypted.");
            }
            try {
                proUserInstitutionData.setRemoteSoftwareKey(crypt.eciesEncrypt(CredentialFactory.parsePublicKey(currentProUser.getPublicKey(),
                        currentProUser.getPublicKeyFormat()), new byte[][] { proUserInstitutionData.getRemoteSoftwareKey() }));
            } catch (GeneralSecurityException e) {
                throw new AuthenticationException("The remote software key of the institution with id "+proUserInstitutionData.getInstitutionId()+" could not be encrypted.");
            }
        }
        // Sends the signed token together with the pro user object whose institution keys were
        // re-encrypted above.
        shell.getServiceLocator().getService("Security", ProUserService.class).changePassword(ctx.getToken(),currentProUser);
    }

    @Override
    @Nonnull
    public String generateSuperPin() {
        // Example: 24 characters grouped by 6 give XXXXXX-XXXXXX-XXXXXX-XXXXXX, 27 characters, the
        // shape activateSuperPin's pattern accepts.
        return generateBase32Password(24, 6);
    }

    @Override
    @Nonnull
    public String generateRefugeeCode() {
        // Example: 12 characters grouped by 4 give XXXX-XXXX-XXXX, 14 characters.
        return generateBase32Password(12, 4);
    }

    /**
     * Draws random bytes, encodes them with a 32-letter alphabet and keeps the first length
     * characters, inserting a dash before each group after the first; Base32.encode must yield at
     * least length characters or charAt throws.
     */
    @Nonnull
    private String generateBase32Password(final int length, final int groupBy) {
        final String BASE32_ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        // Bytes drawn are length*5/8 + 1 with integer division: 24 gives 15 + 1 = 16 bytes (128
        // bits for 120 needed), 12 gives 7 + 1 = 8 bytes (64 bits for 60 needed).
        final String base32 = Base32.encode(crypt.random(length * 5 / 8 + 1), BASE32_ALPHABET);
        final StringBuilder formattedBase32 = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // A dash goes before positions 6, 12 and 18 for groupBy 6; groupBy 0 or less turns
            // grouping off.
            if (i > 0 && groupBy > 0 && i % groupBy == 0) {
                formattedBase32.append('-');
            }

            formattedBase32.append(base32.charAt(i));
        }

        return formattedBase32.toString();
    }

    @Override
    public boolean hasSuperPinCredential() {
        // Asks the server whether a SuperPin credential exists; no challenge or signing is
        // involved.
        return authenticationService.credentialExists("SuperPin");
    }

    @Override
    public void activateSuperPin(final @Nullable String password,
                                 final @Nonnull String superPin) throws AuthenticationException {
        // Only GeneralSecurityException is caught below; the BadArgumentException and
        // AuthenticationException thrown inside pass through as they are.
        try {
            // Four groups of six uppercase letters or digits joined by dashes, which
            // generateSuperPin's output satisfies.
            if (!superPin.matches("[A-Z0-9]{6}-[A-Z0-9]{6}-[A-Z0-9]{6}-[A-Z0-9]{6}")) {
                throw new BadArgumentException("Invalid SuperPIN format.");
            }

            // A non-empty institution id selects the pro-user path below.
            final String proUserId = shell.getSession().getInstitutionId();
            // Software key logins can sign with cached keys, so they are the only case that may
            // omit the password.
            final boolean isSoftwareKeyLogin = "SoftwareKey".equals(shell.getSession().getClaimType()) ||
                    "G3SoftwareKey".equals(shell.getSession().getClaimType());
            // The password may be null only for a software key session without an institution id;
            // an institution id always requires it, and so does every other claim type.
            if (password == null && (!isSoftwareKeyLogin || (proUserId != null && !proUserId.isEmpty()))) {
                throw new BadArgumentException("Password must be not null.");
            }

            // Keys cached in the session at login; both signing paths below sign the session's own
            // challenge with them, except a password-based patient session.
            final LoginState state = shell.getSession();
            final KeyMaterial cachedKeyMaterial = new KeyMaterial(
                    state.getUserPrivateKey(),
                    state.getEncryptedUserKey(),
                    state.getEncryptedPrivateKey());

            final AuthKeyContext authKeyContext;
            // Pro-user sessions prove the pro user's password first; patient sessions sign with
            // cached keys or the password.
            if (proUserId != null && !proUserId.isEmpty()) {
                authKeyContext = signTokenForProUser(password, proUserId, cachedKeyMaterial);
            } else {
                authKeyContext = signTokenForPatient(password, isSoftwareKeyLogin, state, cachedKeyMaterial);
            }

            // parses the token's public key; fails on invalid key data
            CredentialFactory.parsePublicKey(
                    authKeyContext.getToken().getPublicKey(),
                    authKeyContext.getToken().getPublicKeyFormat());

            // The SuperPin claim's subject is the session's cgmId, so verifySuperPin must be
            // called with the same id for the pin to check out.
            final CredentialClaim credentialClaim = CredentialClaim.fromSuperPin(
                    shell.getSession().getCgmId(),
                    superPin);
            // The new SuperPin credential wraps the session's private key on the curve named by
            // the signed token's public key parameters.
            final Credential newCred = CredentialFactory.createCredential(
                    credentialClaim,
                    shell.getSession().getPrivateKey(),
                    authKeyContext.getToken().getPublicKeyParameters()).getCredential();
            // resetCredential is authorised with the token from whichever path signed above.
            authenticationService.resetCredential(authKeyContext.getToken(), newCred);
        } catch (GeneralSecurityException e) {
            // Key parsing and credential creation failures surface as a bare
            // AuthenticationException.
            throw new AuthenticationException();
        }
    }

    /**
     * Uses the password only as a gate: the pro user's signed token must pass verifyAuthorization,
     * and only then is the session's own challenge signed with the cached keys; that second
     * context is what the caller uses.
     */
    private AuthKeyContext signTokenForProUser(final String password, final String proUserId, final KeyMaterial cachedKeyMaterial)
            throws AuthenticationException {
        // The pro user is looked up by the institution id taken from the session, and its username
        // becomes the claim subject.
        final AuthKeyContext authKeyContext = createAuthKey(
                CredentialClaim.fromProUser(shell.getServiceLocator()//
                        .getService("Security", ProUserService.class)//
                        .getProUserById(proUserId, null)//
                        .getUserName(), password));

        // A false authorisation ends the flow before the session challenge is requested.
        if (!authenticationService.verifyAuthorization(authKeyContext.getToken(), null)) {
            throw new AuthenticationException();
        } else {
            return CredentialFactory.signChallenge(
                    AuthChallengeHelper.requestAuthChallenge(shell.getSession().getClaim(),
                            shell.getSession().getClaimType(),
                            authenticationService),
                    cachedKeyMaterial);
        }
    }

    /**
     * Chooses how a patient session proves itself before a SuperPin activation: cached keys for
     * software key logins, otherwise a password-signed challenge.
     */
    private AuthKeyContext signTokenForPatient(final @Nullable String password,
                                               final boolean isSoftwareKeyLogin,
                                               final LoginState state,
                                               final KeyMaterial cachedKeyMaterial)
            throws AuthenticationException {
        final AuthKeyContext authKeyContext;
        if (isSoftwareKeyLogin) {
            // Uses authenticationService.requestChallenge directly instead of AuthChallengeHelper,
            // signed with the keys cached at login.
            authKeyContext = CredentialFactory.signChallenge(
                    authenticationService.requestChallenge(state.getClaim(), state.getClaimType()),
                    cachedKeyMaterial);
        } else {
            if (password == null) { throw new AuthenticationException("Password required"); }
            // Goes through getAndSignAuthToken, which turns a missing challenge into an
            // AuthenticationException.
            authKeyContext = getAndSignAuthToken(state.getClaim(), state.getClaimType(), password);
        }
        return authKeyContext;
    }

    /**
     * Reports any AuthenticationException as false; other exceptions still propagate.
     */
    @Override
    public boolean verifySuperPin(final @Nonnull String cgmId,
                                  final @Nonnull String superPin) {
        try {
            // Signs a challenge for the SuperPin claim with the given id and pin; the derived key
            // must succeed for the check to reach the server.
            final AuthKeyContext context = createAuthKey(CredentialClaim.fromSuperPin(cgmId, superPin));
            // The server decides whether the signed token is authorised; no session is created or
            // replaced.
            return authenticationService.verifyAuthorization(context.getToken(), null);
        } catch (final AuthenticationException ae) { return false; }
    }

    /**
     * @see com.jalmenex.life.client.LoginService#getSecurityQuestions()
     */
    @Override
    @Nonnull
    public Collection<SecurityQuestion> getSecurityQuestions() {
        // Reads from the shell's security question catalog rather than the authentication service.
        return shell.getSecurityQuestionCatalogService().getAllEntries();
    }

    /**
     * @see com.jalmenex.life.client.LoginService#hasSecurityQuestion()
     */
    @Override
    public boolean hasSecurityQuestion() {
        return authenticationService.hasSecurityQuestion();
    }

    /**
     * @see com.jalmenex.life.client.LoginService#getSecurityQuestion()
     */
    @Override
    public SecurityQuestion getSecurityQuestion() {
        return authenticationService.getSecurityQuestion();
    }

    /**
     * @see com.jalmenex.life.client.LoginService#setSecurityQuestion(String, String, String)
     */
    @Override
    public void setSecurityQuestion(@Nonnull String questionId, @Nonnull String answer, final @Nullable String password)
        throws AuthenticationException {

        // Without a password the token stays null and the server call goes out unsigned; with one,
        // a challenge for the session's claim is signed with it.
        AuthToken token = null;
        if (password != null) {
            AuthKeyContext ctx = createAuthKey(CredentialClaim.create(
                    shell.getSession().getClaim(),
                    password,
                    shell.getSession().getClaimType()));
            token = ctx.getToken();
        }
        // The answer is lowercased and prefixed with the session's cgmId before conversion, so the
        // same answer hashes differently per account and case does not matter. Example: cgmId X1
        // and answer Blue become the characters X1blue.
        byte[] credAnswer = CryptoEngine.password2bytes(
                (shell.getSession().getCgmId() + answer.toLowerCase()).toCharArray(), true);
        // Only the SHA-256 of the converted bytes is sent, never the answer itself.
        credAnswer = crypt.sha256(credAnswer);
        authenticationService.setSecurityQuestion(questionId, credAnswer, token);
    }

    /**
     * @see com.jalmenex.life.client.LoginService#getUsername(String, String)
     */
    @Override
    public String getUsername(@Nonnull String subject, @Nonnull final String password) throws AuthenticationException {
        // The password argument is used as the SuperPin value for the given subject.
        AuthKeyContext ctx = createAuthKey(CredentialClaim.fromSuperPin(subject, password));
        // the username is the claim of the username/password credential
        Credential credential = authenticationService.requestCredentialReset(ctx.getToken(), null, "UN/PW");
        return credential.getClaim();
    }

    /**
     * @see com.jalmenex.life.client.LoginService#resetPassword(String, String, String, String)
     */
    @Override
    public void resetPassword(@Nonnull final String subject,
                              @Nonnull final String code,
                              @Nonnull final String newSubject,
                              @Nonnull final String newPassword) throws AuthenticationException {
        // Fixes the current claim type to SuperPin and the new one to UN/PW.
        resetPasswordCredential(subject, "SuperPin", code, newSubject, "UN/PW", newPassword);
    }

    /**
     * @see com.jalmenex.life.client.LoginService#resetPasswordCredential(String, String, String, String, String, String)
     */
    @Override
    public void resetPasswordCredential(@Nonnull final String subject,
                                        @Nonnull final String currentClaim,
                                        @Nonnull final String claimValue,
                                        @Nonnull final String newSubject,
                                        @Nonnull final String newClaim,
                                        @Nonnull final String newClaimValue)
            throws AuthenticationException 
    {

        // CredentialClaim.create takes subject, value and then type, so the claim type parameters
        // move to the third position here.
        resetCredential(
                CredentialClaim.create(subject, claimValue, currentClaim),
                CredentialClaim.create(newSubject, newClaimValue, newClaim));
    }

    /**
     * @see com.jalmenex.life.client.LoginService#resetSoftwareKey(String, String, String)
     */
    @Override
    public PrivateCredentials resetSoftwareKey(@Nonnull final String subject,
                                               @Nonnull final String code,
                                               @Nonnull final String newSubject) throws AuthenticationException {
        // The current credential is always the SuperPin with the given code.
        final CredentialClaim currentCredential = CredentialClaim.fromSuperPin(subject, code);

        final KeyPair keyPair;
        try {
            // The new software key pair is always on the brainpoolP256r1 curve.
            final ECParameterSpec curveParameters = crypt.createECParameters("brainpoolP256r1");
            keyPair = crypt.generateECKeyPair(curveParameters);
        } catch (final GeneralSecurityException e) {
            // Key generation failures become BadStateException rather than
            // AuthenticationException.
            throw new BadStateException(e);
        }

        // The encoded private key becomes the value of the new SoftwareKey claim, and the returned
        // credentials carry the new credential's private parts.
        return resetCredential(currentCredential, CredentialClaim.fromPrivateKey(newSubject, "SoftwareKey", keyPair.getPrivate().getEncoded()));
    }

    /**
     * @see com.jalmenex.life.client.LoginService#resetCredential(com.jalmenex.life.accounts.CredentialClaim, com.jalmenex.life.accounts.CredentialClaim)
     */
    @Override
    public PrivateCredentials resetCredential(@Nonnull final CredentialClaim current,
                                              @Nonnull final CredentialClaim next) throws AuthenticationException {
        try {
            // step 1: sign a challenge with the current credential
            AuthKeyContext ctx = createAuthKey(current);

            // step 2: request the reset and get the current Credential
            Credential credential = authenticationService.requestCredentialReset(ctx.getToken(), next.getSubject(),
                next.getClaimType());

            // step 3: we unlock the Credential
            KeyMaterial keyMaterial = CredentialFactory.unlockKeyMaterial(ctx.getKeys(), credential.getKeyDerivation());
            // The current credential's intermediate private key is ECIES-encrypted to the unlocked
            // private key; decrypting it yields the encoded user EC key.
            byte[] userKey = crypt.eciesDecrypt(keyMaterial.getPrivateKey(),
                new byte[][] { credential.getIntermediatePrivateKey() });
            // Rebuilds the user's EC private key in the format the credential names; it is the key
            // the new credential wraps.
            ECPrivateKey privateKey = (ECPrivateKey)crypt.createPrivateKey("EC",
                CryptoEngine.createKeySpec(userKey, credential.getIntermediatePrivateKeyFormat()));

            // step 4: create new credential with the given Claim
            final PrivateCredentials creds = CredentialFactory.createCredential(next, privateKey, credential
                .getPublicKeyParameters());

            // The new credential takes the participant of the current credential.
            creds.getCredential().setParticipant(credential.getParticipant());
            // The claim returned by the reset request replaces whatever claim createCredential
            // set.
            creds.getCredential().setClaim(credential.getClaim());

            // sign a fresh challenge with the current credential
            ctx = createAuthKey(current);

            // step 5: store the new credential in the backend
            authenticationService.resetCredential(ctx.getToken(), creds.getCredential());

            // The returned credentials include the private parts, which the caller needs to use
            // the new credential.
            return creds;
        } catch (final GeneralSecurityException e) {
            // Any key decryption or parsing failure in the five steps becomes a bare
            // AuthenticationException.
            throw new AuthenticationException();
        }
    }

    /**
     * @see com.jalmenex.life.client.LoginService#resetPasswordAssistantProUser(String, String)
     */
    @Override
    public void resetPasswordAssistantProUser(@Nonnull final String proUserId, @Nonnull final String code) {
        // Both ids must be non-empty; the code is the new password, as the message states.
        Preconditions.requireNonEmpty(proUserId, "ProUserId can't be blank.");
        Preconditions.requireNonEmpty(code, "New password can't be blank.");
        final ProUser proUser = shell.getServiceLocator().getService("Security", ProUserService.class)//
                .getProUserById(proUserId, null);

        try {

            // Runs before the public key is read below, so the encryption uses the key data this
            // call leaves on the pro user.
            registrationService.updateProUserPublicKeyData(proUser, code);

            // 2.) encrypt the remote software key for the pro user
            final EncodedKeySpec keySpec = CryptoEngine.createKeySpec(proUser.getPublicKey(), proUser.getPublicKeyFormat());
            final ECPublicKey ecPublicKey = (ECPublicKey)crypt.createPublicKey("EC",keySpec);
            // Shares the logged-in session's user private key with the pro user by encrypting its
            // encoding to the pro user's public key.
            final byte[] encryptedRsk = crypt.eciesEncrypt(ecPublicKey, new byte[][] {shell.getSession().getUserPrivateKey().getEncoded()});
            final ProUserInstitutionData proUserInstitutionData = new ProUserInstitutionData();
            // The institution is the current session's cgmId, and the encrypted key is marked RAW.
            proUserInstitutionData.setInstitutionId(shell.getSession().getCgmId());
            proUserInstitutionData.setRemoteSoftwareKey(encryptedRsk);
            proUserInstitutionData.setRemoteSoftwareKeyFormat("RAW");

            // 3.) send the new key data
            shell.getServiceLocator().getService("Security", ProUserService.class).resetProUserPassword(proUser, proUserInstitutionData);
        } catch (final GeneralSecurityException e) {
            // Any failure to parse the public key or encrypt becomes BadStateException.
            throw new BadStateException("Invalid Key data of proUser");
        }
    }

    /**
     * @see com.jalmenex.life.client.LoginService#requestResetUsername(String, String)
     */
    @Override
    public void requestResetUsername(@Nonnull String username, @Nullable String clientDeviceId)
        throws AuthenticationException {
        // Passes straight through; nothing is signed.
        authenticationService.requestUsernameReset(username, clientDeviceId);
    }

    /**
     * @see com.jalmenex.life.client.LoginService#requestUsername(String, String, String, String, String)
     */
    @Override
    public void requestUsername(@Nonnull String username, @Nonnull String password, @Nonnull String superpin, @Nonnull String clientDeviceId, @Nullable String fcmToken) throws AuthenticationException {

        // The SuperPin claim is built from superpin and clientDeviceId in that order.
        final AuthKeyContext authKeyContext = createAuthKey(CredentialClaim.fromSuperPin(superpin, clientDeviceId));

        // Passes the context through CredentialFactory.ensureAuthenticated; its token supplies the
        // intermediate private key decrypted below.
        final AuthKeyContext ctx = CredentialFactory.ensureAuthenticated(authKeyContext, authenticationService);

        try {
            // The new credential names the curve directly instead of taking it from the token's
            // public key parameters.
            final String curve = "brainpoolP256r1";
            // step 1: we unlock the Credential
            byte[] userKey = crypt.eciesDecrypt(ctx.getKeys().getPrivateKey(),
                    new byte[][] { ctx.getToken().getIntermediatePrivateKey() });
            // The user EC key is recovered the same way as in resetCredential: decrypt the
            // intermediate private key, then parse it in the token's format.
            ECPrivateKey privateKey = (ECPrivateKey) crypt.createPrivateKey("EC",
                    CryptoEngine.createKeySpec(userKey, ctx.getToken().getIntermediatePrivateKeyFormat()));

            // step 2: create new credential with the given Claim
            final Credential credential = CredentialFactory.createCredential(CredentialClaim.fromUserPassword(username, password), privateKey, curve).getCredential();

            // Sends the new username/password credential with the optional FCM token.
            authenticationService.requestUsername(ctx.getToken(), username, credential, fcmToken);
        } catch (final GeneralSecurityException e) {
            // Decryption or key parsing failures become a bare AuthenticationException.
            throw new AuthenticationException();
        }
    }

    private void deleteUsername(@Nonnull String username, @Nonnull String superpin, @Nonnull String clientDeviceId) throws AuthenticationException {

        final AuthKeyContext authKeyContext = createAuthKey(CredentialClaim.fromSuperPin(superpin, clientDeviceId));

        authenticationService.deleteUsername(authKeyContext.getToken(), username);
    }

    /**
     * @see com.jalmenex.life.client.LoginService#getTokenTask(String)
     */
    @Override
    @Nonnull
    public TokenTask getTokenTask(@Nonnull final String cgmId) {
        // Passes the id to the service; unlockPassword calls this with its token id.
        return authenticationService.getTokenTask(cgmId);
    }

    /**
     * @see com.jalmenex.life.client.LoginService#confirmTokenTask(String, com.jalmenex.life.security.dto.AuthToken)
     */
    @Override
    public void confirmTokenTask(@Nonnull final String taskId, @Nonnull final AuthToken authToken)
        throws AuthenticationException {
        // Confirms without a new credential; registerUsername and unlockPassword confirm with one.
        authenticationService.confirmTokenTask(taskId, authToken, null);
    }

    /**
     * @see com.jalmenex.life.client.LoginService#registerUsername(com.jalmenex.life.security.dto.TokenTask, String, String)
     */
    @Override
    public AuthKeyContext registerUsername(final @Nonnull TokenTask task, final @Nonnull String superPin,
                                           final @Nonnull String username)
        throws AuthenticationException {
        // The SuperPin claim's subject is the participant of the task's credential.
        final AuthKeyContext authKeyContext = CredentialFactory
            .ensureAuthenticated(createAuthKey(CredentialClaim.fromSuperPin(task.getCredential().getParticipant(), superPin)),
                authenticationService);

        try {
            final String curve = "brainpoolP256r1";
            // Recovers the user EC key from the token's intermediate private key, as in
            // resetCredential.
            final byte[] userKey = crypt.eciesDecrypt(authKeyContext.getKeys().getPrivateKey(),
                    new byte[][] { authKeyContext.getToken().getIntermediatePrivateKey() });
            final ECPrivateKey privateKey = (ECPrivateKey) crypt.createPrivateKey("EC",
                    CryptoEngine.createKeySpec(userKey, authKeyContext.getToken().getIntermediatePrivateKeyFormat()));

            // The credential is built from the task credential's claim and the username argument,
            // on brainpoolP256r1.
            final Credential credential = CredentialFactory.createCredential(
                    CredentialClaim.fromUserPassword(task.getCredential().getClaim(), username), privateKey, curve)
                    .getCredential();

            // The task is confirmed with the new credential, and the authenticated context is
            // returned for further use by the caller.
            authenticationService.confirmTokenTask(task.getId(), authKeyContext.getToken(), credential);
            return authKeyContext;
        } catch (final GeneralSecurityException e) {
            // Key decryption or parsing failures become a bare AuthenticationException.
            throw new AuthenticationException();
        }
    }

    /**
     * @see com.jalmenex.life.client.LoginService#twoFactorLogin(String, String)
     */
    @Override
    @Nullable
    public TwoFactorAuthState twoFactorLogin(@Nonnull String clientDeviceId, @Nonnull String code)
        throws AuthenticationException {
        // The second factor is checked with the device id and code only; no challenge is signed.
        final LoginResult result = authenticationService.twoFactorLogin(clientDeviceId, code);
        // A null result returns null and leaves the session unchanged.
        if (null != result) {
            LoginState localSession = shell.getSession();
            // Keys cached in the session by the first login step are unlocked with the new key
            // derivation data, so a first-step login must have stored them.
            KeyMaterial keyMaterial = new KeyMaterial(
                    localSession.getUserPrivateKey(),
                    localSession.getEncryptedUserKey(),
                    localSession.getEncryptedPrivateKey());
            return LoginResultProcessor.authenticate(result, CredentialFactory.unlockKeyMaterial(keyMaterial, result.getKeyDerivation()), shell);
        }
        return null;
    }

    /**
     * @see LoginService#twoFactorTokenLogin(String, String)
     */
    @Override
    @Nonnull
    public TwoFactorAuthState twoFactorTokenLogin(@Nonnull final String cgmId, @Nonnull final String tan)
            throws AuthenticationException {
        // Null arguments are rejected before the server call.
        Preconditions.requireNotNull(cgmId, "The provider must not be null");
        Preconditions.requireNotNull(tan, "The authentication token must not be null");
        final LoginResult loginResult = authenticationService.twoFactorTokenLogin(cgmId, tan);
        final LoginState localSession = shell.getSession();
        // As in twoFactorLogin, the keys come from the session left by the first login step,
        // unlocked with the result's key derivation data.
        final KeyMaterial cachedKeyMaterial = new KeyMaterial(
                localSession.getUserPrivateKey(),
                localSession.getEncryptedUserKey(),
                localSession.getEncryptedPrivateKey());
        return LoginResultProcessor.authenticate(loginResult,
                                                 CredentialFactory.unlockKeyMaterial(cachedKeyMaterial,
                                                                                     loginResult.getKeyDerivation()),
                                                 shell);
    }

    /**
     * @see com.jalmenex.life.client.LoginService#twoFactorLoginReset(String)
     */
    @Override
    @Nonnull
    public TwoFactorAuthState twoFactorLoginReset(@Nonnull String superPin) throws AuthenticationException {
        // Null and empty pins are both rejected.
        if (superPin == null || superPin.isEmpty()) {
            throw new BadArgumentException("super pin may not be null");
        }

        LoginState localSession = shell.getSession();
        String cgmid = localSession.getCgmId();
        // Needs an identified session that did not itself log in with the SuperPin claim type.
        if (null == cgmid || "SuperPin".equals(localSession.getClaimType())) {
            throw new AuthenticationException();
        }

        AuthKeyContext ctx =
            createAuthKey(CredentialClaim.fromSuperPin(cgmid, superPin));

        // Logs in with the SuperPin claim type for the session's cgmId.
        LoginResult result = authenticationService.login(cgmid, "SuperPin", ctx.getToken());
        // The pin only signs the server challenge; the keys passed to the processor come from the
        // session, unlocked with the new result's key derivation data.
        KeyMaterial keyMaterial = new KeyMaterial(
                localSession.getUserPrivateKey(),
                localSession.getEncryptedUserKey(),
                localSession.getEncryptedPrivateKey());

        return LoginResultProcessor.authenticate(result, CredentialFactory.unlockKeyMaterial(keyMaterial, result.getKeyDerivation()), shell);
    }

    /**
     * Builds a credential whose intermediate private key is the given pair's private key
     * ECIES-encrypted to the public key parsed from userKey, with the pair's public key stored
     * alongside; key parsing or encryption failures become BadStateException.
     */
    Credential createRSKCredential(byte[] userKey, String keysFormat, KeyPair keyPair) {
        try {

            ECPublicKey userKeyPair = CredentialFactory.parsePublicKey(userKey, keysFormat);
            final Credential credential = new Credential();
            credential.setIntermediatePrivateKey(crypt.eciesEncrypt(userKeyPair, new byte[][] {keyPair.getPrivate().getEncoded()}));
            credential.setIntermediatePrivateKeyFormat(keyPair.getPrivate().getFormat());
            credential.setPublicKey(keyPair.getPublic().getEncoded());
            credential.setPublicKeyFormat(keyPair.getPublic().getFormat());
            return credential;
        } catch (GeneralSecurityException e) {
            throw new BadStateException("Failed to derive key");
        }
    }

    /**
     * Same as createAuthKey with the claim built from three strings, except that a null challenge
     * becomes an AuthenticationException before signing.
     */
    @Override
    @Nonnull
    @Deprecated
    public AuthKeyContext getAndSignAuthToken(@Nonnull final String subject,
                                              @Nonnull final String claimType,
                                              @Nonnull final String claimValue)
            throws AuthenticationException 
    {
        // The helper may return null, which the next check turns into an AuthenticationException.
        final AuthToken authToken = AuthChallengeHelper.requestAuthChallenge(subject, claimType, authenticationService);
        if (authToken == null) {
            throw new AuthenticationException("Invalid credentials.");
        }

        return signToken(authToken, CredentialClaim.create(subject, claimValue, claimType));
    }

    @Override
    @Nonnull
    public AuthKeyContext createAuthKey(CredentialClaim credential) throws AuthenticationException {
        // Requests the challenge for the claim's subject and type, then signs it with the claim
        // through signToken.
        return signToken(AuthChallengeHelper.requestAuthChallenge(credential.getSubject(),
                                                                  credential.getClaimType(),
                                                                  authenticationService),
                         credential);
    }

    @Override
    public PrivateCredentials createNewSoftwareCredential(@Nonnull final AuthKeyContext authKey,
                                                          @Nullable final String cgmid,
                                                          @Nonnull final String claimType,
                                                          @Nullable final DateTime expires,
                                                          @Nullable final String tag,
                                                          @Nullable final String description)
        throws AuthenticationException {
        // The new key pair is on the curve named by the token's public key parameters, so it
        // matches the account's curve.
        final KeyPair keyPair = getKeyPair(authKey);
        return createNewSoftwareCredentialWithKeyPair(authKey, cgmid, claimType, expires, tag, description, keyPair);
    }

    @Override
    public PrivateCredentials createNewSoftwareCredentialWithKeyPair(@Nonnull final AuthKeyContext authKey,
                                                                     @Nullable final String cgmid,
                                                                     @Nonnull final String claimType,
                                                                     @Nullable final DateTime expires,
                                                                     @Nullable final String tag,
                                                                     @Nullable final String description,
                                                                     @Nonnull final KeyPair keyPair)
        throws AuthenticationException {
        // The encoded private key becomes the claim value, so the returned credentials let the
        // caller keep that key.
        final CredentialClaim credentialClaim = CredentialClaim.fromPrivateKey(cgmid, claimType, keyPair.getPrivate().getEncoded());
        return createNewCredential(authKey, credentialClaim, expires, tag, description);
    }

    @Override
    public PrivateCredentials createNewCredential(@Nonnull final AuthKeyContext authKey,
                                                  @Nonnull final CredentialClaim credentialClaim,
                                                  @Nullable final DateTime expires,
                                                  @Nullable final String tag,
                                                  @Nullable final String description)
        throws AuthenticationException {
        // A token that already carries an intermediate private key is used as given; otherwise
        // CredentialFactory.ensureAuthenticated is asked for a context with one.
        AuthKeyContext ctx = authKey.getToken().getIntermediatePrivateKey() != null ? authKey : CredentialFactory
                .ensureAuthenticated(authKey, authenticationService);
        byte[] ecKeyBytes;
        try {
            // Decrypts the intermediate private key with the context's private key to get the
            // encoded user EC key.
            ecKeyBytes = crypt.eciesDecrypt(ctx.getKeys().getPrivateKey(),
                    new byte[][] { ctx.getToken().getIntermediatePrivateKey() });
        } catch (GeneralSecurityException e) {
            // Decryption and key parsing failures become BadStateException, unlike
            // resetCredential, which reports them as AuthenticationException.
            throw new BadStateException(e);
        }

        ECPrivateKey userPrivateKey = null;
        try {
            userPrivateKey = (ECPrivateKey) crypt.createPrivateKey("EC",
                    CryptoEngine.createKeySpec(ecKeyBytes, ctx.getToken().getIntermediatePrivateKeyFormat()));
        } catch (InvalidKeySpecException e) {
            throw new BadStateException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new BadStateException(e);
        }

        // The new credential wraps the user's private key on the curve named by the token's public
        // key parameters.
        final PrivateCredentials privateCredentials =
                CredentialFactory.createCredential(credentialClaim, userPrivateKey, ctx.getToken().getPublicKeyParameters());

        // Without an expiry the credential's validity is left as createCredential set it.
        if (expires != null) {
            privateCredentials.getCredential().setValidUntil(expires);
        }

        // The tag and description are set even when null.
        privateCredentials.getCredential().setAppId(tag);
        privateCredentials.getCredential().setDescription(description);

        // The service comes from the locator under Security instead of the injected field.
        final String credentialId = shell.getServiceLocator().getService("Security", AuthenticationService.class)//
            .createCredential(ctx.getToken(), privateCredentials.getCredential());

        // The server-assigned id is written back so the returned credential is complete.
        privateCredentials.getCredential().setId(credentialId);
        return privateCredentials;
    }

    @Override
    public KeyPair getKeyPair(@Nonnull AuthKeyContext authKey) {
        try {
            // The curve comes from the token's public key parameters; failures become
            // BadStateException.
            ECParameterSpec params = crypt.createECParameters(authKey.getToken().getPublicKeyParameters());
            return crypt.generateECKeyPair(params);
        } catch (GeneralSecurityException ex) {
            throw new BadStateException(ex);
        }
    }

    /**
     * The token's public key parameters are preferred; when they are null or empty the curve comes
     * from the token's own public key.
     */
    private ECParameterSpec getDomainParameters(@Nonnull AuthToken token) throws GeneralSecurityException {
        if (token.getPublicKeyParameters() != null && !token.getPublicKeyParameters().isEmpty())
            return crypt.createECParameters(token.getPublicKeyParameters());
        else
            return CredentialFactory.parsePublicKey(token.getPublicKey(), token.getPublicKeyFormat()).getParams();
    }

    /**
     * Derives key material for the claim with the token's salt and iterations; if no private key
     * results but the token carries a key derivation secret, the EC private key is rebuilt from it
     * and the claim value. The token is then signed.
     */
    @Nonnull
    private AuthKeyContext signToken(@Nonnull final AuthToken token,
                                     @Nonnull CredentialClaim credentialClaim) throws AuthenticationException {
        try {
            final KeyMaterial keyMaterial =
                CredentialFactory.deriveKeyMaterial(credentialClaim, token.getSalt(), token.getIterations());
            // Reached only when derivation gave no private key and the server supplied a
            // derivation secret.
            if (keyMaterial.getPrivateKey() == null && token.getKeyDerivationSecret() != null) {
                // RAW and T2 are accepted in any letter case; other formats raise
                // BadStateException, which the catch below does not turn into an
                // AuthenticationException.
                if (!"RAW".equalsIgnoreCase(token.getKeyDerivationSecretFormat()) && !"T2".equalsIgnoreCase(token
                    .getKeyDerivationSecretFormat())) {
                    throw new BadStateException("Only RAW and T2 supported");
                }
                final ECParameterSpec params = getDomainParameters(token);
                keyMaterial.setPrivateKey(getEcPrivateKey(token.getKeyDerivationSecret(), credentialClaim.getClaimValue(), params));
            }
            // Neither an authentication key nor a private key means nothing can sign, so the login
            // fails here.
            if (keyMaterial.getAuthenticationKey() == null && keyMaterial.getPrivateKey() == null) {
                throw new AuthenticationException();
            }

            return CredentialFactory.signChallenge(token, keyMaterial);
        } catch (final GeneralSecurityException e) {
            // Key derivation and signing failures surface as a bare AuthenticationException.
            throw new AuthenticationException();
        }
    }

    /**
     * Rebuilds an EC private key from the claim value and the server's derivation secret on the
     * given curve; the claim value must be non-null, since toCharArray is called on it.
     */
    private ECPrivateKey getEcPrivateKey(final byte[] secretBytes, final String claimValue,
                                         final ECParameterSpec params) throws
        InvalidKeySpecException, NoSuchAlgorithmException {
        final String password = claimValue;
        final char[] passwordChars = password.toCharArray();
        // Uses the one-argument password2bytes, while setSecurityQuestion uses the two-argument
        // form.
        final byte[] derivationSecret = CryptoEngine.password2bytes(passwordChars);
        final KeyPair keyPair = crypt.reconstructDerivedKeyPair(derivationSecret, secretBytes, params);
        return (ECPrivateKey) keyPair.getPrivate();
    }

    /**
     * @see com.jalmenex.life.client.LoginService#custodianKeyLogin(String, byte[])
     */
    @Override
    @Nonnull
    public TwoFactorAuthState custodianKeyLogin(@Nonnull String subject, @Nonnull byte[] key)
        throws AuthenticationException {

        try {
            // The given key bytes become the value of a CustodianKey claim.
            CredentialClaim claim = CredentialClaim.fromPrivateKey(subject, "CustodianKey", key);
            AuthToken token = AuthChallengeHelper.requestAuthChallenge(claim.getSubject(), claim.getClaimType(), authenticationService);
            // Signs with key material derived directly from the claim, without signToken's
            // fallback to a server derivation secret.
            AuthKeyContext authKey = CredentialFactory.signChallenge(
                    token, CredentialFactory.deriveKeyMaterial(claim, token.getSalt(), token.getIterations()));

            // Logs in under the fixed CustodianKey claim type and the derived keys feed the
            // processor.
            LoginResult result = authenticationService.login(subject, "CustodianKey", authKey.getToken());
            return LoginResultProcessor.authenticate(result, authKey.getKeys(), shell);
        } catch (GeneralSecurityException e) {
            // Derivation or signing failures become a bare AuthenticationException.
            throw new AuthenticationException();
        }
    }

    @Override
    @Nonnull
    public OneTimeLoginResult loginWithOneTimePassword(@Nonnull String token) throws AuthenticationException {
        // Null and empty tokens are rejected before hex decoding.
        Preconditions.requireNonEmpty(token, "The token parameter should not have be null or empty.");

        // The hex token is the raw key created by doCreateOneTimeLogin; hashing it gives the same
        // SHA-256 value that method registered with the server.
        final byte[] tokenBytes = HexCodec.decodeHex(token);
        byte[] hash = crypt.sha256(tokenBytes);

        OneTimeLoginData otl = authenticationService.getOneTimeLogin(hash);
        // An unknown hash is the only lookup failure thrown to the caller.
        if (otl == null) {
            throw new AuthenticationException();
        }
        // The cgmUid is set before the login attempt, so it is reported whether or not the login
        // succeeds.
        OneTimeLoginResult otlResult = new OneTimeLoginResult();
        otlResult.setCgmUid(otl.getCgmUid());
        try {
            // The raw token bytes decrypt the stored session transfer.
            final SessionTransfer sessionTransfer = SessionTransferHelper.decryptSessionTransfer(tokenBytes, otl, crypt);
            otlResult.setOptionalData(sessionTransfer.getOptionalData());
            final TwoFactorAuthState authState = oneTimeLoginImpl(sessionTransfer);
            // Only a returned state that reports locked sets the flag; a null state, from a pro
            // user without data for the institution, leaves it false.
            otlResult.setWorkflowCheckFailed(authState != null && authState.isLocked());
            otlResult.setOtpLoginFailed(false);
        } catch (Exception rethrow) {
            // Any failure here, including AuthenticationException, is logged at debug and reported
            // through the flag instead of being thrown.
            LOG.debug("Login with one time password failed.", rethrow);
            otlResult.setOtpLoginFailed(true);
        }

        return otlResult;
    }

    @Override
    @Nullable
    public Map<String, String> oneTimeAdminLogin(@Nonnull String token) throws AuthenticationException {
        // Unlike loginWithOneTimePassword, there is no empty check before decoding.
        final byte[] tokenBytes = HexCodec.decodeHex(token);
        byte[] hash = crypt.sha256(tokenBytes);

        // The lookup uses the SHA-256 of the raw token bytes, matching doCreateOneTimeLogin.
        OneTimeLoginData otl = authenticationService.getOneTimeLogin(hash);
        if (otl == null) {
            throw new AuthenticationException();
        }
        try {
            final SessionTransfer sessionTransfer = SessionTransferHelper.decryptSessionTransfer(tokenBytes, otl, crypt);
            // A successful transfer login returns the optional data stored with the one-time
            // login.
            oneTimeLoginImpl(sessionTransfer);
            return sessionTransfer.getOptionalData();
        }
        catch (AuthenticationException rethrow) {
            // allow login with account data, but without proper credentials.
            final String cgmId = otl.getCgmUid();
            // An AuthenticationException from the transfer login falls back to an admin session;
            // that fallback needs the institution id from the lookup.
            if (null == cgmId || cgmId.isEmpty()) {
                throw new AuthenticationException("Incomplete credential: Missing institution ID");
            }
            // The fallback session holds only the identity from the lookup and the AdminPassword
            // claim, with no keys, and the method returns null.
            shell.replaceSession(new LoginStateBuilder().withCgmIdentity(cgmId, otl.getCgmNumber(), otl.getName())
                    .withClaim(cgmId, "AdminPassword").build());
            return null;
        }
        catch (GeneralSecurityException rethrow) {
            // Crypto and IO failures become AuthenticationException with only the message kept.
            throw new AuthenticationException(rethrow.getMessage());
        }
        catch (IOException rethrow) {
            throw new AuthenticationException(rethrow.getMessage());
        }
    }

    /**
     * Performs actual login and session replacement with parsed session transfer object.
     * @param sessionTransfer The session transfer object
     * @return A {@link TwoFactorAuthState} object or null if a pro user has no data for the transferred institution
     * @throws GeneralSecurityException If unlocking the keyMaterial failed
     * @throws AuthenticationException If the sessionTransfer object has no private key
     */
    @Nullable
    private TwoFactorAuthState oneTimeLoginImpl(final SessionTransfer sessionTransfer) throws GeneralSecurityException, AuthenticationException {
        // Builds the credential private key from the transfer, then logs in either as a pro user
        // followed by an institution login, or directly with the transferred claim.
        final TwoFactorAuthState authState;
        // A transfer without a private key cannot sign a challenge.
        if (null == sessionTransfer.getCredentialPrivateKey()) {
            throw new AuthenticationException("Incomplete credential: Missing private key");
        }
        else {
            // The transferred bytes are parsed in the format stored with them.
            final ECPrivateKey credentialPrivateKey =
                (ECPrivateKey) crypt.createPrivateKey("EC",
                        CryptoEngine.createKeySpec(sessionTransfer.getCredentialPrivateKey(),
                                                   sessionTransfer.getCredentialPrivateKeyFormat()));

            // A pro user id selects the pro-user path; otherwise the claim logs in directly.
            if (null != sessionTransfer.getProUserId()) {
                final AuthKeyContext context =
                    CredentialFactory.signChallenge(
                        AuthChallengeHelper.requestAuthChallenge(sessionTransfer.getClaim(),
                                                                 sessionTransfer.getClaimType(),
                                                                 authenticationService),
                        new KeyMaterial(credentialPrivateKey, null, null));
                // The transferred claim and claim type sign in through the pro-user endpoint.
                final PreLoginResult result = authenticationService.proUserLogin(sessionTransfer.getClaim(),
                        sessionTransfer.getClaimType(), context.getToken());
                final KeyMaterial keys = CredentialFactory.unlockKeyMaterial(context.getKeys(), result.getKeyDerivation());

                // Installs a pro-user institution session first; a matching institution below
                // replaces it again through institutionLogin.
                shell.replaceSession(new LoginStateBuilder()
                        .withInstitution(result.getId(), sessionTransfer.getClaim(), keys.getPrivateKey(),
                                keys.getAuthenticationKey(), keys.getDerivationKey()).build());

                // Looks for the institution data whose id equals the transfer's participant.
                for (final ProUserInstitutionData pruinfo : result.getProUserInstitutionData()) {
                    if (pruinfo.getInstitutionId().equals(sessionTransfer.getParticipantId())) {
                        // The remote software key is decrypted with the transferred credential
                        // private key.
                        final byte[] userKey = crypt.eciesDecrypt(credentialPrivateKey,
                                new byte[][] { pruinfo.getRemoteSoftwareKey() });
                        // Logs into the institution with the decrypted key under the
                        // RemoteSoftwareKey claim type, through pkiLogin.
                        return institutionLogin(sessionTransfer.getParticipantId(), userKey,
                                                "RemoteSoftwareKey");
                    }
                }
                // No matching institution leaves the pro-user session installed and returns null.
                return null;
            }
            else {
                final AuthKeyContext context =
                    CredentialFactory.signChallenge(
                        AuthChallengeHelper.requestAuthChallenge(sessionTransfer.getClaim(),
                                                                 sessionTransfer.getClaimType(),
                                                                 authenticationService),
                        new KeyMaterial(credentialPrivateKey, null, null));
                // Logs in with the transferred claim and passes the keys to the processor.
                final LoginResult result = authenticationService.login(sessionTransfer.getClaim(),
                        sessionTransfer.getClaimType(), context.getToken());
                authState = LoginResultProcessor.authenticate(result, context.getKeys(), shell);
            }
        }
        return authState;
    }

    @Override
    public String createOneTimeLogin(@Nullable final Map<String, String> optionalData) throws AuthenticationException {
        // Practice group children delegate to the practice client's cached login service, so the
        // one-time login is built from that client's session rather than this one.
        if (UserType.PRACTICE.equals(shell.getSession().getUserType()) && PracticeGroupHelper.isPracticeGroupChild(shell)) {
            return shell.getPracticeClient().getCachedLoginService().createOneTimeLogin(optionalData);
        }
        return doCreateOneTimeLogin(optionalData);
    }

    /**
     * Serializes the current session, encrypts it, registers the ciphertext with a hash of the
     * key, and returns the key as hex for loginWithOneTimePassword or oneTimeAdminLogin.
     */
    private String doCreateOneTimeLogin(final Map<String, String> optionalData) throws AuthenticationException {
        final String otpCredentialEncryptionMode = "ECC";
        try {
            byte[] sessionTransfer;
            // Packs the shell's current session together with the optional data.
            sessionTransfer = SessionTransferHelper.serializeSessionTransfer(shell, optionalData);

            final byte[] otpPrivateKey;
            final byte[] otpCredential;

            // The session transfer is encrypted with AES or ECC.

            if ("AES".equalsIgnoreCase(otpCredentialEncryptionMode)) {
                byte[] secret = crypt.random(32);
                otpPrivateKey = secret;
                otpCredential = crypt.aesEncrypt(secret, new byte[][] { sessionTransfer });
            } else if ("ECC".equals(otpCredentialEncryptionMode)) {
                // A fresh brainpoolP256r1 key pair is generated per one-time login.
                ECParameterSpec params = crypt.createECParameters("brainpoolP256r1");
                KeyPair keyPair = crypt.generateECKeyPair(params);
                otpCredential = crypt.eciesEncrypt((ECPublicKey) keyPair.getPublic(), new byte[][] { sessionTransfer });
                // The key is the private scalar's big-endian two's complement bytes; a 256-bit
                // scalar with its top bit set gives 33 bytes, and leading zeros shorten it.
                otpPrivateKey = ((ECPrivateKey) keyPair.getPrivate()).getS().toByteArray();
            } else {
                throw new BadArgumentException("Unsupported encryption algorithm");
            }

            // The server stores only the SHA-256 of the key next to the ciphertext and the mode.
            authenticationService.createOneTimeLogin(crypt.sha256(otpPrivateKey), otpCredential, otpCredentialEncryptionMode);

            // The returned hex is the key itself: 32 bytes give 64 characters, 33 bytes give 66.
            return HexCodec.encodeHexString(otpPrivateKey);
        }
        catch (GeneralSecurityException rethrow) {
            throw new AuthenticationException(rethrow.getMessage());
        }
    }

    @Override
    public void adminLogin(@Nonnull String username, @Nonnull String password) throws AuthenticationException {
        byte[] encryptionKey;
        // The UTF-8 password bytes serve both as the token's signature and as the session's
        // encryption key.
        encryptionKey = password.getBytes(Charset.forName("UTF-8"));
        AuthToken authToken = new AuthToken();
        authToken.setSignature(encryptionKey);
        // No challenge is requested; the signature is the password bytes themselves.
        LoginResult result = authenticationService.login(username, "AdminPassword", authToken);

        // The admin session keeps the encryption key and the AdminPassword claim; all key slots of
        // withSessionKeys are null except the credential id and domain parameters.
        shell.replaceSession(new LoginStateBuilder().fromLoginResult(result).withEncryptionKey(encryptionKey).withClaim(username, 
                "AdminPassword").withSessionKeys(result.getCredentialId(),
                null, null, null, null, null, null, result.getDomainParameters()).build());
    }

    @Override
    public TwoFactorAuthState institutionLogin(@Nonnull String institutionId, @Nonnull byte[] rsk, @Nullable final String digestMethod)
        throws AuthenticationException, NotAuthorizedException {

        // digestMethod becomes the claim type, defaulting to SoftwareKey when null.
        return softwareKeyLogin(institutionId, rsk, digestMethod);
    }

    @Override
    public TwoFactorAuthState relogin(@Nonnull CryptoContext cryptoContext)
        throws AuthenticationException, NotAuthorizedException {

        // Re-logs in with the claim, key and claim type held by the crypto context.
        return softwareKeyLogin(cryptoContext.getCredential().getClaim(), cryptoContext.getKey(), cryptoContext.getCredential().getClaimType());
    }

    private TwoFactorAuthState softwareKeyLogin(final String claim, final byte[] key, final String claimType)
        throws AuthenticationException {

        // A null key means no key was issued for this login; it is reported as a deactivated pro
        // user.
        if (key == null) {
            throw new NotAuthorizedException("ProUser is deactivated for this institution");
        }
        String localClaimType = claimType;
        if (localClaimType == null) {
            localClaimType = "SoftwareKey";
        }
        // The key bytes become a private-key claim for pkiLogin.
        return pkiLogin(CredentialClaim.fromPrivateKey(claim, localClaimType, key));
    }

    /**
     * Re-sends the AdminPassword login with the raw encryption key; the result is discarded and
     * the client session is not touched.
     */
    void internalRelogin(@Nonnull String claim, byte[] encryptionKey) throws AuthenticationException {
        AuthToken authToken = new AuthToken();
        authToken.setSignature(encryptionKey);
        authenticationService.login(claim, "AdminPassword", authToken);
    }

    /**
     * Logout installs whatever this returns, so subclasses can change the empty state.
     */
    protected LoginState createEmptyLoginState() {
        return new LoginState();
    }

    @Override
    public void savePassword(@Nullable final String password) throws AuthenticationException {
        final byte[] encryptionkey;
        // A null or empty password becomes a zero-length key.
        if (password != null && !password.isEmpty()) {
            encryptionkey = password.getBytes(Charset.forName("UTF-8"));
        } else {
            encryptionkey = new byte[0];
        }
        final LoginState session = shell.getSession();
        final AuthToken authToken;
        // Sessions with a user private key sign a fresh challenge for their claim with the cached
        // keys.
        if (session.getUserPrivateKey() != null) {
            AuthKeyContext ctx = CredentialFactory.signChallenge(AuthChallengeHelper.requestAuthChallenge(session.getClaim(), session
                .getClaimType(), authenticationService),
            new KeyMaterial(session.getUserPrivateKey(), session.getEncryptedUserKey(), session.getEncryptedPrivateKey()));
            authToken = ctx.getToken();
        } else if (session.getEncryptionKey() != null) {
            // Admin sessions, which carry only an encryption key, reuse the challenge but
            // overwrite its signature with the stored key, as adminLogin does.
            authToken = AuthChallengeHelper.requestAuthChallenge(session.getCgmId(), "AdminPassword", authenticationService);
            authToken.setSignature(session.getEncryptionKey());
        } else {
            // Neither a private key nor an encryption key means no login to authorise the change.
            throw new NotLoggedInException();
        }

        authenticationService.updateInstitutionPassword(authToken, encryptionkey);

        // Only sessions that hold an encryption key get the new one, so later admin operations use
        // the updated key.
        if (session.getEncryptionKey() != null) {
            LoginState newSession =
                new LoginStateBuilder().copyFrom(session).withEncryptionKey(encryptionkey).build();
            shell.replaceSession(newSession);
        }
    }

    @Override
    public void logout() {
        // A practice group child with a practice client may also need to log out the parent's session.
        if (isPracticeGroupParentLogoutRequired()) {
            // The parent is logged out first, while this session's roles are still available.
            shell.getPracticeClient().getCachedLoginService().logout();
        }

        // Any server logout failure is ignored, so the local session is always cleared.
        try {
            authenticationService.logout();
        } catch (Exception ignore) {}
        shell.replaceSession(createEmptyLoginState());
    }

    private boolean isPracticeGroupParentLogoutRequired() {
        // Without roles there is no practice group parent to log out.
        if (shell.getSession().getRoles() == null) {
            return false;
        }
        // Requires the practiceGroupChild role, a practice client and an existing session token on
        // it.
        return shell.getSession().getRoles().contains("practiceGroupChild")
                && shell.hasPracticeClient()
                && shell.getPracticeClient().hasSessionToken();
    }

    @Override
    @Nullable
    public DateTime getLastLogin(@Nullable final String context, final @Nullable String application,
                                 final @Nullable String application1)
    {
        // Always queries for the current session's cgmId.
        return authenticationService.getLastLogin(shell.getSession().getCgmId(), context, application, application1);
    }

    @Override
    @Nonnull
    public final AuthKeyContext signAuthToken(@Nonnull final AuthToken authToken, @Nonnull final KeyMaterial keyMaterial)
            throws AuthenticationException
    {
        // A thin wrapper over CredentialFactory.signChallenge that cannot be overridden.
        return CredentialFactory.signChallenge(authToken, keyMaterial);
    }

    @Override
    public PreLoginResult proUserLogin(@Nonnull String username, @Nonnull String password) throws AuthenticationException {
        // Null and empty usernames and passwords are rejected before any challenge.
        if (username == null || username.isEmpty()) {
            throw new BadArgumentException("Username must be set");
        }
        if (password == null || password.isEmpty()) {
            throw new BadArgumentException("Password must be set");
        }
        AuthKeyContext authKey = createAuthKey(CredentialClaim.fromProUser(username, password));
        // The pro-user endpoint returns a pre-login result with the institution data, not a full
        // login.
        PreLoginResult result = authenticationService.proUserLogin(username, "ProUser", authKey.getToken());
        // Unlocks the derived keys with the result's key derivation data; the private key decrypts
        // the institution keys.
        KeyMaterial keyMaterial = CredentialFactory.unlockKeyMaterial(authKey.getKeys(), result.getKeyDerivation());
        for (ProUserInstitutionData proUserInstitutionData:result.getProUserInstitutionData()) {
            // Only ACTIVE institutions get their remote software key decrypted in place; others
            // keep the encrypted bytes, so callers must check the status before use.
            if(proUserInstitutionData.getStatus() == ProUserInstitutionStatus.ACTIVE) {
                try {
                    proUserInstitutionData.setRemoteSoftwareKey(
                            crypt.eciesDecrypt(keyMaterial.getPrivateKey(),
                                    new byte[][] { proUserInstitutionData.getRemoteSoftwareKey() }));
                } catch (GeneralSecurityException e) {
                    throw new AuthenticationException("The remote software key of the institution with id "+proUserInstitutionData.getInstitutionId()+" could not be decrypted.");
                }
            }
        }
        // The session becomes a pro-user institution session built from the result id, the
        // username and the unlocked keys.
        shell.replaceSession(new LoginStateBuilder()
                .withInstitution(result.getId(),username,keyMaterial.getPrivateKey(),
                        keyMaterial.getAuthenticationKey(),
                        keyMaterial.getDerivationKey())
                .build());
        // The returned result holds the decrypted keys, which institutionLogin can take for each
        // active institution.
        return result;
    }

    @Override
    public String getOneTimeAdministrationUrl() throws AuthenticationException {
        // Creates a one-time login without optional data, delegating to the practice client for
        // practice group children.
        String otl = createOneTimeLogin(null);
        // Joins the shell's server, a fixed admin path, the session's cgmId as institution and the
        // hex token as token parameters.
        String url = shell.getServer() + "/webedition/admin/?" +
                "institution="+shell.getSession().getCgmId() +
                "&token="+otl;
        return url;
    }

    /**
     * Re-authenticates a pro user server-side with given keys; the pre-login result is discarded
     * and the session is not replaced.
     */
    public void proUserRelogin(String proUserId, ECPrivateKey userPrivateKey, byte[] encryptedUserKey) {
        final AuthToken authToken = AuthChallengeHelper.requestAuthChallenge(proUserId, "ProUser", authenticationService);
        try {
            // Authentication failures are rethrown unchecked as BadStateException.
            final AuthKeyContext authKey = signAuthToken(authToken, new KeyMaterial(userPrivateKey, encryptedUserKey, null));
            authenticationService.proUserLogin(proUserId, "ProUser", authKey.getToken());
        } catch (AuthenticationException e) {
            throw new BadStateException(e);
        }
    }

    /**
     * @see com.jalmenex.life.client.LoginService#createDataExportCredential(String, String)
     */
    @Override
    public PrivateCredentials createDataExportCredential(final String password,
                                                         final @Nullable String cgmId) throws AuthenticationException {
        final LoginState session = shell.getSession();
        // The password must unlock the current session's claim before any export credential is
        // made.
        AuthKeyContext ctx = getAndSignAuthToken(session.getClaim(), session.getClaimType(), password);
        final PrivateCredentials ret;
        // A different cgmId, compared without regard to case, takes the custodian path; a null or
        // matching one uses the current session.
        if (cgmId != null && !cgmId.equalsIgnoreCase(session.getCgmId())) {
            // The password-signed token must be authorised before the custodian session is opened.
            if (!shell.getServiceLocator().getService("Security", AuthenticationService.class)
                    .verifyAuthorization(ctx.getToken(), null)) {
                throw new AuthenticationException();
            }
            // Opens a separate client logged in as custodian for the other cgmId; it is always
            // logged out in the finally block.
            LifeSdkClient otherShell = shell.loginCustodian(cgmId, null);
            try {
            // The custodian challenge is requested through the other client's service with
            // CustodianKey and 1.
            final AuthToken token = otherShell.getServiceLocator().getService("Security", AuthenticationService.class)
                    .requestChallengeExtended(cgmId, "CustodianKey", 1);
            final LoginState otherSession = otherShell.getSession();
            // Signs with the keys cached in the custodian client's session.
            final AuthKeyContext custodianCtx = CredentialFactory.signChallenge(token,
                    new KeyMaterial(otherSession.getUserPrivateKey(), otherSession.getEncryptedUserKey(), otherSession.getEncryptedPrivateKey()));
            // Removes any earlier export credential of the other account first.
            otherShell.getCachedLoginService().deleteDataExportCredential();
            // The new DataExportKey credential for the other account expires ten minutes after the
            // call.
            ret = createNewSoftwareCredential(custodianCtx, cgmId, "DataExportKey", DateTime.now().plusMinutes(10), null, null);
            } finally {
                otherShell.getCachedLoginService().logout();
            }
        }
        else {
            // Any earlier export credential is deleted before a new one, valid for ten minutes, is
            // created for the current account.
            deleteDataExportCredential();
            ret = createNewSoftwareCredential(ctx, session.getCgmId(), "DataExportKey",
                    DateTime.now().plusMinutes(10), null, null);
        }
        return ret;
    }

    /**
     * @see com.jalmenex.life.client.LoginService#deleteDataExportCredential()
     */
    @Override
    public void deleteDataExportCredential() throws AuthenticationException {
        // Without an existing DataExportKey credential nothing is signed or sent.
        if (authenticationService.credentialExists("DataExportKey")) {
            final LoginState session = shell.getSession();
            // The delete is authorised by signing the session's own challenge with the keys cached
            // at login.
            final AuthToken authToken = AuthChallengeHelper.requestAuthChallenge(session.getClaim(), session.getClaimType(), authenticationService);
            final AuthKeyContext authKeyContext = CredentialFactory.signChallenge(authToken,
                    new KeyMaterial(session.getUserPrivateKey(), session.getEncryptedUserKey(), session.getEncryptedPrivateKey()));

            // Deletes by the session's cgmId and the DataExportKey claim type.
            shell.getServiceLocator().getService("Security", AuthenticationService.class)
                    .deleteCredential(authKeyContext.getToken(), session.getCgmId(), "DataExportKey");
        }
    }

    /**
     * @see com.jalmenex.life.client.LoginService#getExpirationDate(String)
     */
    @Override
    @Nullable
    public DateTime getExpirationDate(@Nonnull final String provider) {
        // Asks the Pki credential service for the provider's expiration date.
        return shell.getServiceLocator().getService("Pki", CredentialService.class).getExpirationDate(provider);
    }

    /**
     * @see com.jalmenex.life.client.LoginService#loginRemote
     */
    @Override
    @Nonnull
    public String loginRemote(@Nonnull final String country,
                              @Nullable final Person prefilledPerson,
                              @Nullable final ResultCallback resultCallback,
                              @Nullable final String callbackUrl,
                              @Nullable final WorkflowEntryPoint workflowEntryPoint,
                              @Nullable final Boolean requestAuthToken,
                              @Nullable final String deviceId,
                              @Nullable final String oneTimeCredential,
                              @Nullable final Map<String, String> loginConfiguration,
                              @Nullable final List<String> associatedProUserInstitutions) {
        // Builds the workflow properties for a remote login and starts the account portal
        // workflow, returning its callback id; only the country is always required.
        Preconditions.requireNonEmpty(country, "Country should not be null or empty.");

        // Only an explicit TRUE requires the device id; null and FALSE do not.
        if (Boolean.TRUE.equals(requestAuthToken)) {
            Preconditions.requireNonEmpty(deviceId, "If a client token is requested, the deviceId must be set.");
        }

        // Copies the caller's list so adding the inviter below never changes it.
        final List<String> associatedInstitutions = (associatedProUserInstitutions != null) ? new ArrayList<>(associatedProUserInstitutions) : new ArrayList<>();

        final WorkflowProperties workflowProperties = new WorkflowProperties();
        workflowProperties.putEnum(WorkflowPropertiesKeys.LABEL, WorkflowLabels.LOGIN);
        workflowProperties.putString(WorkflowPropertiesKeys.COUNTRY, country);
        workflowProperties.putJson(WorkflowPropertiesKeys.PREFILLED_PERSON, prefilledPerson);
        workflowProperties.putString(WorkflowPropertiesKeys.FORWARDING_URL, callbackUrl);
        workflowProperties.putEnum(WorkflowPropertiesKeys.WORKFLOW_ENTRY_POINT, workflowEntryPoint);
        workflowProperties.putJson(WorkflowPropertiesKeys.REQUEST_CLIENT_TOKEN, requestAuthToken);
        workflowProperties.putString(WorkflowPropertiesKeys.DEVICE_NAME, deviceId);
        workflowProperties.putString(WorkflowPropertiesKeys.OTP, oneTimeCredential);
        // The whole login configuration is stored encrypted, in addition to the two keys extracted
        // below.
        workflowProperties.putEncrypted(WorkflowPropertiesKeys.LOGIN_METADATA, loginConfiguration);

        if (loginConfiguration != null && !loginConfiguration.isEmpty()) {

            // Example: associated [A] with institutionId B and aisToken T gives INVITER B,
            // INVITER_TOKEN T and ASSOCIATED_INSTITUTIONS [A, B]; if B was already listed it
            // appears twice.
            if (loginConfiguration.containsKey(METADATA_INSTITUTION_ID_KEY)) {
                workflowProperties.putString(WorkflowPropertiesKeys.INVITER, loginConfiguration.get(METADATA_INSTITUTION_ID_KEY));
                associatedInstitutions.add(loginConfiguration.get(METADATA_INSTITUTION_ID_KEY));
            }
            if (loginConfiguration.containsKey(METADATA_AIS_TOKEN_KEY)) {
                workflowProperties.putString(WorkflowPropertiesKeys.INVITER_TOKEN, loginConfiguration.get(METADATA_AIS_TOKEN_KEY));
            }
        }

        // The associated institutions property is set only when the list is non-empty.
        if (CollectionUtils.isNotEmpty(associatedInstitutions)) {
            workflowProperties.putJson(WorkflowPropertiesKeys.ASSOCIATED_INSTITUTIONS, associatedInstitutions);
        }

        // The result arrives through resultCallback; the returned id identifies the workflow
        // request.
        final String callbackId = remoteWorkflowService.requestAccountPortalWorkflow(workflowProperties.getProperties(), resultCallback);
        return callbackId;
    }

    /**
     * Task that shell.submitCall receives after a patient login; it works on the shell passed to
     * create, not on the outer field.
     */
    private class ProcessTodosTask implements ShellFactory {
        @Override
        public Void create(LifeSdkClient shell) {
            shell.getCachedPatientService().processTodos();
            return null;
        }
    }
}
