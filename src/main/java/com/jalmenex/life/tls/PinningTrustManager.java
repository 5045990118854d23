/*
 * Adds certificate pinning to the chain checks of CompositeTrustManager. For client and server
 * chains, the first certificate is pinned before the superclass check runs. Each pin is compared
 * with the DER encoding of that certificate and with its public key. When a MessageDigest is
 * given, both encodings are hashed first, so pins must then be digests. A match on either encoding
 * accepts the certificate; otherwise a HostnameMismatchException carries the subject name and the
 * configured host.
 */
package com.jalmenex.life.tls;

import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import javax.net.ssl.X509TrustManager;

public class PinningTrustManager
  extends CompositeTrustManager
{

  private final String host;
  private final Collection<byte[]> pins;
  private final MessageDigest digest;

  
  public PinningTrustManager(String host, X509TrustManager base, Collection<byte[]> pins)
  {
    this(host, base, pins, null);

  }

  public PinningTrustManager(String host, X509TrustManager base, Collection<byte[]> pins, MessageDigest digest)
  {
    // Without a base trust manager, the inherited loadTrustManagers(null) supplies the delegates.
    super(base != null ? Collections.singletonList(base) : loadTrustManagers(null));
    this.host = host;
    if (pins == null || pins.isEmpty())
      throw new IllegalArgumentException("You must specify one or more pins");
    // The collection is copied, so later changes to the caller's collection have no effect, but
    // the byte arrays themselves are shared.
    this.pins = new ArrayList<>(pins);
    this.digest = digest;
  }

  private void checkPin(X509Certificate cert)
    throws CertificateException
  {
    byte[] certBytes = cert.getEncoded();    
    byte[] pubBytes = cert.getPublicKey().getEncoded();
    if (digest != null)
    {
      // The single digest instance is shared by all checks, so hashing is serialized; reset clears
      // any partial state before the two digests.
      synchronized(digest)
      {
        digest.reset();
        certBytes = digest.digest(certBytes);
        pubBytes = digest.digest(pubBytes);
      }
    }
    for (byte[] pinBytes : pins)
    {
      if (Arrays.equals(pinBytes, certBytes) || Arrays.equals(pinBytes, pubBytes))
    	return;
    }
    // A certificate without a subject DN is reported with an empty subject.
    String subject = "";
    if (cert.getSubjectDN() != null)
      subject = cert.getSubjectDN().getName();
    throw new HostnameMismatchException(subject, host);
  }
  
  
  @Override
  public void checkClientChain(X509Certificate chain[], String authType)
    throws CertificateException
  {
    // The pin is checked only when the chain holds at least one certificate; the superclass check
    // runs in every case.
    if (chain != null && chain.length > 0)
    {
      X509Certificate cert = chain[0];
      checkPin(cert);
    }
    super.checkClientChain(chain, authType);

  }

  
  @Override
  protected void checkServerTrustedByAll(X509Certificate chain[], String authType, String hostname)
    throws CertificateException
  {
    if (chain != null && chain.length > 0)
    {
      X509Certificate cert = chain[0];
      checkPin(cert);
    }
    super.checkServerTrustedByAll(chain, authType, hostname);
  }

}
