/*
 * Adds only its own type name and serial number to Observation.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class FamilySituation extends Observation {

    private static final long serialVersionUID = 1426990398L;
    public static final String TYPE_NAME = "/fhir/core/resource/FamilySituation";
}
