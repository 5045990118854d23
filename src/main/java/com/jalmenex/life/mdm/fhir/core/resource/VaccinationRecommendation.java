/*
 * ImmunizationRecommendation subtype with no fields or methods of its own; it differs from its
 * parent only by its serialization id and type-name constant.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * An application specific class compatible with the FHIR core resource `ImmunizationRecommendation`,
 * which describes the vaccinations that have been recommended for an individual.
 */
public class VaccinationRecommendation extends ImmunizationRecommendation {

    private static final long serialVersionUID = 2691417762L;

    public static final String TYPE_NAME = "/fhir/core/resource/VaccinationRecommendation";

}
