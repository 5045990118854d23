/*
 * Drives LifeSdkClient and related clients through login, credential and OAuth flows against the
 * server reached through StandIn, with Accounts helpers creating users, practices and logged-in
 * clients. Each test builds its own accounts from names made by Accounts.newUsername, and signs in
 * from fresh anonymous clients from StandIn.lifeClient(). Success is judged by comparing a
 * session's getCgmId with the id returned at registration, and failure by the exception type
 * expected. Some tests end server sessions with StandIn.get().dropSessions() to observe relogin.
 * Mail-driven steps read the messages the server recorded through StandIn.get().mails, indexed in
 * sending order.
 */
package com.jalmenex.life.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Accounts.PASSWORD;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.client.data.OneTimeLoginResult;
import com.jalmenex.life.client.data.account.PreparedPatientData;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.common.exceptions.NotLoggedInException;
import com.jalmenex.life.contract.dto.RegisterPatient;
import com.jalmenex.life.idm.dto.SystemUser;
import com.jalmenex.life.m.SessionState;
import com.jalmenex.life.m.WorkflowInfo;
import com.jalmenex.life.oauth2.dto.AuthCodeResult;
import com.jalmenex.life.oauth2.dto.Scope;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.restclient.ServiceException;
import com.jalmenex.life.sdk.restclient.DefaultRestClient;
import com.jalmenex.life.sdk.restclient.RestRequest;
import com.jalmenex.life.security.api.AuthenticationService;
import com.jalmenex.life.security.dto.PatientTask;
import com.jalmenex.life.security.dto.TokenTask;
import com.jalmenex.life.security.dto.TwoFactorAuthSetting;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.serviceinformation.dto.WorkflowLabels;
import com.jalmenex.life.serviceinformation.dto.WorkflowPropertiesKeys;
import com.jalmenex.life.shared.cdm.Person;
import com.jalmenex.life.shared.cdm.Telecom;

import testsupport.Accounts;
import testsupport.StandIn;

/**
 * Session jobs through LifeSdkClient against the platform stand-in: client setup, password, OIDC, remote-workflow,
 * one-time and custodian logins, relogin, passwords and super-PIN, second factors and OAuth scopes.
 */
class SessionJobsTest {

    /** A client keeps its locale in its server session; its REST client calls as it with a cached service token. */
    @Test
    void clientSetup() throws Exception {
        // Accounts.patient hands back a client that is already logged in, since its session is
        // read below without any login step.
        LifeSdkClient client = Accounts.patient("s1");
        client.setConnectionTimeout(10000);
        // The locale is read back through a service call rather than a local field, so the check
        // covers the server session's value.
        client.setLocale2("de_DE");
        assertEquals("de_DE", client.getAuthenticationService().getLocale());

        // The request posts an empty JSON list as the argument list of getCurrentUser, so the
        // method is called with no arguments.
        DefaultRestClient rest = client.createDefaultRestClient();
        RestRequest request = rest.newRequest("/Security/AuthenticationService/getCurrentUser", null)
            .withBody("POST", Collections.emptyList(), "application/json");
        // The anonymous TypeReference subclass keeps the generic type at runtime so the body is
        // read as a String; it must equal the session id, showing the REST client calls as the
        // logged-in account.
        assertEquals(client.getSession().getCgmId(), rest.execute(request, new TypeReference<String>() { }).getBody());
        // getDescription carries the token text; two calls with the last flag false must give the
        // same token, while one with it true must give a different one.
        String jwt = client.getServiceLocator().getAuthToken(null, false, false).getDescription();
        assertEquals(jwt, client.getServiceLocator().getAuthToken(null, false, false).getDescription());
        assertNotEquals(jwt, client.getServiceLocator().getAuthToken(null, false, true).getDescription());
        client.dispose();
    }

    /** A REST request with a list query parameter holding an empty (null) entry is sent without that entry. */
    @Test
    void restRequestListParameter() throws Exception {
        LifeSdkClient client = Accounts.patient("s1l");
        DefaultRestClient rest = client.createDefaultRestClient();
        RestRequest request = rest.newRequest("/Security/AuthenticationService/getCurrentUser", null)
            .withBody("POST", Collections.emptyList(), "application/json");
        // Arrays.asList is used because it accepts the null element, where List.of would throw
        // NullPointerException; the call must still answer the user's id.
        request.setQueryParameter("ids", Arrays.asList("a", null, "b"));
        assertEquals(client.getSession().getCgmId(), rest.execute(request, new TypeReference<String>() { }).getBody());
        client.dispose();
    }

    /** A service asked for with another client's REST client calls as that client, not as the one cached first. */
    @Test
    void serviceWithOtherClient() throws Exception {
        LifeSdkClient first = Accounts.patient("s1f");
        LifeSdkClient second = Accounts.patient("s1s");
        // Calling the first client's service first lets it be cached before the lookup with the
        // second client's REST client, which must answer the second account's id.
        assertEquals(first.getSession().getCgmId(), first.getAuthenticationService().getCurrentUser());
        assertEquals(second.getSession().getCgmId(), first.getServiceLocator()
            .getServiceWithClient("Security", AuthenticationService.class, second.getRestClient()).getCurrentUser());
        first.dispose();
        second.dispose();
    }

    /**
     * An account registered with a password logs in with it, fails with a wrong one, and logs out; so does an IDM
     * system user with the password it was given (one without or with a taken username is refused); an extended create
     * and update answer the user's id.
     */
    @Test
    void passwordLogin() throws Exception {
        // Registration refuses a taken username, as the system-user case below shows, so the name
        // comes from Accounts.newUsername.
        String user = Accounts.newUsername("s2");
        PreparedPatientData registered = Accounts.registerPatient(user, PASSWORD);
        LifeSdkClient client = Accounts.login(user, PASSWORD);
        assertEquals(registered.getCgmUid(), client.getSession().getCgmId());
        // getLastLogin with every filter null must find a record, because the login on the line
        // above counts.
        assertNotNull(client.getCachedLoginService().getLastLogin(null, null, null));
        // The wrong password is tried on a separate anonymous client so the logged-in client's
        // session is left untouched.
        assertThrows(AuthenticationException.class,
            () -> StandIn.lifeClient().getCachedLoginService().login(user, "wrong-password"));

        SystemUser system = new SystemUser();
        system.setUsername(Accounts.newUsername("s2i"));
        // The id from createUser is kept to check that the extended create gives a different one.
        String systemId = client.getUserService().createUser(system);
        // The password is passed as UTF-8 bytes here, while loginIdm below takes the same text as
        // a String.
        client.getUserService().updateUser(system, "Idm-5678".getBytes(StandardCharsets.UTF_8));
        LifeSdkClient idm = StandIn.lifeClient();
        idm.getCachedLoginService().loginIdm(system.getUsername(), "Idm-5678");
        // After an IDM login the session's claim holds the username rather than an account id.
        assertEquals(system.getUsername(), idm.getSession().getClaim());
        assertThrows(AuthenticationException.class,
            () -> StandIn.lifeClient().getCachedLoginService().loginIdm(system.getUsername(), PASSWORD));
        // Creating the same SystemUser again fails because its username is now taken; a SystemUser
        // without a username fails for both the plain and the extended create.
        assertThrows(BadArgumentException.class, () -> client.getUserService().createUser(system));
        assertThrows(BadArgumentException.class, () -> client.getUserService().createUser(new SystemUser()));
        assertThrows(BadArgumentException.class, () -> client.getUserService().createUserExtended(new SystemUser()));
        SystemUser extended = new SystemUser();
        extended.setUsername(Accounts.newUsername("s2x"));
        String extendedId = client.getUserService().createUserExtended(extended).getUserId();
        assertNotNull(extendedId);
        assertNotEquals(systemId, extendedId);
        // The extended update answers the id from the extended create, so it changed that user
        // instead of adding one.
        assertEquals(extendedId, client.getUserService().updateUserExtended(extended, "Idm-9012".getBytes(StandardCharsets.UTF_8))
            .getUserId());

        // After logout hasSessionToken is false and the next service call throws
        // NotLoggedInException instead of logging in again.
        client.getCachedLoginService().logout();
        assertFalse(client.hasSessionToken());
        assertThrows(NotLoggedInException.class, () -> client.getOAuthService().getGrantedScopes("app"));
    }

    /**
     * OIDC: signing in on the identity provider's page sends the browser back with a code that logs the account in
     * once; a wrong code logs nobody in; the logout ends the session.
     */
    @Test
    void oidcLogin() throws Exception {
        String user = Accounts.newUsername("s2o");
        PreparedPatientData registered = Accounts.registerPatient(user, PASSWORD);
        LifeSdkClient client = StandIn.lifeClient();
        LoginService login = client.getCachedLoginService();
        // The same redirect is passed to requestOidcLogin and oidcLogin, and the code comes back
        // on it.
        String redirect = "https://app.example/callback";
        // requestOidcLogin answers the identity provider's page URL that Accounts.portalSignIn
        // fills in.
        String page = login.requestOidcLogin(redirect, null, null);
        // A failed sign-in renders a page with the error element instead of redirecting.
        assertTrue(Accounts.portalSignIn(page, user, "wrong-password").contains("id=\"error\""));
        String back = Accounts.portalSignIn(page, user, PASSWORD);
        assertTrue(back.startsWith(redirect + "?code="));
        String code = back.replaceAll(".*[?&]code=([^&]*).*", "$1");
        String state = back.replaceAll(".*[?&]state=([^&]*).*", "$1");
        // The wrong code is tried before the real one, since the real code works a single time, as
        // the check on a fresh client below shows.
        assertThrows(AuthenticationException.class, () -> login.oidcLogin(redirect, "wrong-code", state, 60L));
        assertNotNull(login.oidcLogin(redirect, code, state, 60L));
        assertEquals(registered.getCgmUid(), client.getSession().getCgmId());
        // Replaying the used code from another client must be refused.
        assertThrows(AuthenticationException.class,
            () -> StandIn.lifeClient().getCachedLoginService().oidcLogin(redirect, code, state, 60L));

        // oidcLogout answers a URL carrying redirect_uri and clears the local session token.
        assertTrue(login.oidcLogout(redirect, null, null).contains("redirect_uri="));
        assertFalse(client.hasSessionToken());
    }

    /**
     * The remote workflow's account-portal sign-in logs the waiting client in through the websocket; a deep link
     * opens the portal signed in with the one-time login it carries, once; a portal URL asked for directly shows the
     * sign-in form.
     */
    @Test
    void remoteWorkflowLogin() throws Exception {
        String user = Accounts.newUsername("s3");
        PreparedPatientData registered = Accounts.registerPatient(user, PASSWORD);
        LifeSdkClient client = StandIn.lifeClient();
        // The callback from completing fills this future, so the test can wait for the websocket
        // result for at most 30 seconds.
        CompletableFuture<WorkflowInfo> done = new CompletableFuture<>();
        // loginRemote answers the account-portal URL; the trailing nulls leave every optional
        // argument unset.
        String portal = client.getCachedLoginService().loginRemote("DE", null, completing(done), null, null, null, null, null,
            null, null);

        // Signing in on the portal page is what makes the waiting client log in, so the future
        // completes only after this step.
        assertTrue(Accounts.portalSignIn(portal, user, PASSWORD).contains("signed-in"));
        assertEquals(SessionState.LOGIN, done.get(30, TimeUnit.SECONDS).getState());
        assertEquals(registered.getCgmUid(), client.getSession().getCgmId());

        CompletableFuture<WorkflowInfo> deepLink = new CompletableFuture<>();
        // initiateDashboardWorkflow answers a deep link carrying a one-time login; opening it
        // should both sign the page in and complete the deep-link future.
        String dashboard = client.getRemoteWorkflowService().initiateDashboardWorkflow(null, completing(deepLink));
        try (InputStream page = new URL(dashboard).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("signed-in"));
        }
        assertEquals(WorkflowLabels.DASHBOARD, deepLink.get(30, TimeUnit.SECONDS).getLabels());
        assertEquals(registered.getCgmUid(), client.getSession().getCgmId());
        // Opening the same link again shows the password form, because its one-time login has been
        // used.
        try (InputStream again = new URL(dashboard).openStream()) {
            assertTrue(new String(again.readAllBytes(), StandardCharsets.UTF_8).contains("id=\"password\""));
        }
        // The properties name the dashboard label by enum name; with no one-time login, the page
        // shows the sign-in form.
        Map<String, String> direct = new HashMap<>(Map.of(WorkflowPropertiesKeys.LABEL.name(), WorkflowLabels.DASHBOARD.name()));
        try (InputStream form = new URL(client.getRemoteWorkflowService().requestAccountPortalWorkflow(direct, null)).openStream()) {
            assertTrue(new String(form.readAllBytes(), StandardCharsets.UTF_8).contains("id=\"password\""));
        }
    }

    /** A callback that completes the future with the workflow's result. */
    private static ResultCallback completing(CompletableFuture<WorkflowInfo> done) {
        // onResult completes the future normally and onError completes it exceptionally, so get
        // throws ExecutionException at once; onComplete does nothing, and if neither is called get
        // gives up after its timeout with TimeoutException.
        return new ResultCallback() {
            @Override
            public void onResult(WorkflowInfo result) {
                done.complete(result);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Exception e) {
                done.completeExceptionally(e);
            }
        };
    }

    /** A one-time login made by one client logs in another, once; an unknown one fails; so does the admin URL's. */
    @Test
    void oneTimeLogin() throws Exception {
        LifeSdkClient first = Accounts.patient("s4");
        // The map passed here comes back as the optional data of the login that uses the token.
        String token = first.getCachedLoginService().createOneTimeLogin(Map.of("target", "export"));

        LifeSdkClient second = StandIn.lifeClient();
        OneTimeLoginResult result = second.getCachedLoginService().loginWithOneTimePassword(token);
        // getOtpLoginFailed being false, with the session id equal to the first client's, shows
        // the second client logged in as the same account.
        assertFalse(result.getOtpLoginFailed());
        assertEquals("export", result.getOptionalData().get("target"));
        assertEquals(first.getSession().getCgmId(), second.getSession().getCgmId());
        // A second use of the same token fails, and so does a token that was never issued.
        assertThrows(AuthenticationException.class,
            () -> StandIn.lifeClient().getCachedLoginService().loginWithOneTimePassword(token));
        assertThrows(AuthenticationException.class,
            () -> StandIn.lifeClient().getCachedLoginService().loginWithOneTimePassword("00ff00ff"));

        LifeSdkClient practice = Accounts.practice("S4 practice");
        // The admin URL starts with the server, the admin path and the practice's id as
        // institution parameter.
        String url = practice.getCachedLoginService().getOneTimeAdministrationUrl();
        assertTrue(url.startsWith(StandIn.server() + "/webedition/admin/?institution=" + practice.getSession().getCgmId()));
        LifeSdkClient admin = StandIn.lifeClient();
        // The offset 6 is the length of "token=", so for "...&token=xyz" the substring is "xyz";
        // it assumes the token is the last parameter.
        admin.getCachedLoginService().oneTimeAdminLogin(url.substring(url.indexOf("token=") + 6));
        assertEquals(practice.getSession().getCgmId(), admin.getSession().getCgmId());
        // The admin login gives its session a private key as well as the practice's id.
        assertNotNull(admin.getSession().getPrivateKey());
    }

    /**
     * A practice registers a custodian client and logs in as it with the key of its custodian mapping; acting for
     * the practice, the client's session reads the client's classification key and the client's own data.
     */
    @Test
    void custodianLogin() throws Exception {
        LifeSdkClient practice = Accounts.practice("S5 practice");
        Person person = new Person();
        person.setGivenName("Client");
        person.setFamilyName("S5");
        // registerCustodianClient answers the new client's id, which must then be listed among the
        // practice's custodian clients.
        String clientId = practice.getCachedAccountService().registerCustodianClient(person, new RegisterPatient());
        assertTrue(practice.getCachedCustodianMappingService().getCustodianClients().contains(clientId));

        // In the custodian session the cgm id is the client while the user id is the practice
        // acting for it.
        LifeSdkClient custodian = practice.loginCustodian(clientId, null);
        assertEquals(clientId, custodian.getSession().getCgmId());
        assertEquals(practice.getSession().getCgmId(), custodian.getSession().getUserId());
        assertNotNull(custodian.getOrCreateClassificationKey(clientId));
        // Reading the profile through the custodian session returns the client's own family name.
        assertEquals("S5", custodian.getCachedProfileService().getMyData().getFamilyName());
    }

    /** A client whose server session was dropped logs in again by itself; a clone has the same login, a copy none. */
    @Test
    void relogin() throws Exception {
        ClickdocClient client = Accounts.clickdocPatient(Accounts.newUsername("s6"), PASSWORD);
        // The second scope set is revoked and the third granted; here nothing is revoked and email
        // is granted.
        client.getOAuthService().setGrantedScopes("s6-app", EnumSet.noneOf(Scope.class), EnumSet.of(Scope.email));
        // The scopes are read after the sessions are dropped, so a successful read shows the
        // client logged in again by itself.
        StandIn.get().dropSessions();
        assertEquals(EnumSet.of(Scope.email), client.getOAuthService().getGrantedScopes("s6-app"));

        // getParticipantService gives a client with no session token of its own.
        LifeSdkClient copy = client.getParticipantService();
        assertFalse(copy.hasSessionToken());
        assertEquals(client.getServer(), client.createShell().getServer());

        // A clone shares the login, so it reads the same cgm id and the same granted scopes.
        LifeSdkClient clone = client.createClone();
        assertEquals(client.getSession().getCgmId(), clone.getSession().getCgmId());
        assertEquals(EnumSet.of(Scope.email), clone.getOAuthService().getGrantedScopes("s6-app"));
    }

    /** A practice of a practice group gets a client logged in as the group's parent. */
    @Test
    void practiceGroupParentClient() throws Exception {
        ClickdocClient child = Accounts.practice("S6 child");
        ClickdocClient other = Accounts.practice("S6 other");
        Practice group = new Practice();
        group.setName("S6 group");
        // Each function signs the join for the parent id it receives, one for each of the two
        // practices; getPracticeGroup then gives the parent's id.
        String parentId = child.getCachedLifeClientPracticeGroupService().signedJoinWithParentCreation(group, Arrays.asList(
            parent -> child.getCachedPracticeGroupService().signJoin(parent),
            parent -> other.getCachedPracticeGroupService().signJoin(parent))).getPracticeGroup();
        // Both practices then get a client whose session is the parent's, through getSdkName and
        // getPracticeClient respectively.
        assertEquals(parentId, child.getSdkName().getSession().getCgmId());
        assertEquals(parentId, other.getPracticeClient().getSession().getCgmId());
    }

    /**
     * Practice staff (pro user, then the institution's remote software key) log in again by themselves; a pro
     * user's changed password logs in for the practice, and so does the one the practice sets for it; so does the
     * practice's admin password.
     */
    @Test
    void staffReloginAndPassword() throws Exception {
        String owner = Accounts.newUsername("s6s");
        String practiceId = Accounts.practiceWithStaff(owner, "S6 staff");
        LifeSdkClient staff = Accounts.staff(owner, PASSWORD, practiceId);
        // relogin answers true when the staff client logged in again, and getCurrentUser then
        // answers the practice id.
        StandIn.get().dropSessions();
        assertTrue(staff.relogin());
        assertEquals(practiceId, staff.getAuthenticationService().getCurrentUser());

        LifeSdkClient proUser = StandIn.lifeClient();
        proUser.getCachedLoginService().proUserLogin(owner, PASSWORD);
        // changePasswordProUser takes the old password and then the new one; logging in as staff
        // with the new one must reach the practice.
        proUser.getCachedLoginService().changePasswordProUser(PASSWORD, "Changed-5678");
        assertEquals(practiceId, Accounts.staff(owner, "Changed-5678", practiceId).getSession().getCgmId());
        // The practice's staff client sets the owner's password without knowing the old one.
        staff.getCachedLoginService().resetPasswordAssistantProUser(owner, "Reset-9012");
        assertEquals(practiceId, Accounts.staff(owner, "Reset-9012", practiceId).getSession().getCgmId());

        // savePassword sets the practice's admin password, which adminLogin then takes with the
        // practice id.
        staff.getCachedLoginService().savePassword("Admin-3456");
        LifeSdkClient admin = StandIn.lifeClient();
        admin.getCachedLoginService().adminLogin(practiceId, "Admin-3456");
        assertEquals(practiceId, admin.getSession().getCgmId());
    }

    /** A changed password logs in and the old one no longer does; super-PIN and security question are kept. */
    @Test
    void changePasswordAndSuperPin() throws Exception {
        String user = Accounts.newUsername("s7");
        PreparedPatientData registered = Accounts.registerPatient(user, PASSWORD);
        LifeSdkClient client = Accounts.login(user, PASSWORD);
        // changePassword takes the old password and then the new one.
        client.getCachedLoginService().changePassword(PASSWORD, "Changed-5678");

        assertEquals(registered.getCgmUid(), Accounts.login(user, "Changed-5678").getSession().getCgmId());
        assertThrows(AuthenticationException.class,
            () -> StandIn.lifeClient().getCachedLoginService().login(user, PASSWORD));
        LoginService login = client.getCachedLoginService();
        // The super-PIN from registration still verifies after the password change.
        assertTrue(login.verifySuperPin(registered.getCgmUid(), registered.getSuperPin()));
        assertFalse(login.hasSecurityQuestion());
        // setSecurityQuestion needs the current password as its third argument.
        login.setSecurityQuestion("first-pet", "Rex", "Changed-5678");
        assertTrue(login.hasSecurityQuestion());
        assertEquals("first-pet", login.getSecurityQuestion().getId());

        client.getCachedAccountService().requestPasswordUnlockCode(user);
        // The first mail to the user holds the token task id; the task names the unlock type and
        // the account as its participant.
        TokenTask task = login.getTokenTask(StandIn.get().mails(user).get(0));
        assertEquals(PatientTask.PASSWORD_UNLOCK.name(), task.getType());
        assertEquals(registered.getCgmUid(), task.getCredential().getParticipant());
        // unlockPassword takes the task id, the current password and the new one.
        login.unlockPassword(task.getId(), "Changed-5678", "Unlocked-9012");
        assertEquals(registered.getCgmUid(), Accounts.login(user, "Unlocked-9012").getSession().getCgmId());
        // A used task is gone, so looking it up again throws ElementNotFoundException.
        assertThrows(ElementNotFoundException.class, () -> login.getTokenTask(task.getId()));
        client.getCachedAccountService().requestPasswordUnlockCode(user);
        // Index 1 is the mail from the second request, since the first one stays at index 0.
        TokenTask again = login.getTokenTask(StandIn.get().mails(user).get(1));
        // This path confirms the task with a token signed with the current password instead of
        // calling unlockPassword.
        login.confirmTokenTask(again.getId(), login.generateSignedTaskToken(again, "Unlocked-9012").getToken());
        assertThrows(ElementNotFoundException.class, () -> login.getTokenTask(again.getId()));
    }

    /** An activated second factor is asked at the next login, and a super-PIN login passes it; settings round trip. */
    @Test
    void activatedSecondFactorIsAskedAtNextLogin() throws Exception {
        String user = Accounts.newUsername("s8");
        PreparedPatientData registered = Accounts.registerPatient(user, PASSWORD);
        TwoFactorAuthService twoFactor = Accounts.login(user, PASSWORD).getCachedTwoFactorAuthService();
        // A setting goes through initialize, verify and activate in that order; activation takes
        // the account password.
        TwoFactorAuthSetting setting = twoFactor.initializeSecondFactorSetting(new TwoFactorAuthSetting());
        twoFactor.verifySecondFactorSetting(setting.getId(), "123456", null);
        twoFactor.activateSecondFactorSetting(setting.getId(), PASSWORD);
        assertEquals(setting.getId(), twoFactor.findSettings().iterator().next().getId());

        LifeSdkClient client = StandIn.lifeClient();
        // With an active setting, login answers the setting to be asked, and the session is
        // unusable until twoFactorLogin succeeds.
        assertEquals(setting.getId(), client.getCachedLoginService().login(user, PASSWORD).getSetting().getId());
        assertThrows(NotLoggedInException.class, () -> client.getOAuthService().getGrantedScopes("app"));
        client.getCachedLoginService().twoFactorLogin("device-1", "654321");
        assertTrue(client.getOAuthService().getGrantedScopes("app").isEmpty());

        LifeSdkClient reset = StandIn.lifeClient();
        reset.getCachedLoginService().login(user, PASSWORD);
        // twoFactorLoginReset takes the super-PIN in place of the second factor.
        reset.getCachedLoginService().twoFactorLoginReset(registered.getSuperPin());
        assertTrue(reset.getOAuthService().getGrantedScopes("app").isEmpty());
        TwoFactorAuthService renewed = reset.getCachedTwoFactorAuthService();
        String id = renewed.initializeSecondFactorSetting(new TwoFactorAuthSetting()).getId();
        // Confirming the reset fails while the new setting is unverified, and succeeds after
        // verification.
        assertThrows(BadStateException.class, () -> reset.getCachedAccountService().confirmResetSecondFactor(registered.getCgmUid()));
        renewed.verifySecondFactorSetting(id, "123456", null);
        reset.getCachedAccountService().confirmResetSecondFactor(registered.getCgmUid());
        // The first client's service now finds the new setting as the first one it lists.
        assertEquals(id, twoFactor.findSettings().iterator().next().getId());

        // Deleting the setting leaves the account without any second-factor settings.
        twoFactor.deleteSecondFactorSetting(id);
        assertTrue(twoFactor.findSettings().isEmpty());
    }

    /** Scopes granted and revoked for a client app are read back; a consent code is issued. */
    @Test
    void oauthScopes() throws Exception {
        LifeSdkClient client = Accounts.patient("s9");
        OAuthService oauth = client.getOAuthService();
        // Worked case: grant openid, email and phone; then revoke phone and grant profile, giving
        // openid, email and profile.
        oauth.setGrantedScopes("s9-app", EnumSet.noneOf(Scope.class), EnumSet.of(Scope.openid, Scope.email, Scope.phone));
        oauth.setGrantedScopes("s9-app", EnumSet.of(Scope.phone), EnumSet.of(Scope.profile));
        assertEquals(EnumSet.of(Scope.openid, Scope.email, Scope.profile), oauth.getGrantedScopes("s9-app"));
        // A null revoke set removes nothing, so address is simply added.
        oauth.setGrantedScopes("s9-app", null, EnumSet.of(Scope.address));
        assertEquals(EnumSet.of(Scope.openid, Scope.email, Scope.profile, Scope.address), oauth.getGrantedScopes("s9-app"));
        // Grants are kept per client app, so an app with nothing granted reads an empty set.
        assertTrue(oauth.getGrantedScopes("other-app").isEmpty());
        AuthCodeResult code = oauth.getOpenIdAuthorizationCode("code-app", EnumSet.of(Scope.openid), null, "state");
        assertEquals("code-app", code.getClientId());
        // A second request for the same app and scopes gives the same code even with a different
        // state value.
        assertEquals(code.getCode(), oauth.getOpenIdAuthorizationCode("code-app", EnumSet.of(Scope.openid), null, "other").getCode());
        // Requesting the code grants openid to that app.
        assertEquals(EnumSet.of(Scope.openid), oauth.getGrantedScopes("code-app"));
    }

    /** A pinned certificate is the only one the client accepts for its host. */
    @Test
    void pinnedCertificate() throws Exception {
        // The server's certificate file is read as PEM text with the platform's default charset.
        String pem = new String(Files.readAllBytes(StandIn.get().getCertificateFile()));
        LifeSdkClient pinned = StandIn.lifeClient();
        // With the server's own certificate pinned for localhost, service calls still work.
        pinned.pinCertificate("localhost", Collections.singleton(pem));
        pinned.setLocale2("fr_FR");
        assertEquals("fr_FR", pinned.getAuthenticationService().getLocale());

        LifeSdkClient wrong = StandIn.lifeClient();
        // Pinning a string that is not the server's certificate makes the next server call throw
        // ServiceException.
        wrong.pinCertificate("localhost", Collections.singleton("AAECAwQFBgcICQ=="));
        assertThrows(ServiceException.class, () -> wrong.setLocale2("fr_FR"));
    }

    /** A wrong portal password logs nobody in; without relogin a dropped session stays dropped. */
    @Test
    void wrongPortalPasswordAndNoRelogin() throws Exception {
        String user = Accounts.newUsername("s36");
        LifeSdkClient client = Accounts.patient(user, PASSWORD);
        LifeSdkClient remote = StandIn.lifeClient();
        // No callback is passed here; the check below only looks at the session token.
        String portal = remote.getCachedLoginService().loginRemote("DE", null, null, null, null, null, null, null, null, null);
        assertTrue(Accounts.portalSignIn(portal, user, "wrong-password").contains("id=\"error\""));
        // The failed portal sign-in leaves the remote client without a session token.
        assertFalse(remote.hasSessionToken());

        // With relogin disabled, the dropped session is not renewed and the call throws
        // NotLoggedInException.
        client.setReloginEnabled(false);
        StandIn.get().dropSessions();
        assertThrows(NotLoggedInException.class, () -> client.getOAuthService().getGrantedScopes("app"));
    }

    /**
     * The super-PIN tells the username and sets a new password (the e-mail address of the personal data gets the
     * usernames); a new super-PIN replaces the old one.
     */
    @Test
    void superPinResetsPassword() throws Exception {
        String user = Accounts.newUsername("s7r");
        PreparedPatientData registered = Accounts.registerPatient(user, PASSWORD);
        String id = registered.getCgmUid();
        LoginService anonymous = StandIn.lifeClient().getCachedLoginService();
        // getUsername takes the account id and super-PIN and answers the username.
        assertEquals(user, anonymous.getUsername(id, registered.getSuperPin()));
        String address = Accounts.newUsername("s7m") + "@example.org";
        Telecom mail = new Telecom();
        mail.setTelecomData(address);
        // Both patients are registered with the same e-mail address, so one username request sends
        // mail for each.
        Set<String> users = Set.of(Accounts.newUsername("s7a"), Accounts.newUsername("s7b"));
        for (String name : users) {
            Person person = new Person();
            person.setFamilyName(name);
            person.setTelecoms(List.of(mail));
            StandIn.lifeClient().getCachedRegistrationService()
                .registerPatient(person, new RegisterPatient(), name, PASSWORD, true);
        }
        anonymous.requestResetUsername(address, null);
        // The mails are compared as sets, so the order in which the two were sent does not matter.
        assertEquals(users, Set.copyOf(StandIn.get().mails(address)));
        // resetPassword takes the id, super-PIN, username and new password; afterwards the old
        // password fails.
        anonymous.resetPassword(id, registered.getSuperPin(), user, "Reset-9012");
        LifeSdkClient client = Accounts.login(user, "Reset-9012");
        assertThrows(AuthenticationException.class, () -> StandIn.lifeClient().getCachedLoginService().login(user, PASSWORD));

        LoginService login = client.getCachedLoginService();
        // A malformed super-PIN is refused with BadArgumentException.
        assertThrows(BadArgumentException.class, () -> login.activateSuperPin("Reset-9012", "not-a-pin"));
        // The generated super-PIN is activated with the current password; it verifies and the old
        // one no longer does.
        String superPin = login.generateSuperPin();
        login.activateSuperPin("Reset-9012", superPin);
        assertTrue(login.verifySuperPin(id, superPin));
        assertFalse(login.verifySuperPin(id, registered.getSuperPin()));

        String name = Accounts.newUsername("s7n");
        // requestUsername mails a token task to the new name; registerUsername completes it, after
        // which the new name logs in as the same account.
        anonymous.requestUsername(name, "Named-3456", id, superPin, null);
        anonymous.registerUsername(anonymous.getTokenTask(StandIn.get().mails(name).get(0)), superPin, "Named-3456");
        assertEquals(id, Accounts.login(name, "Named-3456").getSession().getCgmId());
    }

    /** The super-PIN resets the account's software key, which then logs in as the account. */
    @Test
    void superPinResetsSoftwareKey() throws Exception {
        PreparedPatientData registered = Accounts.registerPatient(Accounts.newUsername("s7k"), PASSWORD);
        String id = registered.getCgmUid();
        // The account id is passed both as the account and as the third argument; the encoded
        // private key bytes become the login key.
        byte[] key = StandIn.lifeClient().getCachedLoginService().resetSoftwareKey(id, registered.getSuperPin(), id)
            .getPrivateKey().getEncoded();

        LifeSdkClient client = StandIn.lifeClient();
        // The last argument names the key type the login checks; a software key logs in as the
        // account.
        client.getCachedLoginService().institutionLogin(id, key, "SoftwareKey");
        assertEquals(id, client.getSession().getCgmId());
    }

    /** A data-export key logs in as its owner until it is deleted; a wrong password makes none. */
    @Test
    void dataExportCredential() throws Exception {
        LifeSdkClient client = Accounts.patient("s7d");
        String id = client.getSession().getCgmId();
        // A wrong password creates no data-export key and throws AuthenticationException.
        assertThrows(AuthenticationException.class, () -> client.getCachedLoginService().createDataExportCredential("wrong", null));
        byte[] key = client.getCachedLoginService().createDataExportCredential(PASSWORD, null).getPrivateKey().getEncoded();

        LifeSdkClient exporter = StandIn.lifeClient();
        exporter.getCachedLoginService().institutionLogin(id, key, "DataExportKey");
        assertEquals(id, exporter.getSession().getCgmId());
        // After deleting the credential, the same key no longer logs in.
        client.getCachedLoginService().deleteDataExportCredential();
        assertThrows(AuthenticationException.class,
            () -> StandIn.lifeClient().getCachedLoginService().institutionLogin(id, key, "DataExportKey"));
    }

    /** A setting activates only verified and with the right password. */
    @Test
    void activationNeedsVerificationAndPassword() throws Exception {
        LifeSdkClient client = Accounts.patient("s8r");
        TwoFactorAuthService twoFactor = client.getCachedTwoFactorAuthService();
        String id = twoFactor.initializeSecondFactorSetting(new TwoFactorAuthSetting()).getId();
        // Activation before verification throws BadStateException; after verification a wrong
        // password throws AuthenticationException.
        assertThrows(BadStateException.class, () -> twoFactor.activateSecondFactorSetting(id, PASSWORD));
        twoFactor.verifySecondFactorSetting(id, "123456", null);
        assertThrows(AuthenticationException.class, () -> twoFactor.activateSecondFactorSetting(id, "wrong-password"));
    }
}
