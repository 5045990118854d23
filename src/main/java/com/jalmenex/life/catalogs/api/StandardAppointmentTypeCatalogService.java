package com.jalmenex.life.catalogs.api;

import com.jalmenex.life.catalogs.dto.SpecialisationStandardAppointmentTypesResult;
import com.jalmenex.life.catalogs.dto.StandardAppointmentType;
import com.jalmenex.life.common.dto.AccessRestriction;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * Service that operates on the StandardAppointmentTypeEntry.
 */
@Remote
public interface StandardAppointmentTypeCatalogService {
    
    /**
     * Get all standard appointment types.
     * 
     * @param specialisationCode (optional) 
     *  If specified, the result will be filtered based on the specialisation.
     * 
     * @param locale (optional) 
     *  Locale of the appointment types to return.
     */
    @Nonnull Collection<StandardAppointmentType> getAllStandardAppointmentTypes(@Nullable String specialisationCode, @Nullable String locale);
    
    /**
     * Get the standard appointment types for the given ids.
     */
    @Nonnull
    SpecialisationStandardAppointmentTypesResult findStandardAppointmentTypes(@Nonnull Collection<String> typeIds);
    
    /**
     * Get the last change of any of standard appointment types.
     * 
     * @param insurerOid (optional)
     *  If specified, then the last modified date will be retrieved only for this specific insurer.
     */
    @Nonnull DateTime getLastModifiedDateTime(@Nullable String insurerOid);

    /**
     * Update the standard appointment types.
     * 
     * @param map
     * @param user
     */
    @AccessRestriction(rest=false)
    void updateStandardAppointmentTypes(@Nonnull Map<StandardAppointmentType, Collection<String>> map, @Nonnull String user);
    
}
