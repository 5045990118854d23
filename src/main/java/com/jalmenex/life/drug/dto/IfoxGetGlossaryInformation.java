/*
 * Deprecated serializable bean of three strings: a glossary id, a medical term and a layman
 * description. No field is checked or defaulted, so each stays null until its setter runs. The two
 * texts are independent, and nothing here derives one from the other.
 */
package com.jalmenex.life.drug.dto;

import java.io.Serializable;

@Deprecated
public class IfoxGetGlossaryInformation implements Serializable
{
	private static final long	serialVersionUID	= -5512903978420804976L;

	private String				glossaryId;
	private String				medicalTerm;
	private String				laymanDescription;

	public String getGlossaryId()
	{
		return glossaryId;
	}
	public void setGlossaryId(String glossaryId)
	{
		this.glossaryId = glossaryId;
	}
	public String getMedicalTerm()
	{
		return medicalTerm;
	}
	public void setMedicalTerm(String medicalTerm)
	{
		this.medicalTerm = medicalTerm;
	}
	public String getLaymanDescription()
	{
		return laymanDescription;
	}
	public void setLaymanDescription(String laymanDescription)
	{
		this.laymanDescription = laymanDescription;
	}

}
