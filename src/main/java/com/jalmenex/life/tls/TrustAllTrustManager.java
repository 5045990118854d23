/*
 * Subclass with no delegate managers whose checks accept every chain and report no issuers; on
 * HTTPS connections it also sets a verifier that accepts every host name.
 */
package com.jalmenex.life.tls;

import java.net.URLConnection;
import java.security.cert.X509Certificate;
import java.util.Collections;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public class TrustAllTrustManager extends CompositeTrustManager {

    static final HostnameVerifier ALLOW_ALL_HOSTNAMES = (hostname, session) -> true;

    public TrustAllTrustManager() {
        super(Collections.emptyList());
    }

    /**
     * The empty bodies replace the loops in the parent, so no exception is ever thrown here.
     */
    @Override
    protected void checkClientChain(X509Certificate[] chain, String authType) {
    }

    @Override
    protected void checkServerTrustedByAll(X509Certificate[] chain, String authType, String host) {
    }

   @Override
    protected X509Certificate[] collectAcceptedIssuers() {
        return new X509Certificate[0];
    }

    @Override
    public URLConnection configureConnection(URLConnection con) {
        con = super.configureConnection(con);

        // Applied after the parent installs the socket factory.
        if (con instanceof HttpsURLConnection) {
            ((HttpsURLConnection) con).setHostnameVerifier(ALLOW_ALL_HOSTNAMES);
        }

        return con;
    }

}
