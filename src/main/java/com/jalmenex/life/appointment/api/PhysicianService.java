/*
 * Remote EJB contract for batch creating, updating and deleting Physician records and for listing
 * those of one institution.
 */
package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.Physician;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AccessRestriction;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
@Categories({"appointment"})
public interface PhysicianService {

	Collection<Physician> createPhysicians(@Nonnull Collection<Physician> physicianPractices);

	Collection<Physician> updatePhysicians(@Nonnull Collection<Physician> physicianPractices);

	void deletePhysicians(@Nonnull Collection<String> ids);

	// Marked rest = false in its AccessRestriction; unlike deletePhysicians, it also takes a
	// removeCalendars flag.
	@AccessRestriction(rest = false)
	void deletePhysiciansIntern(@Nonnull Collection<String> ids, boolean removeCalendars);

	Collection<Physician> findPhysiciansByInstitution(@Nonnull String institutionId);
}
