package com.jalmenex.life.common.api;

import com.jalmenex.life.common.dto.AccessRestriction;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Administration service for institutions.
 */
@Remote
public interface CommonInstitutionAdminService {

    /**
     * Check if live booking of an institution is enabled.
     *
     * @param id uid of the institution.
     * @return {@code true} if live booking is enabled otherwise {@code false}
     */
    @AccessRestriction(rest = false)
    boolean isLiveBookingInstitution(@Nonnull String id);
}
