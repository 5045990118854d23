/*
 * Serializable description of one ingredient: a substance name, a strength and a reference
 * quantity (both PhysicalQuantity), and an active flag. The accessors store and return references
 * directly, so a PhysicalQuantity changed after it is set is seen through this ingredient.
 */
package com.jalmenex.life.drug.dto;

import java.io.Serializable;

public class Ingredient implements Serializable
{
	private static final long	serialVersionUID	= -8663040482006099312L;


	private String				substance;
	private PhysicalQuantity	substanceStrength;
	private PhysicalQuantity	referenceQuantity;
	/**
	 * Primitive boolean, so unlike the other fields it defaults to false rather than null.
	 */
	private boolean				active;

	public String getSubstance()
	{
		return substance;
	}

	public void setSubstance(String substance)
	{
		this.substance = substance;
	}


	public PhysicalQuantity getSubstanceStrength()
	{
		return substanceStrength;
	}

	public void setSubstanceStrength(PhysicalQuantity substanceStrength)
	{
		this.substanceStrength = substanceStrength;
	}

	public PhysicalQuantity getReferenceQuantity()
	{
		return referenceQuantity;
	}

	public void setReferenceQuantity(PhysicalQuantity referenceQuantity)
	{
		this.referenceQuantity = referenceQuantity;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

}
