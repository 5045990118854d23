/*
 * Like FamilySituation, adds only a type name and serial number to Observation.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class FamilySituationChild extends Observation {

    private static final long serialVersionUID = 883848830L;
    public static final String TYPE_NAME = "/fhir/core/resource/FamilySituationChild";
}
