/*
 * Creates, finds and shares medical views for the client, encrypting every key locally before it
 * reaches the backend medical view service and decrypting what comes back. A view is protected by
 * a symmetric root key; an access carries that key wrapped with AES under the session key for the
 * owner or requester, or with ECIES under a requester's public key. Fixed accesses are backed by a
 * one-day credential unlocked by a generated activation code. Behaviour depends on the current
 * session: logged in or not, the "patient" role and the CGM id. Record syncing and re-storing of
 * request keys run as calls submitted to the shell.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.accounts.AuthKeyContext;
import com.jalmenex.life.accounts.CredentialClaim;
import com.jalmenex.life.accounts.CredentialFactory;
import com.jalmenex.life.accounts.KeyMaterial;
import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.data.MdoDelta;
import com.jalmenex.life.client.data.MedicalView;
import com.jalmenex.life.client.data.MedicalViewAccess;
import com.jalmenex.life.client.data.MedicalViewRecord;
import com.jalmenex.life.client.search.PracticeSearch;
import com.jalmenex.life.client.util.ActivationCodeGenerator;
import com.jalmenex.life.client.util.DocumentDecryptor;
import com.jalmenex.life.client.util.DocumentService;
import com.jalmenex.life.client.util.LoginStateBuilder;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.exceptions.AccessDeniedException;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.NotLoggedInException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.mdm.core.Document;
import com.jalmenex.life.mdm.core.Thumbnail;
import com.jalmenex.life.medicaldata.dto.MedicalViewAccessEncrypted;
import com.jalmenex.life.medicaldata.dto.MedicalViewAccessFilter;
import com.jalmenex.life.medicaldata.dto.MedicalViewAccessStatus;
import com.jalmenex.life.medicaldata.dto.MedicalViewEncrypted;
import com.jalmenex.life.medicaldata.dto.MedicalViewFilter;
import com.jalmenex.life.medicaldata.dto.MedicalViewRecordEncrypted;
import com.jalmenex.life.medicaldata.dto.MedicalViewType;
import com.jalmenex.life.pki.api.CredentialService;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.practice.api.PracticeService;
import com.jalmenex.life.records.MedicalViewManager;
import com.jalmenex.life.restclient.RestClient;
import com.jalmenex.life.security.api.AuthenticationService;
import com.jalmenex.life.security.dto.LoginResult;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Implementation of the {@link MedicalViewService}.
 */
public class MedicalViewServiceImpl implements MedicalViewService {
	/**
	 * Source of the session, the service locator, the REST client and background call submission;
	 * most methods read session state from here on every call.
	 */
	private final LifeSdkClient shell;
	/**
	 * Software crypto engine used for all AES and ECIES wrapping of view keys and MDO keys in this
	 * class.
	 */
	private final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
	private final MedicalService medicalService;

	/**
	 * Backend counterpart that stores only encrypted views, accesses and records; it needs its
	 * fully qualified name because it shares the simple name of the interface this class
	 * implements.
	 */
	private final com.jalmenex.life.medicaldata.api.MedicalViewService medicalViewBackendService;
	private final ObjectEncryptor objectEncryptor;
	/**
	 * Fetches content from backend download URLs and decrypts it with an MDO key, either whole or
	 * as a partial range.
	 */
	private final DocumentDecryptor downloadService;
	private final PatientService patientService;
	/**
	 * Builds new views with fresh root keys and converts views to and from their encrypted form.
	 */
	private final MedicalViewManager medicalViewFactory;

	MedicalViewServiceImpl(final LifeSdkClient shell,
	                       final com.jalmenex.life.medicaldata.api.MedicalViewService medicalViewBackendService,
	                       final RestClient client,
	                       final PatientService patientService) {
		this.shell = shell;
		this.medicalService = shell.getCachedMedicalService();
		this.medicalViewBackendService = medicalViewBackendService;
		objectEncryptor = new ObjectEncryptor();
		downloadService = new DocumentDecryptor(shell, client, null);
		this.patientService = patientService;
		medicalViewFactory = new MedicalViewManager(shell);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MedicalView createMedicalView(@Nonnull final MedicalViewType type) {
		MedicalView view;

		// Only MASTER and AMTS views can be created; any other type fails before anything is sent
		// to the backend.
		if (type == MedicalViewType.MASTER) {
			view = medicalViewFactory.createMasterView();
		} else if (type == MedicalViewType.AMTS) {
			view = medicalViewFactory.createAmtsView();
		} else {
			throw new BadArgumentException("Type " + type + " not supported");
		}

		// The root key exists only in the locally built view, so it is kept and reused to decrypt
		// the backend's response, which now carries the server-assigned id.
		MedicalViewEncrypted medicalViewEncrypted = medicalViewFactory.encryptView(view);
		medicalViewEncrypted = medicalViewBackendService.createMedicalView(medicalViewEncrypted);
		view = medicalViewFactory.decryptView(medicalViewEncrypted, view.getSymmetricRootKey());

		// Only MASTER views are filled with the user's MDOs, and only after creation so the sync
		// has a backend id to attach records to.
		if (type == MedicalViewType.MASTER) {
			shell.submitCall(new MdoSyncCallback(view));
		}

		return view;
	}

	@Override
	public String getServiceName() {
		return "LegacyMedicalViewService";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MedicalViewAccess createFixedMedicalViewAccess(@Nonnull final String identifier,
	                                                      @Nonnull final MedicalView view,
	                                                      final String receiverName)
			throws AuthenticationException, GeneralSecurityException {

		// create temporary facades
		final LoginServiceImpl loginService = shell.createLoginService();
		// Temporary facades for this one call; the login service derives an auth key from the
		// session claim and the caller's identifier.
		final AuthenticationService authService = shell.getServiceLocator().getService(
				"Security", AuthenticationService.class);

		// create credential for the requester
		final String activationCode = ActivationCodeGenerator.generateCode(2, 5);
		// The credential's claim is built from the activation code, which lets
		// loginFixedMedicalViewAccess rebuild the same claim from the code alone.
		final Credential credential = CredentialFactory.createCredential(
				CredentialClaim.fromMedicalView(activationCode), null, "brainpoolP256r1").getCredential();
		credential.setValidUntil(DateTime.now().plusDays(1));
		credential.setValid(true);
		// The view root key is ECIES-wrapped to the credential's own public key, so only whoever
		// can unlock that credential's private key can recover the root key.
		credential.setIntermediatePrivateKey(crypt.eciesEncrypt(
				CredentialFactory.parsePublicKey(credential.getPublicKey(), credential.getPublicKeyFormat()),
				view.getSymmetricRootKey()));
		credential.setIntermediatePrivateKeyFormat("RAW");

		// create a new credential
		final String credentialId = authService.createCredential(
				loginService.createAuthKey(CredentialClaim.create(shell.getSession().getClaim(),
						identifier, shell.getSession().getClaimType())).getToken(), credential);

		// create medical view access
		final MedicalViewAccess access = decryptMedicalViewAccess(
				medicalViewBackendService.createMedicalViewAccess(
						DateTime.now().plusDays(1), credentialId, view.getId(), receiverName), null);
		// The activation code is not part of the backend response, so it is put on the returned
		// access as its token; it is the secret the receiver needs to log in.
		access.setToken(activationCode);
		return access;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteFixedMedicalViewAccess(@Nonnull final String identifier,
	                                         @Nonnull final MedicalViewAccess access)
			throws AuthenticationException {
		// create temporary facades
		final LoginServiceImpl loginService = shell.createLoginService();
		// Both facades are looked up per call, under the "Security" and "Pki" service names.
		final AuthenticationService authService = shell.getServiceLocator().getService("Security", AuthenticationService.class);
		final CredentialService credentialService = shell.getServiceLocator().getService("Pki", CredentialService.class);

		// delete medical view access
		medicalViewBackendService.deleteMedicalViewAccess(access.getId());

		// delete credential
		final Credential credential = credentialService.findById(access.getCredentialId());
		// The access has already been deleted at this point, so a missing credential only skips
		// the credential removal.
		if (credential == null) {
			return; // nothing to do here.
		}

		// The credential is deleted by its claim under the "MedicalView" type, authorised by an
		// auth key built from the session claim and the identifier.
		authService.deleteCredential(loginService.createAuthKey(
				CredentialClaim.create(shell.getSession().getClaim(),
						identifier, shell.getSession().getClaimType())).getToken(),
				credential.getClaim(), "MedicalView");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MedicalView loginFixedMedicalViewAccess(@Nonnull final String identifier) throws AuthenticationException {
		// The identifier is the activation code issued by createFixedMedicalViewAccess; the claim
		// is rebuilt from it the same way.
		final CredentialClaim claim = CredentialClaim.fromMedicalView(identifier);
		final AuthKeyContext authKey = shell.createLoginService().createAuthKey(claim);

		final AuthenticationService authService = shell.getServiceLocator().getService("Security", AuthenticationService.class);
		final LoginResult result = authService.login(claim.getSubject(), "MedicalView", authKey.getToken());

		// The key derivation parameters from the login result unlock the credential's private,
		// authentication and derivation keys.
		final KeyMaterial keyMaterial = CredentialFactory.unlockKeyMaterial(authKey.getKeys(), result.getKeyDerivation());

		final byte[] rootKey;
		try {
			// The private root credential returned at login is ECIES-decrypted into the view root
			// key; a failure here is reported as a state error, not an authentication error.
			rootKey = crypt.eciesDecrypt(keyMaterial.getPrivateKey(), result.getPrivateRootCredential());
		} catch (final GeneralSecurityException e) {
			throw new BadStateException("Could not decrypt medical view key");
		}

		// Replaces the whole session, so every later call on this client runs as the medical view
		// credential, with the root key among the session keys.
		shell.replaceSession(new LoginStateBuilder().fromLoginResult(result)
				.withSessionKeys(result.getCredentialId(), keyMaterial.getPrivateKey(),
						keyMaterial.getAuthenticationKey(), keyMaterial.getDerivationKey(), rootKey, null, null,
						result.getDomainParameters())
				.build());

		// The backend finds the single view bound to this credential, and it is decrypted with the
		// root key just recovered.
		final MedicalViewEncrypted encryptedMedicalView =
				medicalViewBackendService.findByCredential(result.getCredentialId());
		return medicalViewFactory.decryptView(encryptedMedicalView, rootKey);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MedicalViewRecordEncrypted encryptMedicalViewRecord(final byte[] medicalViewKey,
	                                                           final MedicalViewRecord medicalDataRecord) {
		// Plain fields are copied first; only the MDO key needs encrypting, under the given view
		// key.
		final MedicalViewRecordEncrypted encryptedRecord = new MedicalViewRecordEncrypted();
		objectEncryptor.copyFields(medicalDataRecord, encryptedRecord);
		try {
			encryptedRecord.setSymmetricMdoKeyEncrypted(
					crypt.aesEncrypt(medicalViewKey, medicalDataRecord.getSymmetricMdoKey()));
		} catch (final GeneralSecurityException e) {
			// Crypto failures are rethrown as BadStateException without the cause.
			throw new BadStateException("Could not encrypt medicalViewRecord.");
		}
		return encryptedRecord;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<MedicalView> findMedicalViewsByFilter(@Nonnull MedicalViewFilter filter,
	                                                        @Nullable final Collection<MedicalViewAccess> accesses) {

		// Maps each view id to the key that decrypts it; a view with no entry is decrypted with a
		// null key.
		final Map<String, byte[]> accessMap;
		if (accesses == null) {
			accessMap = Collections.emptyMap();
		} else {
			// Ids and accesses cannot be combined because the filter's ids are replaced by the ids
			// taken from the accesses.
			if (filter.getIds() != null)
				throw new BadArgumentException("Cannot use both ids in filter and accesses as argument.");
			// build map of accesses and only add used accesses as filter
			accessMap = new HashMap<>();
			for (MedicalViewAccess access : accesses) {
				if (access.getMedicalViewId() == null || access.getMedicalViewId().isEmpty()) {
					throw new BadArgumentException("Some of the provided access objects miss a medicalViewId.");
				}
				if (access.getRequestMedicalViewKey() == null) {
					throw new BadArgumentException("Some of the provided access objects miss a requestMedicalViewKey.");
				}
				// If two accesses name the same view, the later one's key wins.
				accessMap.put(access.getMedicalViewId(), access.getRequestMedicalViewKey());
			}

			// Cloned so the caller's filter is not changed by the id restriction below.
			filter = filter.clone();
			filter.setIds(accessMap.keySet());
		}

		final Collection<MedicalViewEncrypted> encryptedMedicalViews =
				medicalViewBackendService.findMedicalViewsByFilter(filter);

		final Collection<MedicalView> medicalViews = new ArrayList<>();
		for (MedicalViewEncrypted encryptedView : encryptedMedicalViews) {
			// Each view is paired with its key by id, e.g. an access for view "v1" with key K
			// means the backend's "v1" is decrypted with K.
			medicalViews.add(medicalViewFactory.decryptView(encryptedView, accessMap.get(encryptedView.getId())));
		}

		return medicalViews;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MedicalViewAccess createMedicalViewAccess(@Nonnull final DateTime validUntil) {
		// Opens an access with only an expiry; view, credential and receiver name stay unset until
		// the access is requested and granted.
		final MedicalViewAccessEncrypted encryptedAccess = medicalViewBackendService.createMedicalViewAccess(
				validUntil, null, null, null);
		return decryptMedicalViewAccess(encryptedAccess, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ECPrivateKey requestMedicalViewAccess(@Nonnull final String token,
	                                             @Nullable String requesterReceiverName) {
		final ECPublicKey pubKey;
		final ECPrivateKey privKey;
		// A logged-in requester reuses the session key pair, so the granted key can later be
		// decrypted with the session's private key.
		if (shell.getSession().isLoggedIn()) {
			pubKey = shell.getSession().getPublicKey();
			privKey = shell.getSession().getPrivateKey();
			if (requesterReceiverName == null || requesterReceiverName.isEmpty()) {
				// Retrieve human readable practice name
				final PracticeService practiceService = shell.getServiceLocator().getCachedService(
						"Practice", PracticeService.class,
						shell.getRestClient(), false, new PracticeSearch(shell));
				// With no name given, the practice name looked up by the session's CGM id is used
				// as the receiver name.
				requesterReceiverName = practiceService.getByCgmUid(shell.getSession().getCgmId()).getName();
			}
		} else {
			try {
				// Create a temporary key pair for the request
				final KeyPair keyPair = crypt.generateECKeyPair(crypt.createECParameters("brainpoolP256r1"));

				pubKey = (ECPublicKey) keyPair.getPublic();
				privKey = (ECPrivateKey) keyPair.getPrivate();
			} catch (GeneralSecurityException e) {
				throw new BadStateException("Couldn't create credential to request access for shoulder view.", e);
			}

			// Without a session there is no practice to look up, so the receiver name must come
			// from the caller.
			if (requesterReceiverName == null || requesterReceiverName.isEmpty()) {
				throw new BadArgumentException("Please specify a human readable receiver name");
			}
		}

		// Only the public key is sent; the owner later wraps the view key to it when granting.
		medicalViewBackendService.requestAccess(token, pubKey.getEncoded(), pubKey.getFormat(), requesterReceiverName);

		// The caller must keep this private key and pass it to getMedicalViewAccessByToken to
		// decrypt the granted view key.
		return privKey;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<MedicalViewAccess> findMedicalViewAccessByFilter(@Nonnull MedicalViewAccessFilter filter) {
		// With neither token nor ids, results are scoped to the session: a patient sees accesses
		// it owns, another user with a CGM id sees accesses it requested. The caller's filter is
		// modified in place.
		if ((filter.getToken() == null || filter.getToken().isEmpty()) &&
				(filter.getIds() == null || filter.getIds().isEmpty())) {
			if (shell.getSession().getRoles().contains("patient")) {
				filter.setOwnerCgmId(shell.getSession().getCgmId());
			} else if (shell.getSession().getCgmId() != null) {
				filter.setRequestCgmId(shell.getSession().getCgmId());
			} else {
				throw new BadArgumentException("Id or token must be set or must be logged in as a participant.");
			}
		}

		final Collection<MedicalViewAccessEncrypted> encryptedAccesses =
				medicalViewBackendService.findMedicalViewAccess(filter);
		final Collection<MedicalViewAccess> accesses = new ArrayList<>(encryptedAccesses.size());

		for (final MedicalViewAccessEncrypted encryptedAccess : encryptedAccesses) {
			// No compensation key is available here, so only owner and requester sessions can
			// decrypt the view key.
			accesses.add(decryptMedicalViewAccess(encryptedAccess, null));
		}

		return accesses;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MedicalViewAccess getMedicalViewAccessByToken(@Nonnull String token,
	                                                     @Nullable final ECPrivateKey requesterPrivKey) {
		Preconditions.requireNonEmpty(token, "Token must not be blank.");

		final ECPrivateKey usedPrivKey;
		// Without a session there is no private key to fall back to, so the requester's temporary
		// key is mandatory.
		if (requesterPrivKey == null && !shell.getSession().isLoggedIn()) {
			throw new BadArgumentException("Private key has to be provided when not logged in.");
		}
		usedPrivKey = requesterPrivKey == null ? shell.getSession().getPrivateKey() : requesterPrivKey;

		final MedicalViewAccessFilter filter = new MedicalViewAccessFilter();
		filter.setToken(token);
		final Collection<MedicalViewAccessEncrypted> encryptedAccessList =
				medicalViewBackendService.findMedicalViewAccess(filter);

		// Exactly one match is required; zero or several matches for the token both raise the same
		// not-found error.
		if (encryptedAccessList != null && encryptedAccessList.size() == 1) {
			return decryptMedicalViewAccess(encryptedAccessList.iterator().next(), usedPrivKey);
		} else {
			throw new BadStateException("MedicalViewAccess for the provided token not found.");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteMedicalView(final String medicalViewId) {
		medicalViewBackendService.deleteMedicalView(medicalViewId);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MedicalViewAccess grantMedicalViewAccess(final MedicalViewAccess medicalViewAccess,
	                                                final MedicalView medicalView) {
		// The view's MDOs are synced in the background before access is granted.
		shell.submitCall(new MdoSyncCallback(medicalView));

		MedicalViewAccess access = new MedicalViewAccess();
		// Values are copied into a new object so the caller's access is left unchanged.
		objectEncryptor.copyValues(medicalViewAccess, access);
		access.setMedicalViewId(medicalView.getId());
		// The view's root key becomes the key handed to the requester.
		access.setRequestMedicalViewKey(medicalView.getSymmetricRootKey());

		// For a patient owner this wraps the key for the requester and for the owner; other
		// sessions are checked against the request's CGM id.
		MedicalViewAccessEncrypted encrypted = encryptMedicalViewAccess(access);
		encrypted = medicalViewBackendService.grantAccess(encrypted);

		// A requester with a CGM id also gets pseudonym access from the patient service.
		if (Strings.isNotEmpty(encrypted.getRequestCgmId())) {
			patientService.createPseudonymAccess(encrypted.getRequestCgmId());
		}

		return decryptMedicalViewAccess(encrypted, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void syncMedicalViewMDOs(final MedicalView medicalView) {
		// Record sync exists only for MASTER views; other types are rejected before any backend
		// call.
		if (medicalView.getType() != MedicalViewType.MASTER) {
			throw new BadArgumentException("Only allowed for MASTER medical data views");
		}

		DateTime started = medicalView.getRecordsUpdatedOn();
		// A view never synced starts from time 0, so the delta covers all MDOs.
		if (null == started) {
			started = new DateTime(0);
		}

		final MdoDelta syncState = medicalService.getDeltaForTargetClassWithUntil(started, null, null, null, null, null);

		final Collection<MedicalViewRecordEncrypted> medicalViewRecords = new ArrayList<>();

		if (syncState.getNewOrUpdated() != null && !syncState.getNewOrUpdated().isEmpty()) {
			// One backend call lists the existing records so that MDOs already in the view are not
			// added again.
			final Set<String> currentMdoIds = getCurrentMdoIds(medicalView);
			for (final MDO mdo : syncState.getNewOrUpdated()) {
				if (!currentMdoIds.contains(mdo.getId())) {
					MedicalViewRecord medicalViewRecord = mdoToMedicalViewRecord(medicalView, mdo);
					medicalViewRecords.add(encryptMedicalViewRecord(medicalView.getSymmetricRootKey(), medicalViewRecord));
				}
			}
		}

		// The delta's own timestamp is sent as the sync boundary, so a record changed during this
		// sync falls after it.
		final DateTime until = syncState.getCurrentTimestamp();
		medicalViewBackendService.syncMedicalViewRecords(medicalView.getId(), medicalViewRecords, until);
	}

	/**
	 * The MDO key is set in clear here and only encrypted under the view key by
	 * encryptMedicalViewRecord.
	 */
	private MedicalViewRecord mdoToMedicalViewRecord(final MedicalView medicalView, final MDO mdo) {
		final MedicalViewRecord medicalViewRecord = new MedicalViewRecord();
		medicalViewRecord.setSymmetricMdoKey(mdo.getKey());
		medicalViewRecord.setMdoId(mdo.getId());
		medicalViewRecord.setMedicalViewId(medicalView.getId());
		return medicalViewRecord;
	}

	/**
	 * Synchronously ask the server which records are currently in the medical view. Watch out for performance!
	 */
	private Set<String> getCurrentMdoIds(final MedicalView medicalView) {
		// Returns the ids of all MDOs that already have a record in the view; an empty view gives
		// an empty set.
		Collection<MedicalViewRecordEncrypted> recordsEncrypted = medicalViewBackendService.findMedicalViewRecords(medicalView.getId());
		Set<String> currentMdoIds = new HashSet<>();
		for (MedicalViewRecordEncrypted recordEncrypted : recordsEncrypted)
			currentMdoIds.add(recordEncrypted.getMdoId());
		return currentMdoIds;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addMedicalDataToMedicalDataView(@Nonnull final MedicalView medicalDataView,
	                                            @Nonnull final Collection<MDO> mdos) {
		// First check what exists
		final Set<String> currentMdoIds = getCurrentMdoIds(medicalDataView);

		// Loop through mdos, filtering out existing ones and creating medical view records to encrypt
		Collection<MedicalViewRecordEncrypted> medicalViewRecords = new ArrayList<>();
		// Only MDOs without a record are added; the rest are skipped silently.
		for (MDO mdo : mdos)
			if (!currentMdoIds.contains(mdo.getId())) {
				MedicalViewRecord medicalViewRecord = mdoToMedicalViewRecord(medicalDataView, mdo);
				medicalViewRecords.add(encryptMedicalViewRecord(medicalDataView.getSymmetricRootKey(), medicalViewRecord));
			}

		// No sync timestamp is sent, unlike syncMedicalViewMDOs, since this adds a chosen set
		// rather than a delta.
		medicalViewBackendService.syncMedicalViewRecords(medicalDataView.getId(), medicalViewRecords, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MedicalView findMedicalViewByAccess(final MedicalViewAccess medicalViewAccess) {
		// A missing view id means a state error, while a missing key is treated as a bad argument.
		if (medicalViewAccess.getMedicalViewId() == null || medicalViewAccess.getMedicalViewId().isEmpty()) {
			throw new BadStateException("No medicalViewId provided. Probably the MedicalViewAccess has not been granted yet.");
		}
		if (medicalViewAccess.getRequestMedicalViewKey() == null) {
			throw new BadArgumentException("No requestMedicalViewKey provided.");
		}

		final MedicalViewFilter filter = new MedicalViewFilter();
		filter.setIds(Collections.singleton(medicalViewAccess.getMedicalViewId()));

		final Collection<MedicalViewEncrypted> encryptedList = medicalViewBackendService.findMedicalViewsByFilter(filter);

		// Returns null rather than throwing when the backend finds no view or more than one.
		return encryptedList != null && encryptedList.size() == 1
				? medicalViewFactory.decryptView(encryptedList.iterator().next(), medicalViewAccess.getRequestMedicalViewKey())
				: null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] getMdoContent(@Nonnull final MDO mdo, @Nullable final String thumbnailId,
	                            @Nullable final String medicalViewAccessId) {
		// The access id authorises the download for callers without a session.
		if (medicalViewAccessId == null && !shell.getSession().isLoggedIn()) {
			throw new NotLoggedInException("When not logged in, you must provide a medicalViewAccessId.");
		}

		final String downloadUrl = medicalViewBackendService.getDownloadUrl(mdo.getId(), thumbnailId, medicalViewAccessId);
		// The backend supplies the URL; the content is decrypted locally with the MDO's own key.
		return downloadService.decryptData(downloadUrl, mdo.getKey());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] getPartialMdoContent(@Nonnull final MDO mdo, @Nullable final String thumbnailId,
	                                   @Nullable final String medicalViewAccessId, final int offset, final int length) {
		if (medicalViewAccessId == null && !shell.getSession().isLoggedIn()) {
			throw new NotLoggedInException("When not logged in, you must provide a medicalViewAccessId.");
		}

		final String downloadUrl = medicalViewBackendService.getDownloadUrl(mdo.getId(), thumbnailId, medicalViewAccessId);

		// the full content size is needed to compute the partial range
		final Collection<Thumbnail> thumbnails = ((Document) mdo.getValue()).getThumbnails();
		// The total size of the chosen content is needed to build the range: the document size by
		// default, or the thumbnail's size.
		int optionalSizeOfThumbnail = mdo.getSize(); // the size of the document without any thumbnails
		if (thumbnailId != null) {
			if (thumbnails == null)
				throw new BadArgumentException("Thumbnails may not be null.");
			Thumbnail optionalThumbnail = null;
			// The first thumbnail with a matching id is used.
			for (Thumbnail thumbnail : thumbnails)
				if (thumbnailId.equals(thumbnail.getId())) {
					optionalThumbnail = thumbnail;
					break;
				}
			if (optionalThumbnail == null)
				throw new BadArgumentException("Thumbnail with given id not found in the given mdo.");
			optionalSizeOfThumbnail = optionalThumbnail.getContentSize(); // the size of the chosen thumbnail
		}

		// The range runs from offset to offset plus length, e.g. offset 100 and length 50 request
		// bytes 100 to 150 of the chosen content.
		final DocumentService.Layout layout =
				DocumentDecryptor.buildPartialRange(offset, offset + length, optionalSizeOfThumbnail);
		return downloadService.decryptPartialContent(downloadUrl, layout, mdo.getKey());
	}

	/**
	 * Decrypt a {@link MedicalViewAccessEncrypted}
	 *
	 * @param encryptedAccess MedicalViewAccessEncrypted
	 * @param compensationKey private key used to decrypt the medical view key when the current session
	 *                        is neither the owner nor the requester of the access.
	 * @return a clear MedicalViewAccess.
	 */
	@Nonnull
	private MedicalViewAccess decryptMedicalViewAccess(final MedicalViewAccessEncrypted encryptedAccess,
	                                                   @Nullable final ECPrivateKey compensationKey) {
		// Plain values are always copied; the view key is only decrypted when the access points at
		// a view and its status is not CREDENTIAL, otherwise it stays unset.
		final MedicalViewAccess access = new MedicalViewAccess();
		objectEncryptor.copyValues(encryptedAccess, access);

		if (encryptedAccess.getMedicalViewId() != null &&
				encryptedAccess.getStatus() != MedicalViewAccessStatus.CREDENTIAL) {
			byte[] decryptedMedicalViewKey;
			// The patient role is checked first, so a patient session always uses the owner's
			// symmetric copy even if it is also the requester.
			if (shell.getSession().isLoggedIn() && shell.getSession().getRoles().contains("patient")) {
				try {
					decryptedMedicalViewKey = crypt.aesDecrypt(shell.getSession().getSymmetricKey(), encryptedAccess.getOwnerMedicalViewKeySymEncrypted());
				} catch (GeneralSecurityException e) {
					throw new BadStateException("Could not decrypt medicalViewKey: " + e.getMessage());
				}
			} else if (shell.getSession().getCgmId() != null && shell.getSession().getCgmId().equals(access.getRequestCgmId())) {
				try {
					// The requester prefers its symmetric copy; the ECIES copy is used only until
					// a symmetric one has been stored.
					if (encryptedAccess.getRequestMedicalViewKeySymEncrypted() != null) {
						decryptedMedicalViewKey = crypt.aesDecrypt(shell.getSession().getSymmetricKey(), encryptedAccess.getRequestMedicalViewKeySymEncrypted());
					} else {
						// Try public key encryption
						decryptedMedicalViewKey = crypt.eciesDecrypt(shell.getSession().getPrivateKey(), encryptedAccess.getRequestMedicalViewKeyEncrypted());
						// Once decrypted, overwrite what is on the server for the future.
						shell.submitCall(new RequestKeyStorer(encryptedAccess, decryptedMedicalViewKey));
					}
				} catch (GeneralSecurityException e) {
					throw new BadStateException("Could not decrypt medicalViewKey: " + e.getMessage());
				}
			} else {
				try {
					// A session that is neither owner nor requester relies on the caller's private
					// key, e.g. the temporary key returned by requestMedicalViewAccess.
					decryptedMedicalViewKey = crypt.eciesDecrypt(compensationKey, encryptedAccess.getRequestMedicalViewKeyEncrypted());
				} catch (GeneralSecurityException e) {
					throw new BadStateException("Could not decrypt medicalViewKey: " + e.getMessage());
				}
			}
			access.setRequestMedicalViewKey(decryptedMedicalViewKey);
		}

		return access;
	}

	private MedicalViewAccessEncrypted encryptMedicalViewAccess(final MedicalViewAccess access) {
		final MedicalViewAccessEncrypted encryptedAccess = new MedicalViewAccessEncrypted();
		objectEncryptor.copyFields(access, encryptedAccess);

		// Without a view key only plain fields are copied, whatever the session.
		if (access.getRequestMedicalViewKey() != null) {
			if (shell.getSession().getRoles().contains("patient")) {
				// Owner --> public asymmetric and symmetric encrypt
				// If we have a public key from the requester, encrypt the medicalViewKey asymmetrically.
				if (access.getRequestPublicKey() != null) {
					byte[] encryptedMedicalViewKey;
					try {
						final EncodedKeySpec keySpec = CryptoEngine.createKeySpec(access.getRequestPublicKey(),
								access.getRequestPublicKeyFormat());
						final ECPublicKey requesterPublicKey = (ECPublicKey) crypt.createPublicKey("EC", keySpec);
						encryptedMedicalViewKey = crypt.eciesEncrypt(requesterPublicKey, access.getRequestMedicalViewKey());
					} catch (Exception e) {
						throw new BadStateException("Could not encrypt medicalViewKey asymmetrically for requester: " + e.getMessage());
					}
					encryptedAccess.setRequestMedicalViewKeyEncrypted(encryptedMedicalViewKey);
				}

				// Encrypt the medicalViewKey symmetrically for the owner.
				byte[] encryptedMedicalViewKey;
				// The owner always keeps a symmetric copy under the session key, so
				// decryptMedicalViewAccess can read it back.
				try {
					encryptedMedicalViewKey = crypt.aesEncrypt(shell.getSession().getSymmetricKey(), access.getRequestMedicalViewKey());
				} catch (GeneralSecurityException e) {
					throw new BadStateException("Could not encrypt medicalViewKey for symmetrically for owner: " + e.getMessage());
				}
				encryptedAccess.setOwnerMedicalViewKeySymEncrypted(encryptedMedicalViewKey);
			} else if (shell.getSession().getCgmId() == null || !shell.getSession().getCgmId().equals(access.getRequestCgmId())) {
				throw new AccessDeniedException();
			} else {
				// Symmetric encrypt for requester
				byte[] encryptedMedicalViewKey;
				try {
					// The requester's copy is wrapped with its own session key, matching the AES
					// path in decryptMedicalViewAccess.
					encryptedMedicalViewKey = crypt.aesEncrypt(shell.getSession().getSymmetricKey(), access.getRequestMedicalViewKey());
				} catch (GeneralSecurityException e) {
					throw new BadStateException("Could not encrypt medicalViewKey symetrically for requester: " + e.getMessage());
				}
				encryptedAccess.setRequestMedicalViewKeySymEncrypted(encryptedMedicalViewKey);
			}
		}

		return encryptedAccess;
	}

	/**
	 * Runs the sync through the shell's cached medical view service rather than this instance, so
	 * it needs no reference to the outer object.
	 */
	private static class MdoSyncCallback implements ShellFactory<Void> {
		private final MedicalView view;

		public MdoSyncCallback(final MedicalView view) {
			this.view = view;
		}

		/**
		 * The shell is the one passed in when the submitted call runs.
		 */
		public Void syncMdos(final LifeSdkClient shell) {
			shell.getCachedMedicalViewService().syncMedicalViewMDOs(view);
			return null;
		}

		@Override
		public Void create(final LifeSdkClient shell) {
			return syncMdos(shell);
		}
	}

	/**
	 * Inner class so it can reach the outer backend service when it runs.
	 */
	private class RequestKeyStorer implements ShellFactory<Void> {
		private final MedicalViewAccessEncrypted encryptedAccess;
		private final byte[] requestKey;

		public RequestKeyStorer(final MedicalViewAccessEncrypted encryptedAccess,
		                        byte[] requestKey) {
			this.encryptedAccess = encryptedAccess;
			this.requestKey = requestKey;
		}

		public Void storeRequestKey(final LifeSdkClient shell) {
			// A separate software crypto engine rather than the outer field.
			final CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();

			final byte[] encryptedRequestKey;
			try {
				// Uses the session's symmetric key as it is when the call runs, matching the key
				// decryptMedicalViewAccess uses for the symmetric copy.
				encryptedRequestKey = crypt.aesEncrypt(shell.getSession().getSymmetricKey(), requestKey);
			} catch (final GeneralSecurityException e) {
				throw new BadStateException("Could not encrypt MedicalViewAccess symmetrically.", e);
			}
			// Overwrites the stored symmetric request key for this access id.
			medicalViewBackendService.setRequestMedicalViewKeySymEncrypted(encryptedAccess.getId(),
					encryptedRequestKey);
			return null;
		}

		@Override
		public Void create(final LifeSdkClient shell) {
			return storeRequestKey(shell);
		}
	}
}
