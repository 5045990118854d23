package com.jalmenex.life.client;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.data.MdoDelta;
import com.jalmenex.life.client.data.MdoFilter;
import com.jalmenex.life.client.data.MedicalView;
import com.jalmenex.life.client.data.MetaData;
import com.jalmenex.life.client.util.TypeMatch;
import com.jalmenex.life.common.dto.GrantedRight;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.mdm.core.Document;
import com.jalmenex.life.medicaldata.dto.MdoReceipt;
import com.jalmenex.life.medicaldata.dto.MedicalDataObject;
import com.jalmenex.life.shared.cdm.Patient;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Interface for the medical data service.
 */
public interface MedicalService extends NamedService {
    String SERVICE_NAME = "LegacyMedicalService";

    /**
     * Returns all MDOs that match the given MDO types.
     *
     * @param mdoTypes an array of MDO types to get MDOs for
     * @param page     a page object to define the ordering and returned page (not
     *                 <code>null</code>).
     * @return a list of MDOs (not <code>null</code>)
     */
    @Nonnull
    Collection<MDO> getAllEntries(@Nullable String[] mdoTypes, @Nonnull ListPage page);

    /**
     * Creates and returns a list of MDOs of the given medical data objects (MDOs)
     * for given time span filtered by their types, their ids, their ex-ids and the
     * given target class.
     *
     * @param from        the beginning of the time span (<code>null</code> if the
     *                    beginning is not limited)
     * @param until       the end of the time span (<code>null</code> if the end is
     *                    not limited)
     * @param mdoTypes    an array of MDO types to get MDOs for (<code>null</code>
     *                    if only MDOs with given ids or with given ex-ids should be
     *                    returned)
     * @param ids         a collection of ids to get MDOs for (<code>null</code> if
     *                    only MDOs for given types or with given ex-ids should be
     *                    returned)
     * @param exIds       a collection of ex-ids to get MDOs for (<code>null</code>
     *                    if only MDOs for given types or with given ids should be
     *                    returned)
     * @param targetClass the class that is used to determine the type of the
     *                    resulting MDO
     * @return a list of MDOs (not <code>null</code>)
     */
    @Nonnull
    Collection<MDO> getEntriesForTargetClass(@Nullable LocalDate from, @Nullable LocalDate until,
            @Nullable String[] mdoTypes, @Nullable Collection<String> ids, @Nullable Collection<String> exIds,
            Class<?> targetClass);

    /**
     * Creates and returns a list of MDOs based on the given filters. Additionally
     * the given target class is used to determine the type of the resulting MDO.
     *
     * @param filters     a collection of filters (not <code>null</code>)
     * @param targetClass the class that is used to determine the type of the
     *                    resulting MDO
     * @return a list of MDOs (not <code>null</code>)
     */
    @Nonnull
    Collection<MDO> getEntriesByMdoFilter(Collection<MdoFilter> filters, Class<?> targetClass);

    /**
     * Creates and returns a list of MDOs based on the given filters. Additionally
     * the given target classes are used to determine the type of the resulting
     * MDO.
     *
     * @param filters       a collection of filters (not <code>null</code>)
     * @param targetClasses a map that maps MDO type to the target class
     * @return a list of MDOs (not <code>null</code>)
     */
    @Nonnull
    Collection<MDO> getEntriesByMdoFilter(Collection<MdoFilter> filters, Map<String, Class<?>> targetClasses);

    /**
     * Creates and returns a list of MDOs based on the given filters, holding the
     * entry information only.
     *
     * @param filters a collection of filters (not <code>null</code>)
     * @return a list of MDOs (not <code>null</code>)
     */
    @Nonnull
    Collection<MDO> getEntryInformation(Collection<MdoFilter> filters);

    /**
     * Creates and returns a list of MDOs of the given medical data objects (MDOs)
     * for given time span filtered by their types, their ids, their ex-ids and the
     * given tags. Additionally the given target classes and MedicalView is used to
     * determine the type of the resulting MDO.
     *
     * @param from          the beginning of the time span (<code>null</code> if the
     *                      beginning is not limited)
     * @param until         the end of the time span (<code>null</code> if the end
     *                      is not limited)
     * @param mdoTypes      an array of MDO types to get MDOs for (<code>null</code>
     *                      if only MDOs with given ids or with given ex-ids should
     *                      be returned)
     * @param ids           a collection of ids to get MDOs for (<code>null</code>
     *                      if only MDOs for given types or with given ex-ids
     *                      should be returned)
     * @param exIds         a collection of ex-ids to get MDOs for
     *                      (<code>null</code> if only MDOs for given types or with
     *                      given ids should be returned)
     * @param tags          a collection of tags to get MDOs for
     * @param targetClasses a map that maps MDO type to the target class
     * @param view          the MedicalView
     * @return a list of MDOs (not <code>null</code>)
     */
    @Nonnull
    Collection<MDO> getEntries(@Nullable LocalDate from, @Nullable LocalDate until, @Nullable String[] mdoTypes,
            @Nullable Collection<String> ids, @Nullable Collection<String> exIds, @Nullable Collection<String> tags,
            @Nullable Map<String, Class<?>> targetClasses, @Nullable MedicalView view);

    /**
     * Creates and returns a list of MDOs of the given medical data objects (MDOs)
     * for given time span filtered by types and given target data class. If a
     * cursor is specified, only MDOs with a data change date after the given
     * epoch will be returned, all other MDOs will be ignored. If a cursor is not
     * specified (<code>null</code>), the epoch will not be limited.
     *
     * @deprecated use <code>getDeltaForTargetClassWithUntil</code> instead
     * @param since            the beginning of the time span (not
     *                         <code>null</code>)
     * @param types            an array of MDO types to get MDOs for (
     *                         <code>null</code> if only MDOs with given ids or with
     *                         given ex-ids should be returned)
     * @param targetDataClass  the class that is used to determine the type of the
     *                         resulting MDOs
     * @param resumptionCursor a cursor to get MDOs with a data change date after
     *                         the cursor, the other MDOs will be ignored (
     *                         <code>null</code> to not limit the epoch)
     * @param page             a page object to define the ordering and returned
     *                         page
     * @return a collection of MDOs and cursor (not <code>null</code>).
     */
    @Nonnull
    @Deprecated
    MdoDelta getDeltaForTargetClass(@Nonnull DateTime since, @Nullable String[] types, @Nullable Class<?> targetDataClass,
            @Nullable String resumptionCursor, @Nullable ListPage page);

    /**
     * Creates and returns a list of MDOs of the given medical data objects (MDOs)
     * for given time span filtered by types and given target data class. If a
     * cursor is specified, only MDOs with a data change date after the given
     * epoch will be returned, all other MDOs will be ignored. If a cursor is not
     * specified (<code>null</code>), the epoch will not be limited.
     *
     * @param since            the beginning of the time span (not
     *                         <code>null</code>)
     * @param until            the end of the time span (<code>null</code> if end
     *                         should not be limited)
     * @param types            an array of MDO types to get MDOs for (
     *                         <code>null</code> if only MDOs with given ids or with
     *                         given ex-ids should be returned)
     * @param targetDataClass  the class that is used to determine the type of the
     *                         resulting MDOs
     * @param resumptionCursor a cursor to get MDOs with a data change date after
     *                         the cursor, the other MDOs will be ignored (
     *                         <code>null</code> to not limit the epoch)
     * @param page             a page object to define the ordering and returned
     *                         page
     * @return a collection of MDOs and cursor (not <code>null</code>).
     */
    @Nonnull
    MdoDelta getDeltaForTargetClassWithUntil(@Nonnull DateTime since, @Nullable DateTime until,
            @Nullable String[] types, @Nullable Class<?> targetDataClass, @Nullable String resumptionCursor,
            @Nullable ListPage page);

    /**
     * Creates and returns a list of MDOs of the given medical data objects (MDOs)
     * for given time span filtered by types and given target data classes. The
     * target data class to be used will be looked up in the given map by using the
     * categories that will be extracted from the MDO metadata. If a cursor is
     * specified, only MDOs with a data change date after the given epoch will be
     * returned, all other MDOs will be ignored. If a cursor is not specified
     * (<code>null</code>), the epoch will not be limited.
     *
     * @deprecated use <code>getDeltaWithUntil</code> instead
     * @param since            the beginning of the time span (not
     *                         <code>null</code>)
     * @param types            an array of MDO types to get MDOs for (
     *                         <code>null</code> if only MDOs with given ids or with
     *                         given ex-ids should be returned)
     * @param targetDataClasses a map that maps categories to the data class that is
     *                         used to determine the type of the resulting MDOs
     * @param resumptionCursor a cursor to get MDOs with a data change date after
     *                         the cursor, the other MDOs will be ignored (
     *                         <code>null</code> to not limit the epoch)
     * @param page             a page object to define the ordering and returned
     *                         page
     * @return a collection of MDOs and cursor (not <code>null</code>).
     */
    @Nonnull
    @Deprecated
    MdoDelta getDelta(@Nonnull DateTime since, @Nullable String[] types, @Nullable Map<String, Class<?>> targetDataClasses,
            @Nullable String resumptionCursor, @Nullable ListPage page);

    /**
     * Creates and returns a list of MDOs of the given medical data objects (MDOs)
     * for given time span filtered by types and given target data classes. The
     * target data class to be used will be looked up in the given map by using the
     * categories that will be extracted from the MDO metadata. If a cursor is
     * specified, only MDOs with a data change date after the given epoch will be
     * returned, all other MDOs will be ignored. If a cursor is not specified
     * (<code>null</code>), the epoch will not be limited.
     *
     * @param since            the beginning of the time span (not
     *                         <code>null</code>)
     * @param until            the end of the time span (<code>null</code> if not
     *                         limited)
     * @param types            an array of MDO types to get MDOs for (
     *                         <code>null</code> if only MDOs with given ids or with
     *                         given ex-ids should be returned)
     * @param targetDataClasses a map that maps categories to the data class that is
     *                         used to determine the type of the resulting MDOs
     * @param resumptionCursor a cursor to get MDOs with a data change date after
     *                         the cursor, the other MDOs will be ignored (
     *                         <code>null</code> to not limit the epoch)
     * @param page             a page object to define the ordering and returned
     *                         page
     * @return a collection of MDOs and cursor (not <code>null</code>).
     */
    @Nonnull
    MdoDelta getDeltaWithUntil(@Nonnull DateTime since, @Nullable DateTime until, @Nullable String[] types,
            @Nullable Map<String, Class<?>> targetDataClasses, @Nullable String resumptionCursor,
            @Nullable ListPage page);

    /**
     * Returns an MDO for the given id and the given target class. The target class
     * can be <code>null</code>.
     *
     * @param id          the MDO id (not <code>null</code>)
     * @param targetClass the class that is used to determine the type of the
     *                    resulting MDO
     * @return an MDO (not <code>null</code>)
     */
    @Nonnull
    MDO getEntry(@Nonnull String id, @Nullable Class<?> targetClass);

    /**
     * Returns an MDO for the given id and the given target class. The MDO target
     * class will be retrieved from the given map based on the MDO's metadata.
     *
     * @param id            the MDO id (not <code>null</code>)
     * @param targetClasses a map that maps MDO type to the target class
     * @return an MDO (not <code>null</code>)
     */
    @Nonnull
    MDO getEntry(@Nonnull String id, @Nullable Map<String, Class<?>> targetClasses);

    /**
     * Returns a collection of MDOs for the given ex-ids. The MDO target class will
     * be retrieved from the given map based on the MDO's metadata.
     *
     * @param exIds         the collection of ex-ids (not <code>null</code>)
     * @param exType        the ex-type (not <code>null</code>)
     * @param exSource      the ex-source (not <code>null</code>)
     * @param targetClasses a map that maps MDO type to the target class
     * @return a collection of MDOs
     */
    @Nonnull
    Collection<MDO> getEntriesByExId(@Nonnull Collection<String> exIds, @Nonnull String exType, @Nonnull String exSource,
            @Nullable Map<String, Class<?>> targetClasses);

    /**
     * Creates a new MDO with the given arguments and tags.
     *
     * @param name        the name of the MDO
     * @param type        the type of the MDO
     * @param description an optional description for this MDO
     * @param dateCreated the date of the MDO
     * @param content     the content of the MDO
     * @param tags        the associated tags
     * @throws IOException
     * @return the id of the new entry
     */
    @Nonnull
    String createEntry(@Nonnull String name, @Nonnull String type, @Nullable String description,
            @Nonnull DateTime dateCreated, @Nonnull String content, @Nullable Collection<String> tags)
            throws IOException;

    /**
     * Creates a new MDO with the given arguments.
     *
     * @param name        the name of the MDO
     * @param type        the type of the MDO
     * @param description an optional description for this MDO
     * @param dateCreated the date of the MDO
     * @param content     the content of the MDO
     * @throws IOException
     * @return the id of the new entry
     */
    @Nonnull
    String createEntry(@Nonnull String name, @Nonnull String type, @Nullable String description,
            @Nonnull DateTime dateCreated, @Nonnull String content) throws IOException;

    /**
     * Creates an ad hoc MDO with the given document. This method stores the
     * document using the provided encryption key, and only returns an MDO with an
     * appropriate MDO id.
     *
     * @param owner        the owner of the ad hoc MDO
     * @param name         the name of the ad hoc MDO
     * @param description  the description of the ad hoc MDO
     * @param dateTime     the date of the MDO
     * @param mdoContent   the content of the ad hoc MDO
     * @param encryptionId the encryption key to store the MDO content with
     *                     (<code>null</code> if the currently active encryption key
     *                     should be used)
     * @return a new ad hoc MDO with the given content
     * @throws GeneralSecurityException if the MDO could not be encrypted
     * @throws IOException              if the service could not get the document
     */
    @Nonnull
    MDO createAdHocMdo(@Nonnull Patient owner, @Nonnull String name, @Nullable String description,
            @Nonnull DateTime dateTime, @Nonnull String mdoContent, @Nullable String encryptionId)
            throws GeneralSecurityException, IOException;

    /**
     * Shortcut to avoid lots of method overloading
     *
     * @param name        the name of the MDO
     * @param type        the Type to store
     * @param description an optional description for this MDO
     * @param content     the Content
     * @param tags        the associated tags
     * @throws IOException
     * @return the new entry
     */
    @Nonnull
    MDO createEntryWithReceipt(@Nonnull String name, @Nonnull String type, @Nullable String description,
            @Nonnull Object content, @Nonnull DateTime dateCreated, @Nullable Collection<String> tags)
            throws IOException;

    /**
     * Overloaded version w/o tags
     *
     * @param name        the name of the MDO
     * @param type        the Type to store
     * @param description an optional description for this MDO
     * @param content     the Content
     * @throws IOException
     */
    @Nonnull
    MDO createEntryWithReceipt(@Nonnull String name, @Nonnull String type, @Nullable String description,
            @Nonnull Object content, @Nonnull DateTime dateCreated) throws IOException;

    /**
     * Overloaded version with string content and w/o tags
     *
     * @param name        the name of the MDO
     * @param type        the Type to store
     * @param description an optional description for this MDO
     * @param content     the Content
     * @throws IOException
     */
    @Nonnull
    MDO createEntryWithReceipt(@Nonnull String name, @Nonnull String type, @Nullable String description,
            @Nonnull DateTime dateCreated, @Nonnull String content) throws IOException;

    /**
     * Updates the MDO with the given content.
     *
     * @param metaDataId the metadata reference of the MDO
     * @param content    the content of the MDO
     * @return the receipt for the saved MDO
     * @throws IOException if the service could not create a valid MDO
     */
    MdoReceipt updateEntry(@Nonnull String metaDataId, @Nonnull Object content, @Nonnull DateTime dateCreated)
            throws IOException;

    /**
     * Updates the MDO with the given content.
     *
     * @param metaDataId the metadata reference of the MDO
     * @param content    the content of the MDO
     * @return the receipt for the saved MDO
     * @throws IOException if the service could not create a valid MDO
     */
    MdoReceipt updateEntry(@Nonnull String metaDataId, @Nonnull Object content, @Nonnull DateTime dateCreated,
            @Nullable Integer version) throws IOException;

    /**
     * Updates the MDO with the given content.
     *
     * @param metaDataId the metadata reference of the MDO
     * @param content    the content of the MDO
     * @return the receipt for the saved MDO
     * @throws IOException if the service could not create a valid MDO
     */
    MdoReceipt updateEntry(@Nonnull String metaDataId, @Nonnull DateTime dateCreated, @Nonnull String content)
            throws IOException;

    /**
     * Updates the MDO with the given content.
     *
     * @param metaDataId the metadata reference of the MDO
     * @param content    the content of the MDO
     * @return the receipt for the saved MDO
     * @throws IOException if the service could not create a valid MDO
     */
    MdoReceipt updateEntry(@Nonnull String metaDataId, @Nonnull DateTime date, @Nonnull String content,
            @Nullable Integer version) throws IOException;

    /**
     * Deletes the MDO with the given metadata id.
     *
     * @param metaDataId id of entry to delete
     */
    void deleteEntry(String metaDataId);

    /**
     * Deletes the MDO with the given metadata id.
     *
     * @param metaDataId   id of entry to delete
     * @param deleteChunks true if chunks should also be deleted
     */
    void deleteEntry(String metaDataId, @Nullable Boolean deleteChunks);

    /**
     * Delete all MDOs with the given metadata ids.
     *
     * @param ids ids of entries to delete
     */
    void deleteEntries(Collection<String> ids);

    /**
     * Delete all MDOs with the given metadata ids.
     *
     * @param ids          ids of entries to delete
     * @param deleteChunks true if chunks should also be deleted
     */
    void deleteEntries(Collection<String> ids, @Nullable Boolean deleteChunks);

    /**
     * Deletes all MDOs that match the given exIds, exSource, exType.
     *
     * @param exIds
     * @param exSource
     * @param exType
     */
    void deleteEntriesByExId(Collection<String> exIds, String exSource, String exType);

    /**
     * Deletes all MDOs that match the given exIds, exSource, exType. Defines
     * whether chunks should also be deleted
     *
     * @param exIds
     * @param exSource
     * @param exType
     * @param deleteChunks
     */
    void deleteEntriesByExId(Collection<String> exIds, String exSource, String exType,
            @Nullable Boolean deleteChunks);

    @Nonnull
    List<MDO> createOrUpdateEntries(@Nonnull List<MDO> mdos) throws IOException;

    @Nonnull
    List<MDO> createOrUpdateEntries(@Nonnull List<MDO> mdos, boolean driveChunkingByType,
            @Nullable MessagingOptions messagingOptions) throws IOException;

    /**
     * Returns all {@link com.jalmenex.life.common.dto.GrantedRight granted rights} of
     * the currently authenticated user.
     *
     * @return a collection of the currently authenticated user's
     *         {@link com.jalmenex.life.common.dto.GrantedRight granted rights}
     */
    @Nonnull
    Collection<GrantedRight> getGrantedRights();

    /**
     * Returns whether the currently authenticated user has an insert right for the
     * given owner.
     *
     * @param owner      the user id of the user whose blindstore to insert data
     * @return whether the currently authenticated user has an insert right
     */
    boolean hasInsertRight(@Nonnull String owner, @Nonnull String type);

    /**
     * Creates a new MDO from the given object.
     *
     * @param name        A name / title for the object
     * @param description an optional description for the object
     * @param untyped     the content of the object
     * @param dateCreated
     * @return the new entry
     * @throws IOException
     */
    @Nonnull
    MDO createEntryWithReceipt(@Nonnull String name, @Nullable String description, @Nonnull Object untyped,
            @Nonnull DateTime dateCreated) throws IOException;

    /**
     * Returns all findings of the given types.
     *
     * @param types a collection of types of finding to be searched for
     * @param from  the from date of the span limiting the epoch of the results.
     *              <code>null</code> to find findings as of the beginning of
     *              time
     * @param until the until date of the span limiting the epoch of the results.
     *              <code>null</code> to not limit the epoch.
     * @return a collection of findings of the given types between the given from
     *         and until dates
     */
    Collection<MDO> getMyFindings(@Nonnull Collection<String> types, @Nullable LocalDate from, @Nullable LocalDate until);

    /**
     * Creates a new MDO with the given arguments.
     *
     * @param name        the name of the MDO
     * @param type        the type of the MDO
     * @param description an optional description for the MDO (
     *                    <code>null</code> if no description should be given)
     * @param content     the MDO data
     * @param dateCreated the date of the original (unencrypted) data
     * @return the id of the new entry
     * @throws IOException if the service could not create a valid MDO
     */
    @Nonnull
    String createEntry(@Nonnull String name, @Nonnull String type, @Nullable String description,
            @Nonnull Object content, @Nonnull DateTime dateCreated) throws IOException;

    /**
     * Loads a document using its document reference string.
     *
     * @param documentRef the document reference string
     * @return the document
     */
    Document getDocumentData(String documentRef);

    /**
     * Decrypts and returns the given MDOs. If a target class has been defined for
     * the MDO type then a POJO will be created after decrypting the MDOs.
     *
     * @param mdos          a collection of encrypted MDOs (not
     *                      <code>null</code>)
     * @param targetClasses a map that maps MDO type to the target class
     * @param view          the MedicalView to be used for decrypting the MDOs
     * @return a collection of MDOs (not <code>null</code>)
     */
    @Nonnull
    Collection<MDO> decrypt(@Nonnull Collection<MedicalDataObject> mdos, @Nullable Map<String, Class<?>> targetClasses,
            @Nullable MedicalView view);

    /**
     * Decrypts and returns the metadata object of the given MDO.
     *
     * @param mdo the encrypted MDO (not <code>null</code>)
     * @param key the key to be used to decrypt the metadata (not <code>null</code>)
     * @return the decrypted metadata object (not <code>null</code>)
     * @throws GeneralSecurityException
     * @throws IOException
     */
    @Nonnull
    MetaData decryptMetaData(@Nonnull MedicalDataObject mdo, @Nonnull byte[] key)
            throws GeneralSecurityException, IOException;

    /**
     * Determines the type match of the given metadata against the given target
     * data classes.
     *
     * @param myMetaData        the metadata of the MDO
     * @param targetDataClasses a map that maps MDO type to the target class
     * @return the type match
     */
    TypeMatch determineMdoType(final MetaData myMetaData, final Map<String, Class<?>> targetDataClasses);

    /**
     * get part of data.
     *
     * @param mdoId
     * @param offset
     * @param length
     * @return the requested part of the content
     */
    byte[] getPartialMdoContent(String mdoId, int offset, int length, int version);

    /**
     * Return URL to MDO Content used for Download
     *
     * @param mdoId
     * @param version
     * @return the download URL
     */
    @Nonnull
    String getDocumentDownloadUrl(@Nonnull String mdoId, @Nullable String version);

    /**
     * Return Thumbnail of the MDO content
     *
     * @param mdoId   the ID of the MDO
     * @param version the version number
     * @return the thumbnail content
     */
    byte[] getMdoThumbnailContent(@Nonnull String mdoId, @Nonnull String version, int height, int size, int type);

    /**
     * Inserts a new MDO
     *
     * @param objectType
     * @param objectName
     * @param object
     * @param entryDate
     *
     * @return the ID of the new MDO
     */
    String createEntry(@Nonnull String objectType, @Nullable String objectName, @Nonnull Object object,
            @Nonnull DateTime entryDate) throws IOException;

    /**
     * Returns a permissions token.
     *
     * @return the permissions token, may be <code>null</code>
     */
    @Nullable
    byte[] getPermissionsToken();

    /**
     * Removal of Actions based on a particular list of objectIds
     *
     * @param objectNames
     * @param actions          associated actions
     * @param registratedToken associated token
     */
    void removeEntryActions(@Nonnull Collection<String> objectNames, @Nonnull Collection<String> actions,
            @Nullable String registratedToken);

    void saveToBlindstore(String mdoName, String mdoType, String mdoDate, String encryptedContent, boolean isBase64);

    @Nonnull
    Collection<MDO> getMdosByHierarchy(@Nonnull String mdoId, boolean includeParent);

    Map<String, Collection<MDO>> getParentMdosForChildren(@Nonnull Collection<String> mdoIds);

    /**
     * Transfers Ownership of an MDO from the current owner to a new owner
     *
     * @param mdoId        what to transfer
     * @param encodedToken used to authenticate the new owner
     */
    String changeMdoOwner(@Nonnull String mdoId, @Nonnull String encodedToken)
            throws GeneralSecurityException, IOException;

    /**
     * Acquires an Object in your Session based on the token and the key
     *
     * @param token
     * @param mdoKey
     */
    @Nonnull
    MDO acquireAdHocMdo(@Nonnull String token, @Nonnull byte[] mdoKey);

    /**
     * Returns the encrypted classifications for a given MDO.
     * 
     * @param mdoId the id of the MDO
     * @param view  the view to use
     * @return the encrypted classifications
     */
    Collection<byte[]> getEncryptedClassifications(String mdoId, @Nullable MedicalView view, String... classifications)
            throws GeneralSecurityException;

    @Nonnull
    List<MetaData> getMdoMetaData(@Nonnull List<String> mdoIds)
            throws GeneralSecurityException, IOException;

    /**
     * Returns the ad hoc MDO.
     *
     * @return an ad hoc MDO
     */
    @Nonnull
    MDO getAdHocMdo();
}
