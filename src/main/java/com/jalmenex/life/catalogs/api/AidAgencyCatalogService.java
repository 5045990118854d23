package com.jalmenex.life.catalogs.api;

import com.jalmenex.life.catalogs.dto.AidAgency;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 *  AidAgency catalog service
 * 
 */

@Remote
@NonXA
public interface AidAgencyCatalogService {

	/**
	 * Get all aid agency entries.
	 */
	@Nonnull
	Collection<AidAgency> getAllEntries();

	/**
	 * Get aid agency entry for the given id.
	 */
	@Nonnull
	AidAgency getEntry(@Nonnull String id);

	/**
	 * Find a particular aid agency entry by its code.
	 */
	@Nullable
	AidAgency findByCode(@Nonnull String code);

	/**
	 * Find aid agency by name
	 */

	AidAgency findAidAgencyByName(@Nonnull String name);
}
