/*
 * Serializable pair of a contract identifier and a percentage, both kept as strings.
 */
package com.jalmenex.life.drug.dto;

import java.io.Serializable;

public class RefundabilityPercentage implements Serializable
{
	private static final long	serialVersionUID	= -6153731006876404893L;

	private String				contractIdentifier;
	/**
	 * Held as a String, so no numeric range is enforced; any text, empty or null, is accepted.
	 */
	private String				percentage;

	/**
	 * Leaves both fields null, whereas the two-argument constructor sets both in one step.
	 */
	public RefundabilityPercentage()
	{

	}

	public RefundabilityPercentage(String contractIdentifier, String percentage)
	{
		this.contractIdentifier = contractIdentifier;
		this.percentage = percentage;
	}

	public String getContractIdentifier()
	{
		return contractIdentifier;
	}

	public void setContractIdentifier(String contractIdentifier)
	{
		this.contractIdentifier = contractIdentifier;
	}

	public String getPercentage()
	{
		return percentage;
	}

	public void setPercentage(String percentage)
	{
		this.percentage = percentage;
	}

}
