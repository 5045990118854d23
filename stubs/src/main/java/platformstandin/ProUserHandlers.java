/*
 * Part of the platform stand-in (see PlatformStandIn): pro users (the staff of institutions). A pro user is kept with
 * its key data, its user name is its id, and it has one ProUserInstitutionData per institution: a request is PENDING
 * until the institution activates it with its remote software key encrypted for the pro user (ACTIVE), rejects it
 * (removed) or deactivates it (DEACTIVATED); a password reset takes the keys away (PASSWORD_RESET) until the
 * institution activates it again; an institution sets a pro user's new password with its key, and a pro user changes
 * it with the old one. An institution that hands its key out gets a credential of the claim type RemoteSoftwareKey
 * (Auth), with which its pro users log in for it. A token signed by an institution's credential (its super-PIN) lists
 * its active pro users, activates pro users with a new key it keeps as such a credential too, and adds a pro user. A pro
 * user enrolled for the web edition is one of the caller institution's, with its key; the licences are kept, not
 * unlocked. E-mail confirmations and password resets go by mailed token tasks (AccountHandlers). The default admin role
 * is made on first demand and kept. A profile update changes a kept pro user's account type; the status mails about a
 * pro user go to it or the address given.
 */
package platformstandin;

import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.AccessDeniedException;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.dto.PatientTask;
import com.jalmenex.life.security.dto.ProUser;
import com.jalmenex.life.security.dto.ProUserInstitutionData;
import com.jalmenex.life.security.dto.ProUserInstitutionStatus;
import com.jalmenex.life.security.dto.ProUserRole;
import com.jalmenex.life.security.dto.ProUserType;
import com.jalmenex.life.security.dto.TokenTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Pro users and their institutions in the stand-in.
 */
class ProUserHandlers {

    private static final List<String> KEY_DATA = List.of("publicKey", "publicKeyFormat", "keyDerivation", "keyDerivationSecret",
        "keyDerivationSecretFormat", "salt", "iterations", "authenticationKey");

    private final Dispatcher dispatcher;

    private final Auth auth;

    private final AccountHandlers accounts;

    private ProUserRole adminRole;

    ProUserHandlers(PlatformStandIn standIn, AccountHandlers accounts) {
        this.dispatcher = standIn.dispatcher;
        this.auth = standIn.auth;
        this.accounts = accounts;
        Dispatcher d = dispatcher;
        d.handle("ProUserService.createProUser", (s, m, a) -> create(s, (ProUser) a[0], (Credential) a[1]));
        d.handle("ProUserService.getProUserById", (s, m, a) -> proUser(a[0] != null ? (String) a[0] : current(s)));
        d.handle("ProUserService.findAisProUserOfInstitution", (s, m, a) -> {
            String institution = s.loggedIn();
            return proUsers().stream().filter(p -> p.getAccountType() == ProUserType.AIS && data(p, institution) != null)
                .findFirst().orElse(null);
        });
        d.handle("ProUserService.findInstitutionDataByProUserInstitution", (s, m, a) -> {
            s.loggedIn();
            ProUserInstitutionData data = data(proUser((String) a[0]), (String) a[1]);
            return data != null && (a[2] == null || a[2] == data.getStatus()) ? data : null;
        });
        d.handle("ProUserRoleService.getDefaultAdminRole", (s, m, a) -> adminRole());
        // the profile of the kept pro user of the user name is its account type (its keys and institutions have their calls)
        d.handle("ProUserService.updateProUserProfile", (s, m, a) -> {
            ProUser proUser = proUser(userName((ProUser) a[0]));
            proUser.setAccountType(((ProUser) a[0]).getAccountType());
            return proUser;
        });
        // the mails of a use case about a kept pro user go to the address given, else to the pro user; none keeps a pro user
        d.handle("ProUserService.sendMailToPracticeAdmin", (s, m, a) -> mail((String) a[0], (ProUser) a[1], a[2]));
        d.handle("ProUserService.sendCallCenterStatusEmail", (s, m, a) -> mail(null, (ProUser) a[1], a[2]));
        d.handle("ProUserService.sendProUserStatusEmail", (s, m, a) -> mail(null, (ProUser) a[1], a[2]));

        d.handle("AccountService.registerProUserWithPractice", (s, m, a) -> {
            ProUser proUser = a[3] != null ? (ProUser) a[3] : proUser(current(s));
            Credential handedOut = (Credential) a[5];
            Object[] registration = a.clone();
            registration[3] = null;
            registration[5] = null;
            String practice = (String) auth.register(s, m, registration);
            ProUserInstitutionData data = data(practice, ProUserInstitutionStatus.ACTIVE);
            data.setRoles(new ArrayList<>(List.of(adminRole())));
            data.setRemoteSoftwareKey(handedOut.getIntermediatePrivateKey());
            data.setRemoteSoftwareKeyFormat(handedOut.getIntermediatePrivateKeyFormat());
            if (a[3] != null) {
                keepNew(proUser);
            }
            proUser.getProUserInstitutionData().add(data);
            return practice;
        });
        d.handle("AccountService.requestProUserForInstitution", (s, m, a) -> {
            String institution = (String) a[1];
            if (accounts.organization(institution) == null) {
                throw new ElementNotFoundException("No institution " + institution);
            }
            ProUser proUser = (ProUser) a[0];
            if (proUser != null) {
                keepNew(proUser);
                accounts.task(proUser.getUserName(), PatientTask.PRO_USER_CONFIRM_EMAIL, proUser.getUserName(), null);
            } else {
                proUser = proUser(current(s));
            }
            if (data(proUser, institution) == null) {
                proUser.getProUserInstitutionData().add(data(institution, ProUserInstitutionStatus.PENDING));
            }
            return proUser;
        });
        d.handle("AccountService.findProUserRequestsForInstitution", (s, m, a) -> {
            s.loggedIn();
            return Dispatcher.page(proUsers().stream().filter(p -> data(p, (String) a[0]) != null
                && data(p, (String) a[0]).getStatus() == ProUserInstitutionStatus.PENDING).collect(Collectors.toList()), (ListPage) a[1]);
        });
        d.handle("AccountService.activateProUserInstitutionData", (s, m, a) -> {
            ProUserInstitutionData given = (ProUserInstitutionData) a[0];
            ProUser proUser = owner(given.getId());
            activate(s, ofCaller(s.loggedIn(), proUser, given.getId()), given);
            return proUser;
        });
        d.handle("AccountService.inviteProUserForInstitution", (s, m, a) -> {
            ProUser proUser = proUser((String) a[0]);
            ProUserInstitutionData data = data(s.loggedIn(), ProUserInstitutionStatus.PENDING);
            proUser.getProUserInstitutionData().add(data);
            activate(s, data, (ProUserInstitutionData) a[1]);
            return proUser;
        });
        // a pro user added to an institution with a token its credential (super-PIN) signed, with the caller's key
        d.handle("AccountService.addProUserForInstitution", (s, m, a) -> {
            ProUserInstitutionData given = (ProUserInstitutionData) a[2];
            auth.signedBy(s, (AuthToken) a[0], given.getInstitutionId());
            ProUser proUser = proUser((String) a[1]);
            ProUserInstitutionData data = data(proUser, given.getInstitutionId());
            if (data == null) {
                data = data(given.getInstitutionId(), ProUserInstitutionStatus.PENDING);
                proUser.getProUserInstitutionData().add(data);
            }
            activate(s, data, given);
            return proUser;
        });
        // the active pro users of the institution whose credential signed the token, each with its data of the institution
        d.handle("ProUserService.findActiveProUsers", (s, m, a) -> {
            String institution = auth.signedBy(s, (AuthToken) a[0]).getParticipant();
            return proUsers().stream().filter(p -> data(p, institution) != null
                && data(p, institution).getStatus() == ProUserInstitutionStatus.ACTIVE).map(p -> ofInstitution(p, institution))
                .collect(Collectors.toList());
        });
        // the institution whose credential (super-PIN) signed the token keeps a new remote software key and hands it, encrypted
        // for each, to the pro users of the institution data given; the last is the one activated
        d.handle("AccountService.activateProUserWithAuthToken", (s, m, a) -> {
            String institution = auth.signedBy(s, (AuthToken) a[2]).getParticipant();
            keepKey(institution, (Credential) a[0]);
            ProUser proUser = null;
            for (Object given : (Collection<?>) a[1]) {
                proUser = owner(((ProUserInstitutionData) given).getId());
                activate(ofCaller(institution, proUser, ((ProUserInstitutionData) given).getId()), (ProUserInstitutionData) given);
            }
            return proUser == null ? null : ofInstitution(proUser, institution);
        });
        // a web-edition pro user enrolled by the caller institution, with its key; the licences are kept, not unlocked
        d.handle("AccountService.enrollForWebEdition", (s, m, a) -> {
            String institution = s.loggedIn();
            Dispatcher.refuseIf(((ProUser) a[0]).getProUserInstitutionData() == null, "The pro user has no institution data");
            for (ProUserInstitutionData data : ((ProUser) a[0]).getProUserInstitutionData()) {
                data.setInstitutionId(institution);
            }
            d.keepAll(institution, a[2]);
            return create(s, (ProUser) a[0], (Credential) a[1]);
        });
        d.handle("AccountService.rejectProUserInstitutionData", (s, m, a) -> {
            String id = ((ProUserInstitutionData) a[0]).getId();
            ProUser proUser = owner(id);
            proUser.getProUserInstitutionData().remove(ofCaller(s.loggedIn(), proUser, id));
            return proUser;
        });
        d.handle("AccountService.deactivateProUserInstitutionData", (s, m, a) -> {
            ProUser proUser = proUser((String) a[0]);
            ProUserInstitutionData data = data(proUser, s.loggedIn());
            if (data == null) {
                throw new ElementNotFoundException("The pro user " + a[0] + " is not one of the institution");
            }
            data.setStatus(ProUserInstitutionStatus.DEACTIVATED);
            return proUser;
        });
        d.handle("AccountService.confirmProUserEmail", (s, m, a) ->
            accounts.take((String) a[0], PatientTask.PRO_USER_CONFIRM_EMAIL, null));
        d.handle("AccountService.resendProUserEmailConfirmation", (s, m, a) -> {
            String userName = proUser(current(s)).getUserName();
            TokenTask task = accounts.open(PatientTask.PRO_USER_CONFIRM_EMAIL, userName);
            if (task == null) {
                throw new BadStateException("The e-mail address of " + userName + " is confirmed");
            }
            accounts.mail(userName, task.getId());
            return null;
        });
        d.handle("AccountService.requestPasswordChangeProUser", (s, m, a) -> {
            String userName = proUser((String) a[0]).getUserName();
            return accounts.task(userName, PatientTask.PRO_USER_PASSWORD_RESET, userName, null);
        });
        // the new key data of the password; the institutions' keys were encrypted for the old one
        d.handle("AccountService.resetPasswordProUser", (s, m, a) -> {
            ProUser proUser = proUser(accounts.take((String) a[1], PatientTask.PRO_USER_PASSWORD_RESET, null).getCgmId());
            for (String property : KEY_DATA) {
                Dispatcher.set(proUser, property, Dispatcher.get(a[0], property));
            }
            for (ProUserInstitutionData data : proUser.getProUserInstitutionData()) {
                data.setStatus(ProUserInstitutionStatus.PASSWORD_RESET);
                data.setRemoteSoftwareKey(null);
            }
            return proUser;
        });
        // a new password signed for with the old one: the new key data, and the institutions' keys encrypted for it
        d.handle("ProUserService.changePassword", (s, m, a) -> {
            ProUser proUser = proUser(current(s));
            auth.signedBy(s, (AuthToken) a[0], proUser.getUserName());
            for (String property : KEY_DATA) {
                Dispatcher.set(proUser, property, Dispatcher.get(a[1], property));
            }
            for (ProUserInstitutionData given : ((ProUser) a[1]).getProUserInstitutionData()) {
                ProUserInstitutionData data = data(proUser, given.getInstitutionId());
                if (data != null) {
                    data.setRemoteSoftwareKey(given.getRemoteSoftwareKey());
                    data.setRemoteSoftwareKeyFormat(given.getRemoteSoftwareKeyFormat());
                }
            }
            return null;
        });
        // an institution sets a new password for its pro user: the new key data, and its key encrypted for it
        d.handle("ProUserService.resetProUserPassword", (s, m, a) -> {
            ProUser proUser = proUser(((ProUser) a[0]).getUserName());
            ProUserInstitutionData data = data(proUser, s.loggedIn());
            if (data == null) {
                throw new ElementNotFoundException("No pro user " + proUser.getUserName() + " of " + s.loggedIn());
            }
            for (String property : KEY_DATA) {
                Dispatcher.set(proUser, property, Dispatcher.get(a[0], property));
            }
            activate(s, data, (ProUserInstitutionData) a[1]);
            return null;
        });
    }

    /** A pro user created with its institution data; an institution's own remote software key for it comes along. */
    private ProUser create(PlatformStandIn.Session session, ProUser proUser, Credential key) {
        keepNew(proUser);
        boolean handsOutKey = false;
        for (ProUserInstitutionData data : proUser.getProUserInstitutionData()) {
            data.setId(Dispatcher.newId());
            data.setStatus(data.getRemoteSoftwareKey() == null ? ProUserInstitutionStatus.PENDING : ProUserInstitutionStatus.ACTIVE);
            handsOutKey |= data.getRemoteSoftwareKey() != null;
        }
        if (key != null) {
            keepKey(session.loggedIn(), key);
        } else if (handsOutKey) {
            auth.grantRemoteSoftwareKey(session);
        }
        return proUser;
    }

    /** The institution keeps the remote software key it hands its pro users as its credential. */
    private void keepKey(String institution, Credential key) {
        key.setParticipant(institution);
        key.setClaim(institution);
        dispatcher.keepAll(institution, key);
    }

    private void activate(PlatformStandIn.Session session, ProUserInstitutionData data, ProUserInstitutionData given) {
        activate(data, given);
        auth.grantRemoteSoftwareKey(session);
    }

    private static void activate(ProUserInstitutionData data, ProUserInstitutionData given) {
        data.setStatus(ProUserInstitutionStatus.ACTIVE);
        if (given.getRoles() != null) {
            data.setRoles(given.getRoles());
        }
        data.setRemoteSoftwareKey(given.getRemoteSoftwareKey());
        data.setRemoteSoftwareKeyFormat(given.getRemoteSoftwareKeyFormat());
    }

    /** A copy of the pro user with its data of the institution only. */
    private ProUser ofInstitution(ProUser proUser, String institution) {
        ProUser copy = dispatcher.mapper.convertValue(proUser, ProUser.class);
        copy.setProUserInstitutionData(new ArrayList<>(List.of(data(copy, institution))));
        return copy;
    }

    /** Keeps a new pro user; its user name must be given and free. */
    private void keepNew(ProUser proUser) {
        String userName = userName(proUser);
        if (proUsers().stream().anyMatch(p -> p.getUserName().equals(userName))) {
            throw new BadArgumentException("The user name " + userName + " is taken");
        }
        if (proUser.getProUserInstitutionData() == null) {
            proUser.setProUserInstitutionData(new ArrayList<>());
        }
        dispatcher.keepAll(proUser.getUserName(), proUser);
    }

    /** The user name of the pro user sent, which must be given. */
    private static String userName(ProUser proUser) {
        if (proUser.getUserName() == null || proUser.getUserName().isEmpty()) {
            throw new BadArgumentException("A pro user needs a user name");
        }
        return proUser.getUserName();
    }

    /** Mails the use case's mail about the kept pro user, naming it, to the address (null: to the pro user). */
    private Object mail(String address, ProUser about, Object useCase) {
        String userName = proUser(about.getUserName()).getUserName();
        accounts.mail(address != null ? address : userName, useCase + " " + userName);
        return null;
    }

    private List<ProUser> proUsers() {
        return dispatcher.all(ProUser.class);
    }

    private ProUser proUser(String userName) {
        return proUsers().stream().filter(p -> p.getUserName().equals(userName)).findFirst()
            .orElseThrow(() -> new ElementNotFoundException("No pro user " + userName));
    }

    /** The pro user of the session: the one who logged in, for an institution too. */
    static String current(PlatformStandIn.Session session) {
        return session.proUser != null ? session.proUser : session.loggedIn();
    }

    private ProUser owner(String dataId) {
        return proUsers().stream().filter(p -> p.getProUserInstitutionData().stream().anyMatch(d -> dataId.equals(d.getId())))
            .findFirst().orElseThrow(() -> new ElementNotFoundException("No pro user institution data " + dataId));
    }

    /** The institution data of the id, which only its institution handles. */
    private static ProUserInstitutionData ofCaller(String institution, ProUser proUser, String dataId) {
        ProUserInstitutionData data = proUser.getProUserInstitutionData().stream().filter(d -> dataId.equals(d.getId()))
            .findFirst().orElseThrow();
        if (!institution.equals(data.getInstitutionId())) {
            throw new AccessDeniedException("Only the institution " + data.getInstitutionId() + " handles its pro users");
        }
        return data;
    }

    private static ProUserInstitutionData data(ProUser proUser, String institution) {
        Collection<ProUserInstitutionData> all = proUser.getProUserInstitutionData() == null
            ? Collections.emptyList() : proUser.getProUserInstitutionData();
        return all.stream().filter(d -> institution.equals(d.getInstitutionId())).findFirst().orElse(null);
    }

    private static ProUserInstitutionData data(String institution, ProUserInstitutionStatus status) {
        ProUserInstitutionData data = new ProUserInstitutionData();
        data.setId(Dispatcher.newId());
        data.setInstitutionId(institution);
        data.setStatus(status);
        return data;
    }

    private synchronized ProUserRole adminRole() {
        if (adminRole == null) {
            adminRole = new ProUserRole();
            adminRole.setId(Dispatcher.newId());
            adminRole.setName("ADMIN");
        }
        return adminRole;
    }
}
