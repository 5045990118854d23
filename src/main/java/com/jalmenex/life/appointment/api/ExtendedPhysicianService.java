/*
 * Remote EJB contract for batch create, update, delete and lookup of Practice records as extended
 * physicians; create, update and the cgmId lookup are annotated never to return null.
 */
package com.jalmenex.life.appointment.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.practice.dto.Practice;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@Categories({"appointment"})
public interface ExtendedPhysicianService {

	@Nonnull
	List<Practice> createExtendedPhysicians(@Nonnull Collection<Practice> PhysicianPractices);

	// forceUpdate is a boxed Boolean with no nullability annotation, so null can reach the
	// implementation.
	@Nonnull
	List<Practice> updateExtendedPhysicians(@Nonnull Collection<Practice> PhysicianPractices, Boolean forceUpdate);

	@Nonnull
	Collection<Practice> findExtendedPhysiciansByCgmId(@Nullable String cgmId);

	void deleteExtendedPhysicians(@Nonnull Collection<Practice> PhysicianPractices);

}
