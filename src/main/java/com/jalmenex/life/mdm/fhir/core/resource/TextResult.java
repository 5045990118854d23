/*
 * DiagnosticReport subtype that adds only its own serialization id and type-name constant.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class TextResult extends DiagnosticReport {

    private static final long serialVersionUID = 2783204070L;

    public static final String TYPE_NAME = "/fhir/core/resource/TextResult";

}
