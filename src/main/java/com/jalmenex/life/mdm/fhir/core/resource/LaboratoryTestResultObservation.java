package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * A laboratory test result such as hemoglobin measurement.
 * <p/>
 */

@SuppressWarnings("unused")
public class LaboratoryTestResultObservation extends Observation {
    public static final String TYPE_NAME = "/fhir/core/resource/LaboratoryTestResultObservation";
    private static final long serialVersionUID = 2186482094L;
}
