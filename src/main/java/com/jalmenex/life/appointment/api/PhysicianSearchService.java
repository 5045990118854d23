package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.AppointmentPractice;
import com.jalmenex.life.appointment.dto.Physician;
import com.jalmenex.life.appointment.dto.PhysicianInstitutionSearchRequest;
import com.jalmenex.life.appointment.dto.PhysicianMapsSearchResult;
import com.jalmenex.life.appointment.dto.PhysicianSearchResult;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.practice.dto.Practice;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * This interface provides methods to search for physicians and practices matching specific criteria.
 * It also allows to retrieve the information for a given set of physician or practice IDs.
 *
 */
@Remote
@Categories({"appointment"})
public interface PhysicianSearchService {

	@Nullable
	Collection<Practice> findPhysicians(@Nonnull Collection<String> physicianIds);

	List<Physician> findPhysiciansByInstitutionAndExIds(@Nonnull Map<String, Collection<String>> instIdToExIds);

	@AccessRestriction(dataScrapingProtected = true)
	@Nonnull
	PhysicianSearchResult searchPhysicians(@Nonnull PhysicianInstitutionSearchRequest physicianInstitutionSearchRequest);

	@Nonnull
	Collection<Practice> searchPhysiciansByIds(@Nonnull Collection<String> locationIds);

	@Nonnull
	Collection<AppointmentPractice> searchPhysiciansOfInstitution(@Nonnull String locationId);


	/**
	 * Searches physicians and institutions matching the given criteria.
	 * @param physicianInstitutionSearchRequest the search criteria
	 */
	@AccessRestriction(dataScrapingProtected = true)
	@Nonnull
	PhysicianSearchResult searchPhysiciansAndInstitutions(@Nonnull PhysicianInstitutionSearchRequest physicianInstitutionSearchRequest);

	@AccessRestriction(dataScrapingProtected = true)
	@Nonnull
	PhysicianMapsSearchResult searchPhysiciansAndInstitutionsForMaps(@Nonnull PhysicianInstitutionSearchRequest physicianSearchRequest);
}
