/*
 * Combines any number of X509 trust managers into one, accepting a certificate chain as soon as
 * one of them accepts it and otherwise rethrowing the last rejection. Managers come from the
 * constructor or from key stores added through addKeyStore, and they are consulted in the order
 * they were added. For server checks, the peer host is taken from the socket's or engine's SSL
 * session when one is available. That host is handed to managers that offer a three-argument
 * checkServerTrusted, which is found once by reflection. The instance also builds SSL contexts
 * around itself and a client key manager, and caches one socket factory for HTTPS connections.
 */
package com.jalmenex.life.tls;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A composite trust manager, see {@link #collectAcceptedIssuers()}.
 *
 * <ul>
 * <li>[trust] store through {@link #addKeyStore(KeyStore)}
 * </ul>
 *
 * @see #createTlsContext()
 * @see #createSslContext(String)
 * @see #configureConnection(URLConnection)
 */
public abstract class CompositeTrustManager implements X509TrustManager {

    private static final Logger logger = LoggerFactory.getLogger(CompositeTrustManager.class);

    /**
     * Handed to every SSL context this class builds as its only key manager.
     */
    private final ClientKeyManager keyManager;
    /**
     * Consultation order equals insertion order; the first manager that accepts a chain ends the
     * check.
     */
    private final List<X509TrustManager> trustManagers;
    /**
     * Keyed by identity, so managers that override equals are still told apart; a manager without
     * a three-argument checkServerTrusted has no entry.
     */
    private final Map<X509TrustManager, Method> checkMethods;
    /**
     * Created on the first HTTPS configureConnection call and reused afterwards.
     */
    private SSLSocketFactory socketFactory;

    /**
     * A null collection yields an empty composite; with no managers, every check throws "No trust
     * manager installed" until addKeyStore adds some.
     */
    protected CompositeTrustManager(Collection<X509TrustManager> trustManagers) {
        keyManager = new ClientKeyManager();
        checkMethods = new IdentityHashMap<>();
        this.trustManagers = new ArrayList<>();

        if (trustManagers != null) {
            for (X509TrustManager trustManager : trustManagers) {
                addTrustManager(trustManager);
            }
        }
    }

    private void addTrustManager(X509TrustManager trustManager) {
        trustManagers.add(trustManager);
        try {
            // getMethod finds only public methods, inherited ones included. If the runtime class
            // has none with this signature, the exception is swallowed and the manager is later
            // checked with the two-argument form only.
            Method m = trustManager.getClass().getMethod("checkServerTrusted", new Class[]{X509Certificate[].class, String.class, String.class});
            checkMethods.put(trustManager, m);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkClientChain(chain, authType);
    }

    public void checkClientTrustedOnSocket(X509Certificate[] chain, String authType, Socket socket)
            throws CertificateException {
        checkClientChain(chain, authType);
    }

    public void checkClientTrustedOnEngine(X509Certificate[] chain, String authType, SSLEngine engine)
            throws CertificateException {
        checkClientChain(chain, authType);
    }

    /**
     * Example: with managers A, B and C, if A throws and B accepts, C is never called; if all
     * three throw, C's exception is rethrown. Only CertificateException is caught, so other
     * runtime exceptions escape at once.
     */
    protected void checkClientChain(X509Certificate[] chain, String authType) throws CertificateException {
        CertificateException lastException = null;
        for (X509TrustManager trustManager : trustManagers) {
            try {
                trustManager.checkClientTrusted(chain, authType);
                return;
            } catch (CertificateException e) {
                lastException = e;
            }
        }
        if (lastException != null) {
            throw lastException;
        } else {
            throw new CertificateException("No trust manager installed");
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // No host is known on this path, so managers with the three-argument method receive null.
        String host = null;
        checkServerTrustedByAll(chain, authType, host);
    }

    public void checkServerTrustedOnSocket(X509Certificate[] chain, String authType, Socket socket)
            throws CertificateException {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            // During a handshake, the handshake session carries the peer host; getSession is the
            // fallback once the handshake is done.
            SSLSession session = sslSocket.getHandshakeSession();
            if (session == null) {
                session = sslSocket.getSession();
            }
            checkServerTrustedOnSession(chain, authType, session);
        } else {
            // Plain sockets give no session, so the check runs without a host.
            checkServerTrustedByAll(chain, authType, null);
        }
    }

    public void checkServerTrustedOnEngine(X509Certificate[] chain, String authType, SSLEngine engine)
            throws CertificateException {
        SSLSession session = engine.getHandshakeSession();
        if (session == null) {
            session = engine.getSession();
        }
        checkServerTrustedOnSession(chain, authType, session);
    }

    private void checkServerTrustedOnSession(X509Certificate[] chain, String authType, SSLSession sslSession)
            throws CertificateException {
        if (sslSession == null) {
            // this an illegal state, since we are called when in handshake
            throw new CertificateException("Not in handshake; no session available");
        }

        // getPeerHost may be null when the host is unknown, and that null is passed on unchanged.
        String host = sslSession.getPeerHost();
        checkServerTrustedByAll(chain, authType, host);
    }

    public final void checkServerTrustedForHost(X509Certificate[] chain, String authType, String host)
            throws CertificateException {
        checkServerTrustedByAll(chain, authType, host);
    }

    protected void checkServerTrustedByAll(X509Certificate[] chain, String authType, String host)
            throws CertificateException {
        CertificateException lastException = null;
        for (X509TrustManager trustManager : trustManagers) {
            try {
                Method method = checkMethods.get(trustManager);
                if (method != null) {
                    try {
                        // The host reaches a manager only through this reflective call; a success
                        // returns immediately.
                        method.invoke(trustManager, chain, authType, host);
                        return;
                    } catch (InvocationTargetException e) {
                        // Unwrapping makes a CertificateException thrown inside the manager count
                        // as a normal rejection; in that case the two-argument method of the same
                        // manager is not tried.
                        throw e.getTargetException();
                    }
                }
                trustManager.checkServerTrusted(chain, authType);
                return;
            } catch (CertificateException e) {
                lastException = e;
            } catch (Throwable t) {
                // Anything else, including reflection access failures and errors, is wrapped so
                // the loop can move on to the next manager.
                lastException = new CertificateException("Failed to check certificate", t);
            }
        }
        if (lastException != null) {
            throw lastException;
        } else {
            throw new CertificateException("No trust manager installed");
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return collectAcceptedIssuers();
    }

    /**
     * This implementation aggregates all certificates from all installed trust mangaers.
     */
    protected X509Certificate[] collectAcceptedIssuers() {
        // Issuers are concatenated in manager order and duplicates are kept; an empty composite
        // returns an empty array.
        Collection<X509Certificate> issuers = new ArrayList<>();
        for (X509TrustManager trustManager : trustManagers) {
            issuers.addAll(Arrays.asList(trustManager.getAcceptedIssuers()));
        }
        return issuers.toArray(new X509Certificate[0]);
    }

    public void addKeyStore(KeyStore trustStore) {
        // New managers go after the existing ones, so they are consulted last. If loading fails,
        // nothing is added and no exception reaches the caller.
        for (X509TrustManager trustManager : loadTrustManagers(trustStore)) {
            addTrustManager(trustManager);
        }
    }

    /**
     * Creates an SSL context with a TLSv1.2 protocol.
     */
    public SSLContext createTlsContext() {
        return createSslContext("TLSv1.2");
    }

    public SSLContext createSslContext(String protocol) {
        try {
            SSLContext ctx = null;
            // A null or unavailable protocol falls back to the generic TLS context; for example,
            // createTlsContext asks for TLSv1.2 and gets TLS when the provider lacks it. If TLS
            // itself is missing, an IllegalStateException follows.
            if (protocol != null) {
                try {
                    ctx = SSLContext.getInstance(protocol);
                } catch (Exception e) {
                    // ignore
                }
            }
            if (ctx == null) {
                ctx = SSLContext.getInstance("TLS");
            }
            // Passing this instance means every handshake on the context runs through the
            // composite checks above. That includes managers added later, since each check reads
            // the list live.
            ctx.init(new KeyManager[]{keyManager}, new TrustManager[]{this}, new SecureRandom());
            return ctx;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("TLS not supported. This should never happen.", e);
        } catch (KeyManagementException e) {
            throw new IllegalStateException("Initialization of SSLContext failed. This should never happen.", e);
        }
    }

    /**
     * Configure SSL secured connections from this specific context, e.g. for use with certificates.
     */
    public URLConnection configureConnection(URLConnection con) {
        if (con instanceof HttpsURLConnection) {
            // Built once and then reused; connections other than HTTPS are returned untouched.
            if (socketFactory == null) {
                SSLContext sslCtx = createTlsContext();
                socketFactory = sslCtx.getSocketFactory();
            }
            ((HttpsURLConnection) con).setSSLSocketFactory(socketFactory);
        }
        return con;
    }

    static Collection<X509TrustManager> loadTrustManagers(KeyStore keystore) {
        Collection<X509TrustManager> managers = new ArrayList<>();
        try {
            // Initialising with a null key store makes the factory use the platform default trust
            // store.
            TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmFactory.init(keystore);
            for (TrustManager tm : tmFactory.getTrustManagers()) {
                logger.debug("{}", tm);
                // Managers from the factory that are not X509 are dropped.
                if (tm instanceof X509TrustManager) {
                    managers.add((X509TrustManager) tm);
                }
            }
        } catch (Exception e) {
            // The error is logged and the managers collected so far are returned, possibly none.
            logger.error("Failed to load trust managers from key store {}", keystore, e);
        }
        return managers;
    }

}
