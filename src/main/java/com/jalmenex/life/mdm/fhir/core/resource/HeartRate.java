/*
 * An Observation subtype that adds no fields, only its own serialization id and type path.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class HeartRate extends Observation {

    private static final long serialVersionUID = 2725681034L;
    
    public static final String TYPE_NAME = "/fhir/core/resource/HeartRate";

}
