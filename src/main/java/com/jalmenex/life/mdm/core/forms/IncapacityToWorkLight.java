package com.jalmenex.life.mdm.core.forms;

import org.joda.time.LocalDate;

/**
 * "Initial / Continuation certificate incapacity to work";
 * <Form> <p>
 * "short form of the electronic form
 * "main use case:	for creation of the printed form (in all cases where the patient will get a paper copy of his work certificate)
 * 		the long form can lead to errors and can't be handle, so atrributes like diagnose, actions, ... will still remain unfilled!
 * "automatically printed by the agreement of the patient to write an ELECTRONIC incapacity to work certificate
 * "also printed like the long form to control if: 
 * 	"the data of insurance is correct
 * 	"the work certificate has been written electronically
 * <hash>
 * + mit den Rohdaten
 * + ggf. angefügte Diagnosen
 * - Dokument angefügt
 * <ausgestellt durch> ???
 * </Form>
 *
 */
public class IncapacityToWorkLight extends Form {

	private static final long serialVersionUID = 749381525L;
	public final static String TYPE_NAME = "/core/forms/IncapacityToWorkLight";

	private Boolean firstCertificate;

	private Boolean followupCertificate;

	private Boolean industrialDisease;

	private Boolean assignedToAccidentInsuranceConsultant;

	private LocalDate detectedDate;

	private LocalDate sinceDate;

	private LocalDate untilDate;

	/**
	 * Get if this the first certificate
	 * 
	 * @return
	 */
	public Boolean getFirstCertificate() {
		return this.firstCertificate;
	}

	/**
	 * Mark this as the first certificate
	 * 
	 * @param firstCertificate
	 */
	public void setFirstCertificate(Boolean firstCertificate) {
		this.firstCertificate = firstCertificate;
	}

	/**
	 * Check if this is a followup certificate
	 * 
	 * @return
	 */
	public Boolean getFollowupCertificate() {
		return this.followupCertificate;
	}

	/**
	 * Mark this as a followup certificate
	 * 
	 * @param followupCertificate
	 */
	public void setFollowupCertificate(Boolean followupCertificate) {
		this.followupCertificate = followupCertificate;
	}

	/**
	 * Check if this is an industrial disease
	 * 
	 * @return
	 */
	public Boolean getIndustrialDisease() {
		return this.industrialDisease;
	}

	/**
	 * Mark this as this is an industrial disease
	 * 
	 * @param industrialDisease
	 */
	public void setIndustrialDisease(Boolean industrialDisease) {
		this.industrialDisease = industrialDisease;
	}

	/**
	 * Check if this is assigned to an accident insurance consultant
	 * 
	 * @return
	 */
	public Boolean getAssignedToAccidentInsuranceConsultant() {
		return this.assignedToAccidentInsuranceConsultant;
	}

	/**
	 * Mark this as assigned to an accident insurance consultant
	 * 
	 * @param assignedToAccidentInsuranceConsultant
	 */
	public void setAssignedToAccidentInsuranceConsultant(Boolean assignedToAccidentInsuranceConsultant) {
		this.assignedToAccidentInsuranceConsultant = assignedToAccidentInsuranceConsultant;
	}

	/**
	 * Get the detection date
	 * 
	 * @return
	 */
	public LocalDate getDetectedDate() {
		return this.detectedDate;
	}

	/**
	 * Set the detection date
	 * 
	 * @param detectedDate
	 */
	public void setDetectedDate(LocalDate detectedDate) {
		this.detectedDate = detectedDate;
	}

	/**
	 * Get the date since when the incapacity exists
	 * 
	 * @return
	 */
	public LocalDate getSinceDate() {
		return this.sinceDate;
	}

	/**
	 * Set the since date
	 * 
	 * @param sinceDate
	 */
	public void setSinceDate(LocalDate sinceDate) {
		this.sinceDate = sinceDate;
	}

	/**
	 * Get until when the incapacity existed
	 * 
	 * @return
	 */
	public LocalDate getUntilDate() {
		return this.untilDate;
	}

	/**
	 * the date when the incapcity was assessed until
	 * 
	 * @param untilDate
	 */
	public void setUntilDate(LocalDate untilDate) {
		this.untilDate = untilDate;
	}

}
