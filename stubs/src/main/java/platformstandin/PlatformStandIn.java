/*
 * Platform stand-in: a plain localhost replacement for the platform server that the SDK and the data-export
 * program talk to. The real platform is a whole multi-service platform that can't be had; this is not a rebuild
 * of it, only enough of it for the project's code to run end to end here. It is built against the project's own
 * API interfaces, DTOs, JSON mapper and crypto replacement, so formats agree by construction.
 *
 * - https://localhost:{port}/{Module}/{Interface}/{method}: POST with the JSON array of arguments and the
 *   CGM-Identity session header, answered with the JSON result or 400 {"error":{"type":..,"message":..}}
 *   (Dispatcher: generic answers from what the SDK's create calls sent; Auth: accounts, login, one-time login).
 * - https://localhost:{port}/files/{id}/{name}: GET of stored document content, with byte ranges (206).
 * - http://localhost:{other port}/portal/{token}: the account-portal sign-in page of the remote workflow;
 *   /oidc/authorize?state= and /oidc/logout: the sign-in and logout pages of the OIDC identity provider it plays;
 *   /ident/{provider}/{case}: an identification provider's page of a case.
 * - wss://localhost:{other port}/ws/{token}: the websocket that gets the encrypted one-time login.
 * What the platform would mail (activation, registration, reset and invitation codes) is logged and listed by
 * recipient ({@link #mails(String)}).
 * TLS uses a self-signed certificate for localhost made with keytool in the data folder: point the SDK at it with
 * -Dcom.jalmenex.life.truststore.file={data}/standin.crt (or -Dcom.jalmenex.life.tls.trust.all=true).
 *
 * Start: java platformstandin.PlatformStandIn --port=8443 --data=<folder>
 */
package platformstandin;

import com.jalmenex.life.common.exceptions.NotLoggedInException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The platform stand-in: start it with {@link #start(int, Path)} or from the command line.
 */
public final class PlatformStandIn {

    private static final Logger LOG = LoggerFactory.getLogger(PlatformStandIn.class);

    /** Keystore with the localhost key and certificate, in the data folder. */
    public static final String KEYSTORE = "standin.p12";

    /** The certificate as PEM, for the SDK's com.jalmenex.life.truststore.file setting. */
    public static final String CERTIFICATE = "standin.crt";

    private static final String STORE_PASSWORD = "changeit";

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    /** A client session, named by the CGM-Identity header. */
    static final class Session {
        final String id;
        volatile String cgmId;
        volatile String credentialId;
        volatile String locale;
        /** The pro user who logged in in this session (then maybe for an institution with its remote software key). */
        volatile String proUser;
        /** The custodian that acts in this session for its custodian client (setCustodian). */
        volatile String custodian;
        /** A login that waits for the second factor (the session is not logged in until then). */
        volatile com.jalmenex.life.security.dto.LoginResult twoFactorPending;
        /** The Interface.method of the session's last answered call (set by the dispatcher after the call). */
        volatile String lastCall;
        /** Issued challenges (Base64) with the claim type and claim they were issued for. */
        final Map<String, String> challenges = new ConcurrentHashMap<>();

        Session(String id) {
            this.id = id;
        }

        /** The logged in participant; a session that is not logged in is refused. */
        String loggedIn() {
            if (cgmId == null) {
                throw new NotLoggedInException();
            }
            return cgmId;
        }
    }

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    /** What the platform would mail, by recipient (participant id, user name or address): the codes and links. */
    private final Map<String, List<String>> mails = new ConcurrentHashMap<>();

    /** Service tokens and the participants they were made for. */
    final Map<String, String> serviceTokens = new ConcurrentHashMap<>();

    private final HttpsServer https;

    private final HttpServer portal;

    private final WebSocketEndpoint websocket;

    private final Path certificate;

    final Dispatcher dispatcher;

    final Auth auth;

    /**
     * Command line: {@code --port=} (default 8443) and {@code --data=} (data folder, default
     * {@code <tmp>/platform-standin}).
     */
    public static void main(String[] args) throws Exception {
        int port = 8443;
        Path data = Paths.get(System.getProperty("java.io.tmpdir"), "platform-standin");
        for (String arg : args) {
            if (arg.startsWith("--port=")) {
                port = Integer.parseInt(arg.substring("--port=".length()));
            } else if (arg.startsWith("--data=")) {
                data = Paths.get(arg.substring("--data=".length()));
            } else {
                throw new IllegalArgumentException("Unknown setting " + arg + " (settings: --port=, --data=)");
            }
        }
        PlatformStandIn standIn = start(port, data);
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        System.out.println("Platform stand-in at " + standIn.getBaseUrl() + ", certificate "
            + standIn.getCertificateFile() + " (-Dcom.jalmenex.life.truststore.file=" + standIn.getCertificateFile() + ")");
    }

    /**
     * Starts a stand-in on localhost.
     *
     * @param port the HTTPS port, 0 for any free port
     * @param dataDir the data folder (keystore and certificate)
     * @return the running stand-in
     */
    public static PlatformStandIn start(int port, Path dataDir) throws IOException, GeneralSecurityException {
        return new PlatformStandIn(port, dataDir);
    }

    private PlatformStandIn(int port, Path dataDir) throws IOException, GeneralSecurityException {
        Files.createDirectories(dataDir);
        SSLContext ssl = sslContext(dataDir);
        certificate = dataDir.resolve(CERTIFICATE).toAbsolutePath();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        https = HttpsServer.create(new InetSocketAddress(loopback, port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.setExecutor(executor);
        portal = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        portal.setExecutor(executor);
        websocket = new WebSocketEndpoint(ssl.getServerSocketFactory(), loopback, executor);
        dispatcher = new Dispatcher(this);
        auth = new Auth(this);
        AccountHandlers accounts = new AccountHandlers(this);
        new ProUserHandlers(this, accounts);
        new MedicalRecords(this);
        new ServiceHandlers(this);
        new SearchHandlers(this, new AppointmentHandlers(this));
        new PracticeHandlers(this);
        new SessionHandlers(this, accounts);
        https.createContext("/", this::handleApi);
        https.createContext("/files/", this::handleFile);
        portal.createContext("/portal/", auth::handlePortal);
        portal.createContext("/oidc/", auth::handleOidc);
        portal.createContext("/ident/", accounts::handleIdentification);
        https.start();
        portal.start();
        websocket.start();
        LOG.info("Platform stand-in at {}", getBaseUrl());
    }

    /** Stops all listeners. */
    public void stop() {
        https.stop(0);
        portal.stop(0);
        websocket.stop();
        executor.shutdownNow();
    }

    /** @return the URL the SDK's setServer takes, e.g. https://localhost:8443 */
    public String getBaseUrl() {
        return "https://localhost:" + getPort();
    }

    /** @return the HTTPS port */
    public int getPort() {
        return https.getAddress().getPort();
    }

    /** @return the PEM certificate file for -Dcom.jalmenex.life.truststore.file */
    public Path getCertificateFile() {
        return certificate;
    }

    /** Forgets all sessions (as after a server restart): the next calls are not logged in. */
    public void dropSessions() {
        sessions.clear();
    }

    /** @return the codes and links (activation, registration, reset, invitation ...) mailed to the recipient, oldest first */
    public List<String> mails(String recipient) {
        return new ArrayList<>(mails.getOrDefault(recipient, List.of()));
    }

    void mail(String recipient, String text) {
        LOG.info("Mail to {}: {}", recipient, text);
        mails.computeIfAbsent(recipient, k -> new CopyOnWriteArrayList<>()).add(text);
    }

    /** @return how often the SDK called Interface.method, e.g. {@code calls("ParticipantService.getParticipant")} */
    public int calls(String interfaceAndMethod) {
        return dispatcher.calls(interfaceAndMethod);
    }

    /** The URL of a page of the sign-in server (account portal, identity provider), e.g. /portal/{token}. */
    String portalUrl(String path) {
        return "http://localhost:" + portal.getAddress().getPort() + path;
    }

    String websocketUrl(String token) {
        return "wss://localhost:" + websocket.getPort() + "/ws/" + token;
    }

    WebSocketEndpoint websocket() {
        return websocket;
    }

    Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    java.util.Collection<Session> sessions() {
        return sessions.values();
    }

    // ---------------------------------------------------------------- HTTP handlers

    private void handleApi(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            if (!"POST".equals(exchange.getRequestMethod()) || path.length != 4) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Session session = session(exchange.getRequestHeaders().getFirst("CGM-Identity"));
            if (session == null) {
                session = new Session(UUID.randomUUID().toString());
                // a service token (TokenService.createAuthToken) stands for the participant it was made for
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                if (authorization != null && authorization.startsWith("Bearer ")) {
                    session.cgmId = serviceTokens.get(authorization.substring("Bearer ".length()));
                }
                sessions.put(session.id, session);
            }
            exchange.getResponseHeaders().set("CGM-Identity", session.id);
            byte[] body;
            try {
                body = dispatcher.call(session, path[1], path[2], path[3], exchange.getRequestBody());
            } catch (Throwable error) {
                if (error.getClass().getName().startsWith("com.jalmenex.") || error instanceof UnsupportedOperationException) {
                    LOG.debug("{} answers {}", exchange.getRequestURI(), error.toString());
                } else {
                    LOG.warn("{} failed in the stand-in", exchange.getRequestURI(), error);
                }
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("type", error.getClass().getName());
                details.put("message", error.getMessage());
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("error", details);
                send(exchange, 400, "application/json", dispatcher.mapper.writeValueAsBytes(answer));
                return;
            }
            send(exchange, 200, "application/json", body);
        } finally {
            exchange.close();
        }
    }

    /** GET of stored document content; a Range header is answered with 206 and the bytes asked for. */
    private void handleFile(HttpExchange exchange) throws IOException {
        try {
            byte[] data = dispatcher.file(exchange.getRequestURI().getPath().substring("/files/".length()));
            if (!"GET".equals(exchange.getRequestMethod()) || data == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range == null) {
                send(exchange, 200, "application/octet-stream", data);
                return;
            }
            Matcher m = RANGE.matcher(range.trim());
            int from = -1;
            int to = -1;
            if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
                if (m.group(1).isEmpty()) {
                    from = Math.max(0, data.length - Integer.parseInt(m.group(2)));
                    to = data.length - 1;
                } else {
                    from = Integer.parseInt(m.group(1));
                    to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(m.group(2)), data.length - 1);
                }
            }
            if (from < 0 || from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(exchange, 416, "text/plain", new byte[0]);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(data, from, part, 0, part.length);
            send(exchange, 206, "application/octet-stream", part);
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- TLS

    /** The TLS context with the localhost key, made with keytool in the data folder on first use. */
    private static synchronized SSLContext sslContext(Path dataDir) throws IOException, GeneralSecurityException {
        Path keystore = dataDir.resolve(KEYSTORE);
        Path certificate = dataDir.resolve(CERTIFICATE);
        if (!Files.isRegularFile(keystore) || !Files.isRegularFile(certificate)) {
            Path tmpStore = dataDir.resolve(KEYSTORE + "." + UUID.randomUUID() + ".tmp");
            Path tmpCert = dataDir.resolve(CERTIFICATE + "." + UUID.randomUUID() + ".tmp");
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            keytool(keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-keystore", tmpStore.toString(), "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
            keytool(keytool, "-exportcert", "-rfc", "-alias", "localhost", "-keystore", tmpStore.toString(),
                "-storetype", "PKCS12", "-storepass", STORE_PASSWORD, "-file", tmpCert.toString());
            Files.move(tmpCert, certificate, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            Files.move(tmpStore, keystore, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            store.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void keytool(String... command) throws IOException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("keytool interrupted", e);
        }
    }
}
