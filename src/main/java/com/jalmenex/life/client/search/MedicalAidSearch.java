/*
 * Serves the MedicalAidService contract on top of SearchAnalytics. Both search entry points turn
 * their input into criteria with buildCriteria and pass them to saveSearchQuery under the query
 * type "medical_aid", then return null. findSuggestions records nothing and returns null.
 */
package com.jalmenex.life.client.search;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.common.dto.ListFilter;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchSort;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.common.dto.SuggestionRequest;
import com.jalmenex.life.common.dto.SuggestionResponse;
import com.jalmenex.life.medicalsupply.api.MedicalAidService;
import com.jalmenex.life.medicalsupply.dto.MedicalAidSearchResult;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MedicalAidSearch extends SearchAnalytics implements MedicalAidService {

    public MedicalAidSearch(LifeSdkClient client) {
        super(client);
    }

    @Nonnull
    @Override
    public MedicalAidSearchResult extendedSearch(@Nullable Collection<SearchTerm> terms, @Nullable Collection<SearchFilter> filter, @Nullable List<SearchSort> orderBy, @Nullable Collection<String> searchAfter, @Nullable ListPage page, @Nullable String language) {
        // Only terms and filter reach the recorded criteria; orderBy, searchAfter, page and
        // language are not read.
        saveSearchQuery(buildCriteria(terms, filter), "medical_aid");
        return null;
    }

    @Nonnull
    @Override
    public MedicalAidSearchResult search(@Nonnull String query, @Nullable ListPage page, @Nullable ListFilter orderBy, @Nullable String language) {
        SearchTerm term = new SearchTerm();
        term.setTerm(query);
        // The free-text query is recorded as matched against these two fields; for query "abc" the
        // saved criterion gets synonyms [medicalAidNumber, keywords] and alternatives ["abc"].
        term.setFieldsToSearch(Arrays.asList("medicalAidNumber", "keywords"));
        // persist search query
        saveSearchQuery(buildCriteria(Collections.singletonList(term), null), "medical_aid");
        return null;
    }

    @Nonnull
    @Override
    public List<SuggestionResponse> findSuggestions(@Nonnull SuggestionRequest request) {
        // No query is recorded here, so suggestion lookups send nothing to the analysis backend.
        return null;
    }
}
