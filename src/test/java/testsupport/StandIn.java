package testsupport;

import java.nio.file.Files;
import java.nio.file.Path;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.client.LifeSdkClient;

import platformstandin.PlatformStandIn;

/**
 * The platform stand-in of stubs/, started once for all tests of a run, and clients pointed at it the way
 * a caller of the SDK sets them up.
 */
public final class StandIn {

    private static PlatformStandIn standIn;

    private StandIn() {
    }

    /** The running stand-in; the first call starts it and points the SDK's truststore setting at its certificate. */
    public static synchronized PlatformStandIn get() {
        if (standIn == null) {
            try {
                Path data = Files.createTempDirectory("platform-standin");
                standIn = PlatformStandIn.start(0, data);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in does not start", e);
            }
            System.setProperty("com.jalmenex.life.truststore.file", standIn.getCertificateFile().toString());
        }
        return standIn;
    }

    /** The server setting a client gets: host and port of the stand-in. */
    public static String server() {
        return get().getBaseUrl();
    }

    /** A new SDK client for the stand-in. */
    public static LifeSdkClient lifeClient() {
        get(); // before the client: its TLS setup reads the truststore setting
        return configure(new LifeSdkClient());
    }

    /** A new e-service client for the stand-in. */
    public static ClickdocClient clickdocClient() {
        get();
        return configure(new ClickdocClient());
    }

    private static <T extends LifeSdkClient> T configure(T client) {
        String server = server();
        client.setServer(server);
        client.setAppId("test", "1.5.0", "Java");
        return client;
    }
}
