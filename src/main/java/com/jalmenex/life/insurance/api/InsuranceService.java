/*
 * Declares the remote EJB contract for insurance records, covering lookups by id, country,
 * organization identification and CGM uid, paged searches, a country catalog, and create, update
 * and delete. Every method except create and createInternal carries @NonXA. Only create, update
 * and delete are tagged with the insurance keywords.
 */
package com.jalmenex.life.insurance.api;

import com.jalmenex.life.catalogs.dto.Country;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.annotations.Keywords;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListFilter;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.insurance.dto.Insurance;
import com.jalmenex.life.insurance.dto.InsuranceExtendedSearchResult;
import com.jalmenex.life.insurance.dto.InsuranceSearchResult;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@Categories(values = {"insurance"})
public interface InsuranceService {

    /**
     * Get the (internal) version.
     *
     * @return the version as string
     */
    @NonXA
    @Nonnull
    String getVersion();

    // A null categories list is allowed, and the returned list is declared non-null.
    @NonXA
    @Nonnull
    List<Insurance> findByCountry(@Nonnull String countryCode, @Nullable List<String> categories);

    // The findBy methods are declared nullable and may yield no match, while getById is declared
    // non-null.
    @NonXA
    @Nullable
    Insurance findByOrganizationIdentification(@Nonnull String type, @Nonnull String identification);

    @NonXA
    @Nonnull
    Collection<String> getOrganizationIdentificationTypes();

    @NonXA
    @Nullable
    Insurance findById(@Nonnull String insuranceId);

    // All four arguments may be null, and the result list is non-null.
    @NonXA
    @Nonnull
    List<InsuranceSearchResult> search(@Nullable String phrasePrefix, @Nullable ListPage page, @Nullable ListFilter filter, @Nullable String condition);

    // Here filterByCountry may be null, whereas searchRegisteredInsurances requires it; both
    // methods are marked dataScrapingProtected.
    @Deprecated
    @NonXA
    @AccessRestriction(dataScrapingProtected = true)
    @Nonnull
    List<InsuranceExtendedSearchResult> extendedSearch(
            @Nullable String phrasePrefix,
            @Nullable String filterByCountry,
            @Nullable Collection<SearchTerm> searchTerms,
            @Nullable Collection<String> categories,
            @Nullable ListPage page);

    @NonXA
    @AccessRestriction(dataScrapingProtected = true)
    @Nonnull
    List<InsuranceExtendedSearchResult> searchRegisteredInsurances(
            @Nullable String phrasePrefix,
            @Nonnull String filterByCountry,
            @Nullable Collection<SearchTerm> searchTerms,
            @Nullable Collection<String> categories,
            @Nullable ListPage page);

    // Unlike findById, the return is declared non-null, so callers need not check for a missing
    // result.
    @NonXA
    @Nonnull
    Insurance getById(@Nonnull String insuranceId);

    @NonXA
    @Nonnull
    Collection<Country> getCountries();

    @Keywords(values = {"insurance", "insurance_update"})
    @Nonnull
    String create(@Nonnull Insurance insurance);

    // This has no @Keywords, unlike create, and, like create, it lacks @NonXA.
    @Nonnull
    String createInternal(@Nonnull Insurance insurance);

    @Keywords(values = {"insurance", "insurance_update"})
    @NonXA
    void update(@Nonnull Insurance update);

    @Keywords(values = {"insurance", "insurance_update"})
    @NonXA
    void delete(@Nonnull String insuranceId);

    // A null result means no insurance matched the given uid.
    @NonXA
    @Nullable
    Insurance findByCgmUid(@Nonnull String cgmUid);
}
