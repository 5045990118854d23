/*
 * Declares a remote EJB contract for medical supply stores: a version query, a coordinate-based
 * search, a structured extended search, suggestions, and the available directories as catalog
 * entries. Every method is declared to return a non-null value.
 */
package com.jalmenex.life.medicalsupply.api;

import com.jalmenex.life.catalogs.dto.SimpleCatalogEntry;
import com.jalmenex.life.common.dto.ListFilter;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchSort;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.common.dto.SuggestionRequest;
import com.jalmenex.life.common.dto.SuggestionResponse;
import com.jalmenex.life.medicalsupply.dto.MedicalSupplyStoreExtendedSearchResult;
import com.jalmenex.life.medicalsupply.dto.MedicalSupplyStoreSearchResult;
import com.jalmenex.life.shared.cdm.Coordinate;
import com.jalmenex.life.shared.cdm.SearchLocation;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@NonXA
public interface MedicalSupplyService {

	@Nonnull
	String getVersion();

	/**
	 * Only the locale is required; query, coordinate, page, filter, sort and country code may each
	 * be null. Results come back as a plain list, while extendedSearch wraps them in one result
	 * object.
	 */
	@Nonnull
	List< MedicalSupplyStoreSearchResult > search( @Nullable final String q, @Nullable final Coordinate location, @Nullable final ListPage page, @Nullable final ListFilter filter, @Nullable final String sort, @Nonnull final String locale,
												   @Nullable final String countryCode );

	/**
	 * Takes a SearchLocation instead of the Coordinate used by search, and a list of SearchSort
	 * objects instead of one sort string. Every argument is nullable.
	 */
	@Nonnull
	MedicalSupplyStoreExtendedSearchResult extendedSearch(
			@Nullable final String wildcard,
			@Nullable final String countryCode,
			@Nullable final Collection< SearchTerm > searchTerms,
			@Nullable final SearchLocation searchLocation,
			@Nullable final List< SearchSort > sorts,
			@Nullable final Collection< SearchFilter > searchFilters,
			@Nullable final ListPage page,
			@Nullable final String localeAsString );

	@Nonnull
	List< SuggestionResponse > findSuggestions( @Nonnull final SuggestionRequest suggestionRequest );

	@Nonnull
	Collection< SimpleCatalogEntry > getAvailableDirectories();
}
