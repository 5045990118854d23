package com.jalmenex.life.restclient;

import com.jalmenex.life.json.CoreTypesModule;
import com.jalmenex.life.version.PomInfo;
import com.fasterxml.jackson.core.Base64Variants;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestClient extends HttpInterface {

	private static final Logger LOG = LoggerFactory.getLogger(RestClient.class);
	private static final String GLOBAL_LOCKNAME = "__globalLock";
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	@Nonnull
	private final HttpExecutor http;
	private final boolean externalClient;

	private String protocol;
	private String server;
	private int port = 0;
	private OAuthInfo oauthInfo;
	protected final CoreTypesModule jsonMapper;
	private final boolean supportConcurrentRequests;
	private final ConcurrentMap<String, ReentrantLock> moduleLocks = new ConcurrentHashMap<String, ReentrantLock>();
	private final List<RequestFilter> requestFilters = new ArrayList<RequestFilter>();
	private ClientSession session = new ClientSession();
	private boolean enableCustomSessionManagement = true;
	private volatile long nextRequestTimestamp = 0;
	private static final ThreadLocal<Set<RequestFlag>> currentRequestFlags =
		new ThreadLocal<Set<RequestFlag>>() {
			@Override protected Set<RequestFlag> initialValue() {
				return EnumSet.noneOf(RequestFlag.class);
			}
	};
	private static final ThreadLocal<Boolean> enableRequestTracing = new ThreadLocal<Boolean>() {
		@Override protected Boolean initialValue() {
			return false;
		}
	};
	private static final ThreadLocal<List<RequestTrace>> traces = new ThreadLocal<List<RequestTrace>>() {
		@Override protected List<RequestTrace> initialValue() {
			return new ArrayList<RequestTrace>();
		}
	};

	/**
	 * Creates a new RestClient using the product specific UrlConnectionExecutor.
	 */
	public RestClient() {
		this(null);
	}

	/**
	 * Creates a new RestClient using the specified HTTP client implementation (HttpExecutor). You may
	 * provide a NULL HttpExecutor to request that the product transport should be used; in that case
	 * the RestClient will shutdown the HttpExecutor object when it is disposed. If an HttpExecutor
	 * instance was passed in in the constructor, the instance will not be disposed by the RestClient
	 * in the dispose() method.
	 */
	public RestClient(@Nullable HttpExecutor http) {
		if (http == null) {
			this.http = new UrlConnectionExecutor();
			this.externalClient = false;
		} else {
			this.http = http;
			this.externalClient = true;
		}
		this.supportConcurrentRequests = this.http.supportsConcurrentRequests();
		this.oauthInfo = new OAuthInfo();
		this.jsonMapper = new CoreTypesModule();
	}

	/**
	 * Sets the client session used by this client.
	 *
	 * If the <code>session</code> parameter is null, the client will allocate a new in-memory
	 * session instance which is bound to this object instance.
	 */
	public void setClientSession(ClientSession session) {
		if (session == null) {
			session = new ClientSession();
		}
		this.session = session;
	}

	/**
	 * Adds the provided request filter to this client.
	 *
	 * @param filter a non-null request filter object.
	 */
	public void addRequestFilter(RequestFilter filter) {
		this.requestFilters.add(filter);
	}

	private ReentrantLock getModuleLock(String module) {
		ReentrantLock lock = moduleLocks.get(module);
		if (lock == null) {
			lock = new ReentrantLock();
			ReentrantLock lock2 = moduleLocks.putIfAbsent(module, lock);
			if (lock2 != null) {
				lock = lock2;
			}
		}
		return lock;
	}

	/**
	 * Prevents two requests to the same resource in parallel.
	 *
	 * @param callback a non null map to be populated with the acquired locks
	 * @param module name of the module we need to login against
	 */
	private void lock(Map<Lock,String> callback, String module) {
		module = supportConcurrentRequests ? module : GLOBAL_LOCKNAME;

		// If we have an SsoCookie then we can skip all locks except the OAuth and global locks.
		if (hasSsoCookie() && !"OAuth".equals(module) && !GLOBAL_LOCKNAME.equals(module)) {
			return;
		}

		// Acquire the lock only if we don't already have it (may happen when we issue
		// multiple requests calls for the same resource (module)).
		ReentrantLock lock = getModuleLock(module);
		if (!lock.isHeldByCurrentThread()) {
			lock.lock();
			callback.put(lock, module);
		}
	}

	/**
	 * Gets the current version of this library.
	 */
	public String getVersion() {
		return PomInfo.getVersion("com.jalmenex.life", "cgm-life-restclient-core");
	}

	/**
	 * Attempts to set the connection timeout of the underlying HTTP services.
	 *
	 * @param timeoutInMillis the number of milliseconds to use as timeout value
	 */
	public void setConnectionTimeout(int timeoutInMillis) {
		this.http.setConnectionTimeout(timeoutInMillis);
	}

	/**
	 * Sets the app id and app version of this application. Required to call before making any REST calls.
	 *
	 * All these strings must not be NULL and not empty.
	 */
	public void setAppId(@Nonnull String appId, @Nonnull String version, @Nonnull String platform) {
		if (isChange(oauthInfo.getAppId(), appId)
			|| isChange(oauthInfo.getAppVersion(), version)
			|| isChange(oauthInfo.getAppPlatform(), platform)) {
			resetSession();
		}

		oauthInfo.setAppId(appId);
		oauthInfo.setAppVersion(version);
		oauthInfo.setAppPlatform(platform);
	}

	/**
	 * Sets the device id of this device. The device id is used on the
	 * server side to identify devices.
	 *
	 * @param deviceId A unique and stable device id or null to clear it.
	 */
	public void setDeviceId(String deviceId) {
		if (isChange(oauthInfo.getDeviceId(), deviceId)) {
			resetSession();
		}

		oauthInfo.setDeviceId(deviceId);
	}

	/**
	 * Sets the api key.
	 */
	public void setApiKey(String apiKey) {
		oauthInfo.setApiKey(apiKey);
	}

	/**
	 * Sets the version number of the SDK.
	 *
	 * @param version the version of the SDK. not empty string.
	 * @param platform the sdk platform type.
	 */
	public void setSdkVersion(@Nonnull String version, @Nonnull String platform) {
		oauthInfo.setSdkVersion(version);
		oauthInfo.setSdkType(platform);
	}

	/**
	 * Gets the locale override. Null if it used the default locale of the platform.
	 */
	public String getLocale() {
		return this.oauthInfo.getLocale();
	}

	/**
	 * Sets the locale override. Null if product default locale should be used.
	 */
	public void setLocale(String locale) {
		this.oauthInfo.setLocale(locale);
	}

	/**
	 * Gets a copy of all OAuth related information.
	 */
	public OAuthInfo getOauthInfo() {
		return this.oauthInfo.clone();
	}

	/**
	 * Sets all OAuth related information (app id, app version, api key,
	 * sdk type, etc.) to the provided values.
	 *
	 * @param info an OAuthInfo instance to clone and use. Required.
	 */
	public void setOauthInfo(@Nonnull OAuthInfo info) {
		this.oauthInfo = info.clone();
		resetSession();
	}


	/**
	 * Gets the server name. Null if not set.
	 */
	public String getServer() {
		return server;
	}

	/**
	 * Sets server name, which consists of a protocol identifier (http or https), a server name, and a port number.
	 * Accepts explicit port numbers in the server address, like: http://rest.example:81
	 *
	 * If no port is specified, the default port is used.
	 *
	 * Examples for valid values:
	 *   http://api.example:8020
	 *   www.site.example
	 *   https://localhost
	 */
	public void setServer(@Nonnull String server) {

		if (server == null || server.isEmpty())
			throw new IllegalArgumentException("Server name cannot be empty");

		Matcher match = Pattern.compile("^((http(s?))://)?([^:]*)(:(\\d{1,5}))?/?$").matcher(server);
		if (!match.matches())
			throw new IllegalArgumentException("Invalid server address");

		String protocol = match.group(2);
		if (protocol == null || protocol.isEmpty()) {
			protocol = "https";
		}
		String serverName = match.group(4);
		String portString = match.group(6);
		int newPort = portString == null || portString.isEmpty() ? 0 : Integer.parseInt(portString);

		if (newPort != this.port ||
			!serverName.equalsIgnoreCase(this.server) ||
			!protocol.equals(this.protocol)) {

			if (isChange(this.server, serverName)) {
				resetSession();
			}

			this.protocol = protocol;
			this.server = serverName;
			this.port = newPort;
		}
	}

	/**
	 * Returns true if a previously set value differs from the new value.
	 */
	private <T> boolean isChange(T oldValue, T newValue) {
		return oldValue != null ? !oldValue.equals(newValue) : false;
	}

	/**
	 * Sets the authorization that needs to be added to the HTTP headers
	 */
	public void setAuthorization(String username, String password) {
		this.http.setAuthorization(username, password);
	}

	/**
	 * Sets an authorization provider that will be called when authentication
	 * is required to access the resource.
	 */
	public void setAuthorization(String scheme, AuthProvider provider) {
		this.http.setAuthorization(scheme, provider);
	}

	/**
	 * Adds a server certificate to the internal trusted store for certificate
	 * pinning. Certificate pinning is optional but recommended for security.
	 *
	 * @param commonName the name of the server on the certificate
	 * @param base64EncodedDerCartificate the DER certificate in base64 format
	 */
	public void pinCertificate(@Nonnull String commonName, @Nonnull String base64EncodedDerCartificate) {
		pinCertificate(commonName, Collections.singleton(base64EncodedDerCartificate));
	}

	/**
	 * Adds a server certificate set to the internal trusted store for certificate
	 * pinning. Certificate pinning is optional but recommended for security.
	 *
	 * @param commonName the name of the server on the certificate
	 * @param base64EncodedDerCartificates the DER certificate(s) in base64 format
	 */
	public void pinCertificate(@Nonnull String commonName, @Nonnull Collection<String> base64EncodedDerCartificates) {
		Collection<byte[]> derCartificates = new ArrayList<byte[]>(base64EncodedDerCartificates.size());
		try {
			for (String base64DerCartificate : base64EncodedDerCartificates) {
				derCartificates.add(decodePEM(base64DerCartificate));
			}
		} catch (IOException ex) {
			throw new IllegalArgumentException("Failed to decode certificate data", ex);
		}
		http.pinCertificate(commonName, derCartificates);
	}

	/**
	 * Decodes a base64 (PEM) encoded string and returns the byte array (typically a certificate).
	 * Lines before a BEGIN marker and from an END marker on are skipped.
	 *
	 * @param pemEncodedString the data to decode
	 * @return the raw bytes
	 */
	private byte[] decodePEM(String pemEncodedString) throws IOException {
		BufferedReader reader = new BufferedReader(new StringReader(pemEncodedString));
		String line;
		StringBuilder encodedData = new StringBuilder();
		while ((line = reader.readLine()) != null) {
			if (line.startsWith("-----BEGIN ")) {
				encodedData = new StringBuilder();
			} else if (line.startsWith("-----END ")) {
				break;
			} else {
				encodedData.append(line);
			}
		}

		return Base64Variants.getDefaultVariant().decode(encodedData.toString());
	}

	/**
	 * Resets the HTTP session by marking the session id as new.
	 */
	private void resetSession() {
		session.setSessionId("new");
	}

	/**
	 * This method says whether we implement session management in the REST client, or
	 * leverage the native framework transport.
	 *
	 * By default, custom session management is enabled.
	 */
	public boolean isEnableCustomSessionManagement() {
		return enableCustomSessionManagement;
	}

	/**
	 * Sets the enableCustomSessionManagement flag. If enabled, the session id is sent
	 * with every request.
	 */
	public void setEnableCustomSessionManagement(boolean enableCustomSessionManagement) {
		this.enableCustomSessionManagement = enableCustomSessionManagement;
	}

	/**
	 * Returns the HTTP executor for customizing its behavior (like overriding the certain
	 * trust checks or specifying a client side certificate).
	 */
	public HttpExecutor getHttpClient() {
		return this.http;
	}

	/**
	 * Must be called to dispose the resources allocated by the client
	 */
	public void dispose() {
		if (!externalClient) {
			this.http.shutdown();
		}
	}

	/**
	 * Calls a REST API. Normally invoked by the proxy. You can invoke this method directly
	 * to perform low level communication with the REST API.
	 *
	 * @param returnType the type expected in the return value (can be void.class)
	 * @param parameterTypes optional (but recommended) array of types for the parameters
	 * @param arguments the arguments, must be JSON serializable
	 * @throws ServiceException
	 */
	public Object call(
		String module,
		String api,
		String method,
		Type returnType,
		Object[] arguments,
		Type[] parameterTypes
	) throws Throwable {
		final Request request = new Request(module, api, method, returnType, arguments, parameterTypes);
		for (RequestFilter filter : requestFilters) {
			filter.filter(request);
		}

		return callWithRetry(() -> repeatableCall(request));
	}

	private Object repeatableCall(final Request request) throws Throwable {

		if (oauthInfo.getAppId() == null || oauthInfo.getAppVersion() == null || oauthInfo.getAppPlatform() == null)
			throw new IllegalStateException("You must set appId and appVersion before calling any function.");

		Throwable error = null;
		Object returnObject = null;
		Map<Lock,String> locks = new IdentityHashMap<Lock,String>();
		HttpResult result = null;

		String url = protocol + "://" + server;
		if (port > 0) url += ":" + String.valueOf(port);
		url += '/' + request.getModule() + '/' + request.getService() + '/' + request.getMethod();

		try {
			byte[] json = toJson(request.getArguments(), request.getParameterTypes());
			if (LOG.isTraceEnabled()) {
				LOG.trace("{}:\n-> {}", url, new String(json, UTF_8));
			} else {
				LOG.debug("{}", url);
			}

			boolean done = false;
			Map<String, String> httpHeaders = new HashMap<String, String>(request.getHeaders());

			if (enableCustomSessionManagement) {
				String sessionId = session.getSessionId();
				if (sessionId == null || sessionId.isEmpty()) {
					sessionId = "new";
				}
				httpHeaders.put("CGM-Identity", sessionId);
			}

			// Respect server imposed backpressure request delay
			long sleepTime = Math.max(0, nextRequestTimestamp - System.currentTimeMillis());
			if (sleepTime > 0) {
				Thread.sleep(sleepTime);
				httpHeaders.put("X-Request-Delayed", String.valueOf(sleepTime));
			}

			boolean allowHardBackpressure = isRequestFlagEnabled(RequestFlag.ALLOW_HARD_BACKPRESSURE);
			if (allowHardBackpressure) {
				httpHeaders.put("X-Allow-Hard-Backpressure", "1");
			}

			lock(locks, request.getModule());
			result = http.post(url, json, "application/json", httpHeaders);
			reportTrace(HttpMethod.POST, url, result, sleepTime);

			while (!done) {
				String sessionId = result.getHeader("CGM-Identity");
				if (sessionId != null && !sessionId.isEmpty()) {
					session.setSessionId(sessionId);
					httpHeaders.put("CGM-Identity", sessionId);
				}

				// Remember the delay the server requests for following requests
				String requestDelay = result.getHeader("X-Request-Delay");
				if (requestDelay != null) {
					try {
						long delay = Long.parseLong(requestDelay);
						long cutOff = Math.min(delay, MAX_SERVER_REQUEST_DELAY);
						long deadLine = Math.max(0, cutOff);
						nextRequestTimestamp = System.currentTimeMillis() + deadLine;
					} catch (NumberFormatException ex) {
						// Ignore
					}
				} else nextRequestTimestamp = 0;

				int status = result.getStatus();
				if ((status == 302 || status == 202) && result.getHeader("location") != null) {
					String newUrl = result.getHeader("location");
					assert newUrl != null;
					result.close();
					String module = newUrl.replaceAll("^(http(s?)://[^/]+)?/([^/?#]+).*$", "$3");
					lock(locks, module);
					result = http.get(newUrl, httpHeaders);
					reportTrace(HttpMethod.GET, newUrl, result, sleepTime);
				} else if (result.getHeader("CGM-Auth-Required") != null) {
					String authUrl = result.getHeader("CGM-Auth-Required");
					assert authUrl != null;
					result.close(); // close the response carrying the auth URL
					StringBuilder data = new StringBuilder();
					String encoding = "UTF-8";
					this.addUrlParam(data, "app_id", oauthInfo.getAppId(), encoding);
					this.addUrlParam(data, "app_version", oauthInfo.getAppVersion(), encoding);
					this.addUrlParam(data, "app_platform", oauthInfo.getAppPlatform(), encoding);
					this.addUrlParam(data, "locale", oauthInfo.getLocale(), encoding);
					this.addUrlParam(data, "device_id", oauthInfo.getDeviceId(), encoding);
					this.addUrlParam(data, "api_key", oauthInfo.getApiKey(), encoding);
					this.addUrlParam(data, "sdk_version", oauthInfo.getSdkVersion(), encoding);
					this.addUrlParam(data, "sdk_type", oauthInfo.getSdkType(), encoding);
					this.addUrlParam(data, "sdk_platform", "Java", encoding);
					lock(locks, "OAuth");
					result = http.post(authUrl, data.toString().getBytes(Charset.forName(encoding)), "application/x-www-form-urlencoded", httpHeaders);
					reportTrace(HttpMethod.POST, authUrl, result, sleepTime);

				} else if (status == 401 || status == 403) {
					throw new ServiceException(
						"HTTP Protocol Error",
						"HTTP access denied (status " + status + "), please check your credentials",
						readError(result)
					);
				} else if (status == 200 || status == 400) {
					done = true;
				} else if (status == 503 && allowHardBackpressure) {
					throw new HttpInterface.RetryAttemptExpected();
				} else if (status == 404 || status == 405 || status == 502 || status == 503) {
					throw new ConnectException("Service not reachable. Status " + status);
				} else {
					// Log the response headers and fall through to exception
					Map<String, List<String>> headers = result.getHeaders();
					StringBuilder logText = new StringBuilder();
					logText.append("Received unexpected status ").append(status)
						.append(" for url ").append(url).append("\n")
						.append("Headers:").append("\n");
					for (String headerName : headers.keySet()) {
						for (String headerValue : headers.get(headerName)) {
							if ("Authorization".equalsIgnoreCase(headerName) || "Set-Cookie".equalsIgnoreCase(headerName) || "CGM-Identity".equalsIgnoreCase(headerName)) {
								headerValue = "***";
							}
							logText.append("  ").append(headerName).append(": ").append(headerValue).append("\n");
						}
					}

					throw new ServiceException(
						"HTTP Protocol Error",
						logText.toString(),
						readError(result));
				}
			}

			if (result.getStatus() == 200) {
				InputStream content = result.getContent();
				if (content != null) {
					Type returned = request.getReturnType();
					if (!void.class.equals(returned)) {
						returnObject = fromJson(content, returned);
					}
				}
			} else {
				error = readError(result);
			}

		} catch (ServiceException se) {
			throw se;
		} catch (RetryAttemptExpected rae) {
			throw rae;
		} catch (Exception e) {
			LOG.debug("Unexpected error in server communication", e);
			throw new ServiceException(e.toString() + "(" + url + ")", e);
		} finally {
			for(Lock key : locks.keySet()) {
				key.unlock();
			}
			try {
				if (result != null) {
					result.close();
				}
			} catch (Exception e) {
			}
		}

		if (error != null) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("<- {}\n", error.getMessage());
			}
			throw error;
		}

		if (LOG.isTraceEnabled()) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			this.jsonMapper.writeValue(baos, returnObject);
			LOG.trace("<- {}\n", new String(baos.toByteArray(), UTF_8));
		}

		return returnObject;
	}

	/**
	 * Returns true if the current session has a valid session id.
	 */
	private boolean hasSsoCookie() {
		String sessionId = session.getSessionId();
		return sessionId != null && !sessionId.isEmpty()
			&& !sessionId.equalsIgnoreCase("new");
	}

	/**
	 * Reads the error object from an error response
	 *
	 * Prefers to return the original parsed exception. If that is not possible, then
	 * it constructs a new ServiceException with best-effort error details and the
	 * detail message and type from the response.
	 */
	@Nonnull
	@SuppressWarnings("unchecked")
	private Throwable readError(@Nonnull HttpResult httpResult) {
		String type = "Unknown";
		String message = null;
		Throwable returnError = null;

		try {
			message = httpResult.getContentAsString();
		} catch (Exception ignore) {
			return new ServiceException("Unknown", "Could not read server response");
		}

		if (message == null) {
			return new ServiceException("Unknown", "No server response");
		}

		try {
			Object payload = this.jsonMapper.readValue(message, Object.class);
			if (payload instanceof Map<?,?>) {
				Object errorObject = ((Map<String,Object>) payload).get("error");
				if (errorObject instanceof Map<?,?>) {

					// Try reconstruct the error in the calling native environment
					Map<String,?> error = (Map<String,?>) errorObject;
					if (error.containsKey("type")) {
						type = (String) error.get("type");
						message = (String) error.get("message");
						returnError = fromErrorObject(error, true);
					}
				}
			}
		} catch (Exception e) {
			// Ignore - just use the original error message read up above
		}

		if (returnError == null) {
			returnError = new ServiceException(type, message);
		}

		return returnError;
	}

	/**
	 * Gets the exception from a JSON parsed error object. This will only work for exceptions with a string based
	 * constructor signature or a default constructor.
	 */
	@SuppressWarnings("unchecked")
	private Throwable fromErrorObject(Map<String, ?> errorObject, boolean returnRootException) {

		Throwable exception = null;
		try {
			String type = (String) errorObject.get("type");
			String message = (String) errorObject.get("message");
			exception = reconstructError(type, message);

			if (exception != null) {
				Throwable asReturned = exception;
				if (errorObject.containsKey("stackTrace")) {
					if (returnRootException) {
						asReturned = reconstructError(type, message);
						exception.initCause(asReturned);
					}

					List<Map<String,Object>> stackTraceList = (List<Map<String,Object>>) errorObject.get("stackTrace");
					StackTraceElement[] stackTrace = new StackTraceElement[stackTraceList.size()];
					int index = 0;

					for (Map<String,Object> stackTraceElement : stackTraceList) {
						StackTraceElement element = new StackTraceElement(
							(String) stackTraceElement.get("declaringClass"),
							(String) stackTraceElement.get("methodName"),
							(String) stackTraceElement.get("fileName"),
							((Number) stackTraceElement.get("lineNumber")).intValue());
						stackTrace[index++] = element;
					}

					Field stackTraceProperty = Throwable.class.getDeclaredField("stackTrace");
					stackTraceProperty.setAccessible(true);
					stackTraceProperty.set(asReturned, stackTrace);
				}

				if (errorObject.containsKey("cause")) {
					asReturned.initCause(
						fromErrorObject((Map<String, ?>) errorObject.get("cause"), false)
					);
				}
			}
		} catch (Exception e) {
			// Ignore and return null
		}

		return exception;
	}

	private Throwable reconstructError(String exceptionClassName, String message) {
		Throwable exception = null;
		try {
			Class<?> exceptionClass = Class.forName(exceptionClassName, false, RestClient.class.getClassLoader());

			if (Throwable.class.isAssignableFrom(exceptionClass)) {
				try {
					exception = (Throwable) exceptionClass.getConstructor(String.class).newInstance(message);
				} catch (Exception e1) {
					exception = (Throwable)exceptionClass.newInstance();
					if (message != null && message.length() > 0) {
						Field messageField = Throwable.class.getDeclaredField("detailMessage");
						messageField.setAccessible(true);
						messageField.set(exception, message);
					}
				} catch (AssertionError e2) {
					exception = (Throwable)exceptionClass.newInstance();
					if (message != null && message.length() > 0) {
						Field messageField = Throwable.class.getDeclaredField("detailMessage");
						messageField.setAccessible(true);
						messageField.set(exception, message);
					}
				}
			}
		} catch (Exception e) {
			// Ignore and return null
		}

		return exception;
	}

	/**
	 * Converts the list of objects to a JSON byte array (UTF-8 encoded)
	 *
	 * @param objects the list of objects
	 * @param types optional (recommended) list of types to use when writing value - allows polymorphic objects
	 */
	@SuppressWarnings("resource") // Not managed.
	protected final byte[] toJson(@Nullable Object[] objects, @Nullable Type[] types) throws IOException {

		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		JsonGenerator gen = this.jsonMapper.getFactory().createGenerator(buffer, JsonEncoding.UTF8);
		gen.writeStartArray();

		if (objects != null) {
			for(int i=0; i<objects.length; i++) {
				Object object = objects[i];
				if (types == null || types.length <= i) {
					gen.writeObject(object);
				} else {
					this.jsonMapper.writeTyped(gen, object, types[i]);
				}
			}
		}

		gen.writeEndArray();
		gen.close();

		return buffer.toByteArray();
	}

	/** Converts a JSON input to a Java object. */
	protected final Object fromJson(@Nonnull InputStream content, @Nonnull Type type) throws IOException {
		return this.jsonMapper.readValue(
			content,
			TypeFactory.defaultInstance().constructType(type));
	}

	/**
	 * Converts a single string to URL parameters
	 */
	protected final String toUrlParam(String data, String encoding) throws UnsupportedEncodingException {
		if (data == null) return "";
		return URLEncoder.encode(data, encoding);
	}

	/**
	 * Adds a parameter to a bunch of URL parameters
	 */
	protected final StringBuilder addUrlParam(StringBuilder urlParams, String name, String value, String encoding) throws UnsupportedEncodingException {
		if (value != null) {
			if (urlParams.length() > 0) urlParams.append("&");
			urlParams.append(name).append("=").append(toUrlParam(value, encoding));
		}
		return urlParams;
	}

	/**
	 * Downloads and returns all data from the given url.
	 *
	 * @param url the absolute path of the file to download
	 * @return the raw data from the file
	 * @throws IOException if unable to read from the server, the file does not exist, or
	 * 		implementation specific read errors occur.
	 */
	public byte[] get(String url) throws IOException {
		return download(url, null, 200, -1);
	}

	/**
	 * Downloads and returns a range of data from the given url.
	 *
	 * Remember that the first byte in the file has zero index.
	 *
	 * Remember that the end offset is excluded from the range. For example, to get the first
	 * 7 bytes of the file, set beginOffset to zero and endOffset to 7.
	 *
	 * @param url the URL of the file to download
	 * @param beginOffset zero based index of the first byte to include in the result
	 * 		(first byte of blob has zero index)
	 * @param endOffset zero based end offset (this byte will not be included in the result)
	 * @return requested range of data as a byte array
	 * @throws IOException if unable to read from the server, the file does not exist,
	 * 		or implementation specific read errors occur.
	 */
	public byte[] get(String url, int beginOffset, int endOffset) throws IOException {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Range", "bytes=" + beginOffset + "-" + (endOffset - 1));
		return download(url, headers, 206, endOffset - beginOffset);
	}

	/** Downloads and returns raw content from the URL */
	private byte[] download(String url, Map<String,String> headers, int expectedStatus, long expectedLength) throws IOException {
		HttpResult result;
		int responseCode;
		try {
			result = this.http.get(url, headers);
			reportTrace(HttpMethod.GET, url, result, 0);
			responseCode = result.getStatus();
		} catch (IOException e) {
			throw new IOException("Could not download the data from the server", e);
		}

		if (responseCode != expectedStatus) {
			String message = "Unexpected response code from the server: " + responseCode;
			try {
				if (responseCode >= 400 && result.getContentLength() > 0L) {
					message = result.getContentAsString();
				}
			} catch (Exception ignore) {
				// Keep the default message
			} finally {
				result.close();
			}

			throw new IOException(message);
		}

		// Read the content
		try {
			return readContent(result, expectedLength);
		} finally {
			result.close();
		}
	}

	/** Helper which reads a result from a given stream. */
	private byte[] readContent(HttpResult result, long expectedLength) throws IOException {

		// Get the content length - use the expected length if given
		long contentLength = expectedLength < 0 ? result.getContentLength() : expectedLength;
		InputStream content = result.getContent();
		if (content == null) return null;

		try {
			if (contentLength >= 0) {
				if (contentLength > Integer.MAX_VALUE) {
					throw new IOException("File too large");
				}

				// We have a hint about the future size - do a blocking read with the known byte[] size
				byte[] buffer = new byte[(int) contentLength];
				for(int readIndex = 0; readIndex < buffer.length;) {
					int b = content.read(buffer, readIndex, buffer.length-readIndex);
					if (b < 0) {
						throw new EOFException("Unexpected end of data. Expected " + contentLength + " bytes but got only " + readIndex);
					}

					readIndex += b;
				}

				return buffer;

			} else {
				// We have to read until stream close without hints about the stream size
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int b;
				while ((b = content.read(buffer)) >= 0) {
					bytes.write(buffer, 0, b);
				}

				return bytes.toByteArray();
			}

		} finally {
			content.close();
		}
	}

	/**
	 * Creates an interface for a REST api service.
	 *
	 * @param module name of the module in whose namespace of API calls resides.
	 * @param APIClass class of the API, it must be an interface
	 * @return API instance. Note that the service is stateless, so the instance can be used by multiple threads.
	 */
	public <API> API createProxy(final String module, final Class<API> APIClass) {
		return APIClass.cast(Proxy.newProxyInstance(
			getClass().getClassLoader(),
			new Class<?>[]{APIClass},
			new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					return call(module, APIClass.getSimpleName(), method.getName(), method.getGenericReturnType(), args, method.getGenericParameterTypes());
				}
		}));
	}

	private static void reportTrace(HttpMethod method, String url, HttpResult result, long sleptTime) throws IOException {
		if (!enableRequestTracing.get()) return;

		Map<String, List<String>> headers = result.getHeaders();
		if (sleptTime > 0) {
			headers = new HashMap<String, List<String>>(headers);
			headers.put("X-Request-Delayed", Collections.singletonList( String.valueOf(sleptTime) ));
		}

		RequestTrace trace = new RequestTrace(method, url, result.getStatus(), headers);
		traces.get().add(trace);
	}

	/**
	 * Gets a list of logged API calls since this list was last pulled and clears
	 * this list for the next query.
	 *
	 * This is a ThreadLocal storage, so multiple threads can have logged API calls
	 * independently without interfering with each other.
	 * If you never pull the requests, then the traces are accumulated for those threads.
	 *
	 * @return list of log recorded trace entries since the list was last cleared.
	 */
	public static List<RequestTrace> pullRequestTraces() {
		if (!enableRequestTracing.get()) {
			LOG.debug(
				"Enable diagnostics on the {} for the current thread to pull request traces.",
				RestClient.class.getSimpleName()
				);
			return Collections.<RequestTrace>emptyList();
		}

		try {
			return traces.get();
		} finally {
			traces.remove();
		}
	}

	public static void setEnableRequestTracing(boolean enabled) {
		enableRequestTracing.set(enabled);
		if (!enabled)
			traces.remove();
	}

	public static boolean isRequestFlagEnabled(RequestFlag flag) {
		return currentRequestFlags.get().contains(flag);
	}

	public static void enableRequestFlags(RequestFlag... flags) {
		currentRequestFlags.get().addAll(Arrays.asList(flags));
	}

	public static void disableRequestFlags(RequestFlag... flags) {
		currentRequestFlags.get().removeAll(Arrays.asList(flags));
	}

	public static void clearRequestFlags() {
		currentRequestFlags.get().clear();
	}
}
