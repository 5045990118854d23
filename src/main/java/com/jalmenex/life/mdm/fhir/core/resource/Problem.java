/*
 * Condition subtype with no fields of its own besides constants.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class Problem extends Condition {
    private static final long serialVersionUID = 1655094499L;
    public static final String TYPE_NAME = "/fhir/core/resource/Problem";
}
