/*
 * Declares a remote EJB contract for finding medical aids: a structured search combining terms,
 * filters, sorts and annotations, a simple search by name, and suggestions. Both searches return a
 * MedicalAidSearchResult, and each method is declared to return a non-null value.
 */
package com.jalmenex.life.medicalsupply.api;

import com.jalmenex.life.common.dto.ListFilter;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchSort;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.common.dto.SuggestionRequest;
import com.jalmenex.life.common.dto.SuggestionResponse;
import com.jalmenex.life.medicalsupply.dto.MedicalAidSearchResult;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@NonXA
public interface MedicalAidService {

    /**
     * Every argument may be null, so callers can omit any of terms, filters, sorts, annotations,
     * page or locale. Sorts come as a List, which carries an order, unlike the other Collection
     * arguments.
     */
    @Nonnull
    MedicalAidSearchResult extendedSearch( @Nullable final Collection<SearchTerm> searchTerms,
                                           @Nullable final Collection<SearchFilter> searchFilters,
                                           @Nullable final List<SearchSort> sorts,
                                           @Nullable final Collection<String> annotations,
                                           @Nullable final ListPage page,
                                           @Nullable final String localeAsString );

    /**
     * Only the name is required. Page, filter and locale may be null, and the locale is passed as
     * a String.
     */
    @Nonnull
    MedicalAidSearchResult search( @Nonnull final String name,
                                   @Nullable final ListPage page,
                                   @Nullable final ListFilter filter,
                                   @Nullable final String localeAsString );

    @Nonnull
    List<SuggestionResponse> findSuggestions( @Nonnull final SuggestionRequest suggestionRequest );
}
