package com.jalmenex.life.practice.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.annotations.Keywords;
import com.jalmenex.life.common.annotations.Marker;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.practice.dto.PracticeGroupConfig;
import com.jalmenex.life.practice.dto.PracticeGroupJoinOption;
import com.jalmenex.life.practice.dto.SignedChildJoinToken;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * The Interface PracticeGroupService.
 */
@Remote
@Categories("practice")
public interface PracticeGroupService {

    /**
     * Creates a practice group with the given practice and assigns the given participants to it.
     *
     * @param practice the practice that should represent the practice group
     * @param participantIds the ids of the participants that should be assigned to the practice group
     * @return participantId of the new practice group
     */
    @Nonnull
    @Keywords({"practice", "practice_update"})
    @Deprecated
    String createPracticeGroup(@Nonnull Practice practice, @Nonnull List<String> participantIds);

    /**
     * Join existing practice group with the given tokens.
     *
     * @param childTokens a list of signed tokens approving the child practice to join the practice group
     * @return the updated practice group config
     */
    @Nonnull
    @Keywords({"practice"})
    PracticeGroupConfig joinWithTokens(@Nonnull Collection<SignedChildJoinToken> childTokens);

    /**
     * Join existing practice group.
     *
     * @param parentId id of parent to join
     * @param childIds list of ids of child practice to connect
     * @return the updated practice group config
     */
    @Nonnull
    PracticeGroupConfig joinWithoutOptions(@Nonnull String parentId, @Nonnull Set<String> childIds);

    /**
     * Join existing practice group.
     *
     * @param parentId id of parent to join
     * @param childIds list of ids of child practice to connect
     * @param options optional set of join options
     * @return the updated practice group config
     */
    @Nonnull
    @Deprecated
    PracticeGroupConfig join(@Nonnull String parentId,
            @Nonnull Set<String> childIds,
            @Deprecated @Nullable Set<PracticeGroupJoinOption> options);

    /**
     * Creates a practice group with the given practice and assigns the given participants to it. Creates a new parent
     * account with the specified credential.
     *
     * @param practice the practice that should represent the practice group
     * @param parent the participant whose credentials become invalid
     * @param credential the credential which should receive access to the new composite account
     * @param childIds the ids of the participants that should be assigned to the practice group
     * @return participantId of the new practice group
     */
    @Nonnull
    @Keywords({"practice_desktop"})
    String createPracticeGroupParent(@Nonnull Practice practice,
                                     @Nonnull Participant parent,
                                     @Nonnull Credential credential,
                                     @Nonnull Set<String> childIds);

    /**
     * Create a practice group and assign the current participant to it.
     *
     * @param practice the practice that should represent the practice group
     * @param parent the participant of the selected account
     * @param credential the credential of the selected account
     * @return participantId of the new practice group
     */
    @Nonnull
    @Keywords({"practice_desktop"})
    String createPracticeGroupParentWithCredentials(@Nonnull Practice practice,
                                     @Nonnull Participant parent,
                                     @Nonnull Credential credential);

    /**
     * Removes all children from the practice group and the practice group status is removed.
     */
    void disband();

    /**
     * Removes the specified children from the practice group.
     *
     * @param childIds the ids of the children to be removed.
     * @return the updated practice group config
     */
    @Nonnull
    PracticeGroupConfig removeChildren(@Nonnull Set<String> childIds);

    /**
     * Adds a practice to an existing practice group.
     *
     * @param practiceGroupId the practice group id
     * @param practiceId the practice id
     */
    @Keywords({"practice", "practice_update"})
    @Deprecated
    void addPracticeToPracticeGroup(@Nonnull String practiceGroupId, @Nonnull String practiceId);

    /**
     * Finds all practices of the practice group the practice with the given uid is in.
     *
     * @param cgmUid the cgm uid of the practice.
     * @return the collection
     */
    @Nonnull
    @NonXA
    Collection<Practice> findPracticeGroupByCgmUid(@Nonnull String cgmUid);

    /**
     * Finds all practice group configs of the given practice ids
     *
     * @param practiceIds the list of practice ids
     * @param assembly decide if assembly should be done or not
     * @return the found practice group configs
     */
    @Nonnull
    @AccessRestriction(rest = false)
    @Marker
    @NonXA
    Map<String, PracticeGroupConfig> findPracticeGroupConfigs(@Nonnull List<String> practiceIds, boolean assembly);

    /**
     * Finds all practice group config or institution ids of the given practice ids
     *
     * @param practiceIds the list of practice ids
     * @return the found practice group configs or institution ids
     */
    @Nonnull
    @AccessRestriction(rest = false)
    @Marker
    @NonXA
    Map<String, String> findPracticeGroupInstitutionIds(@Nonnull List<String> practiceIds);

    /**
     * Finds all practice group configs for the given institution ids
     *
     * @param institutionIds the list of institution ids
     * @return the found practice group configs by its practice id
     */
    @Nonnull
    @Marker
    @NonXA
    Map<String, PracticeGroupConfig> findPracticeGroupConfigsForInstitutionIds(@Nonnull List<String> institutionIds);

    /**
     * Find practice group config for given practice id.
     * @param practiceId the practice id
     * @param assemble boolean
     * @return practice group config
     */
    @Nullable
    @NonXA
    PracticeGroupConfig findPracticeGroupConfig(@Nonnull String practiceId, boolean assemble);

    /**
     * Finds the group practice id.
     * @param practiceId the practice id
     * @return group practice id
     */
    @Nullable
    @NonXA
    String findGroupPracticeId(@Nonnull String practiceId);

    /**
     * Updates a practice group.
     *
     * @param practices the practices
     */
    @Keywords({"practice", "practice_update"})
    @Deprecated
    void updatePracticeGroup(@Nonnull Collection<Practice> practices);

    /**
     * Dissolves a practice group.
     *
     * @param practiceGroupId the practice group id
     */
    @Keywords({"practice", "practice_update"})
    @Deprecated
    void dissolvePracticeGroup(@Nonnull String practiceGroupId);

    /**
     * Removes a practice from its practice group.
     *
     * @param practiceId the practice id
     */
    @Keywords({"practice", "practice_update"})
    @Deprecated
    void removePracticeFromPracticeGroup(@Nonnull String practiceId);
}
