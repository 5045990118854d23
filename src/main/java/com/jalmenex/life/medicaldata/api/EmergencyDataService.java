package com.jalmenex.life.medicaldata.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.medicaldata.dto.EmergencyEntry;
import com.jalmenex.life.medicaldata.dto.MedicalDataObject;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Service for the emergency data set of a patient: the MDOs that can be read with an emergency PIN.
 */
@NonXA
@Remote
public interface EmergencyDataService {

  /**
   * Returns the entries of the emergency data set of the current user.
   */
  @Nonnull Collection<EmergencyEntry> getEntries();

  /**
   * Returns the MDO with the given id from the emergency data set.
   *
   * @param mdoId id of the MDO
   */
  MedicalDataObject getEntry(@Nonnull String mdoId);

  /**
   * Returns the ids of the MDOs of the emergency data set of the current user.
   */
  @Nonnull Collection<String> getEntryIds();

  /**
   * Adds the given entries to the emergency data set of the current user.
   *
   * @param entries the MDO ids with their keys encrypted with the emergency key
   */
  void createEntries(@Nonnull Collection<EmergencyEntry> entries);

  /**
   * Removes the MDOs with the given ids from the emergency data set of the current user.
   *
   * @param mdoIds ids of the MDOs
   */
  void deleteEntries(@Nonnull Collection<String> mdoIds);
}
