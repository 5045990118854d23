/*
 * Encrypts, stores, fetches and decrypts medical data objects (MDOs) through a remote medical data
 * service. On upload, each MDO gets a random 32-byte key. Its metadata and JSON content are
 * AES-encrypted with that key, and the key itself is wrapped for the owner by
 * MedicalDataKeyCrypto. The type is sent as classification bytes encrypted with a classification
 * key. Reads go the other way: keyOf unwraps the key from the session, and toMdo decrypts the
 * metadata, then parses the content into a class that DocumentTypeRegistry picks. Dates, ex-ids
 * and tags sit inside the encrypted metadata, so filters on them run on the client after
 * decryption, while ad hoc MDOs carry an extra copy of their key encrypted with an ad hoc key.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.analysis.dto.MedicalData;
import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.data.MdoDelta;
import com.jalmenex.life.client.data.MdoFilter;
import com.jalmenex.life.client.data.MedicalView;
import com.jalmenex.life.client.data.MetaData;
import com.jalmenex.life.client.util.Base64Utils;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.DocumentDecryptor;
import com.jalmenex.life.client.util.DocumentTypeRegistry;
import com.jalmenex.life.client.util.MdoNotificationSender;
import com.jalmenex.life.client.util.MedicalDataKeyCrypto;
import com.jalmenex.life.client.util.MedicalKeyProvider;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.Pair;
import com.jalmenex.life.client.util.SchemaValidator;
import com.jalmenex.life.client.util.TypeMatch;
import com.jalmenex.life.client.util.adhoc.CryptoUtil;
import com.jalmenex.life.common.dto.DataFilter;
import com.jalmenex.life.common.dto.GrantedRight;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.common.exceptions.OperationFailedException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;
import com.jalmenex.life.mdm.core.Document;
import com.jalmenex.life.medicaldata.api.MedicalDataService;
import com.jalmenex.life.medicaldata.api.MetaModelService;
import com.jalmenex.life.medicaldata.api.RightsService;
import com.jalmenex.life.medicaldata.dto.MdoReceipt;
import com.jalmenex.life.medicaldata.dto.MedicalDataFilter;
import com.jalmenex.life.medicaldata.dto.MedicalDataObject;
import com.jalmenex.life.medicaldata.dto.MedicalDataSynchronization;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.records.AccessRightBuilder;
import com.jalmenex.life.records.FilterConverter;
import com.jalmenex.life.records.MdoEntry;
import com.jalmenex.life.records.MdoUploader;
import com.jalmenex.life.records.MdoUtils;
import com.jalmenex.life.restclient.RestClient;
import com.jalmenex.life.shared.cdm.Patient;
import com.minetro.vitax.crypto.CryptoEngine;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the {@link MedicalService}. The content and the metadata of an MDO are encrypted on the client
 * with a key of their own, which is stored encrypted with the keys of the session; types are sent to the server as
 * classifications encrypted with the classification key of the owner.
 */
public class MedicalServiceImpl implements MedicalService {

	private static final Logger LOG = LoggerFactory.getLogger(MedicalServiceImpl.class);

	/**
	 * Key container source of the MDO documents.
	 */
	private static final String DOCUMENT_SOURCE = "MedicalData";

	/**
	 * Selector of the medical data permissions token in the session.
	 */
	private static final String PERMISSIONS_TOKEN = "System.MdoPermissions";

	/**
	 * The fields of an MDO without its content.
	 */
	private static final List<String> ENTRY_INFORMATION = Arrays.asList("id", "objVersion", "exId", "owner",
			"creator", "size", "metaData", "symmetricKeyOwner", "asymmetricKeyOwner", "symmetricKeyCreator",
			"asymmetricKeyCreator", "currentUser", "currentUserKey", "currentUserSymmetricKey", "keyAdHoc");

	/**
	 * Source of the session (user id, CgmId, user type, stored values) and of the other client
	 * services; owner defaults, key lookups and the permissions token all come through it.
	 */
	private final LifeSdkClient shell;
	private final MedicalDataService medicalDataService;
	private final RightsService rightsService;
	private final MetaModelService metaModelService;
	/**
	 * Software AES engine used for random MDO keys, content and metadata encryption, key copies
	 * for ad hoc MDOs and single-block encryption of classifications.
	 */
	private final CryptoEngine crypto = CryptoEngine.getSoftwareCrypt();
	/**
	 * Fetches and decrypts document content that is stored apart from the MDO JSON, by byte range
	 * or through a download URL, under the DOCUMENT_SOURCE key container.
	 */
	private final DocumentDecryptor downloadService;
	/**
	 * Receives this service as a constructor argument; upload hands it the encrypted entries, the
	 * split-out documents and the MDOs themselves.
	 */
	private final MdoUploader uploader;
	/**
	 * Turns MdoFilter objects into server filters grouped by time range, see findByMdoFilters.
	 */
	private final FilterConverter filterConverter;
	/**
	 * Checks string content against the schema of its type and lists the binary fields of a type,
	 * which drive chunking in createMdoEntry.
	 */
	private final SchemaValidator schemaValidator;

	/**
	 * restClient is used only to build the DocumentDecryptor; each helper gets the same shell, so
	 * they all see the same session.
	 */
	public MedicalServiceImpl(LifeSdkClient shell, MedicalDataService medicalDataService, RightsService rightsService,
	                          RestClient restClient, MetaModelService metaModelService) {
		this.shell = shell;
		this.medicalDataService = medicalDataService;
		this.rightsService = rightsService;
		this.metaModelService = metaModelService;
		this.downloadService = new DocumentDecryptor(shell, restClient, new MedicalKeyProvider(shell));
		this.uploader = new MdoUploader(medicalDataService, new AccessRightBuilder(shell), rightsService, this);
		this.filterConverter = new FilterConverter(shell);
		this.schemaValidator = new SchemaValidator(shell);
	}

	@Nonnull
	@Override
	public Collection<MDO> getAllEntries(@Nullable String[] mdoTypes, @Nonnull ListPage page) {
		// The page is checked here, but the types may be null or empty.
		Preconditions.requireNotNull(page, "The page must not be null.");
		// A null or empty types array sends null instead of classifications; otherwise the types
		// are encrypted with the current user's classification key and no view.
		Collection<byte[]> classifications = mdoTypes != null && mdoTypes.length > 0
				? classify(shell.getSession().getCgmId(), null, mdoTypes) : null;
		// The map with "*" naming Map is handed to the type registry as the target classes; Map is
		// also what toMdo falls back to. MDOs that fail to decrypt are dropped by decrypt.
		return decrypt(medicalDataService.getAllEntries(classifications, page),
				Collections.<String, Class<?>>singletonMap("*", Map.class), null);
	}

	@Nonnull
	@Override
	public Collection<MDO> getEntriesForTargetClass(@Nullable LocalDate from, @Nullable LocalDate until,
	                                                @Nullable String[] mdoTypes, @Nullable Collection<String> ids,
	                                                @Nullable Collection<String> exIds, Class<?> targetClass) {
		// No tags and no view; toTypeMap turns a null class into a null map, which leaves the
		// choice of content class to the registry defaults.
		return getEntries(from, until, mdoTypes, ids, exIds, null, toTypeMap(targetClass), null);
	}

	@Nonnull
	@Override
	public Collection<MDO> getEntriesByMdoFilter(Collection<MdoFilter> filters, Class<?> targetClass) {
		return getEntriesByMdoFilter(filters, toTypeMap(targetClass));
	}

	@Nonnull
	@Override
	public Collection<MDO> getEntriesByMdoFilter(Collection<MdoFilter> filters, Map<String, Class<?>> targetClasses) {
		Preconditions.requireNotNull(filters, "The filters must not be null.");
		// With no DataFilter the server returns whole MDOs, content included, which are decrypted
		// into the target classes.
		return findByMdoFilters(filters, targetClasses, null);
	}

	@Nonnull
	@Override
	public Collection<MDO> getEntryInformation(Collection<MdoFilter> filters) {
		Preconditions.requireNotNull(filters, "The filters must not be null.");
		// entryInformationFilter limits the returned fields to ENTRY_INFORMATION, which has no
		// content field, so toMdo finds no data and the MDOs come back with metadata but no value.
		return findByMdoFilters(filters, null, entryInformationFilter());
	}

	@Nonnull
	@Override
	public Collection<MDO> getEntries(@Nullable LocalDate from, @Nullable LocalDate until, @Nullable String[] mdoTypes,
	                                  @Nullable Collection<String> ids, @Nullable Collection<String> exIds,
	                                  @Nullable Collection<String> tags, @Nullable Map<String, Class<?>> targetClasses,
	                                  @Nullable MedicalView view) {
		// Types and view go into the server filter as encrypted classifications, together with
		// owner and view id when a view is given.
		MedicalDataFilter filter = createFilter(mdoTypes, view);
		filter.setFrom(from);
		filter.setUntil(until);
		// The id list is only set when it holds something, so an empty collection is never sent as
		// the id filter.
		if (CollectionUtils.isNotEmpty(ids)) {
			filter.setMdoIds(ids);
		}

		// Entries that fail to decrypt are skipped, so the loop below may see fewer MDOs than the
		// server returned.
		Collection<MDO> mdos = decrypt(medicalDataService.getEntries(filter, null), targetClasses, view);

		// dates, ex-ids and tags are part of the encrypted MDO, so they are checked here; a tag may also name the
		// owner whose MDOs are asked for (MdoLabelServiceImpl: the MDOs of a label view's owner)
		List<MDO> result = new ArrayList<>(mdos.size());
		for (MDO mdo : mdos) {
			// An MDO without a date always passes this check.
			if (!isWithin(mdo, from, until)) {
				continue;
			}
			// When ex-ids are asked for, an MDO without an ex-id is dropped.
			if (CollectionUtils.isNotEmpty(exIds) && (mdo.getExId() == null || !exIds.contains(mdo.getExId()))) {
				continue;
			}
			// Example: with tags {"A"}, an MDO owned by A is kept even with no tags, and one owned
			// by B is kept only if its tags contain A.
			if (CollectionUtils.isNotEmpty(tags) && !tags.contains(mdo.getOwner())
					&& (mdo.getTags() == null || !CollectionUtils.containsAny(tags, mdo.getTags()))) {
				continue;
			}
			result.add(mdo);
		}
		return result;
	}

	@Nonnull
	@Override
	@Deprecated
	public MdoDelta getDeltaForTargetClass(@Nonnull DateTime since, @Nullable String[] types,
	                                       @Nullable Class<?> targetDataClass, @Nullable String resumptionCursor,
	                                       @Nullable ListPage page) {
		// Same as the until variant with no upper bound.
		return getDeltaForTargetClassWithUntil(since, null, types, targetDataClass, resumptionCursor, page);
	}

	@Nonnull
	@Override
	public MdoDelta getDeltaForTargetClassWithUntil(@Nonnull DateTime since, @Nullable DateTime until,
	                                                @Nullable String[] types, @Nullable Class<?> targetDataClass,
	                                                @Nullable String resumptionCursor, @Nullable ListPage page) {
		// Wraps the single class as the "*" target, or passes null for registry defaults.
		return getDeltaWithUntil(since, until, types, toTypeMap(targetDataClass), resumptionCursor, page);
	}

	@Nonnull
	@Override
	@Deprecated
	public MdoDelta getDelta(@Nonnull DateTime since, @Nullable String[] types,
	                         @Nullable Map<String, Class<?>> targetDataClasses, @Nullable String resumptionCursor,
	                         @Nullable ListPage page) {
		// Same as getDeltaWithUntil with no upper bound.
		return getDeltaWithUntil(since, null, types, targetDataClasses, resumptionCursor, page);
	}

	@Nonnull
	@Override
	public MdoDelta getDeltaWithUntil(@Nonnull DateTime since, @Nullable DateTime until, @Nullable String[] types,
	                                  @Nullable Map<String, Class<?>> targetDataClasses,
	                                  @Nullable String resumptionCursor, @Nullable ListPage page) {
		// The cursor may be null, but since may not.
		Preconditions.requireNotNull(since, "The beginning of the time span must not be null.");

		// the cursor is the time stamp up to which an earlier delta was complete
		DateTime start = since;
		if (resumptionCursor != null) {
			// DateTime.parse throws IllegalArgumentException on text that is not a time stamp. The
			// later of since and cursor wins: since 10:00 with cursor 12:00 starts at 12:00, while
			// cursor 08:00 keeps 10:00.
			DateTime cursor = DateTime.parse(resumptionCursor);
			if (cursor.isAfter(start)) {
				start = cursor;
			}
		}

		// No view, so the types are classified with the current user's key.
		MedicalDataSynchronization sync = medicalDataService.synchronizeWithUntil(start, until,
				createFilter(types, null), null, page);

		MdoDelta delta = new MdoDelta();
		// orEmpty turns a missing list into an empty one; undecryptable entries are dropped by
		// decrypt.
		delta.setNewOrUpdated(decrypt(CollectionUtils.orEmpty(sync.getNewOrUpdated()), targetDataClasses, null));
		delta.setCurrentTimestamp(sync.getCurrentTimestamp());
		// The server's time stamp becomes the next cursor; without one, the cursor passed in,
		// possibly null, is handed back unchanged.
		delta.setResumptionCursor(sync.getCurrentTimestamp() != null ? sync.getCurrentTimestamp().toString()
				: resumptionCursor);
		return delta;
	}

	@Nonnull
	@Override
	public MDO getEntry(@Nonnull String id, @Nullable Class<?> targetClass) {
		// A null class becomes a null map, so the registry defaults pick the content class.
		return getEntry(id, toTypeMap(targetClass));
	}

	@Nonnull
	@Override
	public MDO getEntry(@Nonnull String id, @Nullable Map<String, Class<?>> targetClasses) {
		// Unlike decrypt, a single entry that fails to decrypt raises BadStateException here
		// instead of being skipped; a BadStateException from keyOf passes through as it is.
		Preconditions.requireNonEmpty(id, "The id of the MDO must not be null or empty.");
		MedicalDataObject entry = medicalDataService.getEntry(id);
		try {
			return decryptEntry(entry, new MedicalDataKeyCrypto(shell), targetClasses);
		} catch (GeneralSecurityException | IOException e) {
			throw new BadStateException("Could not decrypt the MDO " + id, e);
		}
	}

	@Nonnull
	@Override
	public Collection<MDO> getEntriesByExId(@Nonnull Collection<String> exIds, @Nonnull String exType,
	                                        @Nonnull String exSource, @Nullable Map<String, Class<?>> targetClasses) {
		Preconditions.requireNonEmpty(exIds, "The ex-ids must not be null or empty.");
		// Note that exType goes to the server before exSource; undecryptable MDOs are dropped.
		return decrypt(medicalDataService.getMdosByExId(exIds, exType, exSource), targetClasses, null);
	}

	/*
	 * The string content variants are called with the type first and the ex-id second
	 * (ProfileServiceImpl: profile and personal photo of a participant).
	 */
	@Nonnull
	@Override
	public String createEntry(@Nonnull String type, @Nonnull String exId, @Nullable String description,
	                          @Nonnull DateTime dateCreated, @Nonnull String content, @Nullable Collection<String> tags)
			throws IOException {
		// Only the new id is returned; createEntryFromJson validates the content against the
		// type's schema and sets the ex-id before storing.
		return createEntryFromJson(type, exId, description, dateCreated, content, tags).getId();
	}

	@Nonnull
	@Override
	public String createEntry(@Nonnull String type, @Nonnull String exId, @Nullable String description,
	                          @Nonnull DateTime dateCreated, @Nonnull String content) throws IOException {
		// Same as above without tags.
		return createEntryFromJson(type, exId, description, dateCreated, content, null).getId();
	}

	@Nonnull
	@Override
	public MDO createAdHocMdo(@Nonnull Patient owner, @Nonnull String name, @Nullable String description,
	                          @Nonnull DateTime dateTime, @Nonnull String mdoContent, @Nullable String encryptionId)
			throws GeneralSecurityException, IOException {
		// Validation of owner and content comes before any key work.
		Preconditions.requireNotNull(owner, "The owner of the ad hoc MDO must not be null.");
		Preconditions.requireNonEmpty(mdoContent, "The content of the ad hoc MDO must not be null or empty.");

		// the key to store the MDO key with: of the active ad hoc context, or of the owner's date of birth and the token
		MedicalDataKeyCrypto keyCrypto = new MedicalDataKeyCrypto(shell);
		final byte[] adHocKey;
		final byte[] salt;
		// Without an encryptionId, the session's ad hoc key and the auth context salt are used.
		// With one, the id is decoded from Base64 as the salt, and the key is derived from the
		// owner's formatted date of birth and that salt.
		if (encryptionId == null) {
			adHocKey = keyCrypto.getAdHocKey();
			salt = shell.getSession().getAuthContext().getSalt();
		} else {
			String secret = CryptoUtil.formatDateOfBirth(owner);
			// An owner without a date of birth stops here, before any key derivation.
			Preconditions.requireNotNull(secret, "The date of birth of the owner is needed for an ad hoc MDO.");
			salt = CryptoEngine.parseBase64(encryptionId);
			adHocKey = CryptoUtil.deriveKey(secret, salt);
		}
		// The truncated hash of the ad hoc key is the access key. It is stored as the ad hoc id
		// and given to the server on create, and acquireAdHocMdo and getAdHocMdo recompute it from
		// the same key to find the MDO.
		byte[] accessKey = CryptoUtil.hashTruncated(adHocKey);

		// The name passed in becomes the MDO name; the type is fixed to the document type that
		// toType derives from Document.TYPE_NAME, and no tags are set.
		MDO mdo = newMdo(name, toType(Document.TYPE_NAME), description, dateTime, mdoContent, null);
		// An owner without a CgmId falls back to the current session's user id.
		mdo.setOwner(owner.getCgmId() != null ? owner.getCgmId() : shell.getSession().getUserId());
		// A fresh 32-byte MDO key; encryptEntry wraps it for the owner, and a second copy is
		// encrypted below with the ad hoc key.
		mdo.setKey(crypto.random(32));

		// Unlike the upload path, the content here is neither validated against a schema nor split
		// into chunks, and no classifications are computed.
		MedicalDataObject entry = encryptEntry(mdo, mdoContent);
		entry.setAdHocId(accessKey);
		// The token id is derived from the salt in the same way getAdHocMdo and acquireAdHocMdo
		// derive it when they look the MDO up.
		entry.setAdHocTokenId(CryptoUtil.deriveAccessKey(salt));
		// keyAdHoc is what acquireAdHocMdo and keyOf decrypt with the ad hoc key to get the MDO
		// key back.
		entry.setKeyAdHoc(crypto.aesEncrypt(adHocKey, mdo.getKey()));

		MdoReceipt receipt = medicalDataService.createEntry(entry, null, null, null, Collections.singleton(accessKey),
				null);
		// The returned MDO still holds the plain content and key, with the id and version taken
		// from the receipt.
		mdo.setId(receipt.getId());
		mdo.setObjVersion(receipt.getObjVersion());
		return mdo;
	}

	@Nonnull
	@Override
	public MDO createEntryWithReceipt(@Nonnull String name, @Nonnull String type, @Nullable String description,
	                                  @Nonnull Object content, @Nonnull DateTime dateCreated,
	                                  @Nullable Collection<String> tags) throws IOException {
		Preconditions.requireNonEmpty(type, "The type of the MDO must not be null or empty.");
		Preconditions.requireNotNull(content, "The content of the MDO must not be null.");
		// Only string content is checked against the type's schema; other objects are serialized
		// later in createMdoEntry without a check.
		if (content instanceof String) {
			schemaValidator.validate((String) content, type);
		}
		// store fills in the id and version from the receipt on the same MDO object.
		return store(newMdo(name, type, description, dateCreated, content, tags));
	}

	@Nonnull
	@Override
	public MDO createEntryWithReceipt(@Nonnull String name, @Nonnull String type, @Nullable String description,
	                                  @Nonnull Object content, @Nonnull DateTime dateCreated) throws IOException {
		// Same as above without tags.
		return createEntryWithReceipt(name, type, description, content, dateCreated, null);
	}

	@Nonnull
	@Override
	public MDO createEntryWithReceipt(@Nonnull String type, @Nonnull String exId, @Nullable String description,
	                                  @Nonnull DateTime dateCreated, @Nonnull String content) throws IOException {
		// Unlike createEntry with the same arguments, this returns the whole stored MDO rather
		// than its id.
		return createEntryFromJson(type, exId, description, dateCreated, content, null);
	}

	@Override
	public MdoReceipt updateEntry(@Nonnull String metaDataId, @Nonnull Object content, @Nonnull DateTime dateCreated)
			throws IOException {
		// No version is passed, so the version read from the stored MDO is sent.
		return updateEntry(metaDataId, content, dateCreated, null);
	}

	@Override
	public MdoReceipt updateEntry(@Nonnull String metaDataId, @Nonnull Object content, @Nonnull DateTime dateCreated,
	                              @Nullable Integer version) throws IOException {
		// The stored MDO is read before anything else, so an unknown id or an undecryptable entry
		// fails before validation.
		Preconditions.requireNotNull(content, "The content of the MDO must not be null.");

		// name, type, description, tags, owner and key stay those of the stored MDO
		MDO mdo = getEntry(metaDataId, Collections.<String, Class<?>>singletonMap("*", String.class));
		// The schema used is that of the stored type; the caller cannot change the type here.
		if (content instanceof String) {
			schemaValidator.validate((String) content, mdo.getType());
		}
		// The content and date are replaced, while the id, key, name, type, description, tags and
		// owner stay those of the stored MDO, so it is re-encrypted under its old key.
		mdo.setValue(content);
		mdo.setDate(dateCreated);
		// A given version replaces the one just read and is sent with the upload.
		if (version != null) {
			mdo.setObjVersion(version);
		}

		// The list is mutable because upload passes it to the uploader, which may write new ids
		// and versions into it; chunking by type is on and no notifications are sent.
		List<MDO> mdos = new ArrayList<>(Collections.singletonList(mdo));
		return upload(mdos, true, null).get(0);
	}

	@Override
	public MdoReceipt updateEntry(@Nonnull String metaDataId, @Nonnull DateTime dateCreated, @Nonnull String content)
			throws IOException {
		// The string content is passed on in the position the Object variant expects.
		return updateEntry(metaDataId, content, dateCreated, null);
	}

	@Override
	public MdoReceipt updateEntry(@Nonnull String metaDataId, @Nonnull DateTime date, @Nonnull String content,
	                              @Nullable Integer version) throws IOException {
		// Same swap of content and date as the variant above, with the version kept.
		return updateEntry(metaDataId, content, date, version);
	}

	@Override
	public void deleteEntry(String metaDataId) {
		// A null deleteChunks is passed to the server as it is.
		deleteEntry(metaDataId, null);
	}

	@Override
	public void deleteEntry(String metaDataId, @Nullable Boolean deleteChunks) {
		// An empty id is rejected before any server call.
		Preconditions.requireNonEmpty(metaDataId, "The id of the MDO must not be null or empty.");
		medicalDataService.deleteEntry(metaDataId, deleteChunks);
	}

	@Override
	public void deleteEntries(Collection<String> ids) {
		deleteEntries(ids, null);
	}

	@Override
	public void deleteEntries(Collection<String> ids, @Nullable Boolean deleteChunks) {
		// The id collection may be empty, but not null.
		Preconditions.requireNotNull(ids, "The ids of the MDOs must not be null.");
		medicalDataService.deleteEntries(ids, deleteChunks);
	}

	@Override
	public void deleteEntriesByExId(Collection<String> exIds, String exSource, String exType) {
		deleteEntriesByExId(exIds, exSource, exType, null);
	}

	@Override
	public void deleteEntriesByExId(Collection<String> exIds, String exSource, String exType,
	                                @Nullable Boolean deleteChunks) {
		Preconditions.requireNonEmpty(exIds, "The ex-ids must not be null or empty.");
		// The server takes exType before exSource, the reverse of this method's parameter order.
		medicalDataService.deleteEntriesByExId(exIds, exType, exSource, deleteChunks);
	}

	@Nonnull
	@Override
	public List<MDO> createOrUpdateEntries(@Nonnull List<MDO> mdos) throws IOException {
		// Chunking by type is on, and no notifications are sent.
		return createOrUpdateEntries(mdos, true, null);
	}

	@Nonnull
	@Override
	public List<MDO> createOrUpdateEntries(@Nonnull List<MDO> mdos, boolean driveChunkingByType,
	                                       @Nullable MessagingOptions messagingOptions) throws IOException {
		Preconditions.requireNotNull(mdos, "The MDOs must not be null.");
		// The list is copied, so the caller's list keeps its size; the MDO objects are shared, so
		// the owner, date and key defaults set during upload show on the caller's objects too.
		List<MDO> result = new ArrayList<>(mdos);
		// An empty list skips the upload and returns an empty copy.
		if (!result.isEmpty()) {
			upload(result, driveChunkingByType, messagingOptions);
		}
		return result;
	}

	@Nonnull
	@Override
	public Collection<GrantedRight> getGrantedRights() {
		// Rights granted with the current user as owner, looked up by the session's CgmId.
		return rightsService.getGrantedRightsByOwner(shell.getSession().getCgmId());
	}

	@Override
	public boolean hasInsertRight(@Nonnull String owner, @Nonnull String type) {
		Preconditions.requireNonEmpty(owner, "The owner must not be null or empty.");
		// The right is looked up for the given owner and the current session's user id.
		return rightsService.hasInsertRight(owner, shell.getSession().getUserId());
	}

	@Nonnull
	@Override
	public MDO createEntryWithReceipt(@Nonnull String name, @Nullable String description, @Nonnull Object untyped,
	                                  @Nonnull DateTime dateCreated) throws IOException {
		Preconditions.requireNotNull(untyped, "The content of the MDO must not be null.");
		// The type comes from the public static TYPE_NAME field of the content's class, through
		// typeOf; no tags are set.
		return createEntryWithReceipt(name, typeOf(untyped), description, untyped, dateCreated, null);
	}

	@Override
	public Collection<MDO> getMyFindings(@Nonnull Collection<String> types, @Nullable LocalDate from,
	                                     @Nullable LocalDate until) {
		Preconditions.requireNonEmpty(types, "The types of the findings must not be null or empty.");
		// The types become the classification filter; dates are checked on the decrypted MDOs in
		// getEntries, and a null target map leaves content parsing to the registry defaults.
		return getEntries(from, until, types.toArray(new String[types.size()]), null, null, null, null, null);
	}

	@Nonnull
	@Override
	public String createEntry(@Nonnull String name, @Nonnull String type, @Nullable String description,
	                          @Nonnull Object content, @Nonnull DateTime dateCreated) throws IOException {
		// Returns only the id; no tags are set.
		return createEntryWithReceipt(name, type, description, content, dateCreated, null).getId();
	}

	@Override
	public Document getDocumentData(String documentRef) {
		Preconditions.requireNonEmpty(documentRef, "The document reference must not be null or empty.");
		// Fetching with Document.class parses the content as a Document. If parsing fails, toMdo
		// leaves the value null, which ends here as ElementNotFoundException, while a decryption
		// failure comes out of getEntry as BadStateException.
		Document document = (Document) getEntry(documentRef, Document.class).getValue();
		if (document == null) {
			throw new ElementNotFoundException("The MDO " + documentRef + " holds no document");
		}
		return document;
	}

	@Nonnull
	@Override
	public Collection<MDO> decrypt(@Nonnull Collection<MedicalDataObject> mdos,
	                               @Nullable Map<String, Class<?>> targetClasses, @Nullable MedicalView view) {
		// One MedicalDataKeyCrypto, built with the view, which may be null, serves every entry of
		// the batch.
		MedicalDataKeyCrypto keyCrypto = new MedicalDataKeyCrypto(view, shell);
		List<MDO> result = new ArrayList<>(mdos.size());
		for (MedicalDataObject entry : mdos) {
			try {
				result.add(decryptEntry(entry, keyCrypto, targetClasses));
			} catch (GeneralSecurityException | IOException | BadStateException e) {
				LOG.warn("Could not decrypt the MDO {}: {}", entry.getId(), e.toString());
			}
		}
		return result;
	}

	@Nonnull
	@Override
	public MetaData decryptMetaData(@Nonnull MedicalDataObject mdo, @Nonnull byte[] key)
			throws GeneralSecurityException, IOException {
		// Without metadata there is no name or type; decrypt turns this into a skipped entry, and
		// getEntry turns it into an error.
		if (mdo.getMetaData() == null) {
			throw new BadStateException("The MDO " + mdo.getId() + " has no metadata");
		}
		// The metadata is the AES ciphertext of the MetaData JSON that encryptEntry wrote with the
		// same MDO key.
		return JsonUtils.parse(JsonFactories.getPlainFactory(), crypto.aesDecrypt(key, mdo.getMetaData()),
				MetaData.class);
	}

	@Override
	public TypeMatch determineMdoType(final MetaData myMetaData, final Map<String, Class<?>> targetDataClasses) {
		// With no target classes, the registry's full table of type classes is searched; the
		// second argument is always null here.
		return DocumentTypeRegistry.resolveType(myMetaData.getType(), null,
				targetDataClasses != null ? targetDataClasses : DocumentTypeRegistry.getTypeClasses());
	}

	@Override
	public byte[] getPartialMdoContent(String mdoId, int offset, int length, int contentSize) {
		Preconditions.requireNonEmpty(mdoId, "The id of the MDO must not be null or empty.");
		// The end of the range is offset + length: offset 100 and length 50 ask for 100 to 150.
		// The thumbnail slot is null, where getMdoThumbnailContent passes a thumbnail id.
		return downloadService.decryptRange(DOCUMENT_SOURCE, mdoId, offset, offset + length, contentSize, null);
	}

	@Nonnull
	@Override
	public String getDocumentDownloadUrl(@Nonnull String mdoId, @Nullable String version) {
		Preconditions.requireNonEmpty(mdoId, "The id of the MDO must not be null or empty.");
		try {
			// Only a GeneralSecurityException from unwrapping the document key is mapped to
			// OperationFailedException.
			return downloadService.requestDownloadInfo(DOCUMENT_SOURCE, mdoId, version).getUrl();
		} catch (GeneralSecurityException e) {
			throw new OperationFailedException("Could not decrypt the key of the document", e);
		}
	}

	@Override
	public byte[] getMdoThumbnailContent(@Nonnull String mdoId, @Nonnull String thumbnailId, int from, int to,
	                                     int contentSize) {
		Preconditions.requireNonEmpty(mdoId, "The id of the MDO must not be null or empty.");
		Preconditions.requireNonEmpty(thumbnailId, "The id of the thumbnail must not be null or empty.");
		// Here the range is given directly as from and to, not as offset and length.
		return downloadService.decryptRange(DOCUMENT_SOURCE, mdoId, from, to, contentSize, thumbnailId);
	}

	@Override
	public String createEntry(@Nonnull String objectType, @Nullable String objectName, @Nonnull Object object,
	                          @Nonnull DateTime entryDate) throws IOException {
		// objectName may be null and becomes the MDO name; no description or tags are set.
		return createEntryWithReceipt(objectName, objectType, null, object, entryDate, null).getId();
	}

	@Nullable
	@Override
	public byte[] getPermissionsToken() {
		// The value the session stores under PERMISSIONS_TOKEN, possibly null, is put into each
		// server filter built here and into each upload.
		return shell.getSession().getStoredValue(PERMISSIONS_TOKEN);
	}

	@Override
	public void removeEntryActions(@Nonnull Collection<String> objectNames, @Nonnull Collection<String> actions,
	                               @Nullable String registratedToken) {
		Preconditions.requireNotNull(objectNames, "The object names must not be null.");
		Preconditions.requireNotNull(actions, "The actions must not be null.");
		// Both collections are checked for null and then handed to the action service unchanged.
		shell.getActionService().removeEntryActions(objectNames, actions, registratedToken);
	}

	/*
	 * Called with the MDO id, its owner, its type and its JSON content (MdoUploader, DataAnalysisInitialServiceImpl).
	 */
	@Override
	public void saveToBlindstore(String mdoId, String owner, String type, String content, boolean isBase64) {
		// Nothing is sent for an owner without the analysis feature.
		if (!shell.hasAnalysisFeature(owner)) {
			return;
		}

		try {
			// The same encoded stored bytes serve as creator and owner of the analysis record,
			// instead of the MDO's owner.
			String idString = Base64Utils.encodeBase64(shell.getStoredBytes("CGM.Analysis"));
			MedicalData medicalData = new MedicalData();
			medicalData.setId(mdoId);
			medicalData.setCreator(idString);
			medicalData.setOwner(idString);
			medicalData.setType(type);
			// When isBase64 is set, the content string is parsed as JSON into a generic object
			// tree; otherwise the raw string is stored as the data.
			medicalData.setData(isBase64 ? JsonUtils.parse(JsonFactories.getPlainFactory(), content, Object.class)
					: content);
			shell.getDataAnalysisService().createMedicalDatas(Collections.singleton(medicalData));
		} catch (Exception e) {
			LOG.error("MDO " + mdoId + " could not be saved in Data Analysis backend: " + e.toString());
		}
	}

	@Nonnull
	@Override
	public Collection<MDO> getMdosByHierarchy(@Nonnull String mdoId, boolean includeParent) {
		// The id is checked before either server call.
		Preconditions.requireNonEmpty(mdoId, "The id of the MDO must not be null or empty.");
		List<MedicalDataObject> entries = new ArrayList<>();
		// With includeParent the parent entry is fetched first, so it leads the list ahead of the
		// hierarchy.
		if (includeParent) {
			entries.add(medicalDataService.getEntry(mdoId));
		}
		entries.addAll(medicalDataService.getMdosByHierarchy(mdoId, true));
		// Null target classes leave content parsing to the registry; undecryptable entries drop
		// out.
		return decrypt(entries, null, null);
	}

	@Override
	public Map<String, Collection<MDO>> getParentMdosForChildren(@Nonnull Collection<String> mdoIds) {
		Preconditions.requireNotNull(mdoIds, "The ids of the MDOs must not be null.");
		Map<String, Collection<MDO>> result = new HashMap<>();
		Map<String, Collection<MedicalDataObject>> parents = medicalDataService.getParentMdosForChildren(mdoIds);
		// A null map from the server gives an empty result; each child id keeps its own decrypted
		// list of parents.
		if (parents != null) {
			for (Map.Entry<String, Collection<MedicalDataObject>> parent : parents.entrySet()) {
				result.put(parent.getKey(), decrypt(parent.getValue(), null, null));
			}
		}
		return result;
	}

	/*
	 * The current user takes the MDO over; the token is the access key that authorizes it.
	 */
	@Override
	public String changeMdoOwner(@Nonnull String mdoId, @Nonnull String encodedToken)
			throws GeneralSecurityException, IOException {
		// Both arguments are checked before any key work or server call.
		Preconditions.requireNonEmpty(mdoId, "The id of the MDO must not be null or empty.");
		Preconditions.requireNonEmpty(encodedToken, "The token must not be null or empty.");

		MedicalDataKeyCrypto keyCrypto = new MedicalDataKeyCrypto(shell);
		MedicalDataObject entry = medicalDataService.getEntry(mdoId);
		// The key is unwrapped from the entry as fetched, before the owner is replaced and the key
		// is wrapped again by encryptKeyFor.
		byte[] key = keyOf(entry, keyCrypto);

		entry.setOwner(shell.getSession().getCgmId());
		// A null recipient wraps the key for the current user, as recipientOf returns null for an
		// owner who is the session user.
		keyCrypto.encryptKeyFor(entry, key, null);
		// The decoded token goes to the server as the access key with the updated entry; the id
		// from the receipt is returned.
		return medicalDataService.acquireAdHocMdo(entry,
				Collections.singleton(CryptoEngine.parseBase64(encodedToken))).getId();
	}

	@Nonnull
	@Override
	public MDO acquireAdHocMdo(@Nonnull String token, @Nonnull byte[] mdoKey) {
		Preconditions.requireNonEmpty(token, "The token must not be null or empty.");
		Preconditions.requireNotNull(mdoKey, "The key must not be null.");

		// The same truncated hash that createAdHocMdo stored as the ad hoc id, computed from the
		// key the caller holds; the token, decoded from Base64, yields the token id.
		byte[] accessKey = CryptoUtil.hashTruncated(mdoKey);
		MedicalDataObject entry = medicalDataService.getAdHocMdo(accessKey,
				CryptoUtil.deriveAccessKey(CryptoEngine.parseBase64(token)));
		try {
			// keyAdHoc holds the MDO key encrypted with the caller's key; a failure here becomes
			// BadStateException.
			byte[] key = crypto.aesDecrypt(mdoKey, entry.getKeyAdHoc());

			// store the MDO key for the current user, who becomes the owner
			entry.setOwner(shell.getSession().getCgmId());
			// The MDO key is wrapped for the current user, who becomes the owner, before the
			// server is asked to hand the MDO over.
			new MedicalDataKeyCrypto(shell).encryptKeyFor(entry, key, null);
			MdoReceipt receipt = medicalDataService.acquireAdHocMdo(entry, Collections.singleton(accessKey));

			// The MDO is built from the entry with the unwrapped key; the receipt then supplies
			// the id and version the MDO has after the transfer.
			MDO mdo = toMdo(entry, key, null);
			mdo.setId(receipt.getId());
			mdo.setObjVersion(receipt.getObjVersion());
			return mdo;
		} catch (GeneralSecurityException | IOException e) {
			throw new BadStateException("Could not decrypt the ad hoc MDO", e);
		}
	}

	@Override
	public Collection<byte[]> getEncryptedClassifications(String owner, @Nullable MedicalView view,
	                                                      String... classifications) throws GeneralSecurityException {
		// A view brings its own classification key; otherwise the shell supplies one for the
		// owner.
		byte[] key = view != null ? view.getClassificationKey() : shell.getOrCreateClassificationKey(owner);
		Collection<byte[]> result = new ArrayList<>();
		// The types are normalized first; a null result gives an empty collection, not null.
		String[] types = MdoUtils.normalizeTypes(classifications);
		if (types != null) {
			for (String type : expandTypes(types)) {
				// Each type becomes one encrypted block: the truncated hash of "type." followed by
				// the type, encrypted with the classification key.
				result.add(crypto.aesEncryptSingleBlock(key,
						CryptoUtil.hashTruncated(("type." + type).getBytes(StandardCharsets.UTF_8))));
			}
		}
		return result;
	}

	@Nonnull
	@Override
	public List<MetaData> getMdoMetaData(@Nonnull List<String> mdoIds) throws GeneralSecurityException, IOException {
		Preconditions.requireNotNull(mdoIds, "The ids of the MDOs must not be null.");
		// The id list and the permissions token are the only criteria; no types or dates are
		// filtered.
		MedicalDataFilter filter = new MedicalDataFilter();
		filter.setMdoIds(mdoIds);
		filter.setPermissionsToken(getPermissionsToken());

		Map<String, MedicalDataObject> entries = new HashMap<>();
		// entryInformationFilter keeps the content out of the response, since only metadata and
		// wrapped keys are needed.
		for (MedicalDataObject entry : medicalDataService.getEntries(filter, entryInformationFilter())) {
			entries.put(entry.getId(), entry);
		}

		MedicalDataKeyCrypto keyCrypto = new MedicalDataKeyCrypto(shell);
		List<MetaData> result = new ArrayList<>(mdoIds.size());
		// Results follow the order of mdoIds; a repeated id gives its metadata twice, and one
		// missing id fails the whole call.
		for (String mdoId : mdoIds) {
			MedicalDataObject entry = entries.get(mdoId);
			if (entry == null) {
				throw new ElementNotFoundException("The MDO " + mdoId + " was not found");
			}
			// A key that cannot be unwrapped raises BadStateException from keyOf.
			result.add(decryptMetaData(entry, keyOf(entry, keyCrypto)));
		}
		return result;
	}

	@Nonnull
	@Override
	public MDO getAdHocMdo() {
		MedicalDataKeyCrypto keyCrypto = new MedicalDataKeyCrypto(shell);
		byte[] adHocKey = keyCrypto.getAdHocKey();
		// The MDO is looked up by the hash of the session's ad hoc key and the token id derived
		// from the auth salt, the same two values createAdHocMdo stores when no encryptionId is
		// given.
		MedicalDataObject entry = medicalDataService.getAdHocMdo(CryptoUtil.hashTruncated(adHocKey),
				CryptoUtil.deriveAccessKey(shell.getSession().getAuthContext().getSalt()));
		try {
			// keyOf takes the ad hoc path when the session user type is ADHOC and the entry has
			// keyAdHoc.
			return decryptEntry(entry, keyCrypto, null);
		} catch (GeneralSecurityException | IOException e) {
			throw new BadStateException("Could not decrypt the ad hoc MDO", e);
		}
	}

	@Override
	public String getServiceName() {
		// SERVICE_NAME is the constant inherited from the service interface.
		return SERVICE_NAME;
	}

	/**
	 * Creates an MDO of the given type and ex-id from JSON content.
	 */
	private MDO createEntryFromJson(String type, String exId, String description, DateTime dateCreated,
	                                String content, Collection<String> tags) throws IOException {
		// Both checks run before schema validation, so an empty type or empty content fails with a
		// clear message.
		Preconditions.requireNonEmpty(type, "The type of the MDO must not be null or empty.");
		Preconditions.requireNonEmpty(content, "The content of the MDO must not be null or empty.");
		schemaValidator.validate(content, type);

		// The type doubles as the MDO name.
		MDO mdo = newMdo(type, type, description, dateCreated, content, tags);
		// The ex-id is set after newMdo, which has no parameter for it.
		mdo.setExId(exId);
		return store(mdo);
	}

	private MDO newMdo(String name, String type, String description, DateTime date, Object content,
	                   Collection<String> tags) {
		// Id, version, owner, ex-id and key stay null here; createMdoEntry fills in the owner,
		// date and key when the MDO is uploaded.
		MDO mdo = new MDO();
		mdo.setName(name);
		mdo.setType(type);
		mdo.setDescription(description);
		mdo.setDate(date);
		mdo.setValue(content);
		mdo.setTags(tags);
		return mdo;
	}

	/**
	 * Stores a new MDO and returns it with the id and version it got.
	 */
	private MDO store(MDO mdo) throws IOException {
		// A single-element mutable list is uploaded; its first receipt belongs to this MDO.
		MdoReceipt receipt = upload(new ArrayList<>(Collections.singletonList(mdo)), true, null).get(0);
		mdo.setId(receipt.getId());
		mdo.setObjVersion(receipt.getObjVersion());
		return mdo;
	}

	/**
	 * Encrypts and uploads the MDOs, which the list then holds with their new ids and versions.
	 *
	 * @return the receipts of the stored MDOs
	 */
	private List<MdoReceipt> upload(List<MDO> mdos, boolean driveChunkingByType,
	                                @Nullable MessagingOptions messagingOptions) throws IOException {
		// Entries whose binary content was split out go to docs, the rest to entries; owners and
		// types are recorded by index in the order of mdos, for notifications.
		List<MdoEntry> entries = new ArrayList<>();
		List<MdoEntry> docs = new ArrayList<>();
		List<String> owners = new ArrayList<>(mdos.size());
		List<String> types = new ArrayList<>(mdos.size());
		for (int index = 0; index < mdos.size(); index++) {
			MdoEntry entry = createMdoEntry(mdos.get(index), index, driveChunkingByType);
			(entry.getContent() != null ? docs : entries).add(entry);
			// Read after createMdoEntry, so the default owner it may have set is the one recorded.
			owners.add(entry.getMdo().getOwner());
			types.add(entry.getMdo().getType());
		}

		List<MdoReceipt> receipts;
		try {
			// The uploader gets the permissions token, both lists and the original MDOs; a
			// GeneralSecurityException while granting access rights becomes BadStateException.
			receipts = uploader.upload(getPermissionsToken(), entries, docs, mdos);
		} catch (GeneralSecurityException e) {
			throw new BadStateException("Could not grant the access rights of the stored MDOs", e);
		}

		if (messagingOptions != null) {
			// Notifications go out only when messaging options are given, and only after a
			// successful upload.
			sendNotifications(messagingOptions, mdos, owners, types, receipts);
		}
		return receipts;
	}

	/**
	 * Encrypts an MDO for upload. With chunking, the binary content and thumbnails of the document types are taken
	 * out of the JSON content and stored apart.
	 */
	private MdoEntry createMdoEntry(MDO mdo, int index, boolean driveChunkingByType) throws IOException {
		// Type and value are required; owner, date and key get defaults below.
		Preconditions.requireNonEmpty(mdo.getType(), "The type of the MDO must not be null or empty.");
		Preconditions.requireNotNull(mdo.getValue(), "The value of the MDO must not be null.");
		// The defaults are written onto the caller's MDO, so the same owner, date and key are seen
		// after the upload.
		if (mdo.getOwner() == null) {
			mdo.setOwner(shell.getSession().getCgmId());
		}
		if (mdo.getDate() == null) {
			mdo.setDate(DateTime.now());
		}
		if (mdo.getKey() == null) {
			// A new 32-byte random key is made only when the MDO has none; an MDO read for an
			// update keeps its stored key.
			mdo.setKey(crypto.random(32));
		}

		// String values are taken as JSON text as they are; other values are serialized with the
		// plain factory.
		String json = mdo.getValue() instanceof String ? (String) mdo.getValue()
				: JsonUtils.write(JsonFactories.getPlainFactory(), mdo.getValue());

		byte[] content = null;
		Integer size = null;
		Map<String, byte[]> thumbnails = null;
		// The binary fields come from the type's schema; an unknown type, or chunking turned off,
		// gives none, so the JSON is stored whole.
		Collection<String> binaryFields = driveChunkingByType ? binaryFieldsOf(mdo.getType())
				: Collections.<String>emptyList();
		if (!binaryFields.isEmpty()) {
			ObjectMapper mapper = ObjectEncryptor.getJsonMapper();
			JsonNode node = mapper.readTree(json);
			if (node instanceof ObjectNode) {
				ObjectNode document = (ObjectNode) node;
				for (String field : binaryFields) {
					JsonNode value = document.get(field);
					// Only the first textual binary field is taken out. Example: with fields data
					// and raw both textual, data is decrypted from Base64, encrypted as the
					// content and removed, while raw stays in the JSON. The plain length goes into
					// contentSize and size.
					if (content == null && value != null && value.isTextual()) {
						byte[] plain = Base64Utils.decodeBase64(value.asText());
						content = encrypt(mdo.getKey(), plain);
						size = plain.length;
						document.remove(field);
						document.put("contentSize", plain.length);
					}
				}

				// Thumbnails are handled whether or not a binary field was found; each is
				// encrypted with the same MDO key and keyed by its id.
				JsonNode thumbnailNodes = document.get("thumbnails");
				if (thumbnailNodes != null && thumbnailNodes.isArray()) {
					thumbnails = new HashMap<>();
					for (JsonNode thumbnailNode : thumbnailNodes) {
						JsonNode value = thumbnailNode.get("content");
						if (thumbnailNode instanceof ObjectNode && value != null && value.isTextual()) {
							ObjectNode thumbnail = (ObjectNode) thumbnailNode;
							// A thumbnail without an id gets a random UUID, written back so the
							// stored JSON and the thumbnail map share the id.
							String id = thumbnail.hasNonNull("id") ? thumbnail.get("id").asText()
									: UUID.randomUUID().toString();
							byte[] plain = Base64Utils.decodeBase64(value.asText());
							thumbnails.put(id, encrypt(mdo.getKey(), plain));
							thumbnail.remove("content");
							thumbnail.put("id", id);
							thumbnail.put("contentSize", plain.length);
						}
					}
				}
				// The JSON is rewritten only when the root is an object; other JSON stays as
				// given, with size and content left null.
				json = mapper.writeValueAsString(document);
			}
		}

		MedicalDataObject entry = encryptEntry(mdo, json);
		// size stays null unless binary content was extracted.
		entry.setSize(size);

		// Classified with the owner's classification key and no view.
		Collection<byte[]> classifications = classify(mdo.getOwner(), null, mdo.getType());

		// The MdoEntry carries the plain key next to the encrypted entry, for the uploader's use
		// along with the extracted content and thumbnails.
		return new MdoEntry(mdo, entry, classifications, index, content, mdo.getKey(), thumbnails);
	}

	/**
	 * Encrypts the metadata and the JSON content of the MDO with its key, and the key for the owner.
	 */
	private MedicalDataObject encryptEntry(MDO mdo, String json) throws IOException {
		// Only name, type, description, date and tags go into the encrypted metadata; id, version,
		// ex-id and owner stay readable on the entry.
		MetaData metaData = new MetaData();
		metaData.setName(mdo.getName());
		metaData.setType(mdo.getType());
		metaData.setDescription(mdo.getDescription());
		metaData.setDate(mdo.getDate());
		metaData.setTags(mdo.getTags());

		MedicalDataObject entry = new MedicalDataObject();
		entry.setId(mdo.getId());
		entry.setObjVersion(mdo.getObjVersion());
		entry.setExId(mdo.getExId());
		entry.setOwner(mdo.getOwner());
		// The creator is set to the session's user id on every upload, updates included.
		entry.setCreator(shell.getSession().getUserId());
		entry.setMetaData(encrypt(mdo.getKey(),
				JsonUtils.write(JsonFactories.getPlainFactory(), metaData).getBytes(StandardCharsets.UTF_8)));

		MedicalDataKeyCrypto keyCrypto = new MedicalDataKeyCrypto(shell);
		// The content ciphertext is handed to keyCrypto.setData rather than set on the entry
		// directly.
		keyCrypto.setData(entry, encrypt(mdo.getKey(), json.getBytes(StandardCharsets.UTF_8)));
		// recipientOf returns null when the owner is the current user, otherwise the owner's
		// participant record from the cache.
		keyCrypto.encryptKeyFor(entry, mdo.getKey(), recipientOf(mdo.getOwner()));
		return entry;
	}

	/**
	 * Decrypts an MDO with the key the session holds for it.
	 */
	private MDO decryptEntry(MedicalDataObject entry, MedicalDataKeyCrypto keyCrypto,
	                         @Nullable Map<String, Class<?>> targetClasses) throws GeneralSecurityException, IOException {
		// keyOf throws BadStateException when no key can be unwrapped, before any decryption.
		return toMdo(entry, keyOf(entry, keyCrypto), targetClasses);
	}

	private MDO toMdo(MedicalDataObject entry, byte[] key, @Nullable Map<String, Class<?>> targetClasses)
			throws GeneralSecurityException, IOException {
		// The metadata comes first: without its type there is no way to choose the content class.
		MetaData metaData = decryptMetaData(entry, key);

		MDO mdo = new MDO();
		mdo.setId(entry.getId());
		mdo.setObjVersion(entry.getObjVersion());
		mdo.setExId(entry.getExId());
		mdo.setOwner(entry.getOwner());
		mdo.setCreator(entry.getCreator());
		// The size is copied only when the server sent one.
		if (entry.getSize() != null) {
			mdo.setSize(entry.getSize());
		}
		mdo.setKey(key);
		mdo.setName(metaData.getName());
		mdo.setType(metaData.getType());
		mdo.setDescription(metaData.getDescription());
		mdo.setDate(metaData.getDate());
		mdo.setTags(metaData.getTags());

		// There is no data when the server was asked for entry information only; the value then
		// stays unset.
		if (entry.getData() != null) {
			TypeMatch match = determineMdoType(metaData, targetClasses);
			// A type the registry cannot match falls back to Map.
			Class<?> valueClass = match != null ? match.getType() : Map.class;
			byte[] content = crypto.aesDecrypt(key, entry.getData());
			try {
				mdo.setValue(JsonUtils.parse(JsonFactories.getPlainFactory(), content, valueClass));
			} catch (IOException e) {
				LOG.warn("Could not read the content of the MDO {} as {}: {}", entry.getId(),
						valueClass.getSimpleName(), e.toString());
			}
		}
		return mdo;
	}

	@Nonnull
	private byte[] keyOf(MedicalDataObject entry, MedicalDataKeyCrypto keyCrypto) {
		// The ad hoc path needs both an ADHOC session and a keyAdHoc on the entry; otherwise the
		// user's wrapped key is used.
		byte[] key = UserType.ADHOC.equals(shell.getSession().getUserType()) && entry.getKeyAdHoc() != null
				? keyCrypto.decryptWithAdHocKey(entry) : keyCrypto.decryptUserKey(entry);
		// A null key from either path becomes BadStateException, which decrypt catches and skips.
		if (key == null) {
			throw new BadStateException("Could not decrypt the key of the MDO " + entry.getId());
		}
		return key;
	}

	/**
	 * Returns the participant the MDO key is encrypted for, {@code null} for the current user.
	 */
	@Nullable
	private Participant recipientOf(String owner) {
		// The session's user id or its CgmId both count as the current user. The owner must not be
		// null, which createMdoEntry ensures by setting a default.
		if (owner.equals(shell.getSession().getUserId()) || owner.equals(shell.getSession().getCgmId())) {
			return null;
		}
		// Any other owner is looked up through the cached participant service.
		return shell.getCachedParticipantService().getParticipant(owner);
	}

	private byte[] encrypt(byte[] key, byte[] plain) {
		try {
			// The checked exception is wrapped, so callers deal only with BadStateException.
			return crypto.aesEncrypt(key, plain);
		} catch (GeneralSecurityException e) {
			throw new BadStateException("Could not encrypt the MDO", e);
		}
	}

	private Collection<String> binaryFieldsOf(String type) {
		try {
			// A type unknown to the schema validator has no binary fields instead of causing an
			// error.
			return schemaValidator.getBinaryFields(type);
		} catch (ElementNotFoundException e) {
			return Collections.emptyList();
		}
	}

	/**
	 * Replaces the types with a wildcard namespace ("*.contact") by the matching types of the meta model.
	 */
	private Collection<String> expandTypes(String[] types) {
		Set<String> result = new LinkedHashSet<>();
		Collection<String> known = null;
		for (String type : types) {
			// A type starting with "*." keeps each known type whose converted name ends with the
			// rest, dot included: "*.contact" matches "core.contact" but not "core.xcontact". A
			// wildcard that matches nothing adds no type.
			if (type.startsWith("*.")) {
				if (known == null) {
					// The meta model is asked once per call, and only if a wildcard appears; the
					// LinkedHashSet drops duplicates and keeps the order.
					known = metaModelService.getTypeNames("");
				}
				for (String name : known) {
					String knownType = toType(name);
					if (knownType.endsWith(type.substring(1))) {
						result.add(knownType);
					}
				}
			} else {
				result.add(type);
			}
		}
		return result;
	}

	private Collection<byte[]> classify(String owner, @Nullable MedicalView view, String... types) {
		try {
			// The checked exception becomes BadStateException, so filter building and upload can
			// call this without a throws clause.
			return getEncryptedClassifications(owner, view, types);
		} catch (GeneralSecurityException e) {
			throw new BadStateException("Failed to compute classifications", e);
		}
	}

	/**
	 * Creates the server filter for the given types; with a medical view, for the MDOs of the view.
	 */
	private MedicalDataFilter createFilter(@Nullable String[] types, @Nullable MedicalView view) {
		MedicalDataFilter filter = new MedicalDataFilter();
		// The session's permissions token goes into each filter built here, whether or not a view
		// is set.
		filter.setPermissionsToken(getPermissionsToken());
		if (view != null) {
			// With a view, the filter is limited to the view's owner and view id.
			filter.setOwner(view.getCgmId());
			filter.setMedicalViewId(view.getId());
		}
		if (types != null && types.length > 0) {
			// Types are classified for the view's owner with the view's key, or for the current
			// user when there is no view; without types there is no classification filter.
			filter.setClassifications(classify(view != null ? view.getCgmId() : shell.getSession().getCgmId(),
					view, types));
		}
		return filter;
	}

	/**
	 * The MDOs of the filters, asked for one time range at a time (submission filters too); the dates are part of
	 * the encrypted MDO, so each range is checked on the decrypted MDOs.
	 */
	private Collection<MDO> findByMdoFilters(Collection<MdoFilter> filters,
	                                         @Nullable Map<String, Class<?>> targetClasses,
	                                         @Nullable DataFilter dataFilter) {
		// convertFilters fills time2filter with one list per time range and returns the submission
		// filters, each added below to the list of its range. The lookup relies on Pair equality
		// and on convertFilters having created the key; otherwise get returns null.
		Map<Pair<LocalDate, LocalDate>, List<MedicalDataFilter>> time2filter = new LinkedHashMap<>();
		for (MedicalDataFilter submissionFilter : filterConverter.convertFilters(filters, targetClasses,
				getPermissionsToken(), time2filter)) {
			time2filter.get(new Pair<>(submissionFilter.getFrom(), submissionFilter.getUntil())).add(submissionFilter);
		}

		Map<String, MDO> result = new LinkedHashMap<>();
		for (Map.Entry<Pair<LocalDate, LocalDate>, List<MedicalDataFilter>> request : time2filter.entrySet()) {
			// Ranges with no filters are skipped, so no empty request goes out.
			if (!request.getValue().isEmpty()) {
				// One server call per time range; the same DataFilter limits the fields of every
				// call.
				for (MDO mdo : decrypt(medicalDataService.getEntriesByMultipleFilters(request.getValue(), dataFilter),
						targetClasses, null)) {
					// An MDO found in several ranges is kept once by id, at its first position; a
					// later range replaces the value but not the order.
					if (isWithin(mdo, request.getKey().getFirst(), request.getKey().getSecond())) {
						result.put(mdo.getId(), mdo);
					}
				}
			}
		}
		// The values of the LinkedHashMap, in the order the MDOs were first found.
		return result.values();
	}

	/**
	 * Whether the MDO's date lies between from and until (each optional); an MDO without a date does.
	 */
	private static boolean isWithin(MDO mdo, @Nullable LocalDate from, @Nullable LocalDate until) {
		// Compared as local dates, so both bounds are inclusive whole days: an MDO at any time on
		// the until day is kept.
		LocalDate date = mdo.getDate() != null ? mdo.getDate().toLocalDate() : null;
		return date == null || !((from != null && date.isBefore(from)) || (until != null && date.isAfter(until)));
	}

	private static DataFilter entryInformationFilter() {
		DataFilter dataFilter = new DataFilter();
		// The server is asked only for the ENTRY_INFORMATION fields, which leave out the content.
		dataFilter.setFilter(ENTRY_INFORMATION);
		return dataFilter;
	}

	@Nullable
	private static Map<String, Class<?>> toTypeMap(@Nullable Class<?> targetClass) {
		// A single class under "*"; null stays null, so the registry defaults apply.
		return targetClass != null ? Collections.<String, Class<?>>singletonMap("*", targetClass) : null;
	}

	/**
	 * Returns the MDO type of a model object, from its type name.
	 */
	private static String typeOf(Object value) {
		try {
			// TYPE_NAME is read by reflection as a public static field; a class without it, or
			// with a non-public one, fails as BadArgumentException, while a value that is not a
			// String fails with ClassCastException.
			return toType((String) value.getClass().getField("TYPE_NAME").get(null));
		} catch (NoSuchFieldException | IllegalAccessException e) {
			throw new BadArgumentException("The MDO type of " + value.getClass().getName() + " is not known");
		}
	}

	/**
	 * Turns a type name or schema path ("/core/Contact") into an MDO type ("core.contact").
	 */
	private static String toType(String typeName) {
		// Examples: "Contact" becomes "contact", and "a/B/C" becomes "a.b.c"; only one leading
		// slash is dropped.
		return (typeName.startsWith("/") ? typeName.substring(1) : typeName).replace('/', '.').toLowerCase();
	}

	/**
	 * Notifies each owner of stored MDOs.
	 */
	private void sendNotifications(MessagingOptions messagingOptions, List<MDO> stored, List<String> owners,
	                               List<String> types, List<MdoReceipt> receipts) {
		// Receipts are matched to MDOs by id, so this depends on the MDOs holding their new ids
		// after upload.
		Map<String, MdoReceipt> receiptsById = new HashMap<>();
		for (MdoReceipt receipt : receipts) {
			receiptsById.put(receipt.getId(), receipt);
		}

		// Owners keep the order in which they first appear; the types are listed per MDO, repeats
		// included.
		Map<String, List<String>> typesByOwner = new LinkedHashMap<>();
		Map<String, List<MdoReceipt>> receiptsByOwner = new HashMap<>();
		for (int index = 0; index < stored.size(); index++) {
			String owner = owners.get(index);
			typesByOwner.computeIfAbsent(owner, o -> new ArrayList<>()).add(types.get(index));
			MdoReceipt receipt = receiptsById.get(stored.get(index).getId());
			// An MDO without a matching receipt still adds its type but no receipt; an owner with
			// no receipts gets no notification.
			if (receipt != null) {
				receiptsByOwner.computeIfAbsent(owner, o -> new ArrayList<>()).add(receipt);
			}
		}

		MdoNotificationSender sender = new MdoNotificationSender(shell);
		for (Map.Entry<String, List<String>> owner : typesByOwner.entrySet()) {
			List<MdoReceipt> ownerReceipts = receiptsByOwner.get(owner.getKey());
			if (ownerReceipts != null) {
				// One notification call per owner, with that owner's types and receipts; the null
				// argument is passed as it is.
				sender.sendNotifications(messagingOptions, owner.getValue(), null, owner.getKey(), ownerReceipts);
			}
		}
	}
}
