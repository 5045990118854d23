/*
 * Certificate exception with a fixed message that quotes both host strings; the constructor takes
 * hostname first and certificateHostname second, matching their places in the text.
 */
package com.jalmenex.life.tls;

import java.security.cert.CertificateException;

public class HostnameMismatchException extends CertificateException {
    public HostnameMismatchException(String hostname, String certificateHostname) {
        super(
            "The server has presented a certificate for \"" + hostname + "\" that is not in the list of expected " + "certificates for \"" + certificateHostname + "\". " + "Maybe somebody is trying to compromise or eavesdrop on your connection.");
    }

}
