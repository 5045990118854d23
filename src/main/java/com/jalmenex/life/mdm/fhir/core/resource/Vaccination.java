/*
 * Immunization subtype that adds no fields or behavior, only its own serialization id and type
 * name, so it carries exactly the inherited data.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * An application specific class compatible with the FHIR core resource `Immunization`, which
 * describes the event of a patient being administered a vaccine.
 */
public class Vaccination extends Immunization {

    private static final long serialVersionUID = 784686729L;

    public static final String TYPE_NAME = "/fhir/core/resource/Vaccination";

}
