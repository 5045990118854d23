/*
 * Carries two serializable maps: one from a specialisation id to a collection of standard
 * appointment type ids, and one from a string key to a StandardAppointmentType. Both start as
 * empty HashMaps, so the getters never return null unless a setter was given null.
 */
package com.jalmenex.life.catalogs.dto;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class SpecialisationStandardAppointmentTypesResult.
 */
public class SpecialisationStandardAppointmentTypesResult implements Serializable {

	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = 2758344661171543815L;
	private Map<String, Collection<String>> standardAppointmentTypeIdsBySpecialisationId = new HashMap<String, Collection<String>>();
	private Map<String, StandardAppointmentType> standardAppointmentTypesMap = new HashMap<String, StandardAppointmentType>();

	/**
	 * Returns the map object itself, not a copy, so a caller's changes to it change this result.
	 */
	public Map<String, Collection<String>> getStandardAppointmentTypeIdsBySpecialisationId() {
		return this.standardAppointmentTypeIdsBySpecialisationId;
	}

	/**
	 * Stores the given map as it is; later changes to that map show up here.
	 */
	public void setStandardAppointmentTypeIdsBySpecialisationId(final Map<String, Collection<String>> standardAppointmentTypeIdsBySpecialisationId) {
		this.standardAppointmentTypeIdsBySpecialisationId = standardAppointmentTypeIdsBySpecialisationId;
	}

	public Map<String, StandardAppointmentType> getStandardAppointmentTypesMap() {
		return this.standardAppointmentTypesMap;
	}

	public void setStandardAppointmentTypesMap(final Map<String, StandardAppointmentType> standardAppointmentTypesMap) {
		this.standardAppointmentTypesMap = standardAppointmentTypesMap;
	}

}
