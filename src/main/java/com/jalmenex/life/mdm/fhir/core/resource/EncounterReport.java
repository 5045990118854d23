/*
 * Adds only its own type name and serial number to Composition.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class EncounterReport extends Composition {

    private static final long serialVersionUID = 3848416907L;
    public static final String TYPE_NAME = "/fhir/core/resource/EncounterReport";
}
