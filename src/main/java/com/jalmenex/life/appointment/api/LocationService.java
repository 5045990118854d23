package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.Location;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.practice.dto.Practice;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
@Categories({"appointment"})
public interface LocationService {

	/**
	 * Creates given list of locations
	 * @param locations Location Values to be created
	 */
	Collection<Location> createLocations(@Nonnull Collection<Location> locations);

	Collection<Location> updateLocations(@Nonnull Collection<Location> locations);

	void deleteLocations(@Nonnull Collection<String> locationIds);
	
	
	/**
	 * Creates a list of locations for user
	 *
	 * @param locations to be created
	 * @return created Locations
	 */
	@Nonnull	
	Collection<Practice> createExtendedLocations(@Nonnull Collection<Practice> locations);
	
	
	/**
	 * Updates a list of locations for user
	 *
	 * @param locations to be updated
	 * @return updated Locations
	 */
	@Nonnull	
	Collection<Practice> updateExtendedLocations(@Nonnull Collection<Practice> locations);
	
	
	/**
	 * Deletion of all locations in the list
	 *
	 * @param locationIds to be deleted
	 */
	void deleteExtendedLocations(@Nonnull Collection<String> locationIds);
	
	
	/**
	 * Loads Plain Location Values
	 *
	 * @param locationIds
	 * @return the result list
	 */
	@Nonnull
	Collection<Practice> getExtendedLocations(@Nonnull Collection<String> locationIds);
	
	
	/**
	 * Loads Extended Values.
	 *
	 * @param locationIds
	 * @return the result list
	 */
	@Nonnull
	Collection<Practice> findExtendedLocationsByIds(@Nonnull Collection<String> locationIds);
	
	
	/**
	 * Loads the locations belonging to the given CGM id
	 *
	 * @param cgmId
	 * @return Filtered locations
	 */
	Collection<Practice> findExtendedLocationsByCgmId(@Nonnull String cgmId);

	@AccessRestriction(rest = false)
	@Nonnull
	Collection<String> findExtendedLocationIdsByCgmId(@Nonnull String cgmId);
}
