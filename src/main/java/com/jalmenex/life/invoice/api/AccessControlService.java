package com.jalmenex.life.invoice.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.invoice.dto.AccessControlRight;
import com.jalmenex.life.invoice.dto.AccessControlType;
import com.jalmenex.life.invoice.dto.AccessRight;
import com.jalmenex.life.invoice.dto.IdentHashCgmUidPair;
import com.jalmenex.life.invoice.dto.IdentHashesDeltaResult;
import com.jalmenex.life.invoice.dto.InsertRight;
import com.jalmenex.life.shared.cdm.Organization;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * Exposes methods to register and check lists of rights.
 * <p/>
 * This service provides the information, if and institution is able
 * to access the path or story of an insured person. The obtained information
 * is based on the enrolment/disenrolment time of the insured person as well as on
 * the stored access rights.
 * <p/>
 * Access control lists (accessControlRights) describe the right, that an owner
 * (private individual or company) can share its private stuff (paths, stories..)
 * with a recipient (company).
 * <p/>
 * A recipient is an institution having a right to access.
 * <p/>
 */
@Remote
@Categories(values = "invoice")
public interface AccessControlService {
    /**
     * Adds new {@link AccessControlRight} to the persistence.
     *
     * @param accessControlRights are the list of {@link AccessControlRight}.
     */
    @NonXA
    void addAccessControlRights(@Nonnull Collection<AccessControlRight> accessControlRights);

    /**
     * Checks, if the requested institution has the access control right for the given insured person.
     *
     * @param accessControlType the type of the {@link com.jalmenex.life.invoice.dto.AccessControlRight}.
     * @param ownerId           the insured person.
     * @param recipientId       the institution to check.
     */
    @NonXA
    boolean hasAccessControlRight(@Nonnull AccessControlType accessControlType,
                                  @Nonnull String ownerId,
                                  @Nullable String recipientId);

    /**
     * Gets the {@link AccessControlRight} by type and a optional insuredPerson.
     * Usually for the givenRights request, an institution is doing the call (so the recipient is known).
     *
     * Example is the givenRight-page, where a insured person may choose, which institution gets an access.
     *
     * @param accessControlType the type of the contract.
     * @param ownerId        the insuring institution of the insured person.
     * @return all given rights by the passed insured person id
     */
    @NonXA
    Collection<AccessControlRight> getAccessControlRights(@Nonnull AccessControlType accessControlType,
                                                          @Nullable String ownerId);

    /**
     * Gets the rights by type and the given owners.
     * Usually for the receivedRights request, an insured person is doing the call (so the "owner" is known).
     *
     * Example is the patient account, where an insured person may see, which institution has a right to access his/her path.
     *
     * @param accessControlType the type of rights to be found
     * @param ownerIds          the given list of owner ids.
     * @deprecated use {@link #getUserTypeAccessControlRightsMapByOwners(AccessControlType, java.util.Collection, Boolean)}
     */
    @NonXA
    @Deprecated
    Map<String, Set<String>> getAccessControlRightsMapByOwners(@Nonnull AccessControlType accessControlType,
                                                               @Nonnull List<String> ownerIds);


    /**
     * Gets the rights by type and the given owners.
     * <p>
     * Example is the patient account, where an insured person may see, which institution has a right to access
     * his/her path.
     * <p>
     * Note: The method does only produce results for new insurances
     *
     * @param accessControlType the type of rights to be found
     * @param ownerIds          the given list of owner ids.
     * @param active            show active or inactive consents; null for all
     * @return a map of owner ids to maps of user types to info about consent
     */
    @NonXA
    Map<String, Map<String, Collection<AccessControlRight>>> getUserTypeAccessControlRightsMapByOwners(
            @Nonnull AccessControlType accessControlType,
            @Nonnull Collection<String> ownerIds,
            @Nullable Boolean active);

    @NonXA
    Collection<InsertRight> getInsertRights(@Nonnull String ownerId);

    @NonXA
    byte[] getConsentPdf(String userId) throws IOException;

    @NonXA
    Organization getOrganization(String insurerIdentifier);

    @NonXA
    List<String> getConsentPdfLinksForInstitutions(List<String> institutionIds);

    /**
     * Gets the PDF links for the given consents, if available
     * @param consentIds - given list of consent ids
     * @return - a list of PDF links for the consents
     */
    @NonXA
    @Nonnull
    List<String> getConsentPdfLinksForRights(@Nonnull List<String> consentIds);

    @NonXA
    Collection<String> removeUnusedConsentDocuments();

    /**
     * Revokes list of {@link AccessControlRight}.
     *
     * @param accessControlRights List of {@link AccessControlRight} to be revoked.
     */
    @NonXA
    void revokeAccessControlRights(@Nonnull Collection<AccessControlRight> accessControlRights);

    @NonXA
    IdentHashesDeltaResult getIdentHashesDelta(DateTime lastSyncTime, int limit);

    @NonXA
    IdentHashesDeltaResult getIdentHashesDeltaByVersion(DateTime lastSyncTime, int limit, String version);

    /**
     * Gets all cgm Ids with assigned identHash.
     * @return map with IdentHash as key and cgmId as value
     * @deprecated use {@link #getCgmUidsByIdentHashes(Collection)}
     */
    @NonXA
    @Deprecated
    Map<String, String> getIdentHashCgmIdMap();

    @NonXA
    @Nonnull
    List<IdentHashCgmUidPair> getCgmUidsByIdentHashes(@Nonnull Collection<String> identHashes);

    @NonXA
    @Nonnull
    List<IdentHashCgmUidPair> getIdentHashByCgmUids(@Nonnull Set<String> cgmUids, String version);

    @NonXA
    void issueAccessRights(@Nonnull Collection<AccessRight> rights);

    /**
     * Checks if all given recipient ids allow
     * an insert from the very institution which
     * is referenced by this sync context.
     * <p/>
     * This functionality is use by the import
     * to decide, whether path or story data
     * can be synchronized or not.
     *
     * @param recipientsIds the ids of the recipients to check
     * @return a map which holds for given ids a flag, whether the insert is allowed.
     */
    @NonXA
    Map<String, Boolean> insertAllowed(@Nonnull Collection<String> recipientsIds);
}
