package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * The laboratory result part of a diagnostic report.
 * <p/>
 */

@SuppressWarnings("unused")
public class LaboratoryResult extends Observation {
    public static final String TYPE_NAME = "/fhir/core/resource/LaboratoryResult";
    private static final long serialVersionUID = 2447811564L;
}
