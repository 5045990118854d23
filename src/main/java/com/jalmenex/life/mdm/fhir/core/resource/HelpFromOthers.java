/*
 * A CarePlan subtype that adds no fields, only its own serialization id and type path.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class HelpFromOthers extends CarePlan {

    private static final long serialVersionUID = 4191059722L;
    
    public static final String TYPE_NAME = "/fhir/core/resource/HelpFromOthers";

}
