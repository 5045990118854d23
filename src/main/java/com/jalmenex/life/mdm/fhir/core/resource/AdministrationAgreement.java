/*
 * A MedicationDispense subtype that adds no fields or behaviour, only its own TYPE_NAME.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * 行政管理协定
 *
 */
public class AdministrationAgreement extends MedicationDispense {

	private static final long serialVersionUID = 4165954960L;
	public static final String TYPE_NAME = "/fhir/core/resource/AdministrationAgreement";

}
