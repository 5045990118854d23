/*
 * Deprecated bean of ten string fields describing one entry keyed by pzn: risk, severity, two text
 * and text-id pairs, an atc code and name, and a medicament. Every field, severity included, is a
 * plain String, unlike Priscus and Interaction, which use the Severity type. No field is parsed or
 * validated.
 */
package com.jalmenex.life.drug.dto;

@Deprecated
public class Pregnancy
{
   private String pzn;
   private String risk;
   /**
    * Kept as raw text; nothing here converts it to Severity, so a caller that compares it must
    * handle the string form and null.
    */
   private String severity;
   private String text;
   private String textId;
   /**
    * textLaien and textIdLaien form a second text and id pair beside text and textId; each is set
    * on its own and none is filled from another.
    */
   private String textLaien;
   private String textIdLaien;
   private String atc;
   private String atcName;
   private String medicament;
   
   
   public String getPzn() {
		return pzn;
	}
	public void setPzn(String pzn) {
		this.pzn = pzn;
	}
	public String getRisk() {
		return risk;
	}
	public void setRisk(String risk) {
		this.risk = risk;
	}
	public String getSeverity() {
		return severity;
	}
	public void setSeverity(String severity) {
		this.severity = severity;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getTextId() {
		return textId;
	}
	public void setTextId(String textId) {
		this.textId = textId;
	}
	public String getTextLaien() {
		return textLaien;
	}
	public void setTextLaien(String textLaien) {
		this.textLaien = textLaien;
	}
	public String getTextIdLaien() {
		return textIdLaien;
	}
	public void setTextIdLaien(String textIdLaien) {
		this.textIdLaien = textIdLaien;
	}
	public String getAtc() {
		return atc;
	}
	public void setAtc(String atc) {
		this.atc = atc;
	}
	public String getAtcName() {
		return atcName;
	}
	public void setAtcName(String atcName) {
		this.atcName = atcName;
	}
	public String getMedicament() {
		return medicament;
	}
	public void setMedicament(String medicament) {
		this.medicament = medicament;
	}
}
