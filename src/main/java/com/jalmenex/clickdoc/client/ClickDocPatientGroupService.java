/*
 * Forwards every patient-group operation to the remote "ProStorage" PatientGroupService, which is
 * looked up through the SDK client's service locator on each call. Methods that take a collection
 * refuse an empty one before doing any lookup. Single-item and list-all reads pass straight
 * through with no extra checks. The injected client is the only state, so calls need no particular
 * order.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.prostorage.dto.PatientGroup;

import java.util.Collection;

import javax.annotation.Nonnull;

public class ClickDocPatientGroupService implements PatientGroupService {
	private final LifeSdkClient client;

	public ClickDocPatientGroupService(final LifeSdkClient client) {
		this.client = client;
	}


	@Override
	@Nonnull
	public Collection<PatientGroup> createPatientGroups(@Nonnull final Collection<PatientGroup> patientGroups) {
		// An empty collection is rejected here, before the locator is touched, so no remote call
		// is made for it.
		Preconditions.requireNonEmpty(patientGroups, "At least one patient group must be provided");
		// The remote service is resolved again on every call rather than kept in a field, so each
		// operation reflects whatever the locator returns at that moment for "ProStorage".
		final com.jalmenex.life.prostorage.api.PatientGroupService service = client.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientGroupService.class);
		return service.createPatientGroups(patientGroups);
	}

	@Override
	@Nonnull
	public Collection<PatientGroup> updatePatientGroups(@Nonnull final Collection<PatientGroup> patientGroups) {
		// Unlike create, this check throws BadArgumentException directly, so an empty update fails
		// before any service lookup.
		if (patientGroups.isEmpty())
			throw new BadArgumentException("At least one patient group must be provided");
		final com.jalmenex.life.prostorage.api.PatientGroupService service = client.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientGroupService.class);
		return service.updatePatientGroups(patientGroups);
	}

	@Override
	@Nonnull
	public Collection<PatientGroup> deletePatientGroups(@Nonnull final Collection<String> exIds) {
		// The same empty-input rule applies to identifiers: an empty ExId collection fails here,
		// before any lookup or remote call.
		if (exIds.isEmpty())
			throw new BadArgumentException("At least one patient group ExId must be provided");
		final com.jalmenex.life.prostorage.api.PatientGroupService service = client.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientGroupService.class);
		return service.deletePatientGroups(exIds);
	}

	@Override
	public PatientGroup getPatientGroupById(@Nonnull final String exId) {
		// The ExId is not checked here and is forwarded as given, and the result is not marked
		// @Nonnull, so callers get whatever the remote lookup returns.
		final com.jalmenex.life.prostorage.api.PatientGroupService service = client.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientGroupService.class);
		return service.getPatientGroupById(exId);
	}

	@Override
	public Collection<PatientGroup> findPatientGroupsByExIds(@Nonnull final Collection<String> exIds) {
		if (exIds.isEmpty())
			throw new BadArgumentException("At least one patient group ExId must be provided");
		final com.jalmenex.life.prostorage.api.PatientGroupService service = client.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientGroupService.class);
		return service.findPatientGroupsByExIds(exIds);
	}

	@Override
	public Collection<PatientGroup> getAllPatientGroups() {
		final com.jalmenex.life.prostorage.api.PatientGroupService service = client.getServiceLocator().getService("ProStorage", com.jalmenex.life.prostorage.api.PatientGroupService.class);
		return service.getAllPatientGroups();
	}

	@Override
	public String getServiceName() {
		// The reported service name does not match the class name, and it is returned as a fixed
		// string.
		return "LegacyPatientGroupService";
	}
}
