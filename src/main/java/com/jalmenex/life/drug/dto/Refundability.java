/*
 * Serializable refundability record carrying an id, a code, an insurance company name, a
 * RefundabilityLevel and contract percentages. It repeats the level and percentage fields that
 * Drug also has, but nothing links or syncs the two classes.
 */
package com.jalmenex.life.drug.dto;

import java.io.Serializable;
import java.util.Collection;

public class Refundability implements Serializable
{
	private static final long					serialVersionUID			= -2198572229262191074L;

	private String								id;
	private String								code;
	private String								insuranceCompany;
	/**
	 * Null until set; otherwise one of YES, NO or CHECK.
	 */
	private RefundabilityLevel					refundabilityLevel;
	/**
	 * Stored by reference; the getter returns the same collection the setter received, so changes
	 * made through it alter this record.
	 */
	private Collection<RefundabilityPercentage>	refundabilityPercentages;


	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getInsuranceCompany()
	{
		return insuranceCompany;
	}

	public void setInsuranceCompany(String insuranceCompany)
	{
		this.insuranceCompany = insuranceCompany;
	}

	public RefundabilityLevel getRefundabilityLevel()
	{
		return refundabilityLevel;
	}

	public void setRefundabilityLevel(RefundabilityLevel refundabilityLevel)
	{
		this.refundabilityLevel = refundabilityLevel;
	}

	public Collection<RefundabilityPercentage> getRefundabilityPercentages()
	{
		return refundabilityPercentages;
	}

	public void setRefundabilityPercentages(Collection<RefundabilityPercentage> refundabilityPercentages)
	{
		this.refundabilityPercentages = refundabilityPercentages;
	}

}
