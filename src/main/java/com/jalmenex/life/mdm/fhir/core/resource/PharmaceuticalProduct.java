/*
 * Medication subtype that inherits every field and only declares its own TYPE_NAME and
 * serialVersionUID.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class PharmaceuticalProduct  extends Medication {
    private static final long serialVersionUID = 1406174064L;
    public static final String TYPE_NAME = "/fhir/core/resource/PharmaceuticalProduct";

}
