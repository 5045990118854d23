/*
 * Coverage subtype adding no fields beyond its own TYPE_NAME constant.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class Payer  extends Coverage {
    private static final long serialVersionUID = 1400106649L;
    public static final String TYPE_NAME = "/fhir/core/resource/Payer";
}
