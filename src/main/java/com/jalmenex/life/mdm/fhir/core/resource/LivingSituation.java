package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * The LivingSituation_Observation represents all living situation attributes as observation.
 * <p/>
 */

@SuppressWarnings("unused")
public class LivingSituation extends Observation {
    public static final String TYPE_NAME = "/fhir/core/resource/LivingSituation";
    private static final long serialVersionUID = 3730545561L;
}
