/*
 * Declares one remote lookup that turns an input string into a participant UID; callers must
 * handle a null result.
 */
package com.jalmenex.life.common.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@NonXA
@Remote
@AccessRestriction(rest = false)
public interface CommonInventoryService {

    @Nullable String findParticipantUid(@Nonnull String input);
}
