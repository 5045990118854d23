/*
 * Sends GET and POST requests through HttpURLConnection and wraps each response as a lazily read
 * HttpResult. openConnection opens the connection, through the proxy if one is set, chooses TLS
 * trust for HTTPS (trust-all, a pinned setting or the trust-store default) and applies the
 * timeout. configureHeaders then adds authorization, caller headers and stored cookies, and
 * createResult saves the response cookies and builds the result. The cookie manager, pinned
 * settings, proxy and timeout are shared by every request of one instance, and copy carries them
 * to a new executor.
 */
package com.jalmenex.life.restclient;

import com.jalmenex.life.tls.CompositeTrustManager;
import com.jalmenex.life.tls.PinningTrustManager;
import com.jalmenex.life.tls.TrustAllTrustManager;
import com.jalmenex.life.tls.TrustStoreTrustManager;
import com.jalmenex.life.version.PomInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.net.ssl.HttpsURLConnection;

/**
 * Executor using {@link java.net.HttpURLConnection}.
 */
public class UrlConnectionExecutor extends AbstractHttpExecutor
{
	private final CookieManager cookieManager;
	/**
	 * Milliseconds, 60000 by default, used as both connect and read timeout of each new
	 * connection.
	 */
	private int connectionTimeout = 60000;
	private final boolean verifySSL;
	private final CompositeTrustManager defaultTrustManager;
	private final CompositeTrustManager acceptAllTrustManager;
	/**
	 * Keyed by the normalized wildcard server URL built in pinCertificate; a concurrent map, since
	 * this executor reports support for concurrent requests.
	 */
	private final Map<String, ServerSetting<CompositeTrustManager>> pinnedContexts;
	private Proxy proxy;

	public UrlConnectionExecutor()
	{
		this(true, null);
	}

	public UrlConnectionExecutor(boolean verifySSL)
	{
		this(verifySSL, null);
	}

	public UrlConnectionExecutor(CookieStore store)
	{
		this(true, store);
	}

	public UrlConnectionExecutor(boolean verifySSL, CookieStore store)
	{
		// Without a supplied store, cookies go to a fresh DefaultCookieStore; ACCEPT_ALL stores
		// cookies from any server.
		if (store==null)
			store = new DefaultCookieStore();
		cookieManager = new CookieManager(store, CookiePolicy.ACCEPT_ALL);
		this.verifySSL = verifySSL;
		this.acceptAllTrustManager = new TrustAllTrustManager();
		this.defaultTrustManager = new TrustStoreTrustManager();
		pinnedContexts = new ConcurrentHashMap<>();
	}

	/** @param proxy Proxy to use for http requests */
	public void setProxy(Proxy proxy)
	{
		this.proxy = proxy;
	}

	@Override
	public void setConnectionTimeout(int connectionTimeout)
	{
		// Not checked here: a negative value makes setConnectTimeout throw when the next
		// connection is opened, and 0 is rejected by configureHeaders.
		this.connectionTimeout = connectionTimeout;
	}

	@Override
	public boolean supportsConcurrentRequests()
	{
		return true;
	}

	@Override
	public void pinCertificate(@Nonnull String serverName, @Nonnull Collection<byte[]> derEncodedCertificates)
	{
		if (serverName == null || serverName.isEmpty())
			throw new IllegalArgumentException("Missing server name");
		if (derEncodedCertificates == null || derEncodedCertificates.isEmpty())
			throw new IllegalArgumentException("Missing certificates");

		final String wildcardUrl = normalizeUrl(serverName, true, false);
		Pattern matcher = parseWildcardUrl(wildcardUrl);
		CompositeTrustManager contextPinning = new PinningTrustManager(wildcardUrl, defaultTrustManager, derEncodedCertificates);
		// An entry with an equal key is replaced by put, not merged with the earlier certificates.
		pinnedContexts.put(wildcardUrl, new ServerSetting<>(matcher, contextPinning));
	}

	@Override
	public String getVersion()
	{
		return PomInfo.getVersion("com.jalmenex.life", "cgm-life-restclient-core");
	}

	public CookieStore getCookieStore()
	{
		return cookieManager.getCookieStore();
	}

	protected HttpURLConnection createConnection(URL url) throws IOException
	{
		// With no proxy set, the no-argument openConnection applies the JVM's default proxy
		// selection.
		return (HttpURLConnection) (proxy==null ? url.openConnection() : url.openConnection(proxy));
	}

	/**
	 * Creates a connection to a URL that accepts or provides byte streams
	 *
	 * @param url target location to connect to. May already contain query parameters.
	 * @return new connection
	 */
	protected HttpURLConnection openConnection(String url) throws IOException
	{
		final URL u = new URL(url);
		final HttpURLConnection conn = createConnection(u);

		// Trust is configured only for HTTPS; plain http connections get just the timeouts.
		if (conn instanceof HttpsURLConnection)
		{
			if (!verifySSL)
			{
				acceptAllTrustManager.configureConnection(conn);
			}
			else
			{
				try
				{
					// Pinned settings are matched against the request URI, with the trust-store
					// based default manager passed as the fallback.
					getBestSetting(u.toURI(), pinnedContexts, defaultTrustManager).configureConnection(conn);
				}
				catch (URISyntaxException e)
				{
					throw new IOException("Unable to parse URL: "+e.getLocalizedMessage());
				}
			}
		}

		conn.setConnectTimeout(connectionTimeout);
		// With the default 60000, a server that accepts the connection but never answers fails the
		// read after 60 seconds.
		conn.setReadTimeout(connectionTimeout);

		return conn;
	}

	/**
	 * @param url cannot be null
	 * @param headers may be null
	 */
	@Override
	@Nonnull
	public HttpResult get(@Nonnull final String url, @Nullable Map<String, String> headers) throws IOException
	{
		final URI base;
		try
		{
			// Parsed before any connection exists, so a malformed URL fails as
			// IllegalArgumentException without network access; the URI later selects authorization
			// and cookies.
			base = new URI(url);
		}
		catch (final URISyntaxException e)
		{
			throw new IllegalArgumentException("Invalid target URL");
		}

		final HttpURLConnection conn = openConnection(url);
		conn.setRequestMethod("GET");

		// Must follow openConnection, which has already set the timeouts that configureHeaders
		// checks.
		configureHeaders(base, conn, headers);

		conn.setDoInput(true);
		// createResult reads the response headers, which sends the request, so all request setup
		// must come before it.
		HttpResult result = createResult(base, conn);
		return result;
	}

	/**
	 * @param url cannot be null
	 * @param headers may be null
	 */
	@Override
	@Nonnull
	public HttpResult post(@Nonnull final String url, @Nullable final byte[] body, @Nullable final String mimeType, @Nullable Map<String, String> headers) throws IOException
	{
		final URI base;
		try
		{
			base = new URI(url);
		}
		catch (final URISyntaxException e)
		{
			throw new IllegalArgumentException("Invalid target URL");
		}

		final HttpURLConnection conn = openConnection(url);
		conn.setRequestMethod("POST");

		configureHeaders(base, conn, headers);

		conn.setDoInput(true);
		// With a null body nothing is written and neither Content-Length nor Content-Type is set;
		// a 12-byte body gives "Content-Length: 12".
		if (body != null)
		{
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Length", String.valueOf(body.length));
			if (mimeType != null)
			{
				conn.setRequestProperty("Content-Type", mimeType);
			}
			final OutputStream os = conn.getOutputStream();
			try
			{
				os.write(body);
			}
			finally
			{
				// Closing in finally ends the request body even when the write fails.
				os.close();
			}
		}

		// Runs after the body is written, because reading response headers inside createResult
		// sends the request.
		HttpResult result = createResult(base, conn);
		return result;
	}

	private void configureHeaders(URI target, HttpURLConnection conn, Map<String, String> additionalHeaders) throws IOException
	{
		if (conn.getConnectTimeout()<=0 || conn.getReadTimeout()<=0)
		{
			throw new IllegalStateException("You are not allowed to set the connection or read timeout to 0 (infinite)");
		}

		// first add the authorization header
		AuthProvider authorization = getBestSetting(target, authorizationHeaders, null);
		// A null provider or an empty authorization string leaves the header unset.
		if (authorization != null)
		{
			String authorized = authorization.getAuthorization();
			if (authorized!=null && !authorized.isEmpty())
			{
				conn.setRequestProperty("Authorization", authorized);
			}
		}

		if (additionalHeaders!=null)
		{
			for (String alt : additionalHeaders.keySet())
				conn.addRequestProperty(alt, additionalHeaders.get(alt));
		}

		if (cookieManager!=null)
		{
			// Cookies matching the target URI are added as request headers after the caller
			// headers.
			Map<String, List<String>> cookies = cookieManager.get(target, conn.getRequestProperties());
			for (String name : cookies.keySet())
			{
				for (String h : cookies.get(name))
					conn.addRequestProperty(name, h);
			}
		}

		//always do a manual redirect
		conn.setInstanceFollowRedirects(false);
	}

	private HttpResult createResult(URI target, HttpURLConnection conn) throws IOException
	{
		//keep the cookies received with the response
		if (cookieManager!=null)
		{
			// getHeaderFields connects and reads the response headers, so this response's cookies
			// are stored before the result is returned.
			Map<String, List<String>> defaultCookies = conn.getHeaderFields();
			cookieManager.put(target, defaultCookies);
		}

		// wraps the connection; the response body is opened on first access
		return new HttpResult()
		{
			// Opened on the first getContent call and reused, so repeated calls return the same
			// stream.
			InputStream content = null;

			@Override
			public int getStatus() throws IOException
			{
				return conn.getResponseCode();
			}

			@Nullable
			@Override
			public InputStream getContent() throws IOException
			{
				if (content == null) {
					int status = getStatus();
					// Statuses 200 to 206 read getInputStream; any other status reads
					// getErrorStream, which may return null, so getContent can return null.
					if (status >= 200 && status <= 206) {
						content = conn.getInputStream();
					} else {
						content = conn.getErrorStream();
					}
				}
				return content;
			}

			@Override
			@Nullable
			public String getContentAsString() throws IOException
			{
				return read(getContent(), conn.getContentEncoding());
			}

			@Override
			public long getContentLength()
			{
				// Returns -1 when the response declares no length.
				return conn.getContentLengthLong();
			}

			@Override
			@Nullable
			public String getHeader(@Nonnull String name)
			{
				return conn.getHeaderField(name);
			}

			@Nonnull
			@Override
			public Map<String, List<String>> getHeaders()
			{
				return conn.getHeaderFields();
			}

			@Override
			public void close()
			{
				// Only a stream opened by getContent is closed, close errors are ignored, and the
				// connection is not disconnected.
				if (content != null) {
					try {
						content.close();
					}
					catch (Exception e) {
					}
				}
			}
		};
	}

	@Override
	public void shutdown()
	{
		// no resources
		// no pool
	}

	@Override
	public UrlConnectionExecutor copy()
	{
		// The copy shares this cookie store object, so cookies set through either executor are
		// seen by both; pinned entries, proxy and timeout are copied, while trust managers are
		// created anew.
		UrlConnectionExecutor copy = new UrlConnectionExecutor(verifySSL, cookieManager.getCookieStore());
		copy.pinnedContexts.putAll(pinnedContexts);
		copy.proxy = proxy;
		copy.connectionTimeout = connectionTimeout;
		return copy;
	}
}
