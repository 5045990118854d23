package com.jalmenex.life.medicaldata.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.DataFilter;
import com.jalmenex.life.common.dto.KeyContainer;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.medicaldata.dto.LinkedMDO;
import com.jalmenex.life.medicaldata.dto.MdoDownloadInfo;
import com.jalmenex.life.medicaldata.dto.MdoReceipt;
import com.jalmenex.life.medicaldata.dto.MedicalDataFilter;
import com.jalmenex.life.medicaldata.dto.MedicalDataObject;
import com.jalmenex.life.medicaldata.dto.MedicalDataRecord;
import com.jalmenex.life.medicaldata.dto.MedicalDataSynchronization;
import com.jalmenex.life.medicaldata.dto.SymmetricKeyAndSignature;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@NonXA
@Remote
public interface MedicalDataService {

  /**
   * Get a map of all MDO types registered in the medical record.
   * @return a map of all registered MDO types
   */
  @Nonnull Map<String, String[]> getClassifications();

  /**
   * Get a map of all registered MDO types with the given categories.
   *
   * @param categories to search for.
   * @return a map of all registered MDO types for the given categories.
   */
  @Nonnull Map<String, String[]> getClassificationsByCategory(
      @Nonnull Collection<String> categories);

  /**
   * Get the MDO entry specified by the given identifier.
   * @param id the unique identifier of the MDO
   * @return the MDO specified by the given identifier
   */
  @Nonnull MedicalDataObject getEntry(@Nonnull String id);

  /**
   * Find and return all medical record entries for the patient specified by the given external ids.
   * @param extIds   two elements of which are given as strings
   *           the first element is the type of the external ID
   *           the second element is the value of the external ID
   * @param page the page with offset and size information.
   * @return a collection of medical record entries for the patient specified by the given
   *     external ID, unlimited if maxSize is 0
   */
  @Nonnull Collection<MedicalDataObject> getAllEntries(@Nullable Collection<byte[]> extIds,
      @Nonnull ListPage page);

  /**
   * Find and return all medical record entries that satisfy the given filter.
   * @param filter filter parameters
   * @param dataFilter keys filter
   * @return all medical record entries for the given filter and keys
   */
  @Nonnull Collection<MedicalDataObject> getEntries(@Nonnull MedicalDataFilter filter,
      @Nullable DataFilter dataFilter);

  /**
   * Create an MDO with MDO data and the optional attachments.
   *
   * @param mdo           to be created
   * @param permissionKey is used to define the MDO access, currently the bytes of the protocolId.
   * @param mdoKey        symmetric key used to decrypt th Medical Data Object.
   * @param mdoKeySignature the signature for the mdoKey
   * @param accessKeys    currently the bytes of secretAccessKey eq. secret access key of GUID
   * @param attachments   binary data of the MDO, e.g. the PDF-A attachment. The key is the hash of
   *                      the data, so MDO-data does not need to be sent.
   * @return receipt of the MDO created.
   */
  @Nonnull MdoReceipt createEntry(@Nonnull MedicalDataObject mdo,
      @Nullable Collection<byte[]> permissionKey,
      @Nullable byte[] mdoKey,
      @Nullable byte[] mdoKeySignature,
      @Nullable Collection<byte[]> accessKeys,
      @Nullable Map<String, byte[]> attachments);

  /**
   * Create or update Medical Data Objects for a given list of medical data records.
   *
   * @param records       to create or, in case the metadata.id property is set, update
   * @param accessControl protocol IDs of stakeholders defining MDO access and MDO symmetric keys
   * @return the receipt for the created/updated MDO contents
   */
  @Nonnull List<MdoReceipt> createOrUpdateEntries(@Nonnull List<MedicalDataRecord> records,
      @Nullable byte[] accessControl);

  MdoReceipt updateEntry(@Nonnull MedicalDataObject dto,
      @Nullable byte[] mdoKey,
      @Nullable Map<String, byte[]> attachments,
      @Nullable Boolean updateReferenceDate);

  /**
   * Delete the MDO specified by the given identifier. Also, delete entries for any extended MDO
   * records created by this MDO
   * @param id the identifier of the medical record to delete
   * @param persistent if true the MDO is actually removed from the database, otherwise it is
   *     marked as deleted and will no longer appear in normal searches.
   */
  void deleteEntry(@Nonnull String id, @Nullable Boolean persistent);

  /**
   * Delete the MDOs identified by the given identifiers. Also, deletes entries for any extended MDO
   * records created by this MDOs
   * @param ids the identifiers of the MDOs to delete
   * @param persistent if true the MDO is actually removed from the database, otherwise it is marked
   *     as deleted and will no longer appear in normal searches.
   */
  void deleteEntries(@Nonnull Collection<String> ids, @Nullable Boolean persistent);

  /**
   * Delete the MDOs identified by the given external IDs.
   * @param typeIds required types of Mdos to be deleted.
   * @param extIdType the field type of extended ID
   * @param extIds   first element is the type of the external ID. The others are values of the
   *     external ID.
   * @param persistent if true the MDO is actually removed from the database, otherwise it is marked
   *     as deleted and will no longer appear in normal searches.
   * @return the deleted MDO IDs.
   */
  Collection<String> deleteEntriesByExId(@Nonnull Collection<String> typeIds,
      @Nonnull String extIdType,
      @Nonnull String extIds,
      @Nullable Boolean persistent);

  /**
   * Synchronize the medical record from a given point in time to the current point in time.
   *
   * @param since      narrow the changes to the given point in time.
   * @param mdoFilter  a MedicalDataFilter with filters to apply to MDOs. Only these data are in the
   *                   result.
   * @param keyFilter  to apply to the result, only these keys are returned in the MedicalDataInfo
   *                   objects
   * @param page the page with offset and size information.
   * @return Synchronization collection of fully qualified medical data object created or updated
   *     after the given point in time in the at least specified by minSize elements. It is
   *     unlimited if maxSize is 0. Please note that the object represents a point in time which
   *     will be closer to now than the current time depending on the type of backend database, as
   *     the time may be affected by the distribution delay.
   * @deprecated use {@code synchronizeWithUntil} with an explicit latest time.
   */
  @Deprecated @Nonnull MedicalDataSynchronization synchronize(@Nonnull DateTime since,
      @Nullable MedicalDataFilter mdoFilter,
      @Nullable DataFilter keyFilter,
      @Nullable ListPage page);

  /**
   * Synchronize the medical record from a given point in time to the point in time until.
   *
   * @param since      narrow the changes to the given point in time.
   * @param until      narrow the changes to the given point in time.
   * @param mdoFilter  a MedicalDataFilter with filters to apply to MDOs. Only these data are in the
   *                   result.
   * @param keyFilter  to apply to the result, only these keys are returned in the MedicalDataInfo
   *                   objects
   * @param page the page with offset and size information.
   * @return Synchronization collection of fully qualified medical data object created or updated
   *     after the given point in time in the at least specified by minSize elements. It is
   *     unlimited if maxSize is 0. Please note that the object represents a point in time which
   *     will be closer to now than the current time depending on the type of backend database, as
   *     the time may be affected by the distribution delay.
   */
  @Nonnull MedicalDataSynchronization synchronizeWithUntil(@Nonnull DateTime since,
      @Nullable DateTime until,
      @Nullable MedicalDataFilter mdoFilter,
      @Nullable DataFilter keyFilter,
      @Nullable ListPage page);

  /**
   * Set the symmetric keys of the Medical Data Objects specified by the given IDs or update
   * registered hub keys if keys allow a coupling with mdoIds.
   * @param data The dto contains the symmetric keys and signatures of all Medical Data Objects for
   *     which keys need to be updated. Additionally the collection of Profile IDs for allowing the
   *     Medical Data Objects is contained too.
   */
  @Deprecated void setSymmetricMdoKeys(@Nonnull Map<String, byte[]> data);

  /**
   * Store ID keys in local storage. This should be called after calling {@code acquireAdHocMdo},
   * allowing the associated MDO to later be retrieved from the local system.
   *
   * @param infos {@code SymmetricKeyAndSignature} objects containing the IDs and their associated
   *              signatures. Note, null fields will be ignored, existing data will be kept as-is.
   */
  void supplementSymmetricMdoInfo(@Nonnull Collection<SymmetricKeyAndSignature> infos);

  @Nonnull String getVersion();

  @Nonnull Collection<MedicalDataObject> getMdoKeys(@Nullable
      Collection<String> types,@Nullable Collection<String> owners, @Nullable
      String since,@Nullable String until);

  @Nonnull Collection<MedicalDataObject> getMdosByExId(@Nonnull
      Collection<String> typeIds, @Nonnull String extIdType, @Nonnull String extIds);

  @Nonnull Collection<MedicalDataObject> getEntriesByMultipleFilters(
      @Nonnull Collection<MedicalDataFilter> filters, @Nullable DataFilter dataFilter);

  @AccessRestriction(rest = false)
  void addClassification(@Nonnull String[] classification);

  /**
   * Create {@code mdo/KeyContainer} to give different recipients local (to recipient) access to
   * MDO(s). This is done for each MDO and each recipient by...
   * <p>1) retrieving the MDO details (to check if there are children in the hierarchy)</p>
   * <p>2) creating an {@code MdoReceiptExtended}</p>
   * <p>3) filling ID lists with MDO IDs (coming from 1), optionally, and extra KeyContainer data
   * (such as protocol ID's and accessKeys)</p>
   *
   * @param mdoId where this KeyContainer gives can give access to
   * @param owner of this mdoId
   * @param keyVersion to use in encryption (if {@code null}, the latest key version will be used)
   * @return this KeyContainer for the current user
   */
  @Nonnull KeyContainer fillKeyContainerForSubmission(@Nonnull String mdoId, @Nonnull String owner,
      @Nullable Integer keyVersion);

  /**
   * Fill KeyContainer for {@code owner} (current user) for ID. This method calls
   * {@link #fillKeyContainerForSubmission(String, String, Integer)} with a {@code null}
   * {@code version}, meaning that the latest key version will be returned.
   *
   * @param id MDO ID to share with
   * @param owner of this mdoId
   * @return this KeyContainer for the current user
   */
  @Nonnull KeyContainer fillKeyContainer(@Nonnull String id, @Nullable String owner);

  @Nonnull KeyContainer fillAdHocKeyContainer(@Nonnull byte[] mdoKey, @Nullable byte[] mdoKeySignature);

  @Deprecated @Nonnull MdoDownloadInfo getDownloadInfo(@Nonnull String mdoId);

  @Nonnull Collection<byte[]> getMedicalDataPermissions(@Nonnull byte[] mdoKey);

  @Nonnull String getClassificationType(@Nonnull byte[] mdoKey);

  @Nonnull Collection<String> getClassificationTypes(@Nonnull Collection<byte[]> mdoKey);

  /**
   * Delete all Medical Data Objects within an MDO-hierarchy. Only the own MDOs of the principal can
   * be deleted. The hierarchy can be built recursively.
   *
   * @param rootMDOId the ID of the root Medical Data Object.
   */
  void deleteMdoHierarchyByRootMdo(@Nonnull String rootMDOId);

  /**
   * Create a hierarchy from an existing root Medical Data Object to multiple other Medical Data
   * Objects (children). A medical data object can have only one parent and multiple children. A
   * child list can only be related to one parent medical data object. The owner of a part of the
   * hubs must be the same as the owner of the root medical data object.
   *
   * @param rootMDOId     the identifier of an already existing Medical Data Object which should
   *                      become the root element.
   * @param childrenMDOId a list of existing child medical data objects ids.
   * @return the top MDO node of the hierarchy
   */
  @Nonnull LinkedMDO createMdoHierarchy(@Nonnull String rootMDOId,
      @Nonnull Collection<String> childrenMDOId);

  /**
   * Update a Medical Data Object hierarchy by updating the root or adding other Medical Data
   * Objects to an existing hierarchy. A child can have a single parent. When a parent is updated,
   * the parent<->child-relations are updated according to the sent children and the current ones,
   * just like what happens in {@link #createMdoHierarchy}, with the exception that you can send
   * different parents:
   *
   * <ul>
   *   <li>When previously known but NOT in the new one, the previous parent's ID will be removed
   *       from that child.</li>
   *   <li>When previously NOT known but in the new one, the new parent's ID will be added to that
   *       child.</li>
   *   <li>When previously known AND also in the new one, nothing changes in that child.</li>
   * </ul>
   *
   * <p>{@code rootId} == {@code newRootId} in case the root doesn't change. The
   * {@code mdo.hierarchy.id.root.mdo} property of all involved hubs is updated to reflect the
   * provided values.</p>
   *
   * <p>The owner must be the same for all provided hubs.</p>
   *
   * @param rootId     the identifier of an already existing Medical Data Object which relates to
   *                   the current root Medical Data Object of the hierarchy.
   * @param newRootId  the identifier of an already existing Medical Data Object which should
   *                   relate to the current root Medical Data Object of the hierarchy.
   * @param childrenId a list of existing child medical data objects ids.
   * @return the new MDO root node and it's hierarchy
   */
  @Nonnull LinkedMDO updateMdoHierarchy(@Nonnull String rootId, @Nonnull String newRootId,
      @Nullable Collection<String> childrenId);

  /**
   * Retrieves the Medical Data Objects that belong to a hierarchy. All Medical Data Objects
   * referencing the requested rootMDOId will be returned. The result can also include the whole
   * Medical Data Object tree under the requested rootMDOId if recursive equals true.
   *
   * @param rootMDOId the reference to all Medical Data Objects of the hierarchy.
   * @param recursive true for returning the whole tree in 1 level, false for single level.
   * @return a collection of Medical Data Objects referencing the same rootMDOId. Can be empty.
   */
  @Nonnull Collection<MedicalDataObject> getMdosByHierarchy(@Nonnull String rootMDOId,
      boolean recursive);

  /**
   * Get the parent MDOs of a set of MDOs. This is based on the {@code parent_mdo_id} property of
   * multiple childMDoIds.
   *
   * @param childrenMDOId a list of existing child medical data objects ids.
   * @return A map with key = child_mdo_id and value = set of parent Mdos.
   */
  Map<String, Collection<MedicalDataObject>> getParentMdosForChildren(@Nonnull
      Collection<String> childrenMDOId);

  @Nonnull MedicalDataObject getAdHocMdo(@Nonnull byte[] mdoKey, @Nullable byte[] mdoKeySignature);

  MdoReceipt acquireAdHocMdo(MedicalDataObject mdo, Collection<byte[]> accessKeys);

  void setMdoViewed(@Nonnull String mdoId);

  void setMdosViewed(@Nonnull Collection<String> mdoIds, boolean viewed);

  void flipMdoViewedFlag(@Nonnull Collection<String> mdoIds);

  /**
   * Cleanup obsolete ad-hoc hubs. If an ad-hoc hub has not been accessed in a while, it is assumed
   * to become irrelevant and thus eligible for deletion. Hubs are measured against the
   * {@code secondMeasureDate} first. If valid, they will be picked up by a later cleanup for actual
   * deletion. Once a second run has confirmed a hub remains eligible for deletion, and the hub
   * still has not been accessed in between the first and second cleanup, it will be deleted so that
   * no forgotten ad-hoc hubs remain.
   *
   * @return result message.
   */
  String cleanupOutdatedAdHocMdos();

}
