/*
 * Deprecated pair of an icd string and a text string, stored and returned exactly as given,
 * without validation.
 */
package com.jalmenex.life.drug.dto;

@Deprecated
public class ContraindicationText
{

   private String icd;
   private String text;
   public String getIcd() {
	return icd;
}
public void setIcd(String icd) {
	this.icd = icd;
}
public String getText() {
	return text;
}
public void setText(String text) {
	this.text = text;
}

}
