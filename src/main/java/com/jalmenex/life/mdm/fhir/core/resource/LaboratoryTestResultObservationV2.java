package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * A laboratory test result such as hemoglobin measurement.
 * <p/>
 */

@SuppressWarnings("unused")
public class LaboratoryTestResultObservationV2 extends ObservationV2 {
    public static final String TYPE_NAME = "/fhir/core/resource/LaboratoryTestResultObservationV2";
    private static final long serialVersionUID = 970287306L;
}
