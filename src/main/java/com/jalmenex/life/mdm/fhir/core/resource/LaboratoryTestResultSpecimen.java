package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * A sample (e.g., blood, urine, tissue) collected from a subject.
 * <p/>
 */

@SuppressWarnings("unused")
public class LaboratoryTestResultSpecimen extends Specimen {
    public static final String TYPE_NAME = "/fhir/core/resource/LaboratoryTestResultSpecimen";
    private static final long serialVersionUID = 3220375750L;
}
