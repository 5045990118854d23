/*
 * Reuses CompositionSection unchanged, adding only its own serialVersionUID and type-name
 * constant.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

public class EncounterReportSection extends CompositionSection {

    private static final long serialVersionUID = 475727133L;

    public static final String TYPE_NAME = "/fhir/core/backbone/EncounterReportSection";

}
