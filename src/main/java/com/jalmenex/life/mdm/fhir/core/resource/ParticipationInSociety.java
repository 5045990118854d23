/*
 * Observation subtype with no extra fields, set apart only by its TYPE_NAME and serialVersionUID
 * constants.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class ParticipationInSociety extends Observation {
    private static final long serialVersionUID = 3158109886L;
    public static final String TYPE_NAME = "/fhir/core/resource/ParticipationInSociety";
}
