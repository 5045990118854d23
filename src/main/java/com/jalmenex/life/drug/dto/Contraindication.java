/*
 * Deprecated holder pairing a Pzn with a ContraindicationText; the accessors do no checks, so
 * either field may be null.
 */
package com.jalmenex.life.drug.dto;

@Deprecated
public class Contraindication
{
   private Pzn data;
   private ContraindicationText text;

   public Pzn getData() {
	return data;
}

public void setData(Pzn data) {
	this.data = data;
}

public ContraindicationText getText() {
	return text;
}

public void setText(ContraindicationText text) {
	this.text = text;
}

}
