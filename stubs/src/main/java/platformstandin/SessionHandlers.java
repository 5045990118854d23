/*
 * Part of the platform stand-in (see PlatformStandIn): the session-side answers that need more than the generic
 * dispatcher. Second-factor settings of a participant go from initialized over verified to active (activation
 * with a signed token checks the password); the stand-in sends no codes, so any code verifies. With an active
 * setting a login (other than by super-PIN) waits for the second factor (Auth). A pro user's (ProUserService) are its
 * own, also when it logs in for an institution; its activation (by code) takes the one it initialized last, a reset
 * makes one unverified again. Security question: one per participant, set with the password's signed token;
 * confirmResetSecondFactor keeps the newest verified setting of a participant, active, in place of the others. An
 * account reset is mailed to the account with its security question; the answer (the SDK's hash) is checked, the
 * account gets new keys and password, and the session is logged in with them. OAuth consents: the scopes a
 * participant granted a client app, changed by revoking and granting, or by an authorization code, which is the same
 * for the same app and scopes.
 * Custodian clients: the custodian mapping of a registered custodian client names the custodian that registered it,
 * and the custodian gets the client's classification key; a reset gives the client new keys (the custodian gets the
 * new classification key), and the other recipients of its classification key are named for new rights.
 */
package platformstandin;

import com.jalmenex.life.catalogs.dto.SecurityQuestion;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.medicaldata.dto.ClassificationRight;
import com.jalmenex.life.oauth2.dto.AuthCodeResult;
import com.jalmenex.life.oauth2.dto.Scope;
import com.jalmenex.life.participant.dto.CustodianMappingEncrypted;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.security.dto.AccountResetResult;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.dto.PatientTask;
import com.jalmenex.life.security.dto.TokenTask;
import com.jalmenex.life.security.dto.TwoFactorAuthSetting;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.security.exceptions.ClaimExistsException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

/**
 * Second-factor settings, security questions, OAuth consents and custodian clients of the stand-in.
 */
class SessionHandlers {

    /** A second-factor setting and how far it got. */
    private static final class SecondFactor {
        final TwoFactorAuthSetting setting;
        final String owner;
        final long number = INITIALIZED.incrementAndGet();
        boolean verified;
        boolean active;

        SecondFactor(TwoFactorAuthSetting setting, String owner) {
            this.setting = setting;
            this.owner = owner;
        }
    }

    private static final AtomicLong INITIALIZED = new AtomicLong();

    private final Map<String, SecondFactor> secondFactors = new ConcurrentHashMap<>();

    /** Security question by participant. */
    private final Map<String, SecurityQuestion> securityQuestions = new ConcurrentHashMap<>();

    /** The hash of the security answer (the SDK's legacy hash of participant id and answer) by participant. */
    private final Map<String, byte[]> securityAnswers = new ConcurrentHashMap<>();

    /** Granted scopes by participant and client app. */
    private final Map<String, Set<Scope>> consents = new ConcurrentHashMap<>();

    /** Authorization codes by participant, client app and scopes. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    private final PlatformStandIn standIn;

    SessionHandlers(PlatformStandIn standIn, AccountHandlers accounts) {
        this.standIn = standIn;
        Dispatcher d = standIn.dispatcher;
        standIn.auth.secondFactor = participant -> secondFactors.values().stream()
            .filter(f -> f.active && f.owner.equals(participant)).map(f -> f.setting).findFirst().orElse(null);
        d.handle("TwoFactorAuthService.initializeSecondFactorSetting", (s, m, a) -> initialize((TwoFactorAuthSetting) a[0], s.loggedIn()));
        d.handle("TwoFactorAuthService.verifySecondFactorSetting", (s, m, a) -> {
            SecondFactor f = secondFactor(s.loggedIn(), (String) a[0]);
            if (a[1] == null || ((String) a[1]).isEmpty()) {
                throw new BadStateException("No verification code");
            }
            f.verified = true;
            return f.setting;
        });
        d.handle("TwoFactorAuthService.activateSecondFactorSetting", (s, m, a) -> {
            SecondFactor f = secondFactor(s.loggedIn(), (String) a[0]);
            if (a[1] != null) {
                standIn.auth.verified(s, (AuthToken) a[1]);
            }
            if (!f.verified) {
                throw new BadStateException("The second-factor setting is not verified");
            }
            f.active = true;
            return f.setting;
        });
        d.handle("TwoFactorAuthService.deleteSecondFactorSetting", (s, m, a) -> {
            secondFactor(s.loggedIn(), (String) a[0]);
            secondFactors.remove((String) a[0]);
            return null;
        });
        // a pro user's settings: the one initialized last is activated with any code; deactivated; reset to unverified
        d.handle("ProUserService.initializeSecondFactorSetting", (s, m, a) ->
            initialize((TwoFactorAuthSetting) a[0], ProUserHandlers.current(s)));
        d.handle("ProUserService.activateSecondFactorSetting", (s, m, a) -> {
            SecondFactor f = Optional.ofNullable(newest(ProUserHandlers.current(s)))
                .orElseThrow(() -> new ElementNotFoundException("No second-factor setting is initialized"));
            if (a[1] != null) {
                standIn.auth.verified(s, (AuthToken) a[1]);
            }
            if (a[0] == null || ((String) a[0]).isEmpty()) {
                throw new BadStateException("No verification code");
            }
            f.verified = true;
            f.active = true;
            return f.setting;
        });
        d.handle("ProUserService.deactivateSecondFactorSetting", (s, m, a) -> {
            SecondFactor f = secondFactor(ProUserHandlers.current(s), (String) a[0]);
            f.active = false;
            return f.setting;
        });
        d.handle("ProUserService.resetSecondFactorSetting", (s, m, a) -> {
            SecondFactor f = secondFactor(ProUserHandlers.current(s), (String) a[0]);
            f.verified = false;
            f.active = false;
            return null;
        });
        d.handle("ProUserService.findActiveSecondFactorSetting", (s, m, a) -> standIn.auth.secondFactor.apply(ProUserHandlers.current(s)));
        d.handle("ProUserService.hasActiveTwoFactorAuthSetting", (s, m, a) ->
            standIn.auth.secondFactor.apply(ProUserHandlers.current(s)) != null);
        d.handle("ProUserService.findTwoFactorStatus", (s, m, a) -> ((Collection<?>) a[0]).stream().collect(Collectors.toMap(
            id -> (String) id, id -> standIn.auth.secondFactor.apply((String) id) != null, (x, y) -> x)));
        d.handle("AccountService.confirmResetSecondFactor", (s, m, a) -> {
            s.loggedIn();
            SecondFactor newest = newest((String) a[0]);
            if (newest == null || !newest.verified) {
                throw new BadStateException("No new second factor of " + a[0] + " is verified");
            }
            secondFactors.values().removeIf(f -> f.owner.equals(a[0]) && f != newest);
            newest.active = true;
            return null;
        });
        d.handle("TwoFactorAuthService.findSettings", (s, m, a) -> settings(s.loggedIn()));
        d.handle("TwoFactorAuthService.findSettingsByCgmId", (s, m, a) -> {
            s.loggedIn();
            return settings((String) a[0]);
        });

        d.handle("AuthenticationService.setSecurityQuestion", (s, m, a) -> {
            String participant = s.loggedIn();
            if (a[2] != null) {
                standIn.auth.verified(s, (AuthToken) a[2]);
            }
            SecurityQuestion question = new SecurityQuestion();
            question.setId((String) a[0]);
            question.setCode((String) a[0]);
            securityQuestions.put(participant, question);
            securityAnswers.put(participant, (byte[]) a[1]);
            return null;
        });
        // an account reset is mailed to the account (by the pro variant to the one named), with its security question
        d.handle("AccountService.requestAccountReset", (s, m, a) -> accountReset(accounts, (String) a[0], (String) a[0], (PatientTask) a[2]));
        d.handle("AccountService.requestAccountResetPro", (s, m, a) ->
            accountReset(accounts, (String) a[0], a[1] != null ? (String) a[1] : (String) a[0], (PatientTask) a[2]));
        d.handle("AccountService.verifySecurityAnswer", (s, m, a) -> Arrays.equals((byte[]) a[1],
            securityAnswers.get(accounts.tokenTask((String) a[0]).getCgmId())));
        // the account gets new keys and its password, the session is logged in with them
        d.handle("AccountService.resetAccount", (s, m, a) -> {
            TokenTask task = accounts.tokenTask((String) a[0]);
            if (!List.of(PatientTask.ACCOUNT_RESET.name(), PatientTask.ACCOUNT_RESET_PRO.name()).contains(task.getType())) {
                throw new ElementNotFoundException("No account reset " + a[0]);
            }
            if (a[1] != null && !Arrays.equals((byte[]) a[1], securityAnswers.get(task.getCgmId()))) {
                throw new AuthenticationException("The security answer is wrong");
            }
            accounts.take((String) a[0], PatientTask.valueOf(task.getType()), null);
            Credential credential = (Credential) a[3];
            credential.setClaim(task.getCredential().getClaim());
            AccountResetResult result = reset(task.getCgmId(), task.getCgmId(), (Participant) a[2], credential, (byte[]) a[4],
                (byte[]) a[5]);
            result.setUsername(credential.getClaim());
            result.setLoginResult(standIn.auth.login(s, credential));
            return result;
        });
        d.handle("AuthenticationService.hasSecurityQuestion", (s, m, a) -> securityQuestions.containsKey(s.loggedIn()));
        d.handle("AuthenticationService.getSecurityQuestion", (s, m, a) -> securityQuestions.get(s.loggedIn()));

        d.handle("AuthCodeService.getGrantedScopes", (s, m, a) ->
            EnumSet.copyOf(consents.getOrDefault(s.loggedIn() + "\n" + a[0], EnumSet.noneOf(Scope.class))));
        d.handle("AuthCodeService.setGrantedScopes", (s, m, a) -> {
            Set<Scope> granted = consents.computeIfAbsent(s.loggedIn() + "\n" + a[0], k -> EnumSet.noneOf(Scope.class));
            granted.removeAll(scopes(a[1]));
            granted.addAll(scopes(a[2]));
            return null;
        });
        // the code grants the client app its scopes
        d.handle("AuthCodeService.getOpenIdAuthorizationCode", (s, m, a) -> {
            String participant = s.loggedIn();
            Set<Scope> scopes = EnumSet.noneOf(Scope.class);
            scopes.addAll(scopes(a[1]));
            consents.computeIfAbsent(participant + "\n" + a[0], k -> EnumSet.noneOf(Scope.class)).addAll(scopes);
            AuthCodeResult result = new AuthCodeResult();
            result.setCode(codes.computeIfAbsent(participant + "\n" + a[0] + "\n" + scopes, k -> Dispatcher.newId()));
            result.setClientId((String) a[0]);
            return result;
        });

        d.handle("AccountService.registerCustodianClient", (s, m, a) -> {
            String custodian = s.loggedIn();
            Object clientId = standIn.auth.register(s, m, a);
            for (Object arg : a) {
                if (arg instanceof CustodianMappingEncrypted) {
                    ((CustodianMappingEncrypted) arg).setCustodianId(custodian);
                    ((CustodianMappingEncrypted) arg).setCustodianClientId((String) clientId);
                }
            }
            // the custodian acts for the client: it gets the client's classification key too
            d.all(ClassificationRight.class).stream().filter(o -> clientId.equals(o.getOwner()))
                .forEach(o -> d.keepAll((String) clientId, forCustodian(o, custodian)));
            return clientId;
        });
        d.handle("AccountService.resetCustodianClient", (s, m, a) -> {
            String custodian = s.loggedIn();
            String client = (String) a[0];
            java.util.function.Predicate<Object> mapping = o -> o instanceof CustodianMappingEncrypted
                && custodian.equals(((CustodianMappingEncrypted) o).getCustodianId())
                && client.equals(((CustodianMappingEncrypted) o).getCustodianClientId());
            if (d.all(CustodianMappingEncrypted.class).stream().noneMatch(mapping)) {
                throw new ElementNotFoundException("No custodian client " + client);
            }
            // the new classification key is made over to the custodian, as at registration
            AccountResetResult result = reset(client, custodian, (Participant) a[1], (Credential) a[2], (byte[]) a[3], (byte[]) a[4]);
            d.removeIf(mapping);
            ((CustodianMappingEncrypted) a[5]).setCustodianId(custodian);
            ((CustodianMappingEncrypted) a[5]).setCustodianClientId(client);
            d.keepAll(custodian, a[5]);
            return result;
        });
        d.handle("CustodianMappingService.getCustodianClients", (s, m, a) -> {
            String custodian = s.loggedIn();
            return d.all(CustodianMappingEncrypted.class).stream()
                .filter(mapping -> custodian.equals(mapping.getCustodianId())).map(CustodianMappingEncrypted::getCustodianClientId)
                .distinct().collect(Collectors.toList());
        });
    }

    /**
     * A participant reset with new keys and credential. Its classification rights hold its old key: its own right is
     * renewed with the classification key material given (for its custodian too, the recipient, where it has one), the
     * others are to be issued again.
     */
    private AccountResetResult reset(String participant, String recipient, Participant keys, Credential credential, byte[] data,
        byte[] signature) throws ClaimExistsException {
        Dispatcher d = standIn.dispatcher;
        standIn.auth.reset(participant, keys, credential);
        List<String> recipients = d.all(ClassificationRight.class).stream().filter(r -> participant.equals(r.getOwner()))
            .map(ClassificationRight::getRecipient).filter(r -> !participant.equals(r) && !recipient.equals(r)).distinct()
            .collect(Collectors.toList());
        d.removeIf(o -> o instanceof ClassificationRight && participant.equals(((ClassificationRight) o).getOwner()));
        ClassificationRight own = new ClassificationRight();
        own.setIssuer(participant);
        own.setOwner(participant);
        own.setRecipient(participant);
        own.setData(data);
        own.setSignature(signature);
        own.setSignatureCredentials(credential.getId());
        d.keepAll(participant, own);
        if (!participant.equals(recipient)) {
            d.keepAll(participant, forCustodian(own, recipient));
        }
        AccountResetResult result = new AccountResetResult();
        result.setNeedsClassificationRight(recipients);
        result.setResetAt(DateTime.now());
        return result;
    }

    /** The client's own classification right, for its custodian: the key stays encrypted for the client's key. */
    private static ClassificationRight forCustodian(ClassificationRight own, String custodian) {
        ClassificationRight right = new ClassificationRight();
        right.setIssuer(own.getIssuer());
        right.setOwner(own.getOwner());
        right.setRecipient(custodian);
        right.setData(own.getData());
        right.setSignature(own.getSignature());
        right.setSignatureCredentials(own.getSignatureCredentials());
        return right;
    }

    private Object accountReset(AccountHandlers accounts, String username, String recipient, PatientTask type) {
        Credential credential = standIn.auth.credential(username, "UN/PW");
        if (credential == null) {
            throw new ElementNotFoundException("No account " + username);
        }
        SecurityQuestion question = securityQuestions.get(credential.getParticipant());
        accounts.task(recipient, type, credential.getParticipant(), credential).setSecurityQuestion(question == null ? null : question.getId());
        return null;
    }

    private TwoFactorAuthSetting initialize(TwoFactorAuthSetting setting, String owner) {
        setting.setId(Dispatcher.newId());
        secondFactors.put(setting.getId(), new SecondFactor(setting, owner));
        return setting;
    }

    private SecondFactor secondFactor(String owner, String id) {
        SecondFactor f = id == null ? null : secondFactors.get(id);
        if (f == null || !f.owner.equals(owner)) {
            throw new ElementNotFoundException("No second-factor setting " + id);
        }
        return f;
    }

    /** The owner's setting initialized last, or null. */
    private SecondFactor newest(String owner) {
        return secondFactors.values().stream().filter(f -> f.owner.equals(owner)).max(java.util.Comparator.comparingLong(f -> f.number))
            .orElse(null);
    }

    private List<TwoFactorAuthSetting> settings(String owner) {
        List<TwoFactorAuthSetting> result = new ArrayList<>();
        for (SecondFactor f : secondFactors.values()) {
            if (f.owner.equals(owner)) {
                result.add(f.setting);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Collection<Scope> scopes(Object scopes) {
        return scopes == null ? EnumSet.noneOf(Scope.class) : (Collection<Scope>) scopes;
    }
}
