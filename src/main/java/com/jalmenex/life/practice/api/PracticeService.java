package com.jalmenex.life.practice.api;

import com.jalmenex.life.catalogs.dto.SimpleCatalogEntry;
import com.jalmenex.life.catalogs.dto.Specialisation;
import com.jalmenex.life.catalogs.dto.SpecialisationGroup;
import com.jalmenex.life.common.annotations.Labels;
import com.jalmenex.life.common.annotations.Keywords;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListFilter;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchSort;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.common.dto.SuggestionRequest;
import com.jalmenex.life.common.dto.SuggestionResponse;
import com.jalmenex.life.practice.dto.ExtendedPracticeSearchResult;
import com.jalmenex.life.practice.dto.ImageRole;
import com.jalmenex.life.practice.dto.InstitutionSpecialisation;
import com.jalmenex.life.practice.dto.OfferedTreatment;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.practice.dto.PracticeFilter;
import com.jalmenex.life.practice.dto.PracticeSearchResult;
import com.jalmenex.life.shared.cdm.Coordinate;
import com.jalmenex.life.shared.cdm.SearchLocation;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * {@link PracticeService} supports management and retrieval of organizations
 * like hospitals and medical offices in Germany.
 */
@Remote
@Categories("practice")
public interface PracticeService {

	/**
	 * practice directory identifier
	 */
	public static final String PRACTICE_DIRECTORY_CGM = "cgm";
	/**
	 * practice directory identifier
	 */
	public static final String PRACTICE_DIRECTORY_STIFTUNG_GESUNDHEIT = "sg";
	/**
	 * practice directory identifier
	 */
	public static final String PRACTICE_DIRECTORY_AXA = "axa";
	/**
	 * practice directory identifier
	 */
	public static final String PRACTICE_DIRECTORY_WEBEDITION = "we";

	@Nonnull
	String getVersion();

	/**
	 * Finds a practice by its identifier.
	 * 
	 * @param id
	 *            The identifier of the practice.
	 * @return The practice or null if not found.
	 */
	@Nullable
	Practice findById(@Nonnull String id);

	/**
	 * Gets a practice by its identifier.
	 * 
	 * @param id
	 *            The identifier of the practice.
	 * @param expand
	 *            A comma separated list of fields to load. Currently supported:
	 *            'openingTimes', 'specialisations', 'subSpecialisations',
	 *            'languages' and 'offeredTreatments'. If not set all these
	 *            fields are loaded.
	 * @return The practice.
	 * @throws NoEntryException
	 *             Thrown if no practice has been found for the specified id.
	 */
	@Nonnull
	Practice getById(@Nonnull String id, @Nullable String expand);

	/**
	 * Finds practices fulfilling the criteria specified by the filter.
	 * 
	 * @param filter
	 *            The filter describing the criteria.
	 * @param page
	 *            Specifies which page to be returned. If a paging object with
	 *            page size of zero set, no items are returned. This can be used
	 *            to retrieve the total number of elements. If this parameter is
	 *            set to null, all element matching the filter criteria are
	 *            returned.
	 * @return Practices matching the filter criteria. Remember to check
	 *         ListPage.size for the total number of elements.
	 */
	@Nonnull
	Collection<Practice> findByFilter(@Nonnull PracticeFilter filter, @Nullable ListPage page);

	/**
	 * Finds practices by their identifiers.
	 * 
	 * @param ids
	 *            A collection of strings specifying the identifiers of the
	 *            practices.
	 * @return List of practices sorted by their identifiers. For not found
	 *         practices null is returned.
	 */
	@Nonnull
	List<Practice> getByIds(@Nonnull List<String> ids);

	/**
	 * Find a practice with the specified organization identification.
	 * 
	 * @param type
	 *            The organization identification type to search for. Use
	 *            getOrganizationIdentificationTypes to get a list of currently
	 *            known organization identification types.
	 * @param identification
	 *            The identifier to be searched for.
	 * 
	 * @param discriminator
	 *            The discriminator of the practice to call this method.
	 * @return The practice matching the specified organization identification.
	 */
	@Nullable
	Practice findByOrganizationIdentification(@Nonnull String type, @Nonnull String identification,
			@Nullable String discriminator);

	/**
	 * Searches for practices with the specified organization identification.
	 * 
	 * @param type
	 *            The organization identification type to search for. Use
	 *            getOrganizationIdentificationTypes to get a list of currently
	 *            known organization identification types.
	 * @param identification
	 *            The identifier to be searched for.
	 * @param discriminator
	 *            The discriminator of the practice to call this method.
	 * @return All practices matching the specified organization identification.
	 *         The returned collection is up to date as a read consistent
	 *         database connection is used.
	 */
	@Nonnull
	Collection<Practice> findMultipleByOrganizationIdentification(@Nonnull String type,
			@Nonnull String identification, @Nonnull String discriminator);

	/**
	 * Gets a list of currently known organization identification types.
	 * 
	 * @return List of currently known organization identification types.
	 */
	@Nonnull
	Collection<String> getOrganizationIdentificationTypes();

	@Nonnull
	@AccessRestriction(dataScrapingProtected = true)
	ExtendedPracticeSearchResult extendedSearch(@Nullable String name, @Nullable String address,
			@Nullable Collection<SearchTerm> searchTerms, @Nullable SearchLocation searchLocation,
			@Nullable Collection<SearchFilter> searchFilters, @Nullable List<SearchSort> searchSort,
			@Nullable Collection<String> partnerDirectories, @Nullable ListPage page,
			@Nullable String discriminator);

	/**
	 * Variant of
	 * {@link #extendedSearch(String, String, Collection, SearchLocation, Collection, List, Collection, ListPage, String)}
	 * which takes the partner directories to be searched as first parameter.
	 */
	@Nonnull
	@AccessRestriction(dataScrapingProtected = true)
	ExtendedPracticeSearchResult searchDirectories(@Nullable final Collection<String> partnerDirectories,
			@Nullable String address, @Nullable Collection<SearchTerm> searchTerms,
			@Nullable SearchLocation searchLocation, @Nullable Collection<SearchFilter> searchFilters,
			@Nullable List<SearchSort> searchSort, @Nullable Collection<String> desiredFields,
			@Nullable ListPage page);

	/**
	 * Simplified version of practice search
	 * 
	 * @param name
	 *            optional parameter, specifies the name of physician or
	 *            institution
	 * @param geolocation
	 *            optional parameter
	 * @param filter
	 * @return list with result
	 */
	@Nonnull
	@AccessRestriction(dataScrapingProtected = true)
	List<PracticeSearchResult> search(@Nullable final String name, @Nullable final Coordinate geolocation,
			@Nullable ListPage paging, @Nullable ListFilter filter, @Nullable String sort,
			@Nullable String discriminator);

	/**
	 * Simplified version of practice search
	 * 
	 * If the geolocation is not set, a default value is determined by the
	 * discriminator. If the discriminator is empty, a default value over
	 * germany is used.
	 * 
	 * @param geolocation
	 *            optional, center of search area
	 * @param filter
	 *            optional, can be used to define which fields of the objects
	 *            should be gathered 'desiredFields' to speed up the search
	 * @return list with result
	 */
	@Nonnull
	@AccessRestriction(dataScrapingProtected = true)
	List<PracticeSearchResult> spatialSearch(@Nonnull final Coordinate geolocation, @Nullable ListPage paging,
			@Nullable ListFilter filter, @Nullable String sort, @Nullable String discriminator);

	/**
	 * Simplified version of practice search with filter on name
	 * 
	 * If the geolocation is not set, a default value is determined by the
	 * discriminator. If the discriminator is empty, a default value over
	 * germany is used.
	 * 
	 * @param name
	 *            name filter
	 * @param geolocation
	 *            optional, center of search area
	 * @param filter
	 *            optional, can be used to define which fields of the objects
	 *            should be gathered 'desiredFields' to speed up the search
	 * @return list with result
	 */
	@Nonnull
	@AccessRestriction(dataScrapingProtected = true)
	List<PracticeSearchResult> searchByName(@Nullable final String name, @Nullable final Coordinate geolocation,
			@Nullable ListPage paging, @Nullable ListFilter filter, @Nullable String sort,
			@Nullable String discriminator);

	/**
	 * Gets all available eservices types for organizations.
	 * 
	 * @param discriminator
	 *            optional parameter to specify the calling directory
	 * @return List of all eservices types.
	 */
	@Nonnull
	List<String> getKnownEservicesTypes(@Nullable String discriminator);

	/**
	 * Gets all available flags.
	 * 
	 * @param discriminator
	 *            optional parameter to specify the calling directory
	 * @return List of all flags.
	 */
	@Nonnull
	List<String> getKnownFlags(@Nullable String discriminator);

	/**
	 * Find a practice with the specified unique identifier
	 * 
	 * @param cgmUid
	 * @return The practice matching the specified unique identifier
	 */
	@Nullable
	Practice findByCgmUid(@Nonnull String cgmUid);

	/**
	 * Find practices with the specified unique identifiers
	 * 
	 * @param cgmUids
	 *            list of unique identifiers
	 * @return practices matching the specified list of unique identifiers
	 */
	@Nonnull
	Collection<Practice> findByCgmUidsAndDiscriminator(@Nonnull Collection<String> cgmUids,
			@Nonnull String discriminator);

	/**
	 * Find practices with the specified unique identifiers in all
	 * directories for all partners.
	 * 
	 * @param cgmUids
	 *            list of unique identifiers
	 * @return practices matching the specified list of unique identifiers
	 */
	@Nonnull
	Collection<Practice> findByCgmUids(@Nonnull Collection<String> cgmUids);

	/**
	 * Returns all supported directories.
	 */
	Collection<SimpleCatalogEntry> getAvailableDirectories();

	/**
	 * Find a practice with the specified unique identifier
	 * 
	 * @param cgmUid
	 * @return Practice specified unique identifier
	 * @throws NoEntryException
	 *             Occurs if the unique identifier is provided, but no
	 *             practice with the unique identifier found.
	 */
	@Nonnull
	Practice getByCgmUid(@Nonnull String cgmUid);

	/**
	 * Checks for an entry of practice by the specified cgmUid.
	 * 
	 * @param cgmUid
	 * @return true if an institution exist.
	 */
	boolean existsPracticeByCgmUid(@Nonnull final String cgmUid);

	/**
	 * Find practices with the specified unique identifier
	 * 
	 * @param cgmUid
	 * @return practice matching the specified unique identifier
	 */
	@Nullable
	Collection<Practice> findMatchedCgmPractice(@Nullable String cgmUid);

	/**
	 * Create an extended physician, when a new practice has been assigned .
	 * 
	 * @param practice
	 * @return The Id of the newly created extended physician.
	 */
	@Nonnull
	@AccessRestriction(rest = false)
	String createExtendedPhysician(@Nonnull Practice practice);

	@Nonnull
	@Keywords({ "practice", "practice_update" })
	String create(@Nonnull Practice practice, @Nullable String discriminator);

	/**
	 * Updates an extended physician, when a practice attribute is changed.
	 * 
	 * @param practice
	 * @return The updated extended physician.
	 */
	@AccessRestriction(rest = false)
	Practice updateExtendedPhysician(@Nonnull Practice practice);

	@Keywords({ "practice", "practice_update" })
	Practice update(@Nonnull Practice practice);

	@Keywords({ "practice", "practice_update" })
	void delete(@Nonnull String practiceId);

	/**
	 * Performs an internal practice deletion. <em>Logic checks will be performed.
	 * There is no connection to the UI. This method must only be used by internal
	 * admins.</em>
	 *
	 * @param practiceId id of the practice to be deleted
	 * @param force      if true, all dependencies will be deleted. if false, on
	 *                   existent dependencies an exception will be thrown.
	 */
	@AccessRestriction(rest = false)
	void deleteInternal(@Nonnull String practiceId, @Nonnull Boolean force);

	/**
	 * Sets visibility on a practice (either by its id or its cgmUid).
	 * 
	 * @param practiceId
	 *            Id or cgmUid of the practice to change visibility.
	 * @param visible
	 *            Value to determine if practice and corresponding extended
	 *            physician is visible or not.
	 */
	void setVisible(@Nonnull String practiceId, boolean visible);

	/**
	 * Sets visibility on an practice (either by their id or their cgmUid).
	 * 
	 * @param practiceId
	 *            Id or cgmUid of the practice/institution to change
	 *            visibility.
	 * @param visible
	 *            Value to determine if practice or corresponding physician is
	 *            visible or not.
	 * @param onlyPractice
	 *            Changes only value of practice. For internal use only!
	 */
	@AccessRestriction(rest = false)
	void setVisibleInternal(@Nonnull String practiceId, boolean visible, boolean onlyPractice);

	/**
	 * Checks if a institution or physician is set to visible or invisible
	 * (either by their id or their cgmUid). Method does not respect if
	 * under-context institution or physician/doctor are set active or not.
	 * 
	 * @param practiceId
	 *            Id or cgmUid of the institution/physician to check ac/deactived flag.
	 * @return Given identifiers visibility flag.
	 */
	boolean isVisible(@Nonnull String practiceId);

	/**
	 * Checks if a institution of an physician is set to confirmed(either by their id or their cgmUid)
	 *
	 * @param practiceId
	 *            Id or cgmUid of the institution/physician to check ac/deactived flag.
	 * @return Given identifiers confirmed flag.
	 */
	boolean isConfirmed(@Nonnull String practiceId);

	/**
	 * Checks if a institution is set to visible or invisible (either by their id or their
	 * cgmUid). Method does not check if under-context physician are set active or
	 * not.
	 *
	 * @param practiceId
	 *            Id or cgmUid of the institution to check ac/deactived flag.
	 * @return Given identifiers visibility flag.
	 */
	boolean isInstitutionVisible(@Nonnull String practiceId);

	/**
	 * Checks if the access to a list of practices is allowed.
	 * 
	 * @param practiceIds
	 *            List of practice id to check.
	 */
	@AccessRestriction(rest = false)
	void validateAccess(@Nonnull Collection<String> practiceIds);

	/**
	 * Returns the defined number of top entries by items in the references
	 * German practices.
	 * 
	 * @param maxEntries
	 *            number of returned entries.
	 * @param discriminator
	 *            the calling directory.
	 * 
	 * @return list of top specialisations
	 */
	@Nonnull
	List<Specialisation> getTopSpecialisations(final int maxEntries, @Nonnull final String discriminator);

	/**
	 * Returns the defined number of top entries by items in the references
	 * German practices.
	 * 
	 * @param maxEntries
	 *            number of returned entries.
	 * @param discriminator
	 *            the calling directory.
	 * 
	 * @return list of top specialisations groups
	 */
	@Nonnull
	List<SpecialisationGroup> getTopSpecialisationGroups(final int maxEntries, @Nonnull final String discriminator);

	/**
	 * Count of all secondary invitations due an "ärztliches Zweitmeinungsverfahren".
	 *
	 * @param practice recipient of the secondary opinion.
	 */
	void countDoctorInvites(Practice practice);

	/**
	 * Returns all Treatment plans assigned to specified practice.
	 *
	 * @param practiceId identifier of the practice
	 */
	@Nonnull
	List<OfferedTreatment> findOfferedTreatmentsByCgmId(@Nonnull String practiceId);

	/**
	 * Find matching suggestions based on given search parameters.
	 * 
	 * @param request
	 *            specified search parameters.
	 * @param language
	 *            the language to query.
	 * @return List of matched suggestions based on given search parameters.
	 */
	@Nonnull
	List<SuggestionResponse> findSuggestions(@Nonnull SuggestionRequest request, @Nonnull String language);

	/**
	 * @param cgmUid
	 *            the Id of the practice to check
	 * @return Collection of practices that are associated to the doctor.
	 */
	@Nonnull
	Collection<Practice> findUnmatchedDirectoryPhysicians(@Nonnull String cgmUid, @Nonnull String discriminator);

	/**
	 * @param id the id of a specific practice.
	 * @param image the image as byte[].
	 * @param role, the image role (i.e. EXTERIOR)
	 * @param position, the position in the list.
	 * @param description
	 *            , the image description
	 * @return practice the modified practice
	 */
	@Nonnull
	@Keywords({ "practice", "practice_update" })
	Practice uploadImage(@Nonnull String id, @Nonnull byte[] image, @Nonnull ImageRole role, final int position,
			@Nullable String description);

	/**
	 * Retrieves a collection of <i>extended physician</i> attached to a given
	 * {@link Practice#id} for querying. The method returns only latest entries
	 * and therefore query extended physician starting from the top level
	 * practice : result is {@link ListFilter#SET_TYPE_LATEST}.
	 * 
	 * @param practiceId
	 *            the id of a specific practice, either cgmUid or dbId *
	 * @return collection of <i>extended physician</i>. the returned practice
	 *         could be null
	 */
	@Nonnull
	@Keywords("practice")
	Collection<Practice> findExtendedPhysiciansByCgmId(@Nullable final String practiceId);

	/**
	 * @param id
	 *            the id of a specific practice.
	 * @param role
	 *            the image role (i.e. EXTERIOR)
	 * @param position
	 *            the position in the list of images.
	 */
	@Keywords("practice")
	@Labels("PRACTICE_MANAGEMENT")
	void deleteImage(@Nonnull String id, @Nonnull ImageRole role, int position);

	/**
	 * Sets flag value with given value for flag for specified practice
	 * 
	 * @param practiceId
	 *            practice to set flag.
	 * @param flag
	 *            name of flag to set.
	 * @param isSet
	 *            value of flag to set.
	 */
	@AccessRestriction(rest = false)
	void setFlag(@Nonnull String practiceId, @Nonnull String flag, @Nonnull Boolean isSet);

	/**
     * Find the practice for specified physician.
     * 
     * @param physicianId the physician id.
     * 
     * @return the practice for physician.
     */
    @Nullable
    @AccessRestriction(rest = false)
    Practice findByPhysicianId(@Nonnull String physicianId);
    
    /**
     * Find practices for given physician ids.
     *
     * @param physicianIds the physicians ids.
     *
     * @return The practices matching the given physician ids.
     */
    @Nonnull
    @AccessRestriction(rest = false)
    Collection<Practice> findByPhysicianIds(Collection<String> physicianIds);
    
    /**
     * Retrieves a collection of <i>extended physician</i> attached to a given
     * {@link Practice#id} for querying. The method returns only latest entries
     * and therefore query extended physician starting from the top level
     * practice : result is {@link ListFilter#SET_TYPE_LATEST}.
     * 
     * @param practiceId
     *            the id of a specific practice, either cgmUid or dbId *
     * @return collection of <i>extended physician</i>. The returned practice
     *         could be null.
     */
    @Nullable
    @AccessRestriction(rest = false)
    Collection<Practice> findExtendedPhysiciansForSync(@Nullable final String practiceId);

	/**
	 * Finds an unambiguous extended physician for a practice and physician uid
	 * or discriminator or creates a new extended physician for it.
	 *
	 * @param practiceUid
	 *            the ID of the practice.
	 * @param physicianUid
	 *            the UID of the physician.
	 * @param withDiscriminator
	 *            the discriminator to return.
	 *
	 * @return the practice found (and updated) or created newly or may be null if no extended physicians are found or they are ambiguous
	 */
	@AccessRestriction(rest = false)
	@Nullable
    Practice getUpdatableOrCreatableExtendedPhysician(@Nonnull String practiceUid, @Nonnull String physicianUid,
	                                                  String withDiscriminator);

    @AccessRestriction(rest = false)
    void unsetCalendarId(String calendarId);
    
    /**
     * retrieve all active practices by filtering visibility(optional) and page
     * 
     * @param discriminator
     * @param isVisible
     * @param page
     * @return list of practices
     */
    @AccessRestriction(rest = false)
    List<Practice> findActivePracticesByDirectory(@Nonnull final String discriminator,
                                                  @Nullable final Boolean isVisible, @Nullable final ListPage page);

    
    /**
     * retrieve all active cgm ids in practice collection by using offset and limit
     * size of the physician collection
     * 
     * @param offset
     * @param limit
     * @return list of all active cgm ids in physician collection
     */
    @AccessRestriction(rest = false)
    List<String> findActiveCgmIds(final int offset, final int limit);

    /**
     * Computes the count of currently active practices, matching to be searched
     * 
     * @param discriminator
     * @param isVisible
     * @return number of practices matching requested attributes which are active
     *             and are not in block list
     */
    long countActivePracticesByDirectory(final String discriminator, final Boolean isVisible);

    /**
     * for given source Ids method finds matched target Ids
     * 
     * @param sourceIds
     * @return map of matched peer
     */
    @AccessRestriction(rest = false)
    Map<String, String> retrieveMatchedPracticeIds(final Collection<String> sourceIds);

    /**
     * generically match two ids, both source and target will be matched at the same time <br>
     * source and/or target can be a list, e.g if source is a list, sources will be matched with only one target
     * @param sourceId
     * @param targetId
     */
    void createManualMatch(@Nonnull final String sourceId, @Nullable final String targetId);

    @AccessRestriction(rest = false)
    boolean exists(PracticeFilter filter);

    /**
     * @return the last modified timestamp of the appointment configs.
     */
    DateTime getLastModifiedAppointmentConfig();

    /**
     * Returns all blacklisted Practice Ids.
     *
     * @param ids only return ids of practices which are a member of this list.
     * 
     * @return all blacklisted Practice Ids.
     */
    @Nonnull
    Collection<String> getBlackListedPracticeIds(@Nonnull Collection<String> ids);

    /**
     * Find practices by given source ids.<br>
     * <b>Note:</b> it is not guaranteed that all practices are returned.
     * 
     * @param ids source ids
     * 
     * @return practices corresponding to source ids.
     */
    Collection<Practice> findByIds(Collection<String> ids);

    /**
     * Adds given practice ids to the blacklist.
     * 
     * @param ids practice ids that are added to the blacklist.
     */
    void addPracticesToBlacklist(@Nonnull final Collection<String> ids);

    /**
     * Removes given practice ids from the blacklist.
     * 
     * @param ids practice ids that are removed from the blacklist.
     */
    void removePracticesFromBlacklist(@Nonnull final Collection<String> ids);

    /**
     * Check if the given source id has been matched with a target.
     * 
     * @param sourceId the id of the source
     * @param targetId the id of the target
     * 
     * @return whether the given source has been matched with any.
     */
    @Deprecated
    boolean existsMatch(final String sourceId, final String targetId);

    /**
     * retrieve the call center practices
     * @return the call center practices
     */
	@NonXA
    Collection<Practice> findCallCenterPractice();

	@Nonnull
	@NonXA
	Collection<InstitutionSpecialisation> findSpecialisationsByCgmUids(@Nonnull Collection<String> cgmUids);

	/**
	 * Returns whether the institution as well as the corresponding physician is
	 * active and confirmed or not.
	 * 
	 * @param cgmUid the Id of the practice to check.
	 * 
	 * @return true if the institution and the corresponding physician is active and
	 *         confirmed. Otherwise, false.
	 */
	@AccessRestriction(rest = false)
	boolean isActiveAndConfirmed(@Nonnull String cgmUid);

	/**
	 * checks if a practice is marked as out of scope for either partial or full
	 * reindexing.
	 * 
	 * @param cgmUID identifies the institution
	 * @return true if the institution is marked as out of scope
	 */
	@AccessRestriction(rest = false)
	boolean isPracticeOutOfScopeForReindex(final String cgmUID);

	/**
	 * marks a practice as out of scope for either partial or full reindexing
	 * 
	 * @param cgmUID         identifies the institution
	 * @param outRangeStatus true if the institution is marked as out of scope, else
	 *                       false
	 */
	@AccessRestriction(rest = false)
	void setPracticeOutOfScopeForReindex(final String cgmUID, boolean outRangeStatus);

	/**
	 * Finds the country of origin of an institution
	 * 
	 * @param cgmUid the Id of the practice to check.
	 * 
	 * @return the country of origin of the institution
	 */
	@Nullable
	@AccessRestriction(rest = false)
	String findCountryOriginOfInstitution(@Nonnull String cgmUid);
}
