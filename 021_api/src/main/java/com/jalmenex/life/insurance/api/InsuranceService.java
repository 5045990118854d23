package com.jalmenex.life.insurance.api;

import com.jalmenex.life.catalogs.dto.Country;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListFilter;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.common.security.annotations.RequiresAll;
import com.jalmenex.life.common.security.annotations.RequiresAny;
import com.jalmenex.life.insurance.dto.Insurance;
import com.jalmenex.life.insurance.dto.InsuranceExtendedSearchResult;
import com.jalmenex.life.insurance.dto.InsuranceSearchResult;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service to manage Insurance objects.
 */
@Remote
@RequiresAny("insurance")
public interface InsuranceService {

	@NonXA
	@Nonnull
	String getVersion();

	/**
	 * Returns all insurance companys by country code.
	 * 
	 * @param countryCode
	 *            country code of the insurances
	 * @param types
	 *            insurance types to restrict the result to
	 * @return list of insurance companys. Returns an empty list if there is no match.
	 */
	@NonXA
	@Nonnull
	List<Insurance> findByCountry(@Nonnull String countryCode, @Nullable List<String> types);

	/**
	 * Search for a insurance which has the given organization identification number combination.
	 */
	@NonXA
	@Nullable
	Insurance findByOrganizationIdentification(@Nonnull String country, @Nonnull String identificationNumber);

	/**
	 * Retrieves all identification types defined for insurances.
	 */
	@NonXA
	@Nonnull
	Collection<String> getOrganizationIdentificationTypes();

	/**
	 * Finds the insurance with the specified id.
	 * 
	 * @return null if no insurance was found
	 */
	@NonXA
	@Nullable
	Insurance findById(@Nonnull String id);

	/**
	 * searches for a insurance
	 * 
	 * @param searchText
	 *            text to search for
	 * @param page
	 *            ListPage
	 * @param filter
	 *            insurance to filter by
	 * @param sortOrder
	 *            field by which the result list should be sorted
	 * @return list of insurances matching specified criteria.
	 */
	@NonXA
	@Nonnull
	List<InsuranceSearchResult> search(@Nullable String searchText, @Nullable ListPage page, @Nullable ListFilter filter,
			@Nullable String sortOrder);

	/**
	 * Starts a extended search, similar to <i>search(String, ListPage, ListFilter)</i> but returns the search result as
	 * objects of type InsuranceExtendedSearchResult.
	 * 
	 * @param searchText
	 *            text to search for
	 * @param countryCode
	 *            ISO country code to search for insurances
	 * @param searchTerms
	 *            additional search terms of type <i>SearchTerm</i>
	 * @param insuranceIds
	 *            if not empty, this list restricts a search to specified insurance ids.
	 * @param page
	 *            ListPage
	 * @return list of searched insurances
	 * 
	 * @deprecated use searchRegisteredInsurances to avoid dataScraping
	 */
	@NonXA
	@Nonnull
	@Deprecated
	@AccessRestriction(dataScrapingProtected = true)
	List<InsuranceExtendedSearchResult> extendedSearch(@Nullable String searchText, @Nullable String countryCode,
			@Nullable Collection<SearchTerm> searchTerms, @Nullable Collection<String> insuranceIds, @Nullable ListPage page);

	/**
	 * Starts a extended search, similar to <i>search(String, ListPage, ListFilter)</i> but returns the search result as
	 * objects of type InsuranceExtendedSearchResult.
	 * 
	 * @param searchText
	 *            text to search for
	 * @param countryCode
	 *            ISO country code to search for insurances
	 * @param searchTerms
	 *            additional search terms of type <i>SearchTerm</i>
	 * @param insuranceIds
	 *            if not empty, this list restricts a search to specified insurance ids.
	 * @param page
	 *            ListPage
	 * @return list of searched insurances
	 */
	@NonXA
	@Nonnull
	@AccessRestriction(dataScrapingProtected = true)
	List<InsuranceExtendedSearchResult> searchRegisteredInsurances(@Nullable String searchText, @Nonnull String countryCode,
			@Nullable Collection<SearchTerm> searchTerms, @Nullable Collection<String> insuranceIds, @Nullable ListPage page);

	/**
	 * Returns the insurance with the specified id.
	 */
	@NonXA
	@Nonnull
	Insurance getById(@Nonnull String id);

	/**
	 * Lists all supported countries.
	 */
	@NonXA
	@Nonnull
	Collection<Country> getCountries();

	@Nonnull
	@RequiresAll({ "insurance", "insurance_update" })
	String create(@Nonnull Insurance insurance);

	@NonXA
	@RequiresAll({ "insurance", "insurance_update" })
	void update(@Nonnull Insurance insurance);

	@NonXA
	@RequiresAll({ "insurance", "insurance_update" })
	void delete(@Nonnull String id);
	
	@NonXA
	@Nullable
	Insurance findByCgmUid(@Nonnull String cgmUid);

}
