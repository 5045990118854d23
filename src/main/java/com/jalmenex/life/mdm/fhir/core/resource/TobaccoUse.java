/*
 * Observation subtype with no fields of its own beyond a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * Record of tobacco use.
 */
public class TobaccoUse extends Observation {

    private static final long serialVersionUID = 3003404974L;

    public static final String TYPE_NAME = "/fhir/core/resource/TobaccoUse";

}
