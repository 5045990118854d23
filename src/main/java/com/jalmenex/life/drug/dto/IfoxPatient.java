/*
 * Deprecated serializable bean that stores sex, pregnancy and breastfeeding as Integer codes.
 * Boxed Integer lets each value stay null when unset. This class gives no meaning to the numbers
 * and checks no range.
 */
package com.jalmenex.life.drug.dto;

import java.io.Serializable;

@Deprecated
public class IfoxPatient implements Serializable
{
	private static final long	serialVersionUID	= -4302599441125516335L;

	private Integer				sex;
	private Integer				pregnancy;
	private Integer				breastfeeding;

	public Integer getSex()
	{
		return sex;
	}
	public void setSex(Integer sex)
	{
		this.sex = sex;
	}
	public Integer getPregnancy()
	{
		return pregnancy;
	}
	public void setPregnancy(Integer pregnancy)
	{
		this.pregnancy = pregnancy;
	}
	public Integer getBreastfeeding()
	{
		return breastfeeding;
	}
	public void setBreastfeeding(Integer breastfeeding)
	{
		this.breastfeeding = breastfeeding;
	}
}
