/*
 * Deprecated mutable bean that groups an interaction id, a PznData pair, a Severity, a Text block,
 * a Pzn, FoodInfos and Substances. Getters and setters pass references straight through with no
 * checks, so any part may be null.
 */
package com.jalmenex.life.drug.dto;

import com.jalmenex.life.common.dto.Severity;

@Deprecated
public class Interaction
{

   private String interactionID;
   /**
    * PznData holds a left and a right Pzn, so one Interaction refers to those two plus infos4PZN,
    * which is set independently.
    */
   private PznData data;
   private Severity severity;
   private Text text;
   private Pzn infos4PZN;
   private FoodInfos foodInfos;
   private Substances substances;
   
   public String getInteractionID() {
		return interactionID;
	}
	public void setInteractionID(String interactionID) {
		this.interactionID = interactionID;
	}
	public PznData getData() {
		return data;
	}
	public void setData(PznData data) {
		this.data = data;
	}
	public Severity getSeverity() {
		return severity;
	}
	public void setSeverity(Severity severity) {
		this.severity = severity;
	}
	public Text getText() {
		return text;
	}
	public void setText(Text text) {
		this.text = text;
	}
	public Pzn getInfos4PZN() {
		return infos4PZN;
	}
	public void setInfos4PZN(Pzn infos4pzn) {
		infos4PZN = infos4pzn;
	}
	public FoodInfos getFoodInfos() {
		return foodInfos;
	}
	public void setFoodInfos(FoodInfos foodInfos) {
		this.foodInfos = foodInfos;
	}
	public Substances getSubstances() {
		return substances;
	}
	public void setSubstances(Substances substances) {
		this.substances = substances;
	}
}
