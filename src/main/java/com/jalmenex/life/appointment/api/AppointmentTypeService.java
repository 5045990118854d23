/*
 * Remote EJB interface for appointment types. Types are looked up by calendar ids or by physician,
 * and changed in batches. The interface also gives per-type property values and groupings by
 * patient group.
 */
package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.AppointmentPatientGroup;
import com.jalmenex.life.appointment.dto.AppointmentType;
import com.jalmenex.life.common.annotations.Categories;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Handles appointment types
 */
@Remote
@Categories("appointment")
public interface AppointmentTypeService {

    /**
     * Many calendar ids yield one flat collection, declared non-null even when nothing matches.
     */
    @Nonnull
    Collection<AppointmentType> findAppointmentTypesByCalendarIds(@Nonnull Collection<String> calendarIds);

    @Nonnull
    Collection<AppointmentType> createAppointmentTypes(@Nonnull Collection<AppointmentType> types);

    @Nonnull
    Collection<AppointmentType> updateAppointmentTypes(@Nonnull Collection<AppointmentType> types);

    /**
     * Deletes by id strings and returns nothing, unlike create and update, which return
     * collections.
     */
    void deleteAppointmentTypes(@Nonnull Collection<String> cascadeIds);
    
    /**
     * Takes a collection of type ids and one required property name, and returns a
     * String-to-String map declared non-null.
     */
    @Nonnull 
    Map<String, String> findPropertyValueForAppointmentTypes(@Nonnull Collection<String> appointmentTypeIds, @Nonnull String propName);

    /**
     * Takes no arguments at all.
     */
    @Nonnull
    Collection<AppointmentPatientGroup> findAppointmentTypesForPatientGroups();

    /**
     * search for new appointment types
     *
     * @param physicianId physician id
     * @return appointment type list
     */
    @Nonnull
    Collection<AppointmentType> findAppointmentTypesForPhysician(@Nonnull String physicianId);
}
