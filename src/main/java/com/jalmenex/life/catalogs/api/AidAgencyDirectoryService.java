package com.jalmenex.life.catalogs.api;

import com.jalmenex.life.catalogs.dto.AidAgency;
import com.jalmenex.life.common.dto.ListPage;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service to manage aid agency directory.
 */
@Remote
public interface AidAgencyDirectoryService {

	@Nonnull
	AidAgency createAidAgency(@Nonnull AidAgency AidAgency);

	@Nonnull
	AidAgency updateAidAgency(@Nonnull AidAgency AidAgency);

	void deleteAidAgency(@Nonnull String id);

	@Nonnull
	List<AidAgency> getAidAgenciesByIds(@Nonnull List<String> ids);

	@Nonnull
	AidAgency getAidAgencyById(@Nonnull String id);

	@Nonnull
	List<AidAgency> getAidAgencies();
	
	@Nullable
    List<AidAgency> findAll(@Nullable ListPage listPage); // can be null to return all of them

	/**
	 * Import aid agencies
	 */
	@Nullable
	String importAidAgencies();

	/**
	 * Import aid agencies from the given file content
	 */
	String importAidAgenciesFromFile(@Nonnull byte[] fileContent);
}
