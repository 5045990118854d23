package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.ExtendedSuggestionRequest;
import com.jalmenex.life.appointment.dto.SearchIntentResponse;
import com.jalmenex.life.appointment.dto.suggestions.TopSuggestionsRequest;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.SuggestionResponse;
import com.jalmenex.life.shared.cdm.SearchLocation;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@Categories({"appointment"})
public interface SuggestionService {

	@Nonnull
	@AccessRestriction(dataScrapingProtected = true)
	SearchIntentResponse suggestSearchIntent(@Nullable String query,
			@Nullable String locationId);

	@Nonnull
	@AccessRestriction(dataScrapingProtected = true)
	SearchIntentResponse suggestAutocomplete(@Nonnull String query,
			@Nullable String locationId,
			@Nullable String physicianId);

	@Nonnull
	List<SuggestionResponse> findSuggestions(@Nonnull ExtendedSuggestionRequest request);

	@Nonnull
	@AccessRestriction(dataScrapingProtected = true)
	List<SuggestionResponse> findSpecificSuggestions(@Nonnull ExtendedSuggestionRequest request);
	
	/**
	 * Retrieves a list of suggestions by performing an autocomplete search on a
	 * field with the given search query.
	 * 
	 * @param query
	 *            the search query string
	 * @param suggestionField
	 *            the name of the field as defined in the enumeration
	 * @param location
	 *            the search location
	 * @return list of suggestions
	 */
	List<SuggestionResponse> findOneFieldSuggestions(@Nullable String query,
			@Nonnull String suggestionField, @Nullable SearchLocation location);

	/**
	 * Retrieves the top suggestions based on the request field.
	 * @param request the request containing the field value.
	 * @return SuggestionResponse containing the top suggestions
	 */
	@Nonnull
	SuggestionResponse searchTopSuggestions(@Nonnull TopSuggestionsRequest request);
}
