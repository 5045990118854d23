package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * A laboratory test results report such as complete blood count.
 * <p/>
 */

@SuppressWarnings("unused")
public class LaboratoryTestResultDiagnosticReport extends DiagnosticReport {
    public static final String TYPE_NAME = "/fhir/core/resource/LaboratoryTestResultDiagnosticReport";
    private static final long serialVersionUID = 995617657L;
}
