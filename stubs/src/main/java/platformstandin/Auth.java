/*
 * Part of the platform stand-in (see PlatformStandIn): accounts and login. Accounts come from the SDK's own
 * registration calls (a call carrying a Participant and the credentials CredentialFactory made); login answers
 * requestChallengeExtended with a challenge and checks the signed token of login the way the SDK's
 * CredentialFactory signs it (HMAC with the credential's authentication key, or ECDSA with its key pair), and
 * returns the stored key material; a claim with several credentials (remote software keys) logs in with the one that
 * signed. Pro users log in with the key data of their ProUser; an institution that hands its key to its pro users has
 * it as a RemoteSoftwareKey credential too, with which they log in for it. A token task's challenge (TaskToken) is
 * signed with the credential the task carries; a full challenge is for the claim of the token's challenge. An
 * institution's admin password (updateInstitutionPassword, resetInstitutionPassword) is kept as its AdminPassword
 * credential and sent as the signature of its login; an IDM system user's password (UserService.updateUser, or
 * changePassword with the current one) as its SystemUser credential, the hash loginIdm sends. A session logged in with
 * an account's recovery key (a RecoveryKey credential) sets the account's new password. The remote workflow gets its
 * websocket and a plain account-portal sign-in page; a correct username and password there, or a deep link's one-time
 * login, become a one-time login (SessionTransfer) pushed to the SDK. The OIDC identity provider is played plainly by a
 * sign-in page of its own that sends the browser back with a one-time code for oidcLogin.
 * A username reset mails the usernames of the accounts whose personal data carries the e-mail address.
 */
package platformstandin;

import com.jalmenex.life.accounts.CredentialClaim;
import com.jalmenex.life.accounts.CredentialFactory;
import com.jalmenex.life.accounts.KeyMaterial;
import com.jalmenex.life.client.data.SessionTransfer;
import com.jalmenex.life.client.data.remoteworkflow.RemoteWorkflowUri;
import com.jalmenex.life.client.util.HexCodec;
import com.jalmenex.life.common.dto.OneTimeLoginData;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.AccessDeniedException;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.common.exceptions.NotLoggedInException;
import com.jalmenex.life.idm.dto.SystemUser;
import com.jalmenex.life.idm.dto.SystemUserResult;
import com.jalmenex.life.login.SessionTransferHelper;
import com.jalmenex.life.medicaldata.dto.ClassificationRight;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.pki.dto.ParticipantType;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.dto.LoginResult;
import com.jalmenex.life.security.dto.PreLoginResult;
import com.jalmenex.life.security.dto.ProUser;
import com.jalmenex.life.security.dto.ProUserInstitutionData;
import com.jalmenex.life.security.dto.ProUserInstitutionStatus;
import com.jalmenex.life.security.dto.RegistrationResult;
import com.jalmenex.life.security.dto.TwoFactorAuthSetting;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.security.exceptions.ClaimExistsException;
import com.jalmenex.life.serviceinformation.dto.Basepoint;
import com.jalmenex.life.serviceinformation.dto.ServiceInformation;
import com.jalmenex.life.serviceinformation.dto.WorkflowLabels;
import com.jalmenex.life.serviceinformation.dto.WorkflowPropertiesKeys;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Person;
import com.minetro.vitax.crypto.CryptoEngine;
import com.sun.net.httpserver.HttpExchange;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Accounts, challenges, logins, one-time logins and the remote workflow of the stand-in.
 */
class Auth {

    private static final Logger LOG = LoggerFactory.getLogger(Auth.class);

    private static final String CURVE = "brainpoolP256r1";

    private static final long ONE_TIME_LOGIN_MILLIS = 5 * 60 * 1000L;

    static final String HTML = "text/html; charset=UTF-8";

    /** A registered participant. */
    private static final class Account {
        String cgmId;
        String cgmNumber;
        String name;
        UserType userType;
        List<String> roles;
        Person person;
        Participant participant;
        DateTime lastLogin;
    }

    /** A remote workflow: its token names the websocket and the portal page. */
    private static final class Workflow {
        String token;
        String label;
        PublicKey clientKey;
    }

    /** An OIDC sign-in asked for: the state and redirect the browser is sent back with, then the account signed in. */
    private static final class OidcSignIn {
        final String state = Dispatcher.newId();
        final String redirect;
        Credential credential;

        OidcSignIn(String redirect) {
            this.redirect = redirect;
        }
    }

    /** A one-time login waiting to be fetched. */
    private static final class OneTimeLogin {
        final OneTimeLoginData data;
        final long expires = System.currentTimeMillis() + ONE_TIME_LOGIN_MILLIS;

        OneTimeLogin(OneTimeLoginData data) {
            this.data = data;
        }
    }

    private final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    private final Map<String, Workflow> workflows = new ConcurrentHashMap<>();

    private final Map<String, OneTimeLogin> oneTimeLogins = new ConcurrentHashMap<>();

    /** OIDC sign-ins waiting for the sign-in page, by state, and signed in, by their code. */
    private final Map<String, OidcSignIn> oidcSignIns = new ConcurrentHashMap<>();

    private final Map<String, OidcSignIn> oidcCodes = new ConcurrentHashMap<>();

    private final AtomicLong numbers = new AtomicLong();

    /** Claim types whose login sends the password (or the SDK's hash of it) as its signature, without a challenge. */
    private static final List<String> PASSWORD_SIGNED = List.of("AdminPassword", "SystemUser");

    /** Ids of credentials their participant disabled (CredentialService.disableCredential): they do not log in. */
    final java.util.Set<String> disabledCredentials = ConcurrentHashMap.newKeySet();

    /** Institutions registered whose activation code was not given yet (AccountService.activateInstitution). */
    final java.util.Set<String> awaitingActivation = ConcurrentHashMap.newKeySet();

    /** The active second-factor setting of a participant, or null (set by SessionHandlers). */
    java.util.function.Function<String, TwoFactorAuthSetting> secondFactor = participant -> null;

    /** The credential a token task carries, by task id, or null (set by AccountHandlers): the claim type TaskToken. */
    java.util.function.Function<String, Credential> taskCredential = task -> null;

    private final PlatformStandIn standIn;

    private final Dispatcher dispatcher;

    Auth(PlatformStandIn standIn) {
        this.standIn = standIn;
        this.dispatcher = standIn.dispatcher;
        Dispatcher d = dispatcher;
        d.handle("AuthenticationService.setLocale", (s, m, a) -> {
            s.locale = (String) a[0];
            return null;
        });
        d.handle("AuthenticationService.getLocale", (s, m, a) -> s.locale);
        d.handle("AuthenticationService.getCurrentUser", (s, m, a) -> s.cgmId);
        d.handle("AuthenticationService.requestChallenge", (s, m, a) -> challenge(s, (String) a[0], (String) a[1]));
        d.handle("AuthenticationService.requestChallengeExtended", (s, m, a) -> challenge(s, (String) a[0], (String) a[1]));
        d.handle("AuthenticationService.requestTaskChallenge", (s, m, a) -> challenge(s, (String) a[0], "TaskToken"));
        // for the claim of the token's challenge, else of the session's login
        d.handle("AuthenticationService.requestFullChallenge", (s, m, a) -> {
            byte[] given = ((AuthToken) a[0]).getChallenge();
            String issuedFor = given == null ? null : s.challenges.remove(base64(given));
            if (issuedFor != null) {
                int at = issuedFor.indexOf('\n');
                return challenge(s, issuedFor.substring(at + 1), issuedFor.substring(0, at));
            }
            Credential c = loginCredential(s);
            return challenge(s, c.getClaim(), c.getClaimType());
        });
        d.handle("AuthenticationService.login", (s, m, a) -> login(s, (String) a[0], (String) a[1], (AuthToken) a[2]));
        // the SDK sends the device id (or the participant) first, then the code
        d.handle("AuthenticationService.twoFactorLogin", (s, m, a) -> twoFactorLogin(s, null, (String) a[1]));
        d.handle("AuthenticationService.twoFactorTokenLogin", (s, m, a) -> twoFactorLogin(s, (String) a[0], (String) a[1]));
        // the setting the waiting login needs, and the caller's active one (the stand-in sends no codes)
        d.handle("AuthenticationService.initiateTwoFactorLogin", (s, m, a) -> Optional.ofNullable(s.twoFactorPending)
            .map(LoginResult::getTwoFactorAuthRequired).orElseThrow(() -> new BadStateException("No login waits for a second factor")));
        d.handle("AuthenticationService.initiateTwoFactorConfirmation", (s, m, a) -> Optional.ofNullable(secondFactor.apply(s.loggedIn()))
            .orElseThrow(() -> new BadStateException(s.cgmId + " has no active second factor")));
        d.handle("AuthenticationService.proUserLogin", (s, m, a) -> proUserLogin(s, (String) a[0], (String) a[1], (AuthToken) a[2]));
        d.handle("AuthenticationService.logout", (s, m, a) -> {
            logout(s);
            return null;
        });
        d.handle("AuthenticationService.getLastLogin", (s, m, a) -> {
            Account account = accounts.get(a[0] != null ? (String) a[0] : String.valueOf(s.cgmId));
            return account == null ? null : account.lastLogin;
        });
        d.handle("AccountService.getCgmIdByCgmNumber", (s, m, a) -> accounts.values().stream()
            .filter(account -> account.cgmNumber.equals(a[0])).map(account -> account.cgmId).findFirst()
            .orElseThrow(() -> new ElementNotFoundException("No participant has the number " + a[0])));
        d.handle("AuthenticationService.getOneTimeLogin", (s, m, a) -> oneTimeLogin((byte[]) a[0]));
        d.handle("AuthenticationService.createOneTimeLogin", (s, m, a) -> {
            oneTimeLogins.put(base64((byte[]) a[0]), new OneTimeLogin(oneTimeLoginData(accounts.get(String.valueOf(s.cgmId)),
                (byte[]) a[1], (String) a[2])));
            return null;
        });
        d.handle("AuthenticationService.createCredential", (s, m, a) -> createCredential(s, (AuthToken) a[0], (Credential) a[1]));
        d.handle("AuthenticationService.updateCredential", (s, m, a) -> {
            Credential c = verified(s, (AuthToken) a[0]);
            copyKeyMaterial((Credential) a[1], c);
            return c.getId();
        });
        d.handle("AuthenticationService.upgradeCredential", (s, m, a) -> {
            verified(s, (AuthToken) a[0]);
            Credential upgrade = (Credential) a[1];
            for (Credential c : dispatcher.all(Credential.class)) {
                if (c.getId().equals(upgrade.getId()) && s.cgmId.equals(c.getParticipant())) {
                    copyKeyMaterial(upgrade, c);
                }
            }
            return null;
        });
        // the caller institution's admin password, with which it logs in as AdminPassword
        d.handle("AuthenticationService.updateInstitutionPassword", (s, m, a) -> {
            signedBy(s, (AuthToken) a[0], s.loggedIn());
            adminPassword(s.cgmId, (byte[]) a[1]);
            return null;
        });
        // a manual reset: the institution's admin password, as adminLogin sends it
        d.handle("AuthenticationService.resetInstitutionPassword", (s, m, a) -> {
            s.loggedIn();
            if (!isAccount((String) a[0])) {
                throw new ElementNotFoundException("No institution " + a[0]);
            }
            adminPassword((String) a[0], ((String) a[1]).getBytes(StandardCharsets.UTF_8));
            return null;
        });
        d.handle("AuthenticationService.credentialExists", (s, m, a) -> credentialExists(s, (String) a[0], false));
        d.handle("AuthenticationService.validCredentialExists", (s, m, a) -> credentialExists(s, (String) a[0], true));
        // a signed challenge of one credential (super-PIN, password) lets its participant replace another credential
        d.handle("AuthenticationService.requestCredentialReset", (s, m, a) -> {
            Credential signer = signedBy(s, (AuthToken) a[0]);
            Credential result = new Credential();
            copyKeyMaterial(signer, result);
            result.setParticipant(signer.getParticipant());
            result.setClaimType((String) a[2]);
            result.setClaim(a[1] != null ? (String) a[1] : dispatcher.all(Credential.class).stream()
                .filter(c -> signer.getParticipant().equals(c.getParticipant()) && a[2].equals(c.getClaimType()))
                .map(Credential::getClaim).findFirst().orElse(null));
            return result;
        });
        d.handle("AuthenticationService.resetCredential", (s, m, a) -> {
            Credential signer = signedBy(s, (AuthToken) a[0]);
            replaceCredential(signer.getParticipant(), (Credential) a[1]);
            return null;
        });
        d.handle("AuthenticationService.deleteCredential", (s, m, a) -> {
            Credential signer = verified(s, (AuthToken) a[0]);
            dispatcher.removeIf(o -> o instanceof Credential && signer.getParticipant().equals(((Credential) o).getParticipant())
                && a[2].equals(((Credential) o).getClaimType()) && (a[1] == null || a[1].equals(((Credential) o).getClaim())));
            return null;
        });
        d.handle("AuthenticationService.verifyAuthorization", (s, m, a) -> signer(Collections.singleton(s), (AuthToken) a[0]) != null);
        // the custodian signs a challenge of its own session; the new session it hands over to learns who it acts for
        d.handle("AuthenticationService.setCustodian", (s, m, a) -> Optional.ofNullable(custodian(s, (AuthToken) a[0]))
            .orElseThrow(() -> new AuthenticationException("Authentication failed")));
        // the deprecated form answers null for a token that signs no challenge
        d.handle("AuthenticationService.initCustodianSession", (s, m, a) -> custodian(s, (AuthToken) a[0]));
        // IDM system users log in with the SDK's hash of username and password (loginIdm), set by the user updates
        d.handle("UserService.createUser", (s, m, a) -> createSystemUser(s, (SystemUser) a[0]));
        d.handle("UserService.createUserExtended", (s, m, a) -> systemUserResult(createSystemUser(s, (SystemUser) a[0])));
        d.handle("UserService.updateUser", (s, m, a) -> updateSystemUser(s, (SystemUser) a[0], (byte[]) a[1]));
        d.handle("UserService.updateUserExtended", (s, m, a) -> updateSystemUser(s, (SystemUser) a[0], (byte[]) a[1]));
        // the logged-in system user's new password, given its current one
        d.handle("UserService.changePassword", (s, m, a) -> {
            Credential c = loginCredential(s);
            if (!"SystemUser".equals(c.getClaimType()) || !c.getParticipant().equals(s.loggedIn())
                || !MessageDigest.isEqual(c.getAuthenticationKey(), systemUserKey(c.getClaim(), (byte[]) a[0]))) {
                throw new AccessDeniedException("The current password is wrong");
            }
            c.setAuthenticationKey(systemUserKey(c.getClaim(), (byte[]) a[1]));
            return null;
        });
        // the account's new password, set in a session logged in with its recovery key
        d.handle("AccountService.resetPasswordWithRecoveryKey", (s, m, a) -> {
            Credential key = loginCredential(s);
            Credential given = (Credential) a[1];
            if (!"RecoveryKey".equals(key.getClaimType()) || !key.getParticipant().equals(s.loggedIn()) || !s.cgmId.equals(a[0])) {
                throw new AuthenticationException("Authentication failed");
            }
            copyKeyMaterial(given, dispatcher.all(Credential.class).stream().filter(c -> a[0].equals(c.getParticipant())
                && given.getClaimType().equals(c.getClaimType())).findFirst()
                .orElseThrow(() -> new ElementNotFoundException("No " + given.getClaimType() + " credential of " + a[0])));
            return null;
        });
        // OIDC: the stand-in plays the identity provider with its own sign-in page (handleOidc); the SDK sends its
        // redirect first, then the code and the state
        d.handle("AuthenticationService.requestOidcLogin", (s, m, a) -> {
            OidcSignIn signIn = new OidcSignIn((String) a[0]);
            oidcSignIns.put(signIn.state, signIn);
            return standIn.portalUrl("/oidc/authorize?state=" + signIn.state);
        });
        d.handle("AuthenticationService.oidcLogin", (s, m, a) -> {
            OidcSignIn signIn = oidcCodes.remove((String) a[1]);
            if (signIn == null || !signIn.state.equals(a[2]) || !signIn.redirect.equals(a[0])) {
                throw new AuthenticationException("Authentication failed");
            }
            return login(s, signIn.credential);
        });
        d.handle("AuthenticationService.requestOidcLogout", (s, m, a) -> {
            logout(s);
            return standIn.portalUrl("/oidc/logout?redirect_uri=" + URLEncoder.encode((String) a[0], StandardCharsets.UTF_8));
        });
        // the usernames of the accounts whose personal data carries the e-mail address (the SDK sends it first) go to it
        d.handle("AuthenticationService.requestUsernameReset", (s, m, a) -> {
            for (Account account : accounts.values()) {
                if (account.person != null && account.person.getTelecoms() != null && account.person.getTelecoms().stream()
                    .anyMatch(telecom -> ((String) a[0]).equalsIgnoreCase(telecom.getTelecomData()))) {
                    dispatcher.all(Credential.class).stream()
                        .filter(c -> account.cgmId.equals(c.getParticipant()) && "UN/PW".equals(c.getClaimType()))
                        .forEach(c -> standIn.mail((String) a[0], c.getClaim()));
                }
            }
            return null;
        });
        // a deep link (a workflow other than the login, asked for right after the one-time login the SDK creates for it)
        // gets ${otpToken}, which the SDK fills with that one-time login; other portal URLs show the sign-in form
        d.handle("WorkflowWebsocketService.initRemoteAccountPortalWorkflow", (s, m, a) -> {
            @SuppressWarnings("unchecked")
            Map<String, String> properties = (Map<String, String>) a[0];
            Map<String, String> result = workflow(properties.get(WorkflowPropertiesKeys.LABEL.name()),
                properties.get(WorkflowPropertiesKeys.KEY_DATA.name()), properties.get(WorkflowPropertiesKeys.KEY_FORMAT.name()));
            if ("AuthenticationService.createOneTimeLogin".equals(s.lastCall)
                && !WorkflowLabels.LOGIN.name().equals(label(properties.get(WorkflowPropertiesKeys.LABEL.name())))) {
                result.merge(RemoteWorkflowUri.ACCOUNT_PORTAL.toString(), "?otpToken=${otpToken}", String::concat);
            }
            return result;
        });
        // the SDK sends the new websocket key data and format in the places of stepId and cgmId
        d.handle("WorkflowWebsocketService.resumeWorkflowAfterBreak", (s, m, a) -> {
            Workflow old = workflows.get((String) a[0]);
            return workflow(old == null ? null : old.label, (String) a[1], (String) a[2]);
        });
        d.handle("ServiceInformationService.getServiceInformation", (s, m, a) -> serviceInformation((String) a[0], (String) a[1]));
    }

    boolean isAccount(String cgmId) {
        return accounts.containsKey(cgmId);
    }

    /** The custodian whose challenge the token signs, which the session now acts for; null if it signs none of an account. */
    private Participant custodian(PlatformStandIn.Session session, AuthToken token) {
        Credential c = signer(standIn.sessions(), token);
        if (c == null || !accounts.containsKey(c.getParticipant())) {
            return null;
        }
        session.custodian = c.getParticipant();
        return accounts.get(c.getParticipant()).participant;
    }

    private void logout(PlatformStandIn.Session session) {
        session.cgmId = null;
        session.credentialId = null;
        session.proUser = null;
        session.twoFactorPending = null;
        session.challenges.clear();
    }

    // ---------------------------------------------------------------- IDM system users

    /** A new system user: an account of the user type ADMIN named by its username (given, not taken), which is its id. */
    private String createSystemUser(PlatformStandIn.Session session, SystemUser user) {
        if (user.getUsername() == null || user.getUsername().isEmpty()) {
            throw new BadArgumentException("A system user needs a username");
        } else if (systemUser(session, user.getUsername()) != null) {
            throw new BadArgumentException("The username " + user.getUsername() + " is taken");
        }
        Account account = new Account();
        account.cgmId = Dispatcher.newId();
        account.cgmNumber = String.format("%010d", numbers.incrementAndGet());
        account.name = user.getUsername();
        account.userType = UserType.ADMIN;
        account.roles = Collections.singletonList("admin");
        accounts.put(account.cgmId, account);
        dispatcher.keepAll(session.cgmId, user);
        return user.getUsername();
    }

    /** The system user's password: its SystemUser credential holds the hash of username and password it logs in with. */
    private Object updateSystemUser(PlatformStandIn.Session session, SystemUser user, byte[] password) throws ClaimExistsException {
        Account account = Optional.ofNullable(systemUser(session, user.getUsername()))
            .orElseThrow(() -> new ElementNotFoundException("No system user " + user.getUsername()));
        if (password != null) {
            Credential credential = new Credential();
            credential.setClaim(user.getUsername());
            credential.setClaimType("SystemUser");
            credential.setAuthenticationKey(systemUserKey(user.getUsername(), password));
            replaceCredential(account.cgmId, credential);
        }
        return systemUserResult(account.name);
    }

    /** The hash of username and password a system user logs in with (loginIdm). */
    private byte[] systemUserKey(String username, byte[] password) {
        return crypt.sha256(username.getBytes(StandardCharsets.UTF_8), password);
    }

    /** The answer of the extended system user calls: the user's id. */
    private static SystemUserResult systemUserResult(String userId) {
        SystemUserResult result = new SystemUserResult();
        result.setUserId(userId);
        return result;
    }

    private Account systemUser(PlatformStandIn.Session session, String username) {
        session.loggedIn();
        return accounts.values().stream().filter(o -> o.userType == UserType.ADMIN && o.name.equals(username)).findFirst()
            .orElse(null);
    }

    // ---------------------------------------------------------------- registration

    /** A registration call: it carries the participant and the credentials CredentialFactory made. */
    boolean isRegistration(Object[] args) {
        boolean participant = false;
        boolean credential = false;
        for (Object arg : args) {
            participant |= arg instanceof Participant;
            credential |= !credentials(arg).isEmpty();
        }
        return participant && credential;
    }

    Object register(PlatformStandIn.Session session, Method method, Object[] args) throws ClaimExistsException {
        Participant participant = null;
        Person person = null;
        List<Credential> credentials = new ArrayList<>();
        for (Object arg : args) {
            if (arg instanceof Participant) {
                participant = (Participant) arg;
            } else if (arg instanceof Person) {
                person = (Person) arg;
            } else if (person == null && Dispatcher.isDto(arg) && Dispatcher.get(arg, "personalData") instanceof Person) {
                person = (Person) Dispatcher.get(arg, "personalData");
            }
            credentials.addAll(credentials(arg));
        }
        for (Credential c : credentials) {
            if (c.getClaim() != null && credential(c.getClaim(), c.getClaimType()) != null) {
                throw new ClaimExistsException(c.getClaim(), c.getClaimType());
            }
        }
        Account account = new Account();
        account.cgmId = Dispatcher.newId();
        account.cgmNumber = String.format("%010d", numbers.incrementAndGet());
        String name = method.getName();
        if (name.contains("Hcp")) {
            account.userType = UserType.HCP;
            account.roles = Collections.singletonList("hcp");
        } else if (name.contains("Patient") || name.contains("Account") || name.contains("CustodianClient")) {
            account.userType = UserType.PATIENT;
            account.roles = Collections.singletonList("patient");
        } else {
            account.userType = UserType.PRACTICE;
            account.roles = Collections.singletonList("practice");
        }
        account.person = person;
        account.participant = participant;
        participant.setId(account.cgmId);
        for (Object arg : args) {
            for (String property : Arrays.asList("cgmUid", "cgmId")) {
                if (Dispatcher.isDto(arg) && Dispatcher.properties(arg.getClass()).containsKey(property)
                    && Dispatcher.get(arg, property) == null) {
                    Dispatcher.set(arg, property, account.cgmId);
                }
            }
        }
        participant.setType(account.userType == UserType.PATIENT ? ParticipantType.P
            : account.userType == UserType.HCP ? ParticipantType.D : ParticipantType.I);
        participant.setClaimTypes(new ArrayList<>());
        for (Credential c : credentials) {
            c.setParticipant(account.cgmId);
            if (c.getClaim() == null) {
                c.setClaim(account.cgmId);
            }
            participant.getClaimTypes().add(c.getClaimType());
        }
        account.name = name(person, credentials, account.cgmNumber);
        accounts.put(account.cgmId, account);
        dispatcher.keepAll(account.cgmId, args);
        // the first two byte[] arguments: the classification key encrypted for the participant, and its signature
        // (RegistrationServiceImpl.registerPatient, AccountServiceImpl.requestAccountExtended): the own right
        List<byte[]> material = new ArrayList<>();
        for (Object arg : args) {
            if (arg instanceof byte[] && material.size() < 2) {
                material.add((byte[]) arg);
            }
        }
        if (material.size() == 2 && !credentials.isEmpty()) {
            ClassificationRight right = new ClassificationRight();
            right.setIssuer(account.cgmId);
            right.setOwner(account.cgmId);
            right.setRecipient(account.cgmId);
            right.setData(material.get(0));
            right.setSignature(material.get(1));
            right.setSignatureCredentials(credentials.get(0).getId());
            dispatcher.keepAll(account.cgmId, right);
        }
        if (account.userType == UserType.PATIENT) {
            Patient patient = new Patient();
            patient.setCgmId(account.cgmId);
            patient.setCgmNumber(account.cgmNumber);
            patient.setPersonalData(person);
            dispatcher.keepAll(account.cgmId, patient);
        }
        LOG.info("Registered {} {} ({})", account.userType, account.cgmId, account.name);

        Class<?> raw = method.getReturnType();
        if (raw == String.class) {
            return account.cgmId;
        } else if (raw.isAssignableFrom(RegistrationResult.class)) {
            RegistrationResult result = new RegistrationResult();
            result.setCgmId(account.cgmId);
            result.setCgmNumber(account.cgmNumber);
            return result;
        }
        return null;
    }

    private static List<Credential> credentials(Object arg) {
        List<Credential> result = new ArrayList<>();
        if (arg instanceof Credential) {
            result.add((Credential) arg);
        } else if (arg instanceof Collection) {
            for (Object o : (Collection<?>) arg) {
                if (o instanceof Credential) {
                    result.add((Credential) o);
                }
            }
        }
        return result;
    }

    private static String name(Person person, List<Credential> credentials, String fallback) {
        if (person != null) {
            StringBuilder name = new StringBuilder();
            for (String property : Arrays.asList("firstName", "givenName", "lastName", "familyName")) {
                Object value = Dispatcher.get(person, property);
                if (value != null) {
                    name.append(name.length() > 0 ? " " : "").append(value);
                }
            }
            if (name.length() > 0) {
                return name.toString();
            }
            if (Dispatcher.get(person, "name") != null) {
                return String.valueOf(Dispatcher.get(person, "name"));
            }
        }
        for (Credential c : credentials) {
            if ("UN/PW".equals(c.getClaimType())) {
                return c.getClaim();
            }
        }
        return fallback;
    }

    // ---------------------------------------------------------------- credentials and login

    /** The stored credential of a claim (a pro user's key data as credential of the claim type ProUser), or null. */
    Credential credential(String claim, String claimType) {
        return credential(claim, claimType, c -> true);
    }

    /** The first stored credential of a claim that passes the test (a claim may have several, e.g. remote software keys). */
    private Credential credential(String claim, String claimType, java.util.function.Predicate<Credential> test) {
        for (Credential c : stored(claim, claimType)) {
            if (test.test(c)) {
                return c;
            }
        }
        if ("TaskToken".equals(claimType)) {
            return taskCredential.apply(claim);
        }
        if ("ProUser".equals(claimType)) {
            for (ProUser o : dispatcher.all(ProUser.class)) {
                if (claim != null && claim.equals(o.getUserName())) {
                    Credential c = (Credential) Dispatcher.convert(o, Credential.class);
                    c.setId(claim);
                    c.setParticipant(claim);
                    c.setClaim(claim);
                    c.setClaimType(claimType);
                    return c;
                }
            }
        }
        return null;
    }

    /** The stored credentials of a claim. */
    private List<Credential> stored(String claim, String claimType) {
        return dispatcher.all(Credential.class).stream().filter(c -> claim != null && claim.equals(c.getClaim())
            && claimType != null && claimType.equals(c.getClaimType())).collect(java.util.stream.Collectors.toList());
    }

    private Credential loginCredential(PlatformStandIn.Session session) {
        for (Credential o : dispatcher.all(Credential.class)) {
            if (o.getId().equals(session.credentialId)) {
                return o;
            }
        }
        throw new NotLoggedInException();
    }

    /**
     * A challenge for the claim, with the salt, iterations and key derivation of its credential so the SDK can
     * derive its keys (a made-up salt for an unknown claim). A claim of several credentials (an institution's remote
     * software keys) names none: the SDK signs with its key, whose credential the login finds.
     */
    private AuthToken challenge(PlatformStandIn.Session session, String claim, String claimType) {
        AuthToken token = new AuthToken();
        token.setChallenge(crypt.random(32));
        Credential c = credential(claim, claimType);
        if (c != null && stored(claim, claimType).size() <= 1) {
            token.setSalt(c.getSalt());
            token.setIterations(c.getIterations());
            token.setKeyDerivation(c.getKeyDerivation());
            token.setPublicKey(c.getPublicKey());
            token.setPublicKeyFormat(c.getPublicKeyFormat());
            token.setIntermediatePrivateKey(c.getIntermediatePrivateKey());
            token.setIntermediatePrivateKeyFormat(c.getIntermediatePrivateKeyFormat());
        } else if (c == null) {
            token.setSalt(crypt.random(32));
            token.setIterations(1);
        }
        token.setPublicKeyParameters(c != null && c.getPublicKeyParameters() != null ? c.getPublicKeyParameters() : CURVE);
        session.challenges.put(base64(token.getChallenge()), claimType + "\n" + claim);
        return token;
    }

    /** The credential of the claim, if the token signs a challenge issued for it in this session. */
    private Credential authenticate(PlatformStandIn.Session session, String claim, String claimType, AuthToken token)
        throws AuthenticationException {
        Credential c = credential(claim, claimType, o -> signatureValid(o, token));
        String issuedFor = token == null || token.getChallenge() == null ? null : session.challenges.remove(base64(token.getChallenge()));
        // an institution's admin password (adminLogin) and a system user's hash (loginIdm) are sent without challenge
        boolean admin = PASSWORD_SIGNED.contains(claimType);
        if (c == null || !(admin || (claimType + "\n" + claim).equals(issuedFor)) || !signatureValid(c, token)
            || (c.getValidUntil() != null && c.getValidUntil().isBeforeNow()) || disabledCredentials.contains(c.getId())) {
            throw new AuthenticationException("Authentication failed");
        }
        return c;
    }

    /**
     * Pro users: the session acts as the pro user; the result carries their key derivation and institutions, and as id
     * the institution they are active in (the SDK's session keeps it as its institution), else their own id.
     */
    private PreLoginResult proUserLogin(PlatformStandIn.Session session, String userName, String claimType, AuthToken token)
        throws AuthenticationException {
        Credential c = authenticate(session, userName, claimType, token);
        ProUser proUser = dispatcher.all(ProUser.class).stream()
            .filter(o -> userName.equals(o.getUserName())).findFirst().orElse(null);
        session.cgmId = c.getParticipant();
        session.credentialId = c.getId();
        session.proUser = userName;
        PreLoginResult result = new PreLoginResult();
        result.setKeyDerivation(c.getKeyDerivation());
        result.setProUserInstitutionData(proUser == null || proUser.getProUserInstitutionData() == null
            ? new ArrayList<>() : proUser.getProUserInstitutionData());
        result.setId(result.getProUserInstitutionData().stream().filter(data -> data.getStatus() == ProUserInstitutionStatus.ACTIVE)
            .map(ProUserInstitutionData::getInstitutionId).findFirst().orElse(c.getParticipant()));
        return result;
    }

    private LoginResult login(PlatformStandIn.Session session, String claim, String claimType, AuthToken token)
        throws AuthenticationException {
        Credential c = authenticate(session, claim, claimType, token);
        Account account = accounts.get(c.getParticipant());
        if (account == null) {
            throw new AuthenticationException("Authentication failed");
        }
        LoginResult pending = session.twoFactorPending;
        if ("SuperPin".equals(c.getClaimType()) && pending != null && account.cgmId.equals(pending.getCgmId())) {
            // the super-PIN stands in for the second factor of the waiting login
            return twoFactorLogin(session, account.cgmId, c.getClaimType());
        }
        return login(session, c);
    }

    /** Logs the session in with the participant's credential. */
    LoginResult login(PlatformStandIn.Session session, Credential c) {
        Account account = accounts.get(c.getParticipant());
        session.cgmId = account.cgmId;
        session.credentialId = c.getId();

        LoginResult result = new LoginResult();
        result.setCgmId(account.cgmId);
        result.setCgmNumber(account.cgmNumber);
        result.setName(account.name);
        result.setPersonalData(account.person);
        result.setUserType(account.userType);
        result.setRoles(new ArrayList<>(account.roles));
        result.setClaim(c.getClaim());
        result.setClaimType(c.getClaimType());
        result.setCredentialId(c.getId());
        result.setCredentialExpirationDate(c.getValidUntil());
        result.setDomainParameters(c.getPublicKeyParameters() != null ? c.getPublicKeyParameters() : CURVE);
        result.setKeyDerivation(c.getKeyDerivation());
        result.setPrivateRootCredential(c.getIntermediatePrivateKey());
        result.setPrivateRootCredentialFormat(c.getIntermediatePrivateKeyFormat());
        if (account.participant != null) {
            result.setPublicRootCredential(account.participant.getPublicKey());
            result.setPublicRootCredentialFormat(account.participant.getPublicKeyFormat());
        }
        result.setLastLogin(account.lastLogin != null ? account.lastLogin : DateTime.now());
        account.lastLogin = DateTime.now();
        TwoFactorAuthSetting required = "SuperPin".equals(c.getClaimType()) ? null : secondFactor.apply(account.cgmId);
        if (required != null) {
            session.cgmId = null;
            session.twoFactorPending = result;
            result.getRoles().add("requiresTwoFactorAuth");
            result.setTwoFactorAuthRequired(required);
        }
        return result;
    }

    /** Finishes the login that waits for the second factor of the participant (any non-empty code: none is sent). */
    private LoginResult twoFactorLogin(PlatformStandIn.Session session, String participant, String code)
        throws AuthenticationException {
        LoginResult result = session.twoFactorPending;
        if (result == null || code == null || code.isEmpty() || (participant != null && !participant.equals(result.getCgmId()))) {
            throw new AuthenticationException("Authentication failed");
        }
        session.twoFactorPending = null;
        session.cgmId = result.getCgmId();
        session.credentialId = result.getCredentialId();
        result.getRoles().remove("requiresTwoFactorAuth");
        result.setTwoFactorAuthRequired(null);
        return result;
    }

    /** The signature the SDK's CredentialFactory.signChallenge makes: HMAC with the authentication key, or ECDSA. */
    private boolean signatureValid(Credential c, AuthToken token) {
        if (token != null && token.getSignature() != null && PASSWORD_SIGNED.contains(c.getClaimType())) {
            return MessageDigest.isEqual(token.getSignature(), c.getAuthenticationKey());
        }
        if (token == null || token.getChallenge() == null || token.getSignature() == null) {
            return false;
        }
        byte[] nonce = token.getSalt() == null ? new byte[0] : token.getSalt();
        try {
            if (c.getAuthenticationKey() != null && MessageDigest.isEqual(token.getSignature(),
                crypt.hmac256(c.getAuthenticationKey(), token.getChallenge(), nonce, c.getAuthenticationKey()))) {
                return true;
            }
            if (c.getPublicKey() != null) {
                PublicKey key = crypt.createPublicKey("EC", CryptoEngine.createKeySpec(c.getPublicKey(), c.getPublicKeyFormat()));
                return crypt.ecdsaVerify(token.getSignature(), key, token.getChallenge(), nonce);
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            LOG.debug("Signature check failed", e);
        }
        return false;
    }

    /** The valid credential whose challenge, issued in the session, the token signs; a token signing none is refused. */
    Credential signedBy(PlatformStandIn.Session session, AuthToken token) throws AuthenticationException {
        Credential signer = signer(Collections.singleton(session), token);
        if (signer == null) {
            throw new AuthenticationException("Authentication failed");
        }
        return signer;
    }

    /** The same, for a credential of the participant only. */
    Credential signedBy(PlatformStandIn.Session session, AuthToken token, String participant) throws AuthenticationException {
        Credential signer = signedBy(session, token);
        if (!signer.getParticipant().equals(participant)) {
            throw new AuthenticationException("Authentication failed");
        }
        return signer;
    }

    /** The valid credential whose challenge, issued in one of the sessions, the token signs; else null. */
    Credential signer(Collection<PlatformStandIn.Session> sessions, AuthToken token) {
        for (PlatformStandIn.Session session : sessions) {
            String issuedFor = token == null || token.getChallenge() == null ? null
                : session.challenges.remove(base64(token.getChallenge()));
            if (issuedFor != null) {
                Credential c = credential(issuedFor.substring(issuedFor.indexOf('\n') + 1),
                    issuedFor.substring(0, issuedFor.indexOf('\n')), o -> signatureValid(o, token));
                return c != null && signatureValid(c, token) && (c.getValidUntil() == null || !c.getValidUntil().isBeforeNow())
                    ? c : null;
            }
        }
        return null;
    }

    /** The caller's credential whose challenge the token signs. */
    Credential verified(PlatformStandIn.Session session, AuthToken token) throws AuthenticationException {
        session.loggedIn();
        String issuedFor = token == null || token.getChallenge() == null ? null : session.challenges.remove(base64(token.getChallenge()));
        Credential c = issuedFor == null ? null : credential(issuedFor.substring(issuedFor.indexOf('\n') + 1),
            issuedFor.substring(0, issuedFor.indexOf('\n')), o -> signatureValid(o, token));
        if (c == null || !session.cgmId.equals(c.getParticipant()) || !signatureValid(c, token)) {
            throw new AuthenticationException("Authentication failed");
        }
        return c;
    }

    private String createCredential(PlatformStandIn.Session session, AuthToken token, Credential credential)
        throws AuthenticationException, ClaimExistsException {
        verified(session, token);
        credential.setParticipant(session.cgmId);
        if (credential.getClaim() == null) {
            credential.setClaim(session.cgmId);
        }
        Credential existing = credential(credential.getClaim(), credential.getClaimType());
        if (existing != null && !session.cgmId.equals(existing.getParticipant())) {
            throw new ClaimExistsException(credential.getClaim(), credential.getClaimType());
        }
        dispatcher.keepAll(session.cgmId, credential);
        Account account = accounts.get(session.cgmId);
        if (account != null && account.participant.getClaimTypes() != null) {
            account.participant.getClaimTypes().add(credential.getClaimType());
        }
        return credential.getId();
    }

    /**
     * The caller institution's remote software key for its staff, if it does not have it yet: the key of its login
     * credential (the key the SDK hands its pro users), as a credential of the claim type RemoteSoftwareKey.
     */
    void grantRemoteSoftwareKey(PlatformStandIn.Session session) {
        String institution = session.loggedIn();
        Credential login = loginCredential(session);
        if (credential(institution, "RemoteSoftwareKey", c -> Arrays.equals(c.getPublicKey(), login.getPublicKey())) == null) {
            Credential key = new Credential();
            copyKeyMaterial(login, key);
            key.setParticipant(institution);
            key.setClaim(institution);
            key.setClaimType("RemoteSoftwareKey");
            dispatcher.keepAll(institution, key);
        }
    }

    /** A participant reset with a new key pair (and so a new credential of the claim type), e.g. a custodian client. */
    void reset(String cgmId, Participant keys, Credential credential) throws ClaimExistsException {
        Participant participant = accounts.get(cgmId).participant;
        participant.setPublicKey(keys.getPublicKey());
        participant.setPublicKeyFormat(keys.getPublicKeyFormat());
        participant.setPublicKeyParameters(keys.getPublicKeyParameters());
        replaceCredential(cgmId, credential);
    }

    /** The institution's admin password, which its login (adminLogin) sends as signature, as its AdminPassword credential. */
    private void adminPassword(String institution, byte[] password) throws ClaimExistsException {
        Credential credential = new Credential();
        credential.setClaimType("AdminPassword");
        credential.setAuthenticationKey(password);
        replaceCredential(institution, credential);
    }

    /** The participant's new credential in place of its credentials of the same claim type. */
    void replaceCredential(String participant, Credential credential) throws ClaimExistsException {
        credential.setParticipant(participant);
        if (credential.getClaim() == null) {
            credential.setClaim(participant);
        }
        Credential existing = credential(credential.getClaim(), credential.getClaimType());
        if (existing != null && !participant.equals(existing.getParticipant())) {
            throw new ClaimExistsException(credential.getClaim(), credential.getClaimType());
        }
        credential.setId(null);
        dispatcher.removeIf(o -> o instanceof Credential && participant.equals(((Credential) o).getParticipant())
            && credential.getClaimType().equals(((Credential) o).getClaimType()));
        dispatcher.keepAll(participant, credential);
    }

    /** Takes over the new key material (everything set but the credential's identity). */
    private static void copyKeyMaterial(Credential from, Credential to) {
        for (PropertyDescriptor p : Dispatcher.properties(Credential.class).values()) {
            Object value = Dispatcher.get(from, p.getName());
            if (value != null && !Arrays.asList("id", "participant", "claim", "claimType").contains(p.getName())) {
                Dispatcher.set(to, p.getName(), value);
            }
        }
    }

    private boolean credentialExists(PlatformStandIn.Session session, String claimType, boolean valid) {
        for (Credential c : dispatcher.all(Credential.class)) {
            if (session.cgmId != null && session.cgmId.equals(c.getParticipant()) && claimType.equals(c.getClaimType())
                && !(valid && c.getValidUntil() != null && c.getValidUntil().isBeforeNow())) {
                return true;
            }
        }
        return false;
    }

    private static OneTimeLoginData oneTimeLoginData(Account account, byte[] encryptedData, String algorithm) {
        OneTimeLoginData data = new OneTimeLoginData();
        if (account != null) {
            data.setCgmUid(account.cgmId);
            data.setCgmNumber(account.cgmNumber);
            data.setName(account.name);
        }
        data.setEncryptedData(encryptedData);
        data.setEncryptionAlgorithm(algorithm);
        return data;
    }

    // ---------------------------------------------------------------- platform information

    /** The service's basepoint: a point of the curve derived from the service name. */
    private ServiceInformation serviceInformation(String service, String curveName) throws GeneralSecurityException {
        String curve = CURVE;
        if (curveName != null) {
            try {
                crypt.createECParameters(curveName);
                curve = curveName;
            } catch (GeneralSecurityException | RuntimeException notACurve) {
                // a version, not a curve name
            }
        }
        ECParameterSpec params = crypt.createECParameters(curve);
        BigInteger k = new BigInteger(1, crypt.sha256(String.valueOf(service).getBytes(StandardCharsets.UTF_8)))
            .mod(params.getOrder().subtract(BigInteger.ONE)).add(BigInteger.ONE);
        Basepoint basepoint = new Basepoint();
        basepoint.setDomainParameters(curve);
        basepoint.setBasepoint(crypt.encodeECPoint(crypt.derivePublicKey(new ECPrivateKeySpec(k, params)).getW()));
        ServiceInformation information = new ServiceInformation();
        information.setServer(standIn.getBaseUrl());
        information.setBasepoint(basepoint);
        return information;
    }

    // ---------------------------------------------------------------- remote workflow

    private Map<String, String> workflow(String label, String keyData, String keyFormat) throws GeneralSecurityException {
        if (keyData == null || keyFormat == null) {
            throw new BadArgumentException("The workflow needs KEY_DATA and KEY_FORMAT");
        }
        Workflow workflow = new Workflow();
        workflow.token = Dispatcher.newId();
        workflow.label = label;
        workflow.clientKey = crypt.createPublicKey("EC",
            CryptoEngine.createKeySpec(org.apache.commons.codec.binary.Base64.decodeBase64(keyData), keyFormat));
        workflows.put(workflow.token, workflow);
        Map<String, String> result = new HashMap<>();
        result.put(RemoteWorkflowUri.WORKFLOW_TOKEN.toString(), workflow.token);
        result.put(RemoteWorkflowUri.WEBSOCKET_URI.toString(), standIn.websocketUrl(workflow.token));
        result.put(RemoteWorkflowUri.ACCOUNT_PORTAL.toString(), standIn.portalUrl("/portal/" + workflow.token));
        return result;
    }

    /**
     * The account-portal page: a deep link's one-time login (its otpToken) signs its account in, else a sign-in form
     * does; a correct username and password finish the workflow's login.
     */
    void handlePortal(HttpExchange exchange) throws IOException {
        try {
            String token = exchange.getRequestURI().getPath().substring("/portal/".length());
            Workflow workflow = workflows.get(token);
            byte[] signedIn = page("Signed in", "<p id=\"signed-in\">You are signed in. You can close this window.</p>");
            String otp = decode(exchange.getRequestURI().getRawQuery()).get("otpToken");
            SessionTransfer transfer = workflow == null || otp == null ? null : oneTimeTransfer(otp);
            if (transfer != null && signIn(workflow, transfer)) {
                PlatformStandIn.send(exchange, 200, HTML, signedIn);
                return;
            }
            signInPage(exchange, workflow == null ? null : "/portal/" + token, (c, keys) -> {
                if (!signIn(workflow, c, keys)) {
                    return false;
                }
                PlatformStandIn.send(exchange, 200, HTML, signedIn);
                return true;
            });
        } finally {
            exchange.close();
        }
    }

    /**
     * The identity provider's OIDC pages: the sign-in page of a state sends the browser back to the redirect with a code
     * and the state once an account signs in there; the logout page sends it back to its redirect.
     */
    void handleOidc(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
            if ("/oidc/logout".equals(exchange.getRequestURI().getPath())) {
                if (query.containsKey("redirect_uri")) {
                    exchange.getResponseHeaders().set("Location", query.get("redirect_uri"));
                }
                PlatformStandIn.send(exchange, query.containsKey("redirect_uri") ? 302 : 200, HTML,
                    page("Signed out", "<p>You are signed out.</p>"));
                return;
            }
            OidcSignIn signIn = oidcSignIns.get(String.valueOf(query.get("state")));
            signInPage(exchange, signIn == null ? null : "/oidc/authorize?state=" + signIn.state, (c, keys) -> {
                if (oidcSignIns.remove(signIn.state) == null) {
                    return false;
                }
                signIn.credential = c;
                String code = Dispatcher.newId();
                oidcCodes.put(code, signIn);
                exchange.getResponseHeaders().set("Location", signIn.redirect + (signIn.redirect.contains("?") ? "&" : "?")
                    + "code=" + code + "&state=" + signIn.state);
                PlatformStandIn.send(exchange, 302, HTML, page("Signed in", "<p>You are signed in.</p>"));
                return true;
            });
        } finally {
            exchange.close();
        }
    }

    /** What a sign-in page does with the account signed in there (its UN/PW credential and key material); false: failed. */
    interface SignedIn {
        boolean signedIn(Credential credential, KeyMaterial keys) throws IOException;
    }

    /**
     * A sign-in page (action: where its form posts, null for a link that is not valid): the username and password of an
     * account the stand-in keeps, posted, are signed in; a wrong one shows the form again.
     */
    void signInPage(HttpExchange exchange, String action, SignedIn signedIn) throws IOException {
        if (action == null) {
            PlatformStandIn.send(exchange, 404, HTML, page("Sign-in", "<p>This sign-in link is not valid.</p>"));
        } else if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = decode(new String(PlatformStandIn.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String username = form.get("username");
            Credential c = username == null ? null : credential(username, "UN/PW");
            KeyMaterial keys = passwordKeys(c, username, form.get("password"));
            if (keys == null || !signedIn.signedIn(c, keys)) {
                PlatformStandIn.send(exchange, 200, HTML, form(action, username, "The username or the password is wrong."));
            }
        } else {
            PlatformStandIn.send(exchange, 200, HTML, form(action, null, null));
        }
    }

    /** The fields of a form body or a query. */
    private static Map<String, String> decode(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** The key material a password derives the way the SDK does, if it is the one of the UN/PW credential; else null. */
    private static KeyMaterial passwordKeys(Credential c, String username, String password) {
        if (c == null || password == null || password.isEmpty() || c.getSalt() == null || c.getIterations() == null
            || c.getAuthenticationKey() == null) {
            return null;
        }
        try {
            KeyMaterial keys = CredentialFactory.deriveKeyMaterial(CredentialClaim.fromUserPassword(username, password),
                c.getSalt(), c.getIterations());
            return MessageDigest.isEqual(keys.getAuthenticationKey(), c.getAuthenticationKey()) ? keys : null;
        } catch (GeneralSecurityException e) {
            LOG.warn("Sign-in of {} failed", username, e);
            return null;
        }
    }

    /** The session transfer of the one-time login of the password (hex), taken once; null if there is none. */
    private SessionTransfer oneTimeTransfer(String otp) {
        try {
            byte[] password = HexCodec.decodeHex(otp);
            OneTimeLoginData data = oneTimeLogin(crypt.sha256(password));
            return data == null ? null : SessionTransferHelper.decryptSessionTransfer(password, data, crypt);
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            LOG.warn("One-time sign-in on the portal failed", e);
            return null;
        }
    }

    /** Takes the one-time login of the hash of its password, unless it has expired; else null. */
    private OneTimeLoginData oneTimeLogin(byte[] hash) {
        OneTimeLogin otl = oneTimeLogins.remove(base64(hash));
        return otl == null || otl.expires < System.currentTimeMillis() ? null : otl.data;
    }

    /** Signs in on the portal the account of the UN/PW credential whose password derived the key material (below). */
    private boolean signIn(Workflow workflow, Credential c, KeyMaterial keys) {
        SessionTransfer transfer = new SessionTransfer();
        try {
            ECPrivateKey credentialKey = CredentialFactory.unlockKeyMaterial(keys, c.getKeyDerivation()).getPrivateKey();
            transfer.setCredentialPrivateKey(credentialKey.getEncoded());
            transfer.setCredentialPrivateKeyFormat(credentialKey.getFormat());
        } catch (AuthenticationException e) {
            LOG.warn("Portal sign-in of {} failed", c.getClaim(), e);
            return false;
        }
        transfer.setParticipantId(c.getParticipant());
        transfer.setClaim(c.getClaim());
        transfer.setClaimType(c.getClaimType());
        return signIn(workflow, transfer);
    }

    /**
     * Stores the one-time login of the account signed in on the portal, with the session transfer, and pushes the
     * encrypted OTP to the workflow's websocket.
     */
    private boolean signIn(Workflow workflow, SessionTransfer transfer) {
        try {
            KeyPair otpKeys = crypt.generateECKeyPair(crypt.createECParameters(CURVE));
            byte[] encrypted = crypt.eciesEncrypt(otpKeys.getPublic(), dispatcher.mapper.writeValueAsBytes(transfer));
            byte[] otp = ((ECPrivateKey) otpKeys.getPrivate()).getS().toByteArray();
            Account account = accounts.get(transfer.getParticipantId());
            oneTimeLogins.put(base64(crypt.sha256(otp)), new OneTimeLogin(oneTimeLoginData(account, encrypted, "ECC")));

            Map<String, String> message = new LinkedHashMap<>();
            message.put(WorkflowPropertiesKeys.OTP.name(), HexCodec.encodeHexString(otp));
            message.put(WorkflowPropertiesKeys.LABEL.name(), label(workflow.label));
            byte[] payload = crypt.eciesEncrypt(workflow.clientKey, dispatcher.mapper.writeValueAsBytes(message));
            standIn.websocket().send(workflow.token, workflow.token + ":" + base64(payload));
            return true;
        } catch (GeneralSecurityException | IOException e) {
            LOG.warn("Portal sign-in of {} failed", transfer.getClaim(), e);
            return false;
        }
    }

    private static String label(String label) {
        try {
            return WorkflowLabels.valueOf(label).name();
        } catch (RuntimeException e) {
            return WorkflowLabels.LOGIN.name();
        }
    }

    private static byte[] form(String action, String username, String error) {
        return page("Sign-in",
            (error == null ? "" : "<p id=\"error\" style=\"color:#b00\">" + escape(error) + "</p>")
                + "<form method=\"post\" action=\"" + escape(action) + "\">"
                + "<p><label>Username<br><input id=\"username\" name=\"username\" autofocus value=\""
                + escape(username == null ? "" : username) + "\"></label></p>"
                + "<p><label>Password<br><input id=\"password\" name=\"password\" type=\"password\"></label></p>"
                + "<p><button id=\"sign-in\" type=\"submit\">Sign in</button></p></form>");
    }

    static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head>"
            + "<body style=\"font-family:sans-serif;margin:2em\"><h1>" + title + "</h1>" + body + "</body></html>")
            .getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String base64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
