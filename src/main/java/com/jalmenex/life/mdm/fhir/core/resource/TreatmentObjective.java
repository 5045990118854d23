/*
 * Goal subtype that adds nothing but its own serialization id and type-name constant, inheriting
 * every field.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * Store the objective of the treatment or its intervals.
 */
public class TreatmentObjective extends Goal {

    private static final long serialVersionUID = 3656981213L;

    public static final String TYPE_NAME = "/fhir/core/resource/TreatmentObjective";

}
