/*
 * Remote EJB contract for reading drug data: lookups by id or by residence plus product code,
 * paged and extended searches, suggestions, the data version, and refundabilities for a list of
 * drug ids.
 */
package com.jalmenex.life.drug.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.ListFilter;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchSort;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.common.dto.SuggestionRequest;
import com.jalmenex.life.common.dto.SuggestionResponse;
import com.jalmenex.life.drug.dto.Drug;
import com.jalmenex.life.drug.dto.DrugSearchResult;
import com.jalmenex.life.drug.dto.ExtendedDrugSearchResult;
import com.jalmenex.life.drug.dto.Refundability;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@NonXA
@Categories( "drug" )
public interface DrugService {

    /**
     * The get variants promise a non-null Drug, while findByProductCode and findById may return
     * null, so use find where absence is an expected outcome.
     */
    @Nonnull
    Drug getByProductCode( @Nonnull String residence, @Nonnull String code );

    @Nonnull
    Drug getById( @Nonnull String id );

    @Nullable
    Drug findByProductCode( @Nonnull String residence, @Nonnull String code );

    @Nullable
    Drug findById( @Nonnull String id );

    /**
     * Every argument may be null, yet the result list is declared non-null.
     */
    @Nonnull
    List<DrugSearchResult> search( @Nullable String articleNamespace, @Nullable ListPage listPage, @Nullable String residence, @Nullable ListFilter listFilter );

    @Nonnull
    String getVersion();

    /**
     * Only terms is required; schema, filters, sorts, article fields, page and aggregation may all
     * be null.
     */
    @Nonnull
    ExtendedDrugSearchResult extendedSearch( @Nullable String schema, @Nonnull Collection<SearchTerm> terms, @Nullable Collection<SearchFilter> filters, @Nullable List<SearchSort> sorts,
                                             @Nullable Collection<String> articleFields, @Nullable ListPage page, @Nullable String aggregation );

    /**
     * Unlike search, the suggestion list itself may be null, so callers must check it.
     */
    @Nullable
    List<SuggestionResponse> findSuggestions( @Nullable String schema, @Nonnull SuggestionRequest suggestionRequest, @Nullable Collection<SearchFilter> filters );

    @Nullable
    List<Refundability> getRefundabilities( @Nonnull List<String> drugIds, @Nonnull String residence );

}
