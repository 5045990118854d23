package com.jalmenex.life.practice.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.practice.dto.Match;
import com.jalmenex.life.practice.dto.MatchFilter;
import com.jalmenex.life.practice.dto.Practice;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * The Interface MatchService.
 */
@Remote
public interface MatchService {

    /**
     * Matches the given practice with the given target physician.
     *
     * @param practiceId the practice id
     * @param matchedPracticeId the matched practice id
     * @return match
     */
    Match createMatch(@Nonnull String practiceId, @Nonnull String matchedPracticeId);

    /**
     * Creates the given matches.
     *
     * @param matches the matches
     * @return the matches
     */
    Collection<Match> createMatches(@Nonnull Collection<Match> matches);

    /**
     * Removes the match.
     *
     * @param matchId the match id
     */
    void unmatch(@Nonnull String matchId);

    /**
     * Returns an unmodifiable list of matches for the given filter.
     *
     * @param filter the match filter
     * @return the list of matches.
     */
    Collection<Match> findMatchesByFilter(@Nonnull MatchFilter filter);

    /**
     * Removes the extended physician matches.
     *
     * @param participantId the practice id
     */
    void unmatchExtendedPhysician(@Nonnull String participantId);

    /**
     * Removes the multiple matches.
     *
     * @param matchIds the match ids
     */
    @AccessRestriction(rest = false)
    void removeMultipleMatchesInternal(@Nonnull Collection<String> matchIds);

    /**
     * Find matches by filter internal.
     *
     * @param filter the filter
     * @return the collection
     */
    @AccessRestriction(rest = false)
    Collection<Match> findMatchesByFilterInternal(@Nonnull MatchFilter filter);

    /**
     * Search matching practices.
     *
     * @param practiceLocation the practice location
     * @param query the query
     * @param maxDistance the max distance
     * @param onlyOpen only search in open practices
     * @return the collection of found practices
     */
    Collection<Practice> searchMatchingPractices(@Nonnull Practice practiceLocation,
            @Nonnull String query,
            @Nullable Float maxDistance,
            @Nullable Boolean onlyOpen);

    /**
     * Exists match.
     *
     * @param practiceId the practice id
     * @param matchedPracticeId the matched practice id
     * @return true, if successful
     */
    boolean existsMatch(String practiceId, String matchedPracticeId);

    /**
     * Creates a match.
     *
     * @param practiceId the practice id
     * @param matchedPracticeId the matched practice id
     * @param saveToPharmacySam indicate if the match should be inserted in the pharmacy sam
     * @return the match
     */
    @AccessRestriction(rest = false)
    Match createMatchInternal(String practiceId, String matchedPracticeId, boolean saveToPharmacySam);

    /**
     * Gets the country from the directory of the given user.
     *
     * @param userAlias the user alias
     * @return the country from directory
     */
    @Nonnull
    @AccessRestriction(rest = false)
    String getCountryFromDirectory(@Nonnull String userAlias);
}
