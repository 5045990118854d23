/*
 * Remote EJB contract for batch creating, updating and deleting patient groups, plus lookups by
 * id, by external ids and of all groups.
 */
package com.jalmenex.life.prostorage.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.prostorage.dto.PatientGroup;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * api for patient groups
 */
@Remote
@NonXA
public interface PatientGroupService {

    @Nonnull
    Collection<PatientGroup> createPatientGroups(@Nonnull Collection<PatientGroup> groups);

    @Nonnull
    Collection<PatientGroup> updatePatientGroups(@Nonnull Collection<PatientGroup> groups);

    /**
     * Deletion is keyed by external ids, while the single lookup below takes an id, yet it still
     * returns a non-null collection of groups.
     */
    @Nonnull
    Collection<PatientGroup> deletePatientGroups(@Nonnull Collection<String> externalIds);

    /**
     * Unlike the batch writes, these lookups carry no nullability annotation on their results, so
     * callers should not assume a non-null return.
     */
    PatientGroup getPatientGroupById(@Nonnull String id);

    Collection<PatientGroup> findPatientGroupsByExIds(@Nonnull Collection<String> externalIds);

    Collection<PatientGroup> getAllPatientGroups();
}
