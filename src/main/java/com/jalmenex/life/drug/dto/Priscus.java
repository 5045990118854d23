/*
 * Deprecated bean for one entry keyed by a pzn and an icd string, holding a Severity,
 * applikationsWeg, text, amName and an age range. The accessors store and return values unchanged,
 * and none is checked for null or format.
 */
package com.jalmenex.life.drug.dto;

import com.jalmenex.life.common.dto.Severity;

@Deprecated
public class Priscus
{
   private String pzn;
   private String icd;
   private Severity severity;
   private String applikationsWeg;
   private String text;
   private String amName;
   /**
    * The age bounds are Strings, not numbers, so comparing them with an age requires parsing by
    * the caller. A null or non-numeric bound is stored as is, and nothing checks that the minimum
    * is at most the maximum.
    */
   private String ageYearsMin;
   private String ageYearsMax;
   
   public String getPzn() {
		return pzn;
	}
	public void setPzn(String pzn) {
		this.pzn = pzn;
	}
	public String getIcd() {
		return icd;
	}
	public void setIcd(String icd) {
		this.icd = icd;
	}
	public Severity getSeverity() {
		return severity;
	}
	public void setSeverity(Severity severity) {
		this.severity = severity;
	}
	public String getApplikationsWeg() {
		return applikationsWeg;
	}
	public void setApplikationsWeg(String applikationsWeg) {
		this.applikationsWeg = applikationsWeg;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getAmName() {
		return amName;
	}
	public void setAmName(String amName) {
		this.amName = amName;
	}
	public String getAgeYearsMin() {
		return ageYearsMin;
	}
	public void setAgeYearsMin(String ageYearsMin) {
		this.ageYearsMin = ageYearsMin;
	}
	public String getAgeYearsMax() {
		return ageYearsMax;
	}
	public void setAgeYearsMax(String ageYearsMax) {
		this.ageYearsMax = ageYearsMax;
	}

}
