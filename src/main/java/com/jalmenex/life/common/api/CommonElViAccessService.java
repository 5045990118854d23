package com.jalmenex.life.common.api;

import com.jalmenex.life.common.dto.AccessRestriction;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

import org.joda.time.LocalDate;

@Remote
@AccessRestriction(rest = false)
public interface CommonElViAccessService {

    /**
     * Check if given physician has access to information of the institution.
     *
     * @param id of Physician
     */
    void validatePhysicianAccess(final String id);

    /**
     * Check if physician pseudonym is valid.
     * Physician pseudonyms can change when a physician gets assigned to other institutions.
     * The life ID of the physician must be linked to the pseudonym(s).
     *
     * @param id of physician (key in the elvi service)
     */
    void validatePhysicianId(final String id);

    /**
     * Get next appointment date of the physician with a given id.
     *
     * @param id pseudonym of the physician
     * @return start of the closest next appointment.
     */
    LocalDate getAppointmentDate(@Nonnull String id);

    /**
     * Translates external ids to pseudonyms of physicians.
     *
     * @param externalId external id of a pseudonym.
     * @return pseudonym or {@code null}
     */
    String getPhysicianIdByExId(final String externalId);

    /**
     * Gets the country the provided institution is in.
     *
     * @param id id of the institution
     * @return the id of the country
     */
    String getCountryOfInstitution(String id);
}
