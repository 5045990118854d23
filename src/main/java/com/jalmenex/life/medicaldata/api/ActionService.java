package com.jalmenex.life.medicaldata.api;

import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service for actions on medical data.
 */
@NonXA
@Remote
public interface ActionService {

  /**
   * Removes the given actions registered for the given MDO types.
   *
   * @param objectNames MDO types the actions are registered for
   * @param actions the actions to remove
   * @param registratedToken token the actions were registered with, may be null
   */
  void removeEntryActions(@Nonnull Collection<String> objectNames, @Nonnull Collection<String> actions,
      @Nullable String registratedToken);
}
