/*
 * Deprecated bean of two strings, a data type and a substance group; it is the type of
 * Interaction's substances field.
 */
package com.jalmenex.life.drug.dto;

@Deprecated
public class Substances
{
   private String dataType;
   private String substanceGroup;
   
   public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	public String getSubstanceGroup() {
		return substanceGroup;
	}
	public void setSubstanceGroup(String substanceGroup) {
		this.substanceGroup = substanceGroup;
	}

}
