/*
 * Remote EJB contract that maps a collection of app ids to their owners, returned as a non-null
 * map keyed by app id.
 */
package com.jalmenex.life.common.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
@NonXA
public interface CommonAppService {
    @AccessRestriction(rest = false)
    @Nonnull
    Map<String, String> getOwnerForAppIds(@Nonnull Collection<String> appIds);
}
