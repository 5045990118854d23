/*
 * Observation subtype adding no fields; only its own TYPE_NAME and serialVersionUID differ.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class OxygenSaturation extends Observation {

    private static final long serialVersionUID = 3843433422L;
    public static final String TYPE_NAME = "/fhir/core/resource/OxygenSaturation";
}
