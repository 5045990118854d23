package com.jalmenex.life.mdm.core.cardiovitals;

import com.jalmenex.life.mdm.core.Measurement;
import com.jalmenex.life.mdm.core.Medical;

/**
 * Blood pressure results with body position
 *
 */
public class BloodPressure extends Medical {

	private static final long serialVersionUID = 3702921285L;
	public final static String TYPE_NAME = "/core/cardiovitals/BloodPressure";

	/**
	 * systolic blood pressure
	 */
	private Measurement systolicResult;

	/**
	 * diastolic blood pressure
	 */
	private Measurement diastolicResult;

	/**
	 * body position by which the blood pressure was taken: sitting, stadning or lying
	 */
	private String location;

	/**
	 * specify the site (left, right) where cuff was placed
	 */
	private String cuffSite;

	/**
	 * specify the cuff size (adult, large adult, pediatric)
	 */
	private String cuffSize;

	/**
	 * Measurement method of electric or mechanical cuff
	 */
	private String method;

	/**
	 * is hypertension a diagnose of any attending physician
	 */
	private Boolean currentAntihypertensives;

	/**
	 * additional information regarding blood pressure
	 */
	private String description;

	/**
	 * Get the systolic blood pressure measurement
	 * 
	 * @return
	 */
	public Measurement getSystolicResult() {
		return this.systolicResult;
	}

	/**
	 * Set the systolic blood pressure measurement
	 * 
	 * @param systolicResult
	 */
	public void setSystolicResult(Measurement systolicResult) {
		this.systolicResult = systolicResult;
	}

	/**
	 * Get the diastolic blood pressure measurement
	 * 
	 * @return
	 */
	public Measurement getDiastolicResult() {
		return this.diastolicResult;
	}

	/**
	 * Set the diastolic blood pressure measurement
	 * 
	 * @param diastolicResult
	 */
	public void setDiastolicResult(Measurement diastolicResult) {
		this.diastolicResult = diastolicResult;
	}

	/**
	 * Get the measurement location
	 * 
	 * @return
	 */
	public String getLocation() {
		return this.location;
	}

	/**
	 * Set the measurement location
	 * 
	 * @param location
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Get the cuff site
	 * 
	 * @return
	 */
	public String getCuffSite() {
		return this.cuffSite;
	}

	/**
	 * Set the cuff site
	 * 
	 * @param cuffSite
	 */
	public void setCuffSite(String cuffSite) {
		this.cuffSite = cuffSite;
	}

	/**
	 * Get the cuff size
	 * 
	 * @return
	 */
	public String getCuffSize() {
		return this.cuffSize;
	}

	/**
	 * Set the cuff size
	 * 
	 * @param cuffSize
	 */
	public void setCuffSize(String cuffSize) {
		this.cuffSize = cuffSize;
	}

	/**
	 * Get the Measurement method
	 * 
	 * @return
	 */
	public String getMethod() {
		return this.method;
	}

	/**
	 * Set the Measurement method
	 * 
	 * @param method
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * Mark whether Hypertensives already existed
	 * 
	 * @return
	 */
	public Boolean getCurrentAntihypertensives() {
		return this.currentAntihypertensives;
	}

	/**
	 * Set the current Antihypertensives state
	 * 
	 * @param currentAntihypertensives
	 */
	public void setCurrentAntihypertensives(Boolean currentAntihypertensives) {
		this.currentAntihypertensives = currentAntihypertensives;
	}

	/**
	 * Get the description
	 * 
	 * @return
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Set the description
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

}
