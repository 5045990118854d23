package com.jalmenex.life.client;

import com.jalmenex.life.analysis.api.CampaignCoverageInfoService;
import com.jalmenex.life.analysis.api.DataAnalysisMaintenanceService;
import com.jalmenex.life.analysis.api.DataAnalysisService;
import com.jalmenex.life.appstore.api.AppPermissionsService;
import com.jalmenex.life.appstore.api.AppService;
import com.jalmenex.life.auditlog.api.AuditlogEntryService;
import com.jalmenex.life.accounts.KeyMaterial;
import com.jalmenex.life.catalogs.api.AidAgencyCatalogService;
import com.jalmenex.life.catalogs.api.AidAgencyDirectoryService;
import com.jalmenex.life.catalogs.api.CatalogAdminService;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.catalogs.api.CountryCatalogService;
import com.jalmenex.life.catalogs.api.InsuranceTypeCatalogService;
import com.jalmenex.life.catalogs.api.SecurityQuestionCatalogService;
import com.jalmenex.life.catalogs.api.StandardAppointmentTypeCatalogService;
import com.jalmenex.life.clearinghouse.api.ClearingHouseDirectoryService;
import com.jalmenex.life.clearinghouse.api.ClearingHouseService;
import com.jalmenex.life.client.data.DocumentDownloadInfo;
import com.jalmenex.life.client.util.LoginState;
import com.jalmenex.life.client.util.InputMatcher;
import com.jalmenex.life.client.util.CodedEntry2;
import com.jalmenex.life.client.util.FeatureTenantResolver;
import com.jalmenex.life.client.util.PseudonymAccessHandler;
import com.jalmenex.life.client.util.RightsRestoreHandler;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.communication.api.MessagingTemplateService;
import com.jalmenex.life.contract.api.SupportClientSearchService;
import com.jalmenex.life.contract.dto.ActivationState;
import com.jalmenex.life.contract.dto.ContractStatus;
import com.jalmenex.life.contract.dto.NetworkState;
import com.jalmenex.life.contract.dto.ServiceStatus;
import com.jalmenex.life.registry.proxy.RestClientFactory;
import com.jalmenex.life.registry.proxy.ServiceProxyFactory;
import com.jalmenex.life.core.session.SessionHolder;
import com.jalmenex.life.core.NamedServiceRegistry;
import com.jalmenex.life.drug.api.DrugMaintenanceService;
import com.jalmenex.life.drug.api.DrugService;
import com.jalmenex.life.drug.api.IfapService;
import com.jalmenex.life.idm.api.UserService;
import com.jalmenex.life.insurance.api.InsuranceDirectoryService;
import com.jalmenex.life.insurance.api.InsuranceService;
import com.jalmenex.life.invoice.api.AccessControlService;
import com.jalmenex.life.invoice.api.InsuredPersonService;
import com.jalmenex.life.invoice.api.PaymentReminderConfigurationService;
import com.jalmenex.life.invoice.api.RightService;
import com.jalmenex.life.invoice.dto.AccessControlType;
import com.jalmenex.life.version.PomInfo;
import com.jalmenex.life.medicaldata.api.ActionService;
import com.jalmenex.life.medicaldata.api.EmergencyDataService;
import com.jalmenex.life.medicaldata.api.FHIRDataService;
import com.jalmenex.life.medicaldata.api.MedicalDataPermissionService;
import com.jalmenex.life.medicaldata.api.MedicalDataService;
import com.jalmenex.life.medicaldata.api.MetaModelService;
import com.jalmenex.life.medicaldata.api.PreferredViewerService;
import com.jalmenex.life.medicaldata.api.RightsService;
import com.jalmenex.life.medicaldata.api.SubmissionRightsService;
import com.jalmenex.life.medicalsupply.api.MedicalAidService;
import com.jalmenex.life.medicalsupply.api.MedicalSupplyDirectoryService;
import com.jalmenex.life.medicalsupply.api.MedicalSupplyService;
import com.jalmenex.life.messaging.api.AdvertisingService;
import com.jalmenex.life.messaging.api.MailingService;
import com.jalmenex.life.messaging.api.MessagingService;
import com.jalmenex.life.messaging.api.NewsletterDirectoryService;
import com.jalmenex.life.messaging.api.NotificationService;
import com.jalmenex.life.messaging.api.RegistrationReminderService;
import com.jalmenex.life.messaging.api.TemplateService;
import com.jalmenex.life.metrics.api.TrackingService;
import com.jalmenex.life.news.api.ContentService;
import com.jalmenex.life.news.api.HintDirectoryService;
import com.jalmenex.life.news.api.NewsService;
import com.jalmenex.life.oauth2.api.AuthCodeService;
import com.jalmenex.life.participant.api.BlacklistParticipantService;
import com.jalmenex.life.participant.api.ExternalUserIdService;
import com.jalmenex.life.participant.api.IdentificationService;
import com.jalmenex.life.participant.api.InstitutionAdminService;
import com.jalmenex.life.participant.api.ParticipantAidAgencyService;
import com.jalmenex.life.participant.api.PostidentService;
import com.jalmenex.life.participant.api.QuotaService;
import com.jalmenex.life.participant.api.TempExternalIdentService;
import com.jalmenex.life.participant.api.TodoService;
import com.jalmenex.life.pharmacy.api.PharmacyDirectoryService;
import com.jalmenex.life.pharmacy.api.PharmacyService;
import com.jalmenex.life.pki.api.ClaimService;
import com.jalmenex.life.pki.api.CredentialService;
import com.jalmenex.life.pki.api.ParticipantService;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.practice.PracticeGroupHelper;
import com.jalmenex.life.practice.api.ContactsGroupService;
import com.jalmenex.life.practice.api.FavoritePracticesService;
import com.jalmenex.life.practice.api.MatchService;
import com.jalmenex.life.practice.api.PracticeConfigService;
import com.jalmenex.life.practice.api.PracticeDirectoryService;
import com.jalmenex.life.practice.api.PracticeService;
import com.jalmenex.life.prostorage.api.G3ConnectivityService;
import com.jalmenex.life.prostorage.api.PatientGroupService;
import com.jalmenex.life.prostorage.api.PatientManagementService;
import com.jalmenex.life.pushnotifications.api.PushNotificationService;
import com.jalmenex.life.pushnotifications.api.WebsocketService;
import com.jalmenex.life.resources.api.ResourcesService;
import com.jalmenex.life.restclient.ClientSession;
import com.jalmenex.life.restclient.HttpExecutor;
import com.jalmenex.life.restclient.OAuthInfo;
import com.jalmenex.life.restclient.RestClient;
import com.jalmenex.life.restclient.UrlConnectionExecutor;
import com.jalmenex.life.sdk.restclient.DefaultRestClient;
import com.jalmenex.life.sdk.restclient.RestRequest;
import com.jalmenex.life.sdk.restclient.api.IRestRequest;
import com.jalmenex.life.sdk.restclient.api.RequestFilter;
import com.jalmenex.life.sdk.restclient.api.RestException;
import com.jalmenex.life.security.api.AuthenticationService;
import com.jalmenex.life.security.api.ProUserAdminService;
import com.jalmenex.life.security.api.ProUserRoleService;
import com.jalmenex.life.security.api.ProUserService;
import com.jalmenex.life.security.api.TokenService;
import com.jalmenex.life.security.api.TwoFactorAuthCookieService;
import com.jalmenex.life.security.api.WorkflowInstanceService;
import com.jalmenex.life.security.api.WorkflowWebsocketService;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.serviceinformation.api.ServiceInformationService;
import com.jalmenex.life.statistics.api.UrlStatisticsService;
import com.jalmenex.life.statistics.api.UsageStatisticsService;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements Cloneable, but clone() delegates to createClone, which constructs a new client and
 * moves settings and the session across through setters instead of copying fields.
 */
public class LifeSdkClient implements Cloneable {
	/**
	 * Used by createClone to report a failed relogin of the new client.
	 */
	protected static final Logger logger = LoggerFactory.getLogger(LifeSdkClient.class);
	/**
	 * Static, so one worker thread is shared by every client in the JVM; tasks from submitCall run
	 * one at a time in submission order, and a slow task delays all later ones.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Final and owned by this client; every configuration setter below forwards to it, and its
	 * OAuthInfo holds the app id, version, platform and API key that the copy methods read back.
	 */
	private final RestClient restClient;
	/**
	 * Computed once in the constructor from PomInfo and getSdkName, then handed to
	 * RestClientFactory, so it must be assigned before restClient.
	 */
	private final String sdkIdentifier;
	/**
	 * Null until setLocale2 is called; createCopy and createCopyWithClient pass it on, createClone
	 * does not.
	 */
	private String locale;
	/**
	 * Read only by relogin, which returns false at once when this is false; new clients from any
	 * copy method start with the default of true.
	 */
	private boolean reloginEnabled = true;
	/**
	 * Kept beside the REST client's own server value; getServer reads this field, while setLocale2
	 * checks the REST client's value instead, so both must be set together through setServer.
	 */
	private String server;
	/**
	 * Set to true only by createCopy; createClone and createCopyWithClient leave it false.
	 */
	private boolean cloned;
	/**
	 * Assigned by createCopy from the feature tenant set of the source session and otherwise only
	 * stored and returned; pinCertificate does not touch it.
	 */
	private Set<String> pinnedHosts;
	/**
	 * Holds the local wrappers built by the getCached methods; lookup takes a string key while
	 * register is given only the instance, not that key.
	 */
	protected final NamedServiceRegistry serviceCache;
	/**
	 * One per client; copy methods give each new client its own holder, and the session object
	 * inside it is swapped by setSession and replaceSession.
	 */
	private final SessionHolder sessionHolder;
	/**
	 * Built on the first getPracticeClient call and kept for the life of this client.
	 */
	private LifeSdkClient practiceClient;
	/**
	 * Filled with two handlers in the constructor and returned live by getListeners, so callers
	 * that add or remove entries change this client's handler set.
	 */
	private final Set<InputMatcher> listeners = new HashSet<>();
	/**
	 * Built with a reference to this client, so proxies and tokens it produces can read this
	 * client's session and REST client.
	 */
	protected final ServiceProxyFactory serviceLocator;
	/**
	 * One engine per client, obtained from getSoftwareCrypt; loginCustodianWithExecutor fetches
	 * its own engine through the same factory instead of using this field.
	 */
	private final CryptoEngine cryptoEngine = CryptoEngine.getSoftwareCrypt();

	/**
	 * Passes null so the REST client factory picks its default HTTP executor.
	 */
	public LifeSdkClient() {
		this(null);
	}

	/**
	 * Creates an instance of {@code LifeSdkClient}.
	 * 
	 * @param client The {@link HttpExecutor} to use, or {@code null} for the
	 *               default.
	 */
	public LifeSdkClient(@Nullable HttpExecutor client) {
		// Field initializers (listeners, cryptoEngine) have already run here; the body then
		// assigns each final field in dependency order, sdkIdentifier before restClient and
		// serviceCache before the proxy factory.
		sessionHolder = new SessionHolder();
		// The version is looked up under the group id and the fixed SDK name from getSdkName.
		sdkIdentifier = PomInfo.getVersion("com.jalmenex.life", getSdkName());
		restClient = RestClientFactory.createRestClient(client, sdkIdentifier);
		serviceCache = new NamedServiceRegistry();
		// Receives this before the constructor has finished, so it must not call back into the
		// client during its own construction.
		serviceLocator = new com.jalmenex.life.registry.proxy.ServiceProxyFactory(this);
		// Both handlers are created last, once every final field is assigned, because each
		// receives this client.
		listeners.add(new RightsRestoreHandler(this));
		listeners.add(new PseudonymAccessHandler(this));
	}

	/**
	 * Creates a new {@link UrlConnectionExecutor}.
	 * 
	 * @param trustAllCertificates The flag passed to the executor.
	 * @return A newly created {@code HttpExecutor}.
	 */
	@Nonnull
	public static HttpExecutor createExecutor(boolean trustAllCertificates) {
		// The flag is passed to UrlConnectionExecutor unchanged; the result can be handed to the
		// constructor, createCopy or loginCustodianWithExecutor.
		return new UrlConnectionExecutor(trustAllCertificates);
	}

	/**
	 * Returns the per-instance engine; it is the same object on every call.
	 */
	public CryptoEngine getCryptoEngine() {
		return cryptoEngine;
	}

	/**
	 * Returns whether re-login is enabled.
	 * 
	 * @return Whether re-login is enabled.
	 */
	public boolean isReloginEnabled() {
		return reloginEnabled;
	}

	/**
	 * Enables or disables re-login functionality.
	 * 
	 * @param reloginEnabled Whether re-login is enabled.
	 */
	public void setReloginEnabled(boolean reloginEnabled) {
		// Affects only later relogin calls on this client; clients already copied keep their own
		// flag.
		this.reloginEnabled = reloginEnabled;
	}

	/**
	 * Pins the given certificate fingerprints for a host.
	 * 
	 * @param host         The host.
	 * @param fingerprints The certificate fingerprints.
	 */
	public void pinCertificate(@Nonnull String host, @Nonnull Collection<String> fingerprints) {
		// Goes straight to the REST client; the pinnedHosts field is not updated.
		restClient.pinCertificate(host, fingerprints);
	}

	@Nonnull
	public Set<InputMatcher> getListeners() {
		// Returns the live set, not a copy.
		return listeners;
	}

	/**
	 * Submits a task creating a service shell to the {@link ExecutorService}.
	 * 
	 * @param <T>     The return type.
	 * @param factory The shell factory.
	 * @return The future of the task.
	 */
	<T> Future<T> submitCall(final ShellFactory<T> factory) {
		// Each task runs on the shared single thread and first builds a clone with createClone,
		// which may perform a network relogin, then passes that clone to the factory; exceptions
		// thrown there surface from Future.get wrapped in an ExecutionException.
		return executor.submit(new Callable<T>() {
			@Override
			public T call() {
				// createClone logs an authentication failure and still returns, so the factory can
				// receive a clone that was not logged in again.
				return factory.create(createClone());
			}

		});
	}

	/**
	 * Answers whether the "CGM_ANALYSIS" feature is on for a tenant, using the local session for
	 * the logged-in tenant and the remote Contract service for any other.
	 */
	public boolean hasAnalysisFeature(String tenantId) {
		// A null tenant is answered without any lookup.
		if (tenantId == null) {
			return false;
		}

		// If the session has no CGM id, equals returns false and the remote branch is taken.
		// Example: session id "A" with tenant "A" reads the session's feature list without a
		// network call, while tenant "B" triggers a remote hasFeature call.
		if (tenantId.equals(getSession().getCgmId())) {
			return getSession().hasFeature("CGM_ANALYSIS");
		} else {
			return getServiceLocator().getService("Contract", com.jalmenex.life.contract.api.ContractService.class)
					.hasFeature(tenantId, "CGM_ANALYSIS");
		}
	}

	public LifeSdkClient createShell() {
		// Same as createCopy with the default HTTP executor.
		return createCopy(null);
	}

	/**
	 * Creates a copy of this instance.
	 * 
	 * @param executor The {@link HttpExecutor} to use, or {@code null} for the
	 *                 default.
	 * @return The created copy.
	 */
	public LifeSdkClient createCopy(@Nullable HttpExecutor executor) {
		// Reads this client's session and the ServiceInformation proxy before anything else, so
		// this client needs a session in its holder; the resulting set ends up as the copy's
		// pinned hosts.
		Set<String> featureTenantSet = FeatureTenantResolver.getFeatureTenantSet(
				getSessionHolder().getSession().getFeaturesPerServices(),
				getServiceLocator().getService("ServiceInformation", ServiceInformationService.class));

		final LifeSdkClient cl;

		// The copy gets a new SessionHolder from its constructor, so no session state of this
		// client is carried over; callers log the copy in themselves, as
		// loginCustodianWithExecutor does.
		cl = new LifeSdkClient(executor);

		// Hands the new REST client the OAuthInfo object returned by this one.
		cl.restClient.setOauthInfo(restClient.getOauthInfo());
		// The server is set only on the next line, so setLocale2 here sees whatever server the
		// fresh REST client starts with and calls AuthenticationService.setLocale only when that
		// value is non-empty.
		cl.setLocale2(locale);
		// Marks the copy; only this method sets the flag.
		cl.setCloned(true);
		cl.setServer(getServer());
		cl.setPinnedHosts(featureTenantSet);

		OAuthInfo oauth = restClient.getOauthInfo();
		// App id, version and platform are applied again through setAppId after setOauthInfo, read
		// from this client's OAuthInfo.
		cl.setAppId(oauth.getAppId(), oauth.getAppVersion(), oauth.getAppPlatform());
		return cl;
	}

	/**
	 * Logs into the life Webservice as a custodian using a custodian ID.
	 *
	 * @param custodianId  The ID of the custodian.
	 * @param custodianKey The custodian key, or {@code null} or empty to read it
	 *                     from the custodian mapping.
	 * @return A new cloned life SDK client.
	 * @throws AuthenticationException If the authentication fails.
	 */
	public LifeSdkClient loginCustodian(@Nonnull String custodianId, @Nullable byte[] custodianKey)
			throws AuthenticationException {
		// Delegates with a null executor, so the new client uses the default HTTP executor.
		return loginCustodianWithExecutor(custodianId, custodianKey, null);
	}

	/**
	 * Logs into the life Webservice as a custodian using a custodian ID.
	 *
	 * @param custodianId  The ID of the custodian.
	 * @param custodianKey The custodian key, or {@code null} or empty to read it
	 *                     from the custodian mapping.
	 * @param executor     The {@link HttpExecutor} to use for the new shell.
	 * @return A new cloned life SDK client.
	 * @throws BadArgumentException    If the public key of the custodian
	 *                                 participant could not be instantiated.
	 * @throws AuthenticationException If the authentication fails.
	 */
	public LifeSdkClient loginCustodianWithExecutor(@Nonnull String custodianId, @Nullable byte[] custodianKey,
			@Nullable HttpExecutor executor) throws AuthenticationException {
		/* Get auth token for claim */
		AuthenticationService authenticationService = getServiceLocator().getService("Security",
				AuthenticationService.class);
		// The challenge is requested by this client with its own claim and claim type, so this
		// client must already be logged in.
		AuthToken claimAuthToken = authenticationService.requestChallengeExtended(getSession().getClaim(),
				getSession().getClaimType(), 1);

		// Key material comes from three session values of this client; a session without user keys
		// cannot sign the challenge below.
		KeyMaterial keyMaterial = new KeyMaterial(this.getSession().getUserPrivateKey(),
				this.getSession().getEncryptedUserKey(), this.getSession().getEncryptedPrivateKey());

		// Signing runs on this client's cached login service, and the signed token is then
		// presented by the copy, not by this client.
		AuthToken custodianAuthToken = getCachedLoginService().signAuthToken(claimAuthToken, keyMaterial)
				.getToken();

		// The copy is created only after the token is signed, with a fresh session that the
		// following steps fill in.
		LifeSdkClient clonedClient = createCopy(executor);
		// setCustodian on the copy's AuthenticationService proxy returns the custodian participant
		// whose id and public key are used next.
		Participant custodianParticipant = clonedClient.getServiceLocator()
				.getService("Security", AuthenticationService.class).setCustodian(custodianAuthToken);

		/* Use the custodian participant's ID as user ID */
		clonedClient.getSession().setUserId(custodianParticipant.getId());

		// The participant's public key bytes and format become a key spec, which the engine turns
		// into an EC key stored as the copy's server public key.
		ECPublicKey serverPublicKey;
		final CryptoEngine crypto = CryptoEngine.getSoftwareCrypt();
		try {
			serverPublicKey = (ECPublicKey) crypto.createPublicKey("EC", CryptoEngine
					.createKeySpec(custodianParticipant.getPublicKey(), custodianParticipant.getPublicKeyFormat()));
		} catch (InvalidKeySpecException e) {
			// Both checked key exceptions become BadArgumentException carrying only the message
			// text.
			throw new BadArgumentException(e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			throw new BadArgumentException(e.getMessage());
		}

		clonedClient.getSession().setServerPublicKey(serverPublicKey);

		// A null or zero-length key is replaced by the one from this client's custodian mapping
		// service, read under the "CustodianKey" type.
		if (custodianKey == null || custodianKey.length == 0) {
			custodianKey = getCachedCustodianMappingService().getCustodianMapping(custodianId, "CustodianKey")
					.getCustodianKey();
		}

		// Logs the copy in with the custodian id and key; everything after this runs on behalf of
		// the custodian.
		clonedClient.getCachedLoginService().custodianKeyLogin(custodianId, custodianKey);

		// Read after the key login, so it reflects whatever user id the copy's session holds at
		// that point.
		String myId = clonedClient.getSession().getUserId();
		// isDtlActive is checked first, so the remote access-control query runs only when DTL is
		// active; the query itself goes through this client's proxy while the initialization runs
		// on the copy.
		if (clonedClient.isDtlActive()
				&& !getServiceLocator().getService("Invoice", AccessControlService.class)
						.hasAccessControlRight(AccessControlType.INSERT, custodianId, myId)) {
			clonedClient.getCachedInvoiceService().initializeAccessControlForCustodian();
		}
		// The copy checks its own insert right for the custodian; when it is missing, insert and
		// access are both granted to the same user id, insert first.
		if (!clonedClient.getServiceLocator().getService("MedicalData", com.jalmenex.life.medicaldata.api.RightsService.class)
				.hasInsertRight(custodianId, myId)) {
			clonedClient.getCachedMedicalAccessControlService().grantInsert(myId);
			clonedClient.getCachedMedicalAccessControlService().grantAccess(myId);
		}

		return clonedClient;
	}

	/**
	 * Returns true only when the DTL contract's network state is ACTIVE and at least one contract
	 * module is ACTIVE; an empty module list yields false. Example: contract ACTIVE with modules
	 * INACTIVE and ACTIVE returns true at the second module.
	 */
	boolean isDtlActive() {
		ServiceStatus dtlStatus = this.getContractService().getServiceStatusOfParticipant("DTL");
		if (dtlStatus.getActivationStateOfContract() == NetworkState.ACTIVE)
			for (ContractStatus contractStatus : dtlStatus.getContractStatus())
				if (contractStatus.getActivationStateOfContractModule() == ActivationState.ACTIVE)
					return true;
		return false;
	}

	public SessionHolder getSessionHolder() {
		return sessionHolder;
	}

	/**
	 * Returns the current session.
	 * 
	 * @return The current session.
	 */
	@Nonnull
	public LoginState getSession() {
		// Reads through the holder, so after setSession or replaceSession callers see the new
		// session.
		return sessionHolder.getSession();
	}

	/**
	 * Sets the current session.
	 * 
	 * @param session The current session.
	 */
	protected void setSession(@Nonnull LoginState session) {
		// Stores the given object itself, unlike replaceSession, which stores session.copy().
		getSessionHolder().setSession(session);
	}

	/**
	 * Reestablishes session using the already known credentials.
	 * 
	 * @return {@code true} if re-login was successfully applied, {@code false} if
	 *         re-login is not enabled or could not be applied.
	 * @throws AuthenticationException If something goes wrong with the
	 *                                 authentication service.
	 */
	public boolean relogin() throws AuthenticationException {
		// Credentials are tried in a fixed order: encryption key, then institution keys, then user
		// private key; each branch builds a new LoginServiceImpl rather than using the cached one,
		// and exceptions from the login calls propagate.
		if (!reloginEnabled) {
			return false;
		}
		// A session holding an encryption key relogs with the claim and that key and stops here,
		// ignoring institution and user keys.
		if (getSessionHolder().getSession().getEncryptionKey() != null) {
			createLoginService().internalRelogin(getSessionHolder().getSession().getClaim(),
					getSessionHolder().getSession().getEncryptionKey());
			return true;
		}
		// Institution sessions relog as pro user first; when no user private key is present that
		// is the whole relogin.
		if (getSessionHolder().getSession().getInstitutionId() != null) {
			createLoginService().proUserRelogin(getSessionHolder().getSession().getTenantId(),
					getSessionHolder().getSession().getInstitutionPrivateKey(),
					getSessionHolder().getSession().getInstitutionKeyData());
			// Example: a session with an institution id and a user private key runs both the
			// pro-user relogin and the user relogin below.
			if (getSessionHolder().getSession().getUserPrivateKey() == null) {
				return true;
			}
		}
		// The final argument false is passed as given to internalRelogin.
		if (getSessionHolder().getSession().getUserPrivateKey() != null) {
			createLoginService().internalRelogin(getSessionHolder().getSession().getClaim(),
					getSessionHolder().getSession().getClaimType(),
					getSessionHolder().getSession().getUserPrivateKey(),
					getSessionHolder().getSession().getEncryptedUserKey(), false);
			return true;
		}
		// Reached when the session has none of the three credential sets.
		return false;
	}

	private String getSdkName() {
		// Fixed name used in the constructor for the version lookup.
		return "cgm-life-sdk-java";
	}

	/**
	 * Memoizes one key per offering in the session's stored values, computing it through the
	 * cached patient service on the first request.
	 */
	public byte[] getOrCreateClassificationKey(String offering) throws GeneralSecurityException {
		// The test is for null, so a null result from calculateClassificationKey is computed again
		// on the next call.
		if (getSessionHolder().getSession().getStoredValue(offering) == null) {
			getSessionHolder().getSession().putStoredValue(offering,
					getCachedPatientService().calculateClassificationKey(offering));
		}
		// Read back from the session rather than from a local, so the value returned is whatever
		// the session holds after the put.
		return getSessionHolder().getSession().getStoredValue(offering);
	}

	public void setClientSession(ClientSession clientSession) {
		// Forwarded as is; this client keeps no copy of the client session.
		restClient.setClientSession(clientSession);
	}

	public void dispose() {
		// Releases the REST client's resources; the session, caches and practice client stay as
		// they are.
		restClient.dispose();
	}

	/**
	 * Enables or disables custom session management.
	 * 
	 * @param enableCustomSessionManagement If custom session management by SDK user
	 *                                      is enabled.
	 */
	public void setCustomSessionManagement(boolean enableCustomSessionManagement) {
		// Forwarded to the REST client, which decides how sessions are handled.
		restClient.setEnableCustomSessionManagement(enableCustomSessionManagement);
	}

	/**
	 * Sets the connection timeout.
	 * 
	 * @param connectionTimeoutMillis The connection timeout.
	 */
	public void setConnectionTimeout(int connectionTimeoutMillis) {
		// The value is in milliseconds and is forwarded unchanged.
		restClient.setConnectionTimeout(connectionTimeoutMillis);
	}

	public void setAppId(String appId, String appVersion, String appPlatform) {
		// Stored in the REST client's OAuthInfo, where getAppId2, getAppPlatform2, getAppVersion2
		// and the copy methods read it.
		restClient.setAppId(appId, appVersion, appPlatform);
	}

	/**
	 * Sets the device id.
	 *
	 * @param deviceId The device id
	 */
	public void setDeviceId(String deviceId) {
		restClient.setDeviceId(deviceId);
	}

	/**
	 * Sets the API key used by the client.
	 *
	 * @param apiKey API key used by the client
	 */
	public void setApiKey(String apiKey) {
		restClient.setApiKey(apiKey);
	}

	public String getLocale() {
		// Null until setLocale2 has been called.
		return locale;
	}

	/**
	 * Sets the locale for the client.
	 *
	 * @param locale The locale for the client
	 */
	public void setLocale2(String locale) {
		// The field is set before the REST client so getLocale reflects the new value even if the
		// remote call below fails.
		this.locale = locale;
		restClient.setLocale(locale);
		// Checks the REST client's server, not the server field; setServer keeps both in step.
		String server = restClient.getServer();
		if (server != null && !server.isEmpty()) {
			// Only with a configured server is the locale also sent to the remote
			// AuthenticationService.
			getServiceLocator().getService("Security", AuthenticationService.class).setLocale(locale);
		}
	}

	public String getServer() {
		return server;
	}

	/**
	 * Sets the server URL to be used when performing API calls.
	 *
	 * @param serverUrl The server URL
	 */
	public void setServer(String serverUrl) {
		// Both the field and the REST client are updated, keeping getServer and the check in
		// setLocale2 consistent.
		this.server = serverUrl;
		restClient.setServer(serverUrl);
	}

	public String getSdkIdentifier() {
		return sdkIdentifier;
	}

	public void replaceSession(@Nonnull LoginState session) {
		// Stores the result of session.copy() rather than the argument, so later changes the
		// caller makes to its object do not reach this client.
		sessionHolder.setSession(session.copy());
	}

	public Map<String, Map<String, Collection<byte[]>>> getCertificates() {
		// Returns the session's encrypted-attributes map as the session holds it.
		return getSessionHolder().getSession().getEncryptedAttributes();
	}

	/**
	 * Returns whether a session with a CGM ID is present.
	 *
	 * @return true if the session has a CGM ID.
	 */
	public boolean hasSessionToken() {
		// Null-safe on both the session and its CGM id; createClone uses this to decide whether to
		// relog the clone.
		return getSessionHolder().getSession() != null && getSessionHolder().getSession().getCgmId() != null;
	}

	/**
	 * Returns the key that the session derives for the given value.
	 *
	 * @param len the value the key is derived for
	 * @return derived key
	 */
	public byte[] getStoredBytes(String len) {
		// The parameter named len is the value the key is derived for; derivation happens in the
		// session with the ServiceInformation proxy passed in.
		return getSessionHolder().getSession().deriveKey(len,
				getServiceLocator().getService("ServiceInformation", ServiceInformationService.class));
	}

	/**
	 * Returns DocumentDownloadInfo referenced from filename
	 * 
	 * @param filename the file name
	 * @return DocumentDownloadInfo, or {@code null} if none is available
	 */
	public DocumentDownloadInfo getDownloadInfo(String filename) {
		// With no session or no download cache the lookup returns null, the same result as a
		// missing entry.
		if (getSessionHolder().getSession() == null || getSessionHolder().getSession().getDownloadCache() == null) {
			return null;
		}

		return getSessionHolder().getSession().getDownloadCache().get(filename);
	}

	/**
	 * Stores DocumentDownloadInfo referenced from filename
	 * 
	 * @param filename the file name
	 * @param docInfo  the download info
	 */
	public void putDownloadInfo(String filename, DocumentDownloadInfo docInfo) {
		// With no session or no download cache the entry is dropped without any signal to the
		// caller.
		if (getSessionHolder().getSession() == null || getSessionHolder().getSession().getDownloadCache() == null) {
			return;
		}

		getSessionHolder().getSession().getDownloadCache().put(filename, docInfo);
	}

	/**
	 * Removes DocumentDownloadInfo from list for filename
	 *
	 * @param filename the file name
	 */
	public void removeDownloadInfo(String filename) {
		// Same guard as putDownloadInfo; eviction is skipped when there is no cache.
		if (getSessionHolder().getSession() == null || getSessionHolder().getSession().getDownloadCache() == null) {
			return;
		}

		getSessionHolder().getSession().getDownloadCache().evict(filename);
	}

	public boolean isCloned() {
		return cloned;
	}

	public void setCloned(boolean cloned) {
		this.cloned = cloned;
	}

	/**
	 * Returns the logged in user's session key.
	 * 
	 * @return The session key.
	 */
	public byte[] getSessionKey() {
		// Lives in the session, so replaceSession or setSession swaps it out together with the
		// rest of the session.
		return getSessionHolder().getSession().getSymmetricKey();
	}

	/**
	 * Sets the logged in user's session key.
	 * 
	 * @param sessionKey The new session key.
	 */
	public void setSessionKey(byte[] sessionKey) {
		getSessionHolder().getSession().setSymmetricKey(sessionKey);
	}

	public DataAnalysisService getDataAnalysisService() {
		// Goes through getAnalysisService, a separate path from getService, and takes no module
		// name.
		return serviceLocator.getAnalysisService(DataAnalysisService.class);
	}

	public DataAnalysisMaintenanceService getDataAnalysisMaintenanceService() {
		return serviceLocator.getAnalysisService(DataAnalysisMaintenanceService.class);
	}

	protected com.jalmenex.life.statistics.api.LifeClientStatisticsService getLifeClientStatisticsService() {
		// Each getter from here on asks the proxy factory for an interface within a named remote
		// module; the module string selects the service and the class selects the interface.
		return serviceLocator.getService("Statistics", com.jalmenex.life.statistics.api.LifeClientStatisticsService.class);
	}

	public AppPermissionsService getAppPermissionsService() {
		return serviceLocator.getService("AppStore", AppPermissionsService.class);
	}

	public AppService getAppService() {
		return serviceLocator.getService("AppStore", AppService.class);
	}

	public CatalogAdminService getCatalogAdminService() {
		return serviceLocator.getService("Catalogs", CatalogAdminService.class);
	}

	public CatalogService getCatalogService() {
		return serviceLocator.getService("Catalogs", CatalogService.class);
	}

	public CountryCatalogService getCountryCatalogService() {
		return serviceLocator.getService("Catalogs", CountryCatalogService.class);
	}

	public SecurityQuestionCatalogService getSecurityQuestionCatalogService() {
		return serviceLocator.getService("Catalogs", SecurityQuestionCatalogService.class);
	}

	public StandardAppointmentTypeCatalogService getStandardAppointmentTypeCatalogService() {
		return serviceLocator.getService("Catalogs", StandardAppointmentTypeCatalogService.class);
	}

	public InsuranceTypeCatalogService getInsuranceTypeCatalogService() {
		return serviceLocator.getService("Catalogs", InsuranceTypeCatalogService.class);
	}

	public AidAgencyDirectoryService getAidAgencyDirectoryService() {
		return serviceLocator.getService("Catalogs", AidAgencyDirectoryService.class);
	}

	/**
	 * Package-private, used by createAidAgencyService to build the local aid agency wrapper.
	 */
	AidAgencyCatalogService getAidAgencyCatalogService() {
		return serviceLocator.getService("Catalogs", AidAgencyCatalogService.class);
	}

	public ClearingHouseDirectoryService getClearingHouseDirectoryService() {
		return serviceLocator.getService("ClearingHouse", ClearingHouseDirectoryService.class);
	}

	public ClearingHouseService getClearingHouseService() {
		return serviceLocator.getService("ClearingHouse", ClearingHouseService.class);
	}

	public AuditlogEntryService getAuditlogEntryService() {
		return serviceLocator.getService("AuditLog", AuditlogEntryService.class);
	}

	public MessagingTemplateService getMessagingTemplateService() {
		return serviceLocator.getService("Communication", MessagingTemplateService.class);
	}

	/**
	 * Fully qualified because a local ContractService type of the same simple name exists in this
	 * package, returned by getCachedContractService; MedicalViewService, PracticePatientService
	 * and others follow the same pattern.
	 */
	public com.jalmenex.life.contract.api.ContractService getContractService() {
		return serviceLocator.getService("Contract", com.jalmenex.life.contract.api.ContractService.class);
	}

	public com.jalmenex.life.security.api.PracticePatientService getPracticePatientService() {
		// Remote proxy that getCachedPracticePatientService wraps in a local
		// PracticePatientServiceImpl.
		return serviceLocator.getService("Security", com.jalmenex.life.security.api.PracticePatientService.class);
	}

	public DrugMaintenanceService getDrugMaintenanceService() {
		return serviceLocator.getService("Drug", DrugMaintenanceService.class);
	}

	public DrugService getDrugService() {
		return serviceLocator.getService("Drug", DrugService.class);
	}

	public IfapService getIfapService() {
		return serviceLocator.getService("Drug", IfapService.class);
	}

	public UserService getUserService() {
		// Served from the "IDM" module.
		return serviceLocator.getService("IDM", UserService.class);
	}

	public com.jalmenex.life.news.api.HintService getHintService() {
		return serviceLocator.getService("News", com.jalmenex.life.news.api.HintService.class);
	}

	public InsuranceService getInsuranceService() {
		return serviceLocator.getService("Insurance", InsuranceService.class);
	}

	public InsuranceDirectoryService getInsuranceDirectoryService() {
		return serviceLocator.getService("Insurance", InsuranceDirectoryService.class);
	}

	public com.jalmenex.life.invoice.api.InvoiceService getInvoiceService() {
		// Remote proxy passed into the local InvoiceServiceImpl by createInvoiceService.
		return serviceLocator.getService("Invoice", com.jalmenex.life.invoice.api.InvoiceService.class);
	}

	public InsuredPersonService getInsuredPersonService() {
		return serviceLocator.getService("Invoice", InsuredPersonService.class);
	}

	public AccessControlService getAccessControlService() {
		// Also used directly by loginCustodianWithExecutor to check the INSERT access-control
		// right.
		return serviceLocator.getService("Invoice", AccessControlService.class);
	}

	public PaymentReminderConfigurationService getPaymentReminderConfigurationService() {
		return serviceLocator.getService("Invoice", PaymentReminderConfigurationService.class);
	}

	public RightService getRightService() {
		return serviceLocator.getService("Invoice", RightService.class);
	}

	public MedicalDataPermissionService getMedicalDataPermissionService() {
		return serviceLocator.getService("MedicalData", MedicalDataPermissionService.class);
	}

	public com.jalmenex.life.medicaldata.api.MedicalViewService getMedicalViewService() {
		return serviceLocator.getService("MedicalData", com.jalmenex.life.medicaldata.api.MedicalViewService.class);
	}

	public MetaModelService getMetaModelService() {
		return serviceLocator.getService("MedicalData", MetaModelService.class);
	}

	public RightsService getRightsService() {
		// Returns the MedicalData RightsService proxy that many local wrappers receive through
		// getServiceLocator directly.
		return serviceLocator.getService("MedicalData", RightsService.class);
	}

	public MedicalDataService getMedicalDataService() {
		return serviceLocator.getService("MedicalData", MedicalDataService.class);
	}

	public FHIRDataService getFhirDataService() {
		return serviceLocator.getService("MedicalData", FHIRDataService.class);
	}

	public ActionService getActionService() {
		return serviceLocator.getService("MedicalData", ActionService.class);
	}

	public EmergencyDataService getEmergencyDataService() {
		return serviceLocator.getService("MedicalData", EmergencyDataService.class);
	}

	public PreferredViewerService getPreferredViewerService() {
		return serviceLocator.getService("MedicalData", PreferredViewerService.class);
	}

	public MedicalAidService getMedicalAidService() {
		return serviceLocator.getService("MedicalSupply", MedicalAidService.class);
	}

	public MedicalSupplyDirectoryService getMedicalSupplyDirectoryService() {
		return serviceLocator.getService("MedicalSupply", MedicalSupplyDirectoryService.class);
	}

	public MedicalSupplyService getMedicalSupplyService() {
		return serviceLocator.getService("MedicalSupply", MedicalSupplyService.class);
	}

	public ResourcesService getResourcesService() {
		return serviceLocator.getService("Resources", ResourcesService.class);
	}

	public TrackingService getTrackingService() {
		return serviceLocator.getService("Metrics", TrackingService.class);
	}

	/**
	 * Private; its only caller here is createDirectConnectionService.
	 */
	private com.jalmenex.life.messaging.api.DirectConnectionService getDirectConnectionService() {
		return serviceLocator.getService("Messaging", com.jalmenex.life.messaging.api.DirectConnectionService.class);
	}

	public NotificationService getNotificationService() {
		return serviceLocator.getService("Messaging", NotificationService.class);
	}

	public TemplateService getTemplateService() {
		return serviceLocator.getService("Messaging", TemplateService.class);
	}

	@Deprecated
	public com.jalmenex.life.messaging.api.NewsletterService getNewsletterService() {
		return serviceLocator.getService("Messaging", com.jalmenex.life.messaging.api.NewsletterService.class);
	}

	public NewsletterDirectoryService getNewsletterDirectoryService() {
		return serviceLocator.getService("Messaging", NewsletterDirectoryService.class);
	}

	public MailingService getMailingService() {
		return serviceLocator.getService("Messaging", MailingService.class);
	}

	public MessagingService getMessagingService() {
		return serviceLocator.getService("Messaging", MessagingService.class);
	}

	@Deprecated
	public AdvertisingService getAdvertisingService() {
		return serviceLocator.getService("Messaging", AdvertisingService.class);
	}

	public NewsService getNewsService() {
		return serviceLocator.getService("News", NewsService.class);
	}

	public HintDirectoryService getHintDirectoryService() {
		return serviceLocator.getService("News", HintDirectoryService.class);
	}

	public ContentService getContentService() {
		return serviceLocator.getService("News", ContentService.class);
	}

	public BlacklistParticipantService getBlacklistParticipantService() {
		return serviceLocator.getService("Participant", BlacklistParticipantService.class);
	}

	public InstitutionAdminService getInstitutionAdminService() {
		return serviceLocator.getService("Participant", InstitutionAdminService.class);
	}

	public TodoService getTodoService() {
		return serviceLocator.getService("Participant", TodoService.class);
	}

	public com.jalmenex.life.participant.api.ProfileService getProfileService() {
		return serviceLocator.getService("Participant", com.jalmenex.life.participant.api.ProfileService.class);
	}

	public IdentificationService getIdentificationService() {
		return serviceLocator.getService("Participant", IdentificationService.class);
	}

	public com.jalmenex.is.identification.api.IdentService getIdentService() {
		// Comes from a different package and the "Identification" module, not "Participant";
		// getCachedIdentService wraps it.
		return serviceLocator.getService("Identification", com.jalmenex.is.identification.api.IdentService.class);
	}

	public TempExternalIdentService getTempExternalIdentService() {
		return serviceLocator.getService("Participant", TempExternalIdentService.class);
	}

	public ExternalUserIdService getExternalUserIdService() {
		return serviceLocator.getService("Participant", ExternalUserIdService.class);
	}

	public PostidentService getPostidentService() {
		return serviceLocator.getService("Participant", PostidentService.class);
	}

	com.jalmenex.life.participant.api.MatchingRequestService getMatchingRequestService() {
		// Package-private remote proxies from here on feed the private create methods further
		// down.
		return serviceLocator.getService("Participant", com.jalmenex.life.participant.api.MatchingRequestService.class);
	}

	com.jalmenex.life.participant.api.CustodianMappingService getCustodianMappingService() {
		return serviceLocator.getService("Participant", com.jalmenex.life.participant.api.CustodianMappingService.class);
	}

	com.jalmenex.life.participant.api.ParticipantSecretService getParticipantSecretService() {
		return serviceLocator.getService("Participant", com.jalmenex.life.participant.api.ParticipantSecretService.class);
	}

	ParticipantAidAgencyService getParticipantAidAgencyService() {
		return serviceLocator.getService("Participant", ParticipantAidAgencyService.class);
	}

	public PharmacyService getPharmacyService() {
		return serviceLocator.getService("Pharmacy", PharmacyService.class);
	}

	public PharmacyDirectoryService getPharmacyDirectoryService() {
		return serviceLocator.getService("Pharmacy", PharmacyDirectoryService.class);
	}

	public CampaignCoverageInfoService getCampaignCoverageInfoService() {
		return serviceLocator.getService("Analysis", CampaignCoverageInfoService.class);
	}

	public CredentialService getCredentialService() {
		return serviceLocator.getService("Pki", CredentialService.class);
	}

	public ClaimService getClaimService() {
		return serviceLocator.getService("Pki", ClaimService.class);
	}

	private ParticipantService getParticipantService() {
		// Private; getParticipant calls it directly, and createCachedParticipantService wraps it.
		return serviceLocator.getService("Pki", ParticipantService.class);
	}

	public PracticeService getPracticeService() {
		// Uses getCachedService with this client's REST client and an array holding a
		// PracticeSearch bound to this client; the PracticeSearch is constructed on every call,
		// before the factory is consulted.
		return serviceLocator.getCachedService("Practice", PracticeService.class, restClient, false,
				new PracticeService[] { new com.jalmenex.life.client.search.PracticeSearch(this) });
	}

	public FavoritePracticesService getFavoritePracticesService() {
		// Same cached path as getPracticeService, with an empty array.
		return serviceLocator.getCachedService("Practice", FavoritePracticesService.class, restClient, false,
				new FavoritePracticesService[0]);
	}

	public ContactsGroupService getContactsGroupService() {
		return serviceLocator.getCachedService("Practice", ContactsGroupService.class, restClient, false,
				new ContactsGroupService[0]);
	}

	public PracticeDirectoryService getPracticeDirectoryService() {
		return serviceLocator.getService("Practice", PracticeDirectoryService.class);
	}

	public MatchService getMatchService() {
		return serviceLocator.getService("Practice", MatchService.class);
	}

	@Deprecated
	public com.jalmenex.life.practice.api.PracticeGroupService getPracticeGroupService() {
		// The deprecated remote proxy is still the backend of both local practice group wrappers
		// below.
		return serviceLocator.getService("Practice", com.jalmenex.life.practice.api.PracticeGroupService.class);
	}

	public PracticeGroupService getCachedPracticeGroupService() {
		// Keyed "PracticeGroupService" in serviceCache; the wrapper receives this client and the
		// remote proxy.
		PracticeGroupService instance = (PracticeGroupService) serviceCache.lookup("PracticeGroupService");
		if (instance == null) {
			instance = new PracticeGroupServiceImpl(this,
					getServiceLocator().getService("Practice", com.jalmenex.life.practice.api.PracticeGroupService.class));
			serviceCache.register(instance);
		}
		return instance;
	}

	public LifeClientPracticeGroupService getCachedLifeClientPracticeGroupService() {
		// Separate key and implementation class from getCachedPracticeGroupService, built on the
		// same remote proxy.
		LifeClientPracticeGroupService instance = (LifeClientPracticeGroupService) serviceCache
				.lookup("LifeClientPracticeGroupService");
		if (instance == null) {
			instance = new LifeClientPracticeGroupServiceImpl(this,
					getServiceLocator().getService("Practice", com.jalmenex.life.practice.api.PracticeGroupService.class));
			serviceCache.register(instance);
		}
		return instance;
	}

	public PracticeConfigService getPracticeConfigService() {
		return serviceLocator.getService("Practice", PracticeConfigService.class);
	}

	public PatientManagementService getPatientManagementService() {
		return serviceLocator.getService("ProStorage", PatientManagementService.class);
	}

	public PatientGroupService getPatientGroupService() {
		return serviceLocator.getService("ProStorage", PatientGroupService.class);
	}

	public com.jalmenex.life.security.api.TwoFactorAuthService getTwoFactorAuthService() {
		return serviceLocator.getService("Security", com.jalmenex.life.security.api.TwoFactorAuthService.class);
	}

	public ProUserAdminService getProUserAdminService() {
		return serviceLocator.getService("Security", ProUserAdminService.class);
	}

	public ProUserRoleService getProUserRoleService() {
		return serviceLocator.getService("Security", ProUserRoleService.class);
	}

	public AuthenticationService getAuthenticationService() {
		return serviceLocator.getService("Security", AuthenticationService.class);
	}

	public com.jalmenex.life.security.api.AccountService getAccountService() {
		return serviceLocator.getService("Security", com.jalmenex.life.security.api.AccountService.class);
	}

	public TokenService getTokenService() {
		return serviceLocator.getService("Security", TokenService.class);
	}

	public TwoFactorAuthCookieService getTwoFactorAuthCookieService() {
		return serviceLocator.getService("Security", TwoFactorAuthCookieService.class);
	}

	public ProUserService getProUserService() {
		return serviceLocator.getService("Security", ProUserService.class);
	}

	public ServiceInformationService getServiceInformationService() {
		return serviceLocator.getService("ServiceInformation", ServiceInformationService.class);
	}

	public WebsocketService getWebsocketService() {
		return serviceLocator.getService("PushNotifications", WebsocketService.class);
	}

	public PushNotificationService getPushNotificationService() {
		return serviceLocator.getService("PushNotifications", PushNotificationService.class);
	}

	public SupportClientSearchService getSupportClientSearchService() {
		return serviceLocator.getService("Contract", SupportClientSearchService.class);
	}

	public UsageStatisticsService getUsageStatisticsService() {
		return serviceLocator.getService("Statistics", UsageStatisticsService.class);
	}

	public UrlStatisticsService getUrlStatisticsService() {
		return serviceLocator.getService("Statistics", UrlStatisticsService.class);
	}

	public RegistrationReminderService getRegistrationReminderService() {
		return serviceLocator.getService("Messaging", RegistrationReminderService.class);
	}

	public WorkflowWebsocketService getWorkflowWebsocketService() {
		return serviceLocator.getService("Security", WorkflowWebsocketService.class);
	}

	public WorkflowInstanceService getWorkflowInstanceService() {
		return serviceLocator.getService("Security", WorkflowInstanceService.class);
	}

	public DirectConnectionService createDirectConnectionService() {
		// Builds a new wrapper on each call and does not store it in serviceCache.
		DirectConnectionService directConnectionService = new DirectConnectionServiceImpl(this,
				getDirectConnectionService());
		return directConnectionService;
	}

	/**
	 * The private create methods below build one new local wrapper per call; the matching
	 * getCached methods call them on a cache miss.
	 */
	private PatientServiceImpl createPatientService() {
		PatientServiceImpl patientService = new PatientServiceImpl(this,
				getServiceLocator().getService("MedicalData", com.jalmenex.life.medicaldata.api.RightsService.class));
		return patientService;
	}

	private MedicalAccessControlServiceImpl createMedicalAccessControlService() {
		// Takes only this client and gathers its dependencies through it.
		MedicalAccessControlServiceImpl medicalAccessControlService = new MedicalAccessControlServiceImpl(this);
		return medicalAccessControlService;
	}

	protected G3ConnectivityService getG3ConnectivityService() {
		return serviceLocator.getService("ProStorage", G3ConnectivityService.class);
	}

	private TwoFactorAuthServiceImpl createTwoFactorAuthService() {
		TwoFactorAuthServiceImpl twoFactorAuthService = new TwoFactorAuthServiceImpl(getTwoFactorAuthService(), this);
		return twoFactorAuthService;
	}

	private InvoiceServiceImpl createInvoiceService() {
		InvoiceServiceImpl invoiceService = new InvoiceServiceImpl(this, this.restClient, getInvoiceService(),
				getServiceLocator().getService("Invoice", InsuredPersonService.class));
		return invoiceService;
	}

	/**
	 * Public and uncached: each call builds a new MedicalServiceImpl, separate from the instance
	 * getCachedMedicalService keeps.
	 */
	public MedicalServiceImpl createMedicalService() {
		MedicalServiceImpl medicalService = new MedicalServiceImpl(this,
				getServiceLocator().getService("MedicalData", MedicalDataService.class),
				getServiceLocator().getService("MedicalData", RightsService.class), restClient,
				getServiceLocator().getService("MedicalData", com.jalmenex.life.medicaldata.api.MetaModelService.class));
		return medicalService;
	}

	/**
	 * Takes the cached access-control wrapper, so sharing and direct access-control calls on this
	 * client use the same instance.
	 */
	MedicalDataSharingService createMedicalDataSharingService() {
		MedicalDataSharingService medicalDataSharingService = new MedicalDataSharingServiceImpl(
				getServiceLocator().getService("MedicalData", RightsService.class),
				getCachedMedicalAccessControlService());
		return medicalDataSharingService;
	}

	DataAnalysisInitialServiceImpl createDataAnalysisInitialService() {
		// Depends on the cached medical service, which is built first if missing.
		DataAnalysisInitialServiceImpl dataAnalysisInitialService = new DataAnalysisInitialServiceImpl(
				getCachedMedicalService());
		return dataAnalysisInitialService;
	}

	ContactServiceImpl createContactService() {
		// Builds its own MedicalServiceImpl through createMedicalService, whereas
		// getCachedContactService passes the cached medical service.
		ContactServiceImpl contactService = new ContactServiceImpl(createMedicalService(),
				getCachedParticipantLookupService(), getPracticeService());
		return contactService;
	}

	public LoginServiceImpl createLoginService() {
		// Resolving the cached registration and remote workflow services here fills those two
		// cache entries as a side effect, even though the login service itself is not cached by
		// this method.
		LoginServiceImpl loginService = new LoginServiceImpl(this,
				getServiceLocator().getService("Security", AuthenticationService.class),
				getCachedRegistrationService(), getRemoteWorkflowService(), getTokenService());
		return loginService;
	}

	ContractServiceImpl createContractService() {
		// Wraps the remote Contract proxy; isDtlActive uses the remote proxy directly instead.
		ContractServiceImpl contractService = new ContractServiceImpl(this,
				getServiceLocator().getService("Contract", com.jalmenex.life.contract.api.ContractService.class));
		return contractService;
	}

	ProfileServiceImpl createProfileService() {
		ProfileServiceImpl profileService = new ProfileServiceImpl(this);
		return profileService;
	}

	private MatchingRequestServiceImpl createMatchingRequestService() {
		MatchingRequestServiceImpl matchingRequestService = new MatchingRequestServiceImpl(this,
				getMatchingRequestService());
		return matchingRequestService;
	}

	private CustodianMappingServiceImpl createCustodianMappingService() {
		// The remote CustodianMappingService proxy is fetched by module and class rather than
		// through the package-private getter above.
		CustodianMappingServiceImpl custodianMappingService = new CustodianMappingServiceImpl(this, getServiceLocator()
				.getService("Participant", com.jalmenex.life.participant.api.CustodianMappingService.class));
		return custodianMappingService;
	}

	private RemoteWorkflowServiceImpl createRemoteWorkflowService() {
		RemoteWorkflowServiceImpl remoteWorkflowService = new RemoteWorkflowServiceImpl(this,
				getWorkflowWebsocketService());
		return remoteWorkflowService;
	}

	private RegistrationServiceImpl createRegistrationService() {
		// Combines the remote Account, ProUser and ProUserRole proxies.
		RegistrationServiceImpl registrationService = new RegistrationServiceImpl(this, getAccountService(),
				getServiceLocator().getService("Security", ProUserService.class), getProUserRoleService());
		return registrationService;
	}

	private AidAgencyServiceImpl createAidAgencyService() {
		AidAgencyServiceImpl aidAgencyService = new AidAgencyServiceImpl(this, getAidAgencyCatalogService(),
				getParticipantAidAgencyService());
		return aidAgencyService;
	}

	/**
	 * Public and uncached; getCachedParticipantService keeps the shared instance.
	 */
	public CachedParticipantServiceImpl createCachedParticipantService() {
		CachedParticipantServiceImpl cachedParticipantService = new CachedParticipantServiceImpl(this,
				getParticipantService());
		return cachedParticipantService;
	}

	private ParticipantSecretService createParticipantSecretService() {
		ParticipantSecretService participantSecretService = new ParticipantSecretServiceImpl(this,
				getParticipantSecretService());
		return participantSecretService;
	}

	private MdoLabelService createMdoLabelService() {
		// First use pulls in the cached medical service and the cached local MedicalViewService,
		// which in turn needs the cached patient service, so several cache entries can be created
		// by one call.
		MdoLabelService mdoLabelService = new MdoLabelServiceImpl(this, getCachedMedicalService(),
				getServiceLocator().getService("MedicalData", com.jalmenex.life.medicaldata.api.MedicalViewService.class),
				getCachedMedicalViewService());
		return mdoLabelService;
	}

	private MedicalViewService createMedicalViewService() {
		// Receives the remote MedicalViewService proxy, the REST client and the cached patient
		// service.
		MedicalViewService medicalViewService = new MedicalViewServiceImpl(this,
				getServiceLocator().getService("MedicalData", com.jalmenex.life.medicaldata.api.MedicalViewService.class),
				restClient, getCachedPatientService());
		return medicalViewService;
	}

	public com.jalmenex.life.medicaldata.api.SubmissionService getSubmissionService() {
		return serviceLocator.getService("MedicalData", com.jalmenex.life.medicaldata.api.SubmissionService.class);
	}

	public SubmissionRightsService getSubmissionRightsService() {
		return serviceLocator.getService("MedicalData", SubmissionRightsService.class);
	}

	public AuthCodeService getAuthCodeService() {
		return serviceLocator.getService("oauth2", AuthCodeService.class);
	}

	private SubmissionService createSubmissionService() {
		// Resolving the cached submission right service here registers it if it was missing.
		SubmissionService submissionService = new SubmissionServiceImpl(getCachedMedicalService(),
				getSubmissionService(), getCachedSubmissionRightService(), this, restClient);
		return submissionService;
	}

	private SubmissionRightService createSubmissionRightService() {
		SubmissionRightService submissionRightService = new SubmissionRightServiceImpl(this,
				getServiceLocator().getService("MedicalData", SubmissionRightsService.class));
		return submissionRightService;
	}

	/**
	 * Creates or retrieves a {@link NewsletterService}.
	 */
	public NewsletterService getCachedNewsletterService() {
		// Each getCached method follows the same order: look up by a fixed key, build on a miss,
		// register, return; within one client every later call returns the registered instance.
		NewsletterService instance = (NewsletterService) serviceCache.lookup("LegacyNewsletterService");
		if (null == instance) {
			instance = new NewsletterServiceImpl(this);
			serviceCache.register(instance);
		}
		return instance;
	}

	public CustomizedHintService createCustomizedHintService() {
		CustomizedHintService customizedHintService = new CustomizedHintServiceImpl(this);
		return customizedHintService;
	}

	public MedicalAccessControlService getCachedMedicalAccessControlService() {
		// Shared by createMedicalDataSharingService and loginCustodianWithExecutor, so both act on
		// the same wrapper.
		MedicalAccessControlService instance = (MedicalAccessControlService) serviceCache
				.lookup("LegacyMedicalAccessControlService");
		if (null == instance) {
			instance = createMedicalAccessControlService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public PatientService getCachedPatientService() {
		PatientService instance = (PatientService) serviceCache.lookup("LegacyPatientService");
		if (null == instance) {
			instance = createPatientService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public TwoFactorAuthService getCachedTwoFactorAuthService() {
		// Wraps the remote TwoFactorAuthService proxy from getTwoFactorAuthService.
		TwoFactorAuthService instance = (TwoFactorAuthService) serviceCache.lookup("LegacyTwoFactorAuthService");
		if (null == instance) {
			instance = createTwoFactorAuthService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public IdentService getCachedIdentService() {
		IdentService instance = (IdentService) serviceCache.lookup("LegacyIdentService");
		if (null == instance) {
			instance = new IdentServiceImpl(getIdentService());
			serviceCache.register(instance);
		}
		return instance;
	}

	public InvoiceService getCachedInvoiceService() {
		InvoiceService instance = (InvoiceService) serviceCache.lookup("LegacyInvoiceService");
		if (null == instance) {
			instance = createInvoiceService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public MedicalService getCachedMedicalService() {
		MedicalService instance = (MedicalService) serviceCache.lookup("LegacyMedicalService");
		if (null == instance) {
			instance = createMedicalService();
			serviceCache.register(instance);
		}
		return instance;
	}

	/**
	 * The only synchronized getCached method; the others run the same look-up-then-register steps
	 * without a lock.
	 */
	public synchronized MedicalDataSharingService getCachedMedicalDataSharingService() {
		MedicalDataSharingService instance = (MedicalDataSharingService) serviceCache
				.lookup("LegacyMedicalDataSharingService");

		if (null == instance) {
			instance = createMedicalDataSharingService();
			serviceCache.register(instance);
		}

		return instance;
	}

	public DataAnalysisInitialService getCachedDataAnalysisInitialService() {
		DataAnalysisInitialService instance = (DataAnalysisInitialService) serviceCache
				.lookup("LegacyDataAnalysisInitialService");

		if (instance == null) {
			instance = createDataAnalysisInitialService();
			serviceCache.register(instance);
		}

		return instance;
	}

	public EmergencyService getCachedEmergencyService() {
		EmergencyService instance = (EmergencyService) serviceCache.lookup("LegacyEmergencyService");
		if (null == instance) {
			// Built on the remote Authentication, EmergencyData and MedicalData proxies.
			instance = new EmergencyServiceImpl(this,
					getServiceLocator().getService("Security", AuthenticationService.class),
					getServiceLocator().getService("MedicalData", EmergencyDataService.class),
					getServiceLocator().getService("MedicalData", com.jalmenex.life.medicaldata.api.MedicalDataService.class));
			serviceCache.register(instance);
		}
		return instance;
	}

	public LifeClientStatisticsService getCachedLifeClientStatisticsService() {
		LifeClientStatisticsService instance = (LifeClientStatisticsService) serviceCache
				.lookup("LegacyLifeClientStatisticsService");
		if (null == instance) {
			instance = new LifeClientStatisticsServiceImpl(getServiceLocator()
					.getService("Statistics", com.jalmenex.life.statistics.api.LifeClientStatisticsService.class));
			serviceCache.register(instance);
		}
		return instance;
	}

	public ParticipantLookupService getCachedParticipantLookupService() {
		ParticipantLookupService instance = (ParticipantLookupService) serviceCache
				.lookup("LegacyParticipantLookupService");
		if (null == instance) {
			instance = new ParticipantLookupServiceImpl(getServiceLocator()
					.getService("Participant", com.jalmenex.life.participant.api.ParticipantLookupService.class));
			serviceCache.register(instance);
		}
		return instance;
	}

	public ContactService getCachedContactService() {
		ContactService instance = (ContactService) serviceCache.lookup("LegacyContactService");
		if (null == instance) {
			// Uses the cached medical and participant lookup wrappers, unlike
			// createContactService.
			instance = new ContactServiceImpl(getCachedMedicalService(), getCachedParticipantLookupService(),
					getPracticeService());
			serviceCache.register(instance);
		}
		return instance;
	}

	public LoginService getCachedLoginService() {
		// Each client has its own cache, so during the custodian login this client and its copy
		// each get their own login service.
		LoginService instance = (LoginService) serviceCache.lookup("LegacyLoginService");
		if (null == instance) {
			instance = createLoginService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public ContractService getCachedContractService() {
		ContractService instance = (ContractService) serviceCache.lookup("LegacyContractService");
		if (null == instance) {
			instance = createContractService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public AccountService getCachedAccountService() {
		AccountService instance = (AccountService) serviceCache.lookup("LegacyAccountService");
		if (null == instance) {
			// Building the account wrapper also fills the registration cache entry through
			// getCachedRegistrationService.
			instance = new AccountServiceImpl(this, getAccountService(),
					getServiceLocator().getService("MedicalData", RightsService.class),
					getCachedRegistrationService(), getServiceLocator()
							.getService("Participant", com.jalmenex.life.participant.api.CustodianMappingService.class));
			serviceCache.register(instance);
		}
		return instance;
	}

	/**
	 * Creates or retrieves the {@link HcpService}.
	 */
	public HcpService getHcpService() {
		// Keys here carry no "Legacy" prefix; both this and OrganizationService wrap the remote
		// AccountService proxy.
		HcpService instance = (HcpService) serviceCache.lookup("HcpService");
		if (null == instance) {
			instance = new HcpServiceImpl(getAccountService());
			serviceCache.register(instance);
		}
		return instance;
	}

	/**
	 * Creates or retrieves the {@link OrganizationService}.
	 */
	public OrganizationService getOrganizationService() {
		OrganizationService instance = (OrganizationService) serviceCache.lookup("OrganizationService");
		if (null == instance) {
			instance = new OrganizationServiceImpl(getAccountService());
			serviceCache.register(instance);
		}
		return instance;
	}

	public PracticePatientService getCachedPracticePatientService() {
		PracticePatientService instance = (PracticePatientService) serviceCache
				.lookup("LegacyPracticePatientService");
		if (null == instance) {
			instance = new PracticePatientServiceImpl(getPracticePatientService());
			serviceCache.register(instance);
		}
		return instance;
	}

	public ProfileService getCachedProfileService() {
		ProfileService instance = (ProfileService) serviceCache.lookup("LegacyProfileService");
		if (null == instance) {
			instance = createProfileService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public PermissionsService getCachedPermissionsService() {
		PermissionsService instance = (PermissionsService) serviceCache.lookup("LegacyPermissionsService");
		if (null == instance) {
			instance = new PermissionsServiceImpl(this, getCachedMedicalService(),
					getServiceLocator().getService("MedicalData", MedicalDataService.class));
			serviceCache.register(instance);
		}
		return instance;
	}

	public MatchingRequestService getCachedMatchingRequestService() {
		MatchingRequestService instance = (MatchingRequestService) serviceCache
				.lookup("LegacyMatchingRequestService");
		if (null == instance) {
			instance = createMatchingRequestService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public CustodianMappingService getCachedCustodianMappingService() {
		CustodianMappingService instance = (CustodianMappingService) serviceCache
				.lookup("LegacyCustodianMappingService");
		if (null == instance) {
			instance = createCustodianMappingService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public RegistrationService getCachedRegistrationService() {
		RegistrationService instance = (RegistrationService) serviceCache.lookup("LegacyRegistrationService");
		if (null == instance) {
			instance = createRegistrationService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public AidAgencyService getCachedAidAgencyService() {
		AidAgencyService instance = (AidAgencyService) serviceCache.lookup("LegacyAidAgencyService");
		if (null == instance) {
			instance = createAidAgencyService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public ParticipantService getCachedParticipantService() {
		// The instance is cached as CachedParticipantService and returned typed as
		// ParticipantService.
		CachedParticipantService instance = (CachedParticipantService) serviceCache
				.lookup("LegacyCachedParticipantService");
		if (null == instance) {
			instance = createCachedParticipantService();
			serviceCache.register(instance);
		}
		return instance;
	}

	/**
	 * Returns the logged in user's participant, read anew each time (joining or leaving a practice group changes it).
	 *
	 * @return the participant of the session's user
	 */
	public Participant getParticipant() {
		// Goes to the remote Pki participant proxy on every call rather than through the cached
		// wrapper, using the session's CGM id.
		return getParticipantService().getParticipant(getSession().getCgmId());
	}

	public ParticipantSecretService getCachedParticipantSecretService() {
		ParticipantSecretService instance = (ParticipantSecretService) serviceCache
				.lookup("LegacyParticipantSecretService");
		if (null == instance) {
			instance = createParticipantSecretService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public MdoLabelService getCachedMdoLabelService() {
		MdoLabelService instance = (MdoLabelService) serviceCache.lookup("LegacyMdoLabelService");
		if (null == instance) {
			instance = createMdoLabelService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public MedicalViewService getCachedMedicalViewService() {
		MedicalViewService instance = (MedicalViewService) serviceCache.lookup("LegacyMedicalViewService");
		if (null == instance) {
			instance = createMedicalViewService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public SubmissionService getCachedSubmissionService() {
		SubmissionService instance = (SubmissionService) serviceCache.lookup("LegacySubmissionService");
		if (null == instance) {
			instance = createSubmissionService();
			serviceCache.register(instance);
		}
		return instance;
	}

	public SubmissionRightService getCachedSubmissionRightService() {
		SubmissionRightService instance = (SubmissionRightService) serviceCache
				.lookup("LegacySubmissionRightService");
		if (null == instance) {
			instance = createSubmissionRightService();
			serviceCache.register(instance);
		}
		return instance;
	}

	/**
	 * Creates or retrieves the {@link OAuthService}.
	 */
	public OAuthService getOAuthService() {
		OAuthService instance = (OAuthService) serviceCache.lookup("LegacyOAuthService");
		if (null == instance) {
			// Wraps the remote "oauth2" AuthCodeService proxy.
			instance = new OAuthServiceImpl(getServiceLocator().getService("oauth2", AuthCodeService.class));
			serviceCache.register(instance);
		}
		return instance;
	}

	/**
	 * Creates or retrieves the {@link RemoteWorkflowService}.
	 */
	public RemoteWorkflowService getRemoteWorkflowService() {
		RemoteWorkflowService instance = (RemoteWorkflowService) serviceCache.lookup("LegacyRemoteWorkflowService");
		// Also pulled in by createLoginService, so a login service build can create this entry
		// first.
		if (null == instance) {
			instance = createRemoteWorkflowService();
			serviceCache.register(instance);
		}
		return instance;
	}

	/**
	 * Creates or retrieves the {@link SupportService}.
	 */
	public SupportService getSupportService() {
		SupportService instance = (SupportService) serviceCache.lookup("SupportService");
		if (null == instance) {
			// Wraps the remote IdentificationService proxy of the "Participant" module.
			instance = new SupportServiceImpl(
					getServiceLocator().getService("Participant", IdentificationService.class));
			serviceCache.register(instance);
		}
		return instance;
	}

	/**
	 * Creates or retrieves the {@link HintService}.
	 */
	public HintService getHintService2() {
		HintService instance = (HintService) serviceCache.lookup("HintService");
		if (null == instance) {
			// Local wrapper around the remote HintService proxy returned by getHintService.
			instance = new HintServiceImpl(getHintService());
			serviceCache.register(instance);
		}
		return instance;
	}

	/**
	 * Returns the {@link QuotaService}.
	 */
	public QuotaService getQuotaService() {
		return serviceLocator.getService("Participant", QuotaService.class);
	}

	public String getAppId2() {
		// Read from the REST client's OAuthInfo; null until an app id has been set.
		return restClient.getOauthInfo().getAppId();
	}

	public String getAppPlatform2() {
		return restClient.getOauthInfo().getAppPlatform();
	}

	public String getAppVersion2() {
		return restClient.getOauthInfo().getAppVersion();
	}

	/**
	 * Creates a clone of this instance that has the same SDK settings and logged-in
	 * user as this instance itself.
	 * 
	 * @return The clone.
	 */
	public LifeSdkClient createClone() {
		// Uses the default HTTP executor; server, app id and API key are set before the session so
		// the relogin below talks to the same server with the same app identity.
		final LifeSdkClient cl = new LifeSdkClient();
		cl.setServer(getServer());
		cl.setAppId(restClient.getOauthInfo().getAppId(), restClient.getOauthInfo().getAppVersion(),
				restClient.getOauthInfo().getAppPlatform());
		cl.setApiKey(restClient.getOauthInfo().getApiKey());
		// The session copy is installed before relogin, which reads its credentials from the
		// clone's own session; locale, pinned hosts and the cloned flag are not carried over.
		cl.setSession(getSession().copy());
		// Without a CGM id no relogin is attempted and the clone holds only the copied session.
		if (hasSessionToken()) {
			try {
				// A false result, for example from a session without usable keys, is ignored; the
				// clone is returned either way.
				cl.relogin();
			} catch (AuthenticationException e) {
				// The exception is logged, not rethrown, so callers must be ready for a clone
				// whose session was not renewed.
				logger.error("Error when performing relogin for cloned shell.", e);
			}
		}
		return cl;
	}

	/**
	 * Creates a copy of this client that uses the same HTTP client and gets the
	 * server, app id, API key and locale of this client.
	 * 
	 * @return The newly created copy.
	 */
	public LifeSdkClient createCopyWithClient() {
		// Shares this client's HTTP executor; no session is moved over, so the copy starts logged
		// out.
		final LifeSdkClient cl = new LifeSdkClient(getRestClient().getHttpClient());
		cl.setServer(getServer());
		cl.setAppId(restClient.getOauthInfo().getAppId(), restClient.getOauthInfo().getAppVersion(),
				restClient.getOauthInfo().getAppPlatform());
		cl.setApiKey(restClient.getOauthInfo().getApiKey());
		// Locale is set after the server here, so setLocale2 sees a configured server and also
		// pushes the locale to AuthenticationService; createCopy applies them in the opposite
		// order.
		cl.setLocale2(getLocale());
		return cl;
	}

	public Set<String> getPinnedHosts() {
		return pinnedHosts;
	}

	public void setPinnedHosts(Set<String> pinnedHosts) {
		this.pinnedHosts = pinnedHosts;
	}

	public LifeSdkClient getPracticeClient() {
		// Built on the first call only when the field is null; a null from the helper leaves the
		// field null and the login is tried again next time, and the check is not synchronized.
		if (practiceClient == null) {
			practiceClient = PracticeGroupHelper.loginAsPracticeGroupParent(this);
		}
		return practiceClient;
	}

	public boolean hasPracticeClient() {
		// True only after getPracticeClient has stored a non-null client.
		return practiceClient != null;
	}

	public ServiceProxyFactory getServiceLocator() {
		return serviceLocator;
	}

	public RestClient getRestClient() {
		return restClient;
	}

	public DefaultRestClient createDefaultRestClient() {
		// Uses the server field with no token name and a non-anonymous token; setServer must have
		// been called first, since createRestClient calls startsWith on the URL.
		return createRestClient(getServer(), null, false);
	}

	public DefaultRestClient createRestClient(String baseUrl, String tokenName, boolean anonymousToken) {
		if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {
			baseUrl = "https://" + baseUrl;
		}

		// The local variable shadows the field; the returned client is independent, and app id,
		// API key and pinned certificates of this client are not applied to it.
		DefaultRestClient restClient = new DefaultRestClient(baseUrl);

		restClient.addRequestFilter(new RequestFilter(0) {
			@Nonnull
			public RestRequest authorize(@Nonnull RestRequest request) throws RestException {
				// The session is read per request, not when the filter is built, so relogin or
				// replaceSession on this client affects later requests.
				LoginState session = LifeSdkClient.this.getSession();
				// Requests are only authorized when a session with a user type exists; otherwise
				// they pass on without an Authorization header.
				if (session != null && session.getUserType() != null) {
					// The token comes from the proxy factory using the name and anonymous flag
					// given to createRestClient; the header value is "Bearer " followed by the
					// token's description.
					CodedEntry2 authToken = LifeSdkClient.this.serviceLocator.getAuthToken(tokenName,
							anonymousToken, false);
					request.setHeader("Authorization", "Bearer " + authToken.getDescription());
				}

				// The header is set before delegating to the base filter, so that filter sees the
				// authorized request.
				return (RestRequest) super.filter(request);
			}

			@Override
			@Nonnull
			public IRestRequest filter(@Nonnull IRestRequest request) throws RestException {
				// The cast requires every request passed in to be a RestRequest; any other
				// IRestRequest implementation fails with ClassCastException.
				return this.authorize((RestRequest) request);
			}
		});
		return restClient;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// createClone declares no checked exception, so the declared CloneNotSupportedException is
		// not raised here; cloning can still relog over the network.
		return createClone();
	}
}
