/*
 * A Dosage subtype that adds no fields, only its own serialization id and type path.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.element.Dosage;

public class InstructionsForUse extends Dosage {

    private static final long serialVersionUID = 3564328255L;
    
    public static final String TYPE_NAME = "/fhir/core/resource/InstructionsForUse";

}
