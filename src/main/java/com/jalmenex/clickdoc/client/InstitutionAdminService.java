package com.jalmenex.clickdoc.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.participant.dto.InstitutionConfig;

import javax.annotation.Nonnull;

/**
 * Service to find or edit institutions
 * <p>
 */
public interface InstitutionAdminService extends NamedService {
	String SERVICE_NAME = InstitutionAdminService.class.getSimpleName();

	/**
	 * Fetch detailed data of an institution.
	 *
	 * @param id
	 * 		The ID of the institution
	 */
	@Nonnull
	InstitutionConfig getInstitutionConfig(@Nonnull String id);

	/**
	 * Fetch detailed data of an institution including a shared calendar.
	 *
     * @param id
     *      The ID of the institution
	 * @return Fetched detail data of the given institution
	 */
	@Nonnull
	InstitutionConfig getInstitutionConfigWithSharedCalendar(@Nonnull String id);

	/**
	 * Update the config of an institution
	 * @param id
	 * 		The ID of the institution
	 * @param value
	 * 		The new config object
	 * @return new detailed data of the given institution
	 */
	@Nonnull
	InstitutionConfig updateInstitutionConfig(@Nonnull String id, @Nonnull InstitutionConfig value);
}
