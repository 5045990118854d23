/*
 * Serves the PracticeService contract on top of SearchAnalytics, where only extendedSearch and
 * search do any work: each turns its terms and filters into criteria through buildCriteria and
 * hands them to saveSearchQuery under the query type "practice". Every other method returns null,
 * false or 0, or has an empty body, without calling the client. The two search methods also return
 * null after recording, so callers get no practices back from this class.
 */
package com.jalmenex.life.client.search;

import com.jalmenex.life.catalogs.dto.SimpleCatalogEntry;
import com.jalmenex.life.catalogs.dto.Specialisation;
import com.jalmenex.life.catalogs.dto.SpecialisationGroup;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.common.dto.ListFilter;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchSort;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.common.dto.SuggestionRequest;
import com.jalmenex.life.common.dto.SuggestionResponse;
import com.jalmenex.life.practice.api.PracticeService;
import com.jalmenex.life.practice.dto.ExtendedPracticeSearchResult;
import com.jalmenex.life.practice.dto.ImageRole;
import com.jalmenex.life.practice.dto.InstitutionSpecialisation;
import com.jalmenex.life.practice.dto.OfferedTreatment;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.practice.dto.PracticeFilter;
import com.jalmenex.life.practice.dto.PracticeSearchResult;
import com.jalmenex.life.shared.cdm.Coordinate;
import com.jalmenex.life.shared.cdm.SearchLocation;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public class PracticeSearch extends SearchAnalytics implements PracticeService {

    public PracticeSearch(LifeSdkClient client) {
        // The client is kept only in SearchAnalytics; this class holds no state of its own, so
        // every recording goes through the inherited helpers.
        super(client);
    }

    @Nonnull
    @Override
    public String getVersion() {
        // Returns null without asking the client, so no version string is read from any backend.
        return null;
    }

    @Nullable
    @Override
    public Practice findById(@Nonnull String id) {
        // Returns null for any id without a backend call.
        return null;
    }

    @Nonnull
    @Override
    public Practice getById(@Nonnull String id, String directory) {
        // Neither id nor directory is read; the result is null.
        return null;
    }

    @Nonnull
    @Override
    public List<Practice> getByIds(@Nonnull List<String> ids) {
        // The ids list is not read; the result is null, not a list matching the ids.
        return null;
    }

    @Nullable
    @Override
    public Practice findByOrganizationIdentification(@Nonnull String type, @Nonnull String id, @Nullable String country) {
        return null;
    }

    @Nonnull
    @Override
    public Collection<Practice> findMultipleByOrganizationIdentification(@Nonnull String type, @Nonnull String id, @Nonnull String country) {
        return null;
    }

    @Nonnull
    @Override
    public Collection<String> getOrganizationIdentificationTypes() {
        return null;
    }

    @Nonnull
    @Override
    public ExtendedPracticeSearchResult extendedSearch(@Nullable String directory, @Nullable String query, @Nullable Collection<SearchTerm> terms, @Nullable SearchLocation spatial, @Nullable Collection<SearchFilter> filter, @Nullable List<SearchSort> orderBy, @Nullable Collection<String> searchAfter, @Nullable ListPage page, @Nullable String locale) {
        // Only terms and filter reach the recorded criteria; directory, the free-text query,
        // spatial, orderBy, searchAfter, page and locale are left out. A call carrying only query
        // therefore records an empty criteria list, provided the user has an analysis key.
        saveSearchQuery(buildCriteria(terms, filter), "practice");
        return null;
    }

    @Nonnull
    @Override
    public ExtendedPracticeSearchResult searchDirectories(@Nullable Collection<String> directories, @Nullable String query, @Nullable Collection<SearchTerm> terms, @Nullable SearchLocation spatial, @Nullable Collection<SearchFilter> filter, @Nullable List<SearchSort> orderBy, @Nullable Collection<String> searchAfter, @Nullable ListPage page) {
        // Unlike extendedSearch, this multi-directory search records nothing in the analysis
        // backend.
        return null;
    }

    @Nonnull
    @Override
    public List<PracticeSearchResult> search(@Nullable String query, @Nullable Coordinate location, @Nullable ListPage page, @Nullable ListFilter orderBy, @Nullable String locale, @Nullable String originCountry) {
        SearchTerm term = new SearchTerm();
        term.setTerm(query);
        // The query is recorded as matched against name, city and postal code; for query "Berlin"
        // the criterion gets synonyms [name, address.city, address.postalCode] and alternatives
        // ["Berlin"]. A null query still produces one criterion whose alternatives list holds a
        // single null.
        term.setFieldsToSearch(Arrays.asList("name", "address.city", "address.postalCode"));
        // persist search query
        saveSearchQuery(buildCriteria(Collections.singletonList(term), null), "practice");
        // location, page, orderBy, locale and originCountry play no part in what is saved.
        return null;
    }

    @Nonnull
    @Override
    public List<PracticeSearchResult> spatialSearch(@Nonnull Coordinate location, @Nullable ListPage page, @Nullable ListFilter orderBy, @Nullable String directory, @Nullable String originCountry) {
        // Spatial searches record no query, unlike search and extendedSearch.
        return null;
    }

    @Nonnull
    @Override
    public List<PracticeSearchResult> searchByName(@Nullable String name, @Nullable Coordinate location, @Nullable ListPage page, @Nullable ListFilter orderBy, @Nullable String directory, @Nullable String originCountry) {
        // Name searches record no query either, even though search saves its free text.
        return null;
    }

    @Nonnull
    @Override
    public List<String> getKnownEservicesTypes(@Nullable String directory) {
        return null;
    }

    @Nonnull
    @Override
    public List<String> getKnownFlags(@Nullable String directory) {
        return null;
    }

    @Nullable
    @Override
    public Practice findByCgmUid(@Nonnull String uid) {
        return null;
    }

    @Nonnull
    @Override
    public Collection<Practice> findByCgmUidsAndDiscriminator(@Nonnull Collection<String> uids, @Nonnull String countryCode) {
        return null;
    }

    @Nonnull
    @Override
    public Collection<Practice> findByCgmUids(@Nonnull Collection<String> uids) {
        return null;
    }

    @Override
    public Collection<SimpleCatalogEntry> getAvailableDirectories() {
        return null;
    }

    @Nonnull
    @Override
    public Practice getByCgmUid(@Nonnull String uid) {
        return null;
    }

    @Override
    public boolean existsPracticeByCgmUid(@Nonnull String uid) {
        // Returns false for every uid without a lookup.
        return false;
    }

    @Nullable
    @Override
    public Collection<Practice> findMatchedCgmPractice(@Nullable String cgmId) {
        return null;
    }

    @Nonnull
    @Override
    public String createExtendedPhysician(@Nonnull Practice practice) {
        return null;
    }

    @Nonnull
    @Override
    public String create(@Nonnull Practice practice, @Nullable String loginToken) {
        return null;
    }

    @Override
    public Practice updateExtendedPhysician(@Nonnull Practice practice) {
        return null;
    }

    @Override
    public Practice update(@Nonnull Practice practice) {
        return null;
    }

    /**
     * The body is empty: no practice is removed and no exception reports it.
     */
    @Override
    public void delete(@Nonnull String id) {

    }

    @Override
    public void deleteInternal(@Nonnull String id, @Nonnull Boolean unregister) {

    }

    /**
     * The body is empty, so visibility is not changed; isVisible below returns false regardless.
     */
    @Override
    public void setVisible(@Nonnull String id, boolean visible) {

    }

    @Override
    public void setVisibleInternal(@Nonnull String id, boolean visible, boolean notifyAdmins) {

    }

    @Override
    public boolean isVisible(@Nonnull String id) {
        // Returns false for any id.
        return false;
    }

    @Override
    public boolean isConfirmed(@Nonnull String id) {
        return false;
    }

    @Override
    public boolean isInstitutionVisible(@Nonnull String id) {
        return false;
    }

    @Override
    public void validateAccess(@Nonnull Collection<String> operations) {

    }

    @Nonnull
    @Override
    public List<Specialisation> getTopSpecialisations(int amount, @Nonnull String commonCountry) {
        // amount and commonCountry are not read; the result is null rather than a list of that
        // size.
        return null;
    }

    @Nonnull
    @Override
    public List<SpecialisationGroup> getTopSpecialisationGroups(int amount, @Nonnull String countryStatistics) {
        return null;
    }

    @Override
    public void countDoctorInvites(Practice physician) {

    }

    @Nonnull
    @Override
    public List<OfferedTreatment> findOfferedTreatmentsByCgmId(@Nonnull String cgmId) {
        return null;
    }

    @Nonnull
    @Override
    public List<SuggestionResponse> findSuggestions(@Nonnull SuggestionRequest request, @Nonnull String type) {
        // As in MedicalAidSearch, suggestion requests record nothing in the analysis backend.
        return null;
    }

    @Nonnull
    @Override
    public Collection<Practice> findUnmatchedDirectoryPhysicians(@Nonnull String cgmId, @Nonnull String countryCode) {
        return null;
    }

    @Nonnull
    @Override
    public Practice uploadImage(@Nonnull String bodyCgmId, @Nonnull byte[] imageBytes, @Nonnull ImageRole role, int index, @Nonnull String title) {
        // imageBytes, role, index and title are not read or sent; the method returns null.
        return null;
    }

    @Nullable
    @Override
    public Practice findByPhysicianId(@Nonnull String physicianId) {
        return null;
    }

    @Nullable
    @Override
    public Collection<Practice> findByPhysicianIds(Collection<String> physicianIds) {
        return null;
    }

    @Override
    public Collection<Practice> findCallCenterPractice() {
        return null;
    }

    @Nonnull
    @Override
    public Collection<InstitutionSpecialisation> findSpecialisationsByCgmUids(@Nonnull Collection<String> cgmIds) {
        return null;
    }

    @Override
    public boolean isActiveAndConfirmed(String cgmId) {
        return false;
    }

    @Override
    public boolean isPracticeOutOfScopeForReindex(String cgmId) {
        return false;
    }

    @Override
    public void setPracticeOutOfScopeForReindex(String cgmId, boolean practiceOutOfScopeForReindex) {

    }

    @Nullable
    @Override
    public String findCountryOriginOfInstitution(@Nonnull String cgmId) {
        return null;
    }

    @Nullable
    @Override
    public Collection<Practice> findExtendedPhysiciansForSync(@Nullable String directory) {
        return null;
    }

    @Nonnull
    @Override
    public Collection<Practice> findExtendedPhysiciansByCgmId(String cgmId) {
        return null;
    }

    @Override
    public void deleteImage(@Nonnull String bodyCgmId, @Nonnull ImageRole role, int index) {

    }

    @Override
    public void setFlag(@Nonnull String bodyCgmId, @Nonnull String flag, @Nonnull Boolean onOff) {

    }

    @Nullable
    @Override
    public Practice getUpdatableOrCreatableExtendedPhysician(@Nonnull String physicianId, @Nonnull String originCountry, String cgmUid) {
        return null;
    }

    @Override
    public void unsetCalendarId(String cgmId) {

    }

    @Override
    public List<Practice> findActivePracticesByDirectory(@Nonnull String directory, @Nullable Boolean confirmed, @Nullable ListPage page) {
        return null;
    }

    @Override
    public List<String> findActiveCgmIds(int fromId, int limit) {
        // fromId and limit are not read; no paging takes place.
        return null;
    }

    @Override
    public long countActivePracticesByDirectory(String directory, Boolean confirmed) {
        // Returns 0 for any directory and confirmed flag.
        return 0;
    }

    @Override
    public Map<String, String> retrieveMatchedPracticeIds(Collection<String> unionPhysicianIds) {
        return null;
    }

    @Override
    public boolean exists(PracticeFilter practiceFilter) {
        // Returns false for any filter, including null.
        return false;
    }

    @Override
    public DateTime getLastModifiedAppointmentConfig() {
        return null;
    }

    /**
     * The body is empty; the ids are not read.
     */
    @Override
    public void removePracticesFromBlacklist(@Nonnull Collection<String> ids) {

    }

    @Override
    public boolean existsMatch(String physicianId, String cgmId) {
        return false;
    }

    @Override
    public Collection<Practice> findByIds(Collection<String> ids) {
        return null;
    }

    @Override
    public void createManualMatch(@Nonnull String cgmId, @Nullable String physicianId) {

    }

    @Nonnull
    @Override
    public Collection<Practice> findByFilter(@Nonnull PracticeFilter practiceFilter, @Nullable ListPage listPage) {
        // Neither the filter nor the page is read; the result is null.
        return null;
    }

    @Nonnull
    @Override
    public Collection<String> getBlackListedPracticeIds(@Nonnull Collection<String> physicianIds) {
        // Returns null for any physicianIds.
        return null;
    }

    /**
     * The body is empty, so no id is added; getBlackListedPracticeIds returns null regardless.
     */
    @Override
    public void addPracticesToBlacklist(@Nonnull Collection<String> ids) {

    }
}
