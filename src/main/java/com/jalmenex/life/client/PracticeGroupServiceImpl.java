/*
 * Wraps a platform practice group service and keeps the session user's per-child participant
 * secrets in step with group membership. signJoin builds a token that pairs a given child with the
 * session user as parent and signs it with the session private key. join takes a batch of such
 * tokens and checks them. It drops children already in the group, forwards the rest to the
 * platform and stores a "SoftwareKey" secret for each newly added child. disband and
 * removeChildren call the platform first and then delete those secrets, and every operation reads
 * the user id and keys from the session held by the shell.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.practice.dto.PracticeGroupConfig;
import com.jalmenex.life.practice.dto.SignedChildJoinToken;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.minetro.vitax.crypto.CryptoEngine;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.format.ISODateTimeFormat;

public class PracticeGroupServiceImpl implements PracticeGroupService {

    /**
     * Supplies the session (user id and private key) and the cached practice-group and
     * participant-secret services used here.
     */
    private final LifeSdkClient shell;
    /**
     * Platform-side service that holds group membership; every lookup and change of a group is
     * delegated to it.
     */
    private final com.jalmenex.life.practice.api.PracticeGroupService platformPracticeGroupService;

    public PracticeGroupServiceImpl(LifeSdkClient shell,
                                    com.jalmenex.life.practice.api.PracticeGroupService platformPracticeGroupService) {
        this.shell = shell;
        this.platformPracticeGroupService = platformPracticeGroupService;
    }

    @Override
    public String getServiceName() {
        return "PracticeGroupService";
    }

    @Override
    @Nullable
    public PracticeGroupConfig findByParticipantId(@Nonnull String participantId) {
        Preconditions.requireNonEmpty(participantId, "participantId must be set.");
        // A null result means the platform has no group config for this id, which join treats as
        // "no existing group".
        return platformPracticeGroupService.findPracticeGroupConfig(participantId, true);
    }

    @Override
    @Nonnull
    public SignedChildJoinToken signJoin(String childId) {
        // The parent id always comes from the session, not from the caller.
        String parentId = shell.getSession().getCgmId();

        SignedChildJoinToken joinToken = new SignedChildJoinToken(childId, parentId);
        try {
            // The signature covers the text built by getSignatureData, so the token's timestamp,
            // parent id and child id must not change after signing; the algorithm name is taken
            // from the private key itself.
            byte[] signature = CryptoEngine
                .getInstance()
                .sign(shell.getSession().getUserPrivateKey().getAlgorithm(), shell.getSession().getUserPrivateKey(), getSignatureData(joinToken));
            joinToken.setChildSignature(signature);
        } catch (GeneralSecurityException e) {
            // Signing failures surface as the unchecked BadStateException with the original cause
            // attached.
            throw new BadStateException("Unable to sign data", e);
        }
        return joinToken;
    }

    @Override
    @Nonnull
    public PracticeGroupConfig join(@Nonnull Collection<SignedChildJoinToken> joinChildTokens) throws AuthenticationException {
        // An empty batch is rejected before any other check.
        if (CollectionUtils.isEmpty(joinChildTokens)) {
            throw new BadArgumentException(
                "To form or update a practice group, at least one child must be provided."
            );
        }
        // Null tokens are rejected up front so the later loops can call getters without checks.
        for (SignedChildJoinToken token : joinChildTokens) {
            if (token == null) {
                throw new BadArgumentException("null join token");
            }
        }

        // The first token fixes the parent id that every other token must match.
        SignedChildJoinToken exampleToken = joinChildTokens.iterator().next();
        String parentId = exampleToken.getParentCgmId();
        if (parentId == null) {
            throw new BadArgumentException("ParentId in the tokens must not be null");
        }
        Set<String> childIds = new HashSet<>();
        // Collects distinct child ids: two tokens for the same child count once here, but both
        // stay in the batch sent to the platform.
        for (SignedChildJoinToken token : joinChildTokens) {
            childIds.add(token.getChildCgmId());
            if (!parentId.equals(token.getParentCgmId())) {
                throw new BadArgumentException("Invalid join token " + token.getParentCgmId() + ": different parents");
            }
        }
        // Both checks run before any platform call: the child ids must pass the non-empty checks
        // and exclude the parent, and the parent must be the logged-in user.
        validateChildrenIds(parentId, childIds);
        validateLoginState(parentId);

        //before joining we need to filter out the children which already
        //belong to the parent´s practice group
        final PracticeGroupConfig practiceGroupConfig = this.findByParticipantId(parentId);
        final Collection<SignedChildJoinToken> toJoin;
        if (practiceGroupConfig != null) {
            // Example: tokens for children A and B, with a group already holding A, leave childIds
            // = {B} and toJoin = [token for B].
            childIds.removeAll(practiceGroupConfig.getChildren());
            //join only those children, which do not already belong to the practice group
            final List<SignedChildJoinToken> filteredList = new ArrayList<>();
            for (SignedChildJoinToken token : joinChildTokens) {
                if (!practiceGroupConfig.getChildren().contains(token.getChildCgmId())) {
                    filteredList.add(token);
                }
            }
            toJoin = filteredList;
        } else {
            toJoin = joinChildTokens;
        }

        // Reached when every submitted child is already in the group, e.g. the group holds A and B
        // and tokens come only for A; nothing is sent to the platform then.
        if (childIds.isEmpty()) {
            throw new BadArgumentException(
                "To form or update a practice group, at least one child must be provided."
            );
        }
        // The platform join runs before the ownership check in storeParticipantSecretsForChildren,
        // so if that check throws, the join has already been made and no secrets are stored.
        final PracticeGroupConfig group = platformPracticeGroupService.joinWithTokens(toJoin);
        storeParticipantSecretsForChildren(childIds, group); // only saving secrets for newly added children

        return group;
    }

    @Override
    public void disband() {
        final String loggedInParticipantId = shell.getSession().getCgmId();
        final PracticeGroupConfig pgConfig =
                shell.getCachedPracticeGroupService().findByParticipantId(loggedInParticipantId);

        // Only the group's parent may disband: the config's practiceGroup value must equal the
        // session user id. A missing config or a non-parent user ends in the BadStateException
        // below.
        if(pgConfig != null && loggedInParticipantId.equals(pgConfig.getPracticeGroup())){
            if (pgConfig.getChildren() == null) {
                throw new BadStateException("The practice group has no children to remove.");
            }

            // The platform group is disbanded first; the child list used for deleting secrets is
            // the one read from the cache beforehand.
            platformPracticeGroupService.disband();

            //Delete the software key participant secrets of all children
            for (final String childUUID : pgConfig.getChildren()) {
                shell.getCachedParticipantSecretService()
                         .deleteSecretForRecipient("SoftwareKey", childUUID);
            }
        }
        else{
            throw new  BadStateException("The logged in user is not a parent of a practice group. Nothing to disband.");
        }
    }

    @Override
    @Nonnull
    public PracticeGroupConfig removeChildren(@Nonnull Set<String> childrenCgmIds) {
        Preconditions.requireNonEmpty(childrenCgmIds, "childrenCgmIds must be set.");
        // Each id goes through the same non-empty check used when joining.
        for (String id : childrenCgmIds) {
            Preconditions.requireNonEmpty(id, "childrenCgmIds must be valid UUIDs");
        }

        final String loggedInParticipantId = shell.getSession().getCgmId();
        // Stops the parent from removing its own id.
        if (childrenCgmIds.contains(loggedInParticipantId)) {
            throw new BadArgumentException("The practice group parent cannot remove itself.");
        }

        PracticeGroupConfig pgConfig = platformPracticeGroupService.removeChildren(childrenCgmIds);
        // Secrets are deleted for every requested id once the platform call returns, not only for
        // ids the returned config no longer lists.
        for (String id : childrenCgmIds) {
            shell.getCachedParticipantSecretService().deleteSecretForRecipient("SoftwareKey",
                                                                                   id);
        }
        return pgConfig;
    }

    // validation
    private void validateChildrenIds(String parentCgmId, Set<String> childrenCgmIds) {
        Preconditions.requireNonEmpty(childrenCgmIds, "childrenCgmIds must be set.");
        for (String id : childrenCgmIds) {
            Preconditions.requireNonEmpty(id, "childrenCgmIds must be valid UUIDs");
        }

        // Rejects a batch in which the parent lists itself as a child.
        if (childrenCgmIds.contains(parentCgmId)) {
            throw new BadArgumentException("The parent cgmId and list of child cgmIds must be disjoint.");
        }
    }

    private void storeParticipantSecretsForChildren(Set<String> childrenCgmIds,
                                                    PracticeGroupConfig practiceGroupConfig) throws AuthenticationException {
        // The group returned by the platform must be owned by the session user; otherwise
        // AuthenticationException is thrown before any secret is written.
        if (!shell.getSession().getCgmId().equals(practiceGroupConfig.getPracticeGroup())) {
            throw new AuthenticationException("The current user is not permitted to perform this action.");
        }
        // The session user's encoded private key bytes become the SoftwareKey secret for each new
        // child; disband and removeChildren delete these same entries.
        final byte[] participantSecret = shell.getSession().getUserPrivateKey().getEncoded();
        for (String child : childrenCgmIds) {
            shell.getCachedParticipantSecretService().storeParticipantSecret("SoftwareKey",
                                                                                 child,
                                                                                 participantSecret);
        }
    }

    private void validateLoginState(String parentCgmId) {
        // The parent id taken from the tokens must equal the session user id, otherwise
        // NotAuthorizedException is thrown.
        if (!shell.getSession().getCgmId().equals(parentCgmId)) {
            throw new NotAuthorizedException("To join practice groups, the provided parent practice must be logged in.");
        }
    }

    private static byte[] getSignatureData(SignedChildJoinToken token) {
        // Builds timestamp:parentId:childId as UTF-8 bytes, with the token's timestamp in ISO
        // date-time form; for parent P and child C the text ends in ":P:C".
        return (token.getTimestamp().toString(ISODateTimeFormat.dateTime()) + ":"
                + token.getParentCgmId() + ":"
                + token.getChildCgmId()).getBytes(Charset.forName("utf-8"));
    }

}
