/*
 * Starts account-portal workflows on a remote server and listens on a websocket for their outcome.
 * Each public entry point builds a property map, asks the workflow websocket service to register
 * the workflow along with a freshly generated EC public key, opens a websocket to the returned
 * URI, and returns a portal URL that carries confidential parameters after a "#?" fragment. The
 * inner listener keeps the matching private key. It decrypts each server message, logs the SDK
 * client in or out as the payload demands, and hands a WorkflowInfo to the caller's callback. The
 * socket is always set up before the URL is returned, and a failure there reaches the callback
 * rather than the caller.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.accounts.PrivateCredentials;
import com.jalmenex.life.client.data.remoteworkflow.RemoteWorkflowUri;
import com.jalmenex.life.client.util.Base64Utils;
import com.jalmenex.life.client.util.CryptoContext;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.json.CoreTypesModule;
import com.jalmenex.life.m.SessionState;
import com.jalmenex.life.m.WorkflowInfo;
import com.jalmenex.life.security.api.WorkflowWebsocketService;
import com.jalmenex.life.security.dto.AccountPortalUrlParameter;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.serviceinformation.dto.WorkflowEventType;
import com.jalmenex.life.serviceinformation.dto.WorkflowLabels;
import com.jalmenex.life.serviceinformation.dto.WorkflowPropertiesKeys;
import com.jalmenex.life.tls.TrustStoreTrustManager;
import com.minetro.vitax.crypto.CryptoEngine;
import com.fasterxml.jackson.core.type.TypeReference;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no per-workflow state; every request gets its own key pair and its own ResponseListener,
 * so concurrent workflows never share keys or callbacks.
 */
public class RemoteWorkflowServiceImpl implements RemoteWorkflowService {

	/**
	 * SDK client that supplies one-time login tokens and session checks, and performs the login
	 * and logout driven by websocket messages.
	 */
	private final LifeSdkClient shell;

	/**
	 * Remote service that registers or resumes a workflow and answers with the workflow token,
	 * websocket URI and portal URL.
	 */
	private final WorkflowWebsocketService workflowWebsocketService;

	/**
	 * Built once with a TLS context from the trust-store manager, so every websocket this class
	 * opens uses that context.
	 */
	private final WebSocketFactory webSocketFactory;

	/**
	 * Software crypto engine used both to generate per-workflow EC key pairs and, in the listener,
	 * to ECIES-decrypt server messages.
	 */
	private final CryptoEngine crypt;

	/**
	 * Shared static JSON mapper for decrypted payloads and for the JSON strings nested inside
	 * them.
	 */
	private static final CoreTypesModule mapper = new CoreTypesModule();

	private static final Logger LOG = LoggerFactory.getLogger(RemoteWorkflowServiceImpl.class);

	private static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

	/**
	 * Type token so that Jackson produces a HashMap<String, String> instead of an untyped map.
	 */
	private static final TypeReference<HashMap<String, String>> TYPE_HASHMAP_STRING_STRING = new TypeReference<HashMap<String, String>>() {};

	public RemoteWorkflowServiceImpl(final LifeSdkClient lifeSdkClient, final WorkflowWebsocketService workflowWebsocketService)
	{
		this.webSocketFactory = new WebSocketFactory().setSSLContext(new TrustStoreTrustManager().createTlsContext());
		this.crypt = CryptoEngine.getSoftwareCrypt();
		this.shell = lifeSdkClient;
		this.workflowWebsocketService = workflowWebsocketService;
	}

	@Nonnull
	@Override
	public String initiateDashboardWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		// Every initiate wrapper differs only in its WorkflowLabels constant; its first argument
		// becomes the COUNTRY property, and "DE" is used when it is null.
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.DASHBOARD));
	}

	@Nonnull
	@Override
	public String initiateSecurityOverviewWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.SECURITY_OVERVIEW));
	}

	@Nonnull
	@Override
	public String initiateProfileWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.PROFILE));
	}

	@Nonnull
	@Override
	public String initiateCreateSuperPinWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.CREATE_SUPERPIN));
	}

	@Nonnull
	@Override
	public String initiateServicePinWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.SERVICEPIN));
	}

	@Nonnull
	@Override
	public String initiateCreateSecurityQuestionWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.CREATE_SECURITY_QUESTION));
	}

	@Nonnull
	@Override
	public String initiateChangePasswordWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.CHANGE_PASSWORD));
	}

	@Nonnull
	@Override
	public String initiateConfigureSecondFactorWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.CONFIGURE_SECOND_FACTOR));
	}

	@Nonnull
	@Override
	public String initiateAuditTrailWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.AUDIT_TRAIL));
	}

	@Nonnull
	@Override
	public String initiateManageRightsWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb,
			@Nullable final String institutionsUid, @Nullable final String institutionsType)
			throws AuthenticationException {

		final Map<String, String> deepLink = createDefaultDeepLinkProperties(customerId, WorkflowLabels.MANAGE_RIGHTS);

		// Institution UID and type go together: both non-empty adds both keys, and both empty or
		// null adds neither.
		if (Strings.isNotEmpty(institutionsUid) && Strings.isNotEmpty(institutionsType)) {
			deepLink.put(WorkflowPropertiesKeys.MANAGE_RIGHTS_INSTITUTIONS_UID.name(), institutionsUid);
			deepLink.put(WorkflowPropertiesKeys.MANAGE_RIGHTS_INSTITUTIONS_TYPE.name(), institutionsType);
		}
		else if (Strings.isNotEmpty(institutionsUid) || Strings.isNotEmpty(institutionsType))
		{
			// Reached when exactly one of the two is non-empty, for example a UID with a null
			// type, so no workflow is started.
			throw new BadArgumentException("Please add CGM-ID and type of the institution.");
		}

		return initiateDeepLinkWorkflow(cb, deepLink);
	}

	@Nonnull
	@Override
	public String initiateDataExportWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.DATA_EXPORT));
	}

	@Nonnull
	@Override
	public String initiateChangeLifeKeyWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.CHANGE_LIFEKEY));
	}

	@Nonnull
	@Override
	public String initiateRequestTerminationWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.REQUEST_TERMINATION));
	}

	@Nonnull
	@Override
	public String initiateClientTokenWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.CLIENT_TOKEN));
	}

	@Nonnull
	@Override
	public String initiateManageAddressWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.MANAGE_ADDRESS));
	}

	@Nonnull
	@Override
	public String initiateViewServicesAndContractsWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb)
			throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.VIEW_SERVICES_AND_CONTRACTS));
	}

	@Nonnull
	@Override
	public String initiateConnectionsWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb) throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.CONNECTIONS));
	}

	@Nonnull
	@Override
	public String initiateLoginManagedAccountWorkflow(@Nullable final String customerId, @Nullable final ResultCallback cb)
			throws AuthenticationException {
		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(customerId, WorkflowLabels.LOGIN_MANAGED_ACCOUNT));
	}

	@Nonnull
	@Override
	public String initiateAddSubContractWorkflow(@Nullable final String countryCode, @Nullable final ResultCallback cb, @Nonnull final String feature)
			throws AuthenticationException {

		// Builds an enum name from the feature, so a feature "sms" is looked up as
		// ADD_SUBCONTRACT_FOR_FEATURE_SMS.
		final String dynamicLabelName = "ADD_SUBCONTRACT_FOR_FEATURE" + "_" + feature.toUpperCase();

		WorkflowLabels labels;
		try {
			labels = WorkflowLabels.valueOf(dynamicLabelName);
		} catch (IllegalArgumentException iae) {
			// valueOf throws IllegalArgumentException for a name with no matching constant; it is
			// rethrown with that name before any OTP or server call.
			throw new BadArgumentException(String.format("Workflowlabel %s could not be found! ", dynamicLabelName));
		}

		return initiateDeepLinkWorkflow(cb, createDefaultDeepLinkProperties(countryCode, labels));
	}


	/**
	 * Returns a mutable HashMap because callers add keys to it (manage rights) and
	 * requestAccountPortalWorkflow removes keys from it.
	 */
	private Map<String, String> createDefaultDeepLinkProperties(@Nullable final String countryCode,
			@Nonnull final WorkflowLabels labels)
	{
		// Only null is replaced by "DE"; an empty string is passed through unchanged.
		final String countryCodeUse = countryCode == null ? "DE" : countryCode;

		final Map<String, String> properties = new HashMap<>();
		// put the label
		properties.put(WorkflowPropertiesKeys.LABEL.name(), labels.name());
		properties.put(WorkflowPropertiesKeys.COUNTRY.name(), countryCodeUse);

		return properties;
	}


	private String initiateDeepLinkWorkflow(final @Nullable ResultCallback cb, final Map<String, String> deepLinkProperties)
			throws AuthenticationException
	{
		// The OTP is created before the workflow request, so an AuthenticationException here means
		// nothing is sent to the workflow service.
		final String otpToken = shell.getCachedLoginService().createOneTimeLogin(null);

		// request the account-portal and add the otp
		return requestAccountPortalWorkflow(deepLinkProperties, cb).replace("${otpToken}", otpToken);
	}

	@Nonnull
	@Override
	public String requestAccountPortalWorkflow(@Nonnull final Map<String, String> workflowProperties,
			@Nullable final ResultCallback cb) {


		// A null or empty map is rejected before any key generation or server call.
		Preconditions.requireNonEmpty(workflowProperties, "WorkflowProperties may not be empty!");

		// extract the CONTEXT_STATE
		final String metaDataKey = workflowProperties.remove(WorkflowPropertiesKeys.CONTEXT_STATE.name());

		// extract the OTP
		final String oneTimePassword = workflowProperties.remove(WorkflowPropertiesKeys.OTP.name());

		// A fresh key pair per workflow; the private key stays in memory with the listener and is
		// the only key that can read this workflow's messages.
		final KeyPair keyPair = generateKeyPair();

		// The public key goes out Base64-encoded, with its encoding format name, so the server can
		// rebuild it and encrypt its messages to this client.
		final String keyData = Base64Utils.encodeBase64(keyPair.getPublic().getEncoded());
		final String keyFormat = keyPair.getPublic().getFormat();

		// Copied so that KEY_DATA and KEY_FORMAT are not added to the caller's map.
		final Map<String, String> effectiveWorkflowProperties = new HashMap<>(workflowProperties);

		effectiveWorkflowProperties.put(WorkflowPropertiesKeys.KEY_DATA.name(), keyData);
		effectiveWorkflowProperties.put(WorkflowPropertiesKeys.KEY_FORMAT.name(), keyFormat);

		final Map<String, String> res = this.workflowWebsocketService.initRemoteAccountPortalWorkflow(effectiveWorkflowProperties);

		final String token = res.get(RemoteWorkflowUri.WORKFLOW_TOKEN.toString());
		final String socketUri = res.get(RemoteWorkflowUri.WEBSOCKET_URI.toString());

		// Connected before the URL is handed back, so the listener is in place before the user
		// acts in the portal; connection failures go to cb and the URL is still returned.
		createWebsocketConnection(cb, keyPair, token, socketUri);

		// LinkedHashMap keeps insertion order, so the decryption key always comes before the OTP
		// in the URL.
		final Map<AccountPortalUrlParameter, String> confidentialParameters = new LinkedHashMap<>();
		// URL-encode the metaDataKey; the OTP is passed as is
		if (metaDataKey != null) {
			confidentialParameters.put(AccountPortalUrlParameter.DECRYPTION_KEY, encodeMetaDataKey(metaDataKey));
		}
		if (oneTimePassword != null) {
			confidentialParameters.put(AccountPortalUrlParameter.OTP_TOKEN, oneTimePassword);
		}

		// Base URL from the server; the confidential values are appended to it only as a fragment,
		// which browsers do not send in HTTP requests.
		final String accountPortalBaseUrl = res.get(RemoteWorkflowUri.ACCOUNT_PORTAL.toString());

		// add the metaDataKey and OTP parameters to the redirect URL
		return addConfidentialAccountPortalUrlParameter(accountPortalBaseUrl, confidentialParameters);
	}

	private String encodeMetaDataKey(@Nonnull final String metaDataKey) {
		try {
			// UTF-8 is a charset every Java platform must support, so the catch below is not
			// expected to run.
			return URLEncoder.encode(metaDataKey, "UTF-8");
		} catch (final UnsupportedEncodingException e) {
			throw new BadStateException("UTF-8 encoding is not supported. This should never happen.");
		}
	}

	/**
	 * With no parameters the base URL is returned as is. With two, BASE becomes BASE#?k1=v1&k2=v2,
	 * using each enum's getName() as the key.
	 */
	private String addConfidentialAccountPortalUrlParameter(@Nonnull final String baseUrl,
			@Nonnull final Map<AccountPortalUrlParameter, String> parameters) {
		String redirectUrl = baseUrl;

		if (!parameters.keySet().isEmpty()) {

			final StringBuilder parameterBuilder = new StringBuilder(baseUrl).append("#?");
			int idx = 1;
			for (final Map.Entry<AccountPortalUrlParameter, String> parameter : parameters.entrySet()) {
				parameterBuilder.append(parameter.getKey().getName()).append("=").append(parameter.getValue());
				// idx counts entries from 1, so '&' goes only between pairs: with two entries it
				// is added after the first (1 < 2) and not after the second.
				if (idx < parameters.size()) {
					parameterBuilder.append("&");
				}
				idx++;
			}
			redirectUrl = parameterBuilder.toString();
		}
		return redirectUrl;
	}

	/**
	 * Reconnects to a paused workflow with a new key pair. The portal URL is returned without
	 * confidential parameters or OTP substitution.
	 */
	@Nonnull
	@Override
	public String resumeWorkflowAfterBreak(@Nonnull final String resumeToken, @Nullable final ResultCallback cb) {
		// An empty resume token is rejected before any key is generated.
		Preconditions.requireNonEmpty(resumeToken, "Mail token may not be empty");

		final KeyPair keyPair = generateKeyPair();

		final String mobileKeyData = Base64Utils.encodeBase64(keyPair.getPublic().getEncoded());
		final String mobileKeyFormat = keyPair.getPublic().getFormat();

		final Map<String, String> res = this.workflowWebsocketService.resumeWorkflowAfterBreak(resumeToken, mobileKeyData, mobileKeyFormat);
		final String token = res.get(RemoteWorkflowUri.WORKFLOW_TOKEN.toString());
		final String socketUri = res.get(RemoteWorkflowUri.WEBSOCKET_URI.toString());
		createWebsocketConnection(cb, keyPair, token, socketUri);
		return res.get(RemoteWorkflowUri.ACCOUNT_PORTAL.toString());
	}

	/**
	 * Creates a websocket connection. When a WebSocket message is
	 * received, the callback will be executed.
	 */

	private void createWebsocketConnection(final @Nullable ResultCallback callback, final KeyPair keyPair, final String token, final String socketUri) {
		try {
			// The listener is added before connect(), so no message that arrives right after the
			// handshake is missed.
			final WebSocket client = webSocketFactory.createSocket(socketUri);
			LOG.debug("Created websocket client for token {}", token);
			client.addListener(new ResponseListener(client, keyPair, token, callback));
			client.connect();
			LOG.debug("Client state: {}", client.getState());
		} catch (final WebSocketException e) {
			LOG.error("Failed creating websocket connection!", e);
			// Both failure types are only logged and passed to the callback if one exists; nothing
			// is thrown to the caller.
			if (callback != null) {
				callback.onError(e);
			}
		} catch (final IOException e) {
			LOG.error("Failed creating websocket connection!", e);
			if (callback != null) {
				callback.onError(e);
			}
		}
	}

	private KeyPair generateKeyPair() {
		try {
			// EC key on the named brainpoolP256r1 curve; any crypto failure becomes the unchecked
			// BadStateException.
			return crypt.generateECKeyPair(crypt.createECParameters("brainpoolP256r1"));
		} catch (final GeneralSecurityException e) {
			throw new BadStateException("Generate EcKeyPair failed");
		}
	}

	@Override
	public String getServiceName() {
		// Fixed name under which this implementation is registered as a named service.
		return "LegacyRemoteWorkflowService";
	}

	/**
	 * One listener per socket. It keeps the socket, the private key, the workflow token and the
	 * callback for that workflow.
	 */
	private class ResponseListener extends WebSocketAdapter {

		/**
		 * The {} in this prefix is filled with the workflow token by reportError.
		 */
		private static final String ERROR_PREFIX = "Websocket error. Token {}: ";

		private final WebSocket socket;
		private final KeyPair keyPair;
		private final String token;
		private final ResultCallback callback;

		ResponseListener(final WebSocket socket, final KeyPair keyPair, final String token, final @Nullable ResultCallback callback) {
			this.socket = socket;
			this.keyPair = keyPair;
			this.token = token;
			this.callback = callback;
		}

		@Override
		public void onTextMessage(final WebSocket websocket, final String text) {
			LOG.debug("Got response \"{}\" for token {}", text, token);

			try {
				// Order matters: Base64-decode, then ECIES-decrypt with this workflow's private
				// key, then parse the JSON into a flat string map.
				final byte[] payload = decodePayload(text);
				final String payloadDecryptedText = decryptPayload(payload);

				final Map<String, String> payloadMap = mapper.readValue(payloadDecryptedText, TYPE_HASHMAP_STRING_STRING);

				// Messages that arrive after the socket closed are logged and dropped, so a late
				// message cannot trigger a second login or callback.
				if (socket.isOpen()) {
					// True only for the string "true" in any letter case; a missing key counts as
					// false.
					final boolean socketClose = Boolean.parseBoolean(payloadMap.get(WorkflowPropertiesKeys.REQUEST_LOGOUT.name()));
					final WorkflowEventType eventType = parseEventType(payloadMap);

					SessionState action;

					// Logout request or OTP: any existing session is ended and onComplete runs
					// first, then performLogin either stops at LOGOUT or logs in with the OTP.
					if (socketClose || payloadMap.containsKey(WorkflowPropertiesKeys.OTP.name())) {
						logoutIfLoggedIn();
						if (callback != null) {
							callback.onComplete();
						}
						action = performLogin(payloadMap, socketClose);
					}
					else if (eventType != null)
					{
						// No OTP or logout request, but a workflow event: only the state is
						// derived, and no login happens.
						action = mapEventToAction(eventType);
					}
					else
					{
						// No OTP, no logout and no event is valid only while a session already
						// exists; otherwise the error goes to reportError.
						if (!RemoteWorkflowServiceImpl.this.shell.hasSessionToken())
						{
							throw new BadStateException("User is not logged in. Server result is missing OTP!");
						}
						action = SessionState.NONE;
					}

					runCallback(payloadMap, action);

					// we don't close the socket if the goal in here was to pause the workflow
					if (socket.isOpen() && !action.equals(SessionState.WORKFLOW_PAUSED)) {
						socket.sendClose();
					}
				} else {
					LOG.debug("Ignoring websocket message because connection already closed. Token {}", token);
				}
			} catch (final Exception e) {
				// Any failure in decoding, decrypting, parsing, login or building the result ends
				// in onError; the socket is not closed here.
				reportError("Failed to process response. Websocket token {}: ", e);
			}
		}

		private String decryptPayload(final byte[] payload) throws GeneralSecurityException {
			// Decrypted bytes are read as UTF-8 to match the JSON text the payload is expected to
			// hold.
			return new String(RemoteWorkflowServiceImpl.this.crypt.eciesDecrypt((ECPrivateKey) keyPair.getPrivate(), new byte[][] { payload }), DEFAULT_CHARSET);
		}

		private byte[] decodePayload(final String textMessage) {
			final String colon = ":";

			String trimmedText = textMessage;
			// With a colon, only the text between the first and second colon is decoded, so
			// "abc:XYZ" gives "XYZ" and "a:b:c" gives "b".
			if (trimmedText.contains(colon)) {
				final String[] messageParts = trimmedText.split(colon);
				trimmedText = messageParts[1];
			}

			return Base64Utils.decodeBase64(trimmedText);
		}

		private WorkflowEventType parseEventType(final Map<String, String> payloadMap) {
			WorkflowEventType result = null;
			if (payloadMap.containsKey(WorkflowPropertiesKeys.WORKFLOW_EVENT.name())) {
				// An unknown event name makes valueOf throw, which onTextMessage turns into an
				// onError call.
				result = WorkflowEventType.valueOf(payloadMap.get(WorkflowPropertiesKeys.WORKFLOW_EVENT.name()));
			}
			return result;
		}

		private void logoutIfLoggedIn() {
			// Logout is skipped when there is no session token.
			if (RemoteWorkflowServiceImpl.this.shell.hasSessionToken()) {
				RemoteWorkflowServiceImpl.this.shell.getCachedLoginService().logout();
			}
		}

		private SessionState performLogin(final Map<String, String> payloadMap, final boolean socketClose) throws AuthenticationException {
			SessionState action;
			// A logout request wins over an OTP in the same payload; no login is attempted.
			if (socketClose) {
				action = SessionState.LOGOUT;
			} else {
				LOG.debug("One time login for ws token {}.", token);
				if (RemoteWorkflowServiceImpl.this.shell.getCachedLoginService()
						.loginWithOneTimePassword(payloadMap.get(WorkflowPropertiesKeys.OTP.name())).getOtpLoginFailed()) {
					// A failed OTP login stops processing and reaches the callback as onError,
					// without onResult.
					throw new AuthenticationException("User could not be logged in.");
				}
				// The OTP is removed so it never appears in the WorkflowInfo given to the
				// callback.
				payloadMap.remove(WorkflowPropertiesKeys.OTP.name());
				action = SessionState.LOGIN;
			}
			return action;
		}

		/**
		 * Map from Workflow-Event to internal session state.
		 */
		private SessionState mapEventToAction(final WorkflowEventType eventType) {
			SessionState action;
			if (eventType.equals(WorkflowEventType.ABORTED)) {
				action = SessionState.LOGOUT;
			} else if (eventType.equals(WorkflowEventType.PAUSED)) {
				action = SessionState.WORKFLOW_PAUSED;
			} else {
				// Every event other than ABORTED and PAUSED leaves the session state at NONE.
				action = SessionState.NONE;
			}
			return action;
		}

		private void runCallback(final Map<String, String> payloadMap, final SessionState action) throws IOException {
			LOG.debug("Finished login for token {}, now executing callback.", token);
			if (callback != null) {
				// An IOException from buildResult is not caught here and ends in onError via
				// onTextMessage.
				final WorkflowInfo result = buildResult(payloadMap);
				result.setState(action);
				try
				{
				callback.onResult(result);
				}
				catch (Exception ex)
				{
					// Exceptions thrown by the caller's onResult are only logged, so they do not
					// trigger a second report through onError.
					LOG.error("Error in the callback method.", ex);
				}
			}
		}

		@Override
		public void onError(final WebSocket socket, final WebSocketException exception) {
			// The library's general, unexpected and text-message error hooks all report through
			// the same path.
			reportError(ERROR_PREFIX, exception);
		}

		@Override
		public void onUnexpectedError(final WebSocket socket, final WebSocketException exception) {
			reportError(ERROR_PREFIX, exception);
		}

		@Override
		public void onTextMessageError(final WebSocket socket, final WebSocketException exception, final byte[] bytes) {
			reportError(ERROR_PREFIX, exception);
		}

		private void reportError(final String logMessage, final Exception e) {
			// slf4j fills {} with the token and, because the exception is the last argument, logs
			// its stack trace.
			LOG.error(logMessage, token, e);
			if (callback != null) {
				callback.onError(e);
			}
		}

		@Nonnull
		private WorkflowInfo buildResult(@Nonnull final Map<String, String> payloadMap) throws IOException {
			final WorkflowInfo result = new WorkflowInfo();
			// After the OTP is removed the map can be empty; the callback then gets a blank
			// WorkflowInfo with only its state set.
			if (payloadMap.isEmpty()) {
				return result;
			}

			// LABEL must be present and valid; when it is missing, valueOf(null) throws, and the
			// message ends in onError.
			result.setLabels(WorkflowLabels.valueOf(payloadMap.get(WorkflowPropertiesKeys.LABEL.name())));

			if (payloadMap.containsKey(WorkflowPropertiesKeys.CLIENT_TOKEN.name())) {
				// CLIENT_TOKEN holds a nested JSON string, parsed into a CryptoContext and turned
				// into credentials.
				final CryptoContext cryptoContext = mapper
						.readValue(payloadMap.get(WorkflowPropertiesKeys.CLIENT_TOKEN.name()), CryptoContext.class);
				result.setConfig(toClientData(cryptoContext));
			}

			if (payloadMap.containsKey(WorkflowPropertiesKeys.FORWARDING_URL.name())) {
				// The forwarding URL is stored in the result's title field.
				result.setTitle(payloadMap.get(WorkflowPropertiesKeys.FORWARDING_URL.name()));
			}

			if (payloadMap.containsKey(WorkflowPropertiesKeys.LOGIN_METADATA.name())) {
				// LOGIN_METADATA and OTP_HANDOVER_DATA are nested JSON objects, each parsed into a
				// string map.
				result.setAttributes(
						mapper.readValue(payloadMap.get(WorkflowPropertiesKeys.LOGIN_METADATA.name()), TYPE_HASHMAP_STRING_STRING));
			}

			if (payloadMap.containsKey(WorkflowPropertiesKeys.OTP_HANDOVER_DATA.name())) {
				result.setExtras(mapper.readValue(payloadMap.get(WorkflowPropertiesKeys.OTP_HANDOVER_DATA.name()), TYPE_HASHMAP_STRING_STRING));
			}

			return result;
		}

		private PrivateCredentials toClientData(@Nonnull final CryptoContext cryptoContext) throws IOException {
			final PrivateCredentials clientData = new PrivateCredentials();
			try {
				// The key bytes are read as a PKCS#8 spec and rebuilt as an EC private key; a
				// crypto failure is turned into IOException so it follows buildResult's error
				// path.
				clientData.setPrivateKey((ECPrivateKey) CryptoEngine.getInstance()
						.createPrivateKey("EC", CryptoEngine.createKeySpec(cryptoContext.getKey(), "PKCS#8")));
			} catch (final GeneralSecurityException ex) {
				throw new IOException("Failed to deserialize ECPrivateKey", ex);
			}
			// The remaining CryptoContext fields are copied into the credentials one to one.
			clientData.setAuthenticationKey(cryptoContext.getIv());
			clientData.setKeyFormat(cryptoContext.getToken());
			clientData.setDerivationKey(cryptoContext.getTag());
			clientData.setCredential(cryptoContext.getCredential());
			return clientData;
		}
	}
}
