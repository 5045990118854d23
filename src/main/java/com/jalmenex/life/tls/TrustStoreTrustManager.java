/*
 * Builds a trust manager from the platform default trust managers, optionally, plus one custom
 * trust store named by system properties. The store location may be a file path or a URL. Files
 * ending in .cachain, .cabundle or .crt are read as PEM certificates; anything else is loaded as a
 * key store of the default type. Every loaded store goes to the inherited addKeyStore, and
 * loadFile and loadUrl can add more stores after construction. The trust-all property skips all
 * chain checks, and configureConnection then also installs an allow-all hostname verifier on HTTPS
 * connections.
 */
package com.jalmenex.life.tls;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrustStoreTrustManager
   extends CompositeTrustManager
{

  private static final Logger LOG = LoggerFactory.getLogger(TrustStoreTrustManager.class);

  
  /**
   * Set only in the constructor; it is read by both chain checks and by configureConnection.
   */
  private boolean trustAll = false;
  

  
  public TrustStoreTrustManager()
  {
    this(true, true);
  }

  
  public TrustStoreTrustManager(boolean includeDefault, boolean includeCustom)
  {
    // With includeDefault false, the superclass receives null instead of the default trust
    // managers.
    super(includeDefault ? loadTrustManagers(null) : null);
    // Trust-all wins over includeCustom: when the property is exactly "true", no custom store is
    // read.
    if ("true".equals(System.getProperty("com.jalmenex.life.tls.trust.all")))
    {
      trustAll = true;
    }
    else if (includeCustom)
    {
      String file = System.getProperty("com.jalmenex.life.truststore.file");
      String password = System.getProperty("com.jalmenex.life.truststore.password");
      if (file != null && !file.isEmpty())
      {
        // Any failure while opening or parsing is logged and swallowed, so construction continues
        // without the custom store.
        try ( InputStream is = openSource(file) )
        {
          // The extension test is case-sensitive; for example, "ca.CRT" would be loaded as a key
          // store.
          if (file.endsWith(".cachain") || file.endsWith(".cabundle") || file.endsWith(".crt"))
            loadPemCertificates(is);
          else 
            loadKeyStore(is, password);
        }
        catch (Exception e)
        {
          LOG.error("Failed to load custom trust store from {}", file, e);
        }
      }
    }
  }

  
  private static InputStream openSource(String fileOrUrl)
    throws IOException
  {
    // An existing regular file takes precedence. Otherwise the string is parsed as a URI; a syntax
    // error becomes FileNotFoundException, while errors from toURL or openStream propagate.
    File f = new File(fileOrUrl);
    if (f.isFile())
      return Files.newInputStream(f.toPath());
    try 
    {
      URL url = new URI(fileOrUrl).toURL();
      return url.openStream();
    } 
    catch (URISyntaxException e) 
    {
      throw new FileNotFoundException(fileOrUrl);
    }
  }

  
  public void  loadFile(File trustStore, String password)
    throws GeneralSecurityException, IOException
  {
    try(InputStream is = new FileInputStream(trustStore) )
    {
      loadKeyStore(is, password);
    }
  }
    
  
  public void loadUrl(URL trustStoreUrl, String password)
    throws GeneralSecurityException, IOException
  {
    try(InputStream is = trustStoreUrl.openStream())
    {
      loadKeyStore(is, password);
    }
  }

  
  private void loadKeyStore(InputStream is, String password)
    throws GeneralSecurityException, IOException
  {
    KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
    // A null password is passed on as a null char array rather than an empty one.
    char[] passwordCharArray = (password != null) ? password.toCharArray() : null;
    store.load(is, passwordCharArray);
    addKeyStore(store);
  }
  
  private void loadPemCertificates(InputStream is)
    throws GeneralSecurityException, IOException 
  {
    KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
    // Loading from null initializes an empty store, which must happen before certificate entries
    // can be set.
    store.load(null);
    // One counter serves both fallback aliases and duplicate suffixes, so numbers keep rising
    // across the whole file.
    int index = 1;
    try(BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.US_ASCII)))
    {
      String line;
      StringWriter sb = null;
      while ((line = reader.readLine()) != null) {
        // Trimming lets indented markers match. Lines before a BEGIN marker are ignored because sb
        // is still null.
        line = line.trim();
        // A second BEGIN marker before an END discards the unfinished block.
        if ("-----BEGIN CERTIFICATE-----".equals(line)) {
          sb = new StringWriter();
          sb.append(line).append("\n");
        } else if (sb != null) {
          if ("-----END CERTIFICATE-----".equals(line)) {
            sb.append(line);
            String pem = sb.toString();
            sb = null;
            Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8)));
            String alias = null;
            if (cert instanceof X509Certificate)
            {
              X509Certificate x509 = (X509Certificate) cert;
              String subject = x509.getSubjectX500Principal().getName();
              if (subject != null && subject.contains("CN="))
                alias = subject.replaceFirst(".*CN=([^,]+).*", "$1");
            }
            if (alias == null || alias.isEmpty())
              alias = "Certificate " + index++;
            // Example: a second certificate named "Root" becomes "Root 1" if the counter is 1; if
            // that alias is also taken, it becomes "Root 1 2".
            while (store.containsAlias(alias))
              alias = alias + " " + index++;
            store.setCertificateEntry(alias, cert);
          } else {
            sb.append(line).append("\n");
          }
        }
      }
    }
    // The store is added only after the whole stream parses, so a bad certificate anywhere adds
    // nothing, while a file with no certificates adds an empty store.
    addKeyStore(store);
  }
  
  
  @Override
  protected void checkClientChain(X509Certificate chain[], String authType)
    throws CertificateException
  {
    if (trustAll)
      return;
    super.checkClientChain(chain, authType);
  }

  
  @Override
  protected void checkServerTrustedByAll(X509Certificate chain[], String authType, String hostname)
    throws CertificateException
  {
    if (trustAll)
      return;
    super.checkServerTrustedByAll(chain, authType, hostname);
  }
  
  
  @Override
  public URLConnection configureConnection(URLConnection conn)
  {
    // The superclass configures the connection first, then in trust-all mode the hostname verifier
    // on HTTPS connections is replaced.
    URLConnection result = super.configureConnection(conn);
    if (result instanceof HttpsURLConnection)
    {
      if (trustAll)
      {
        HttpsURLConnection httpsConn = (HttpsURLConnection)result;
        httpsConn.setHostnameVerifier(TrustAllTrustManager.ALLOW_ALL_HOSTNAMES);
      }
    }
    return result;
  }
  
  
}
