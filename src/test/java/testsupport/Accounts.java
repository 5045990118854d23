package testsupport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.accounts.PrivateCredentials;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.LoginService;
import com.jalmenex.life.client.data.account.PreparedPatientData;
import com.jalmenex.life.contract.dto.RegisterPatient;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.security.dto.ProUser;
import com.jalmenex.life.security.dto.ProUserInstitutionData;
import com.jalmenex.life.security.dto.ProUserType;
import com.jalmenex.life.security.dto.RegisterInstitution;
import com.jalmenex.life.shared.cdm.Person;

/**
 * Accounts for tests, registered through the SDK's own registration calls against the stand-in and logged in.
 */
public final class Accounts {

    /** The password of the patients the tests register. */
    public static final String PASSWORD = "Secret-1234";

    private Accounts() {
    }

    /** Registers a patient with username and password (RegistrationService.registerPatient). */
    public static PreparedPatientData registerPatient(String username, String password) {
        Person person = new Person();
        person.setGivenName("Test");
        person.setFamilyName(username);
        try {
            return StandIn.lifeClient().getCachedRegistrationService()
                .registerPatient(person, new RegisterPatient(), username, password, true);
        } catch (Exception e) {
            throw new IllegalStateException("registration of " + username + " failed", e);
        }
    }

    /** A new client logged in as a newly registered patient. */
    public static LifeSdkClient patient(String username, String password) {
        registerPatient(username, password);
        return login(username, password);
    }

    /** A new client logged in as a newly registered patient with a new username and {@link #PASSWORD}. */
    public static LifeSdkClient patient(String prefix) {
        return patient(newUsername(prefix), PASSWORD);
    }

    /** A new client logged in with username and password (LoginService.login). */
    public static LifeSdkClient login(String username, String password) {
        return login(StandIn.lifeClient(), username, password);
    }

    /** A new e-service client logged in as a newly registered patient. */
    public static ClickdocClient clickdocPatient(String username, String password) {
        registerPatient(username, password);
        return login(StandIn.clickdocClient(), username, password);
    }

    private static <T extends LifeSdkClient> T login(T client, String username, String password) {
        try {
            client.getCachedLoginService().login(username, password);
        } catch (Exception e) {
            throw new IllegalStateException("login of " + username + " failed", e);
        }
        return client;
    }

    /**
     * A new e-service client logged in as a newly registered practice (RegistrationService.registerPractice, then
     * LoginService.institutionLogin with its software key).
     */
    public static ClickdocClient practice(String name) {
        Practice practice = new Practice();
        practice.setName(name);
        return practice(practice);
    }

    /** A new e-service client logged in as the newly registered practice of the given data (as above). */
    public static ClickdocClient practice(Practice practice) {
        return institutionLogin(StandIn.clickdocClient(),
            StandIn.lifeClient().getCachedRegistrationService().registerPractice(practice, new RegisterInstitution()));
    }

    /**
     * A new client logged in as a newly registered insurance (RegistrationService.registerInsurance, then
     * LoginService.institutionLogin with its software key).
     */
    public static LifeSdkClient insurer(String name) {
        com.jalmenex.life.insurance.dto.Insurance insurance = new com.jalmenex.life.insurance.dto.Insurance();
        insurance.setName(name);
        return institutionLogin(StandIn.lifeClient(),
            StandIn.lifeClient().getCachedRegistrationService().registerInsurance(insurance, new RegisterInstitution()));
    }

    /** Logs the client in with the institution's software key (LoginService.institutionLogin). */
    private static <T extends LifeSdkClient> T institutionLogin(T client, PrivateCredentials credentials) {
        try {
            client.getCachedLoginService().institutionLogin(credentials.getCredential().getParticipant(),
                credentials.getPrivateKey().getEncoded(), "SoftwareKey");
        } catch (Exception e) {
            throw new IllegalStateException("login of " + credentials.getCredential().getParticipant() + " failed", e);
        }
        return client;
    }

    /**
     * Registers a practice with its first staff member of the username and {@link #PASSWORD}
     * (RegistrationService.registerProUserWithPractice); answers the practice's id.
     */
    public static String practiceWithStaff(String userName, String practiceName) throws Exception {
        ProUser owner = new ProUser();
        owner.setUserName(userName);
        owner.setAccountType(ProUserType.ASSISTANT);
        Practice practice = new Practice();
        practice.setName(practiceName);
        return StandIn.lifeClient().getCachedRegistrationService().registerProUserWithPractice(practice, new RegisterInstitution(),
            owner, PASSWORD, null, null, null, null).getCredential().getParticipant();
    }

    /** A new client of a pro user logged in for the institution with the key it was given (the login of practice staff). */
    public static ClickdocClient staff(String userName, String password, String institution) throws Exception {
        ClickdocClient client = StandIn.clickdocClient();
        LoginService login = client.getCachedLoginService();
        for (ProUserInstitutionData data : login.proUserLogin(userName, password).getProUserInstitutionData()) {
            if (institution.equals(data.getInstitutionId())) {
                login.institutionLogin(institution, data.getRemoteSoftwareKey(), "RemoteSoftwareKey");
            }
        }
        return client;
    }

    /** A username not used before in this run. */
    public static String newUsername(String prefix) {
        return prefix + "-" + java.util.UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Signs in on a sign-in page of the stand-in (a remote workflow's account portal, the OIDC or identification
     * provider's) as a browser would; returns the answer page, or where it sends the browser.
     */
    public static String portalSignIn(String portalUrl, String username, String password) throws IOException {
        String page = portalUrl.contains("#") ? portalUrl.substring(0, portalUrl.indexOf('#')) : portalUrl;
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("username=" + URLEncoder.encode(username, StandardCharsets.UTF_8) + "&password="
                + URLEncoder.encode(password, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
            return connection.getHeaderField("Location");
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
