/*
 * Serializable quantity made of a BigDecimal value, a CatalogEntry unit and a separate text value.
 * The three fields are independent, so a text value can exist without a numeric value or unit.
 * Nothing keeps the fields consistent with each other.
 */
package com.jalmenex.life.drug.dto;

import com.jalmenex.life.catalogs.dto.CatalogEntry;

import java.io.Serializable;
import java.math.BigDecimal;

public class PhysicalQuantity implements Serializable
{
	private static final long	serialVersionUID	= -2127223665698003890L;


	private BigDecimal 			value;
	private CatalogEntry		unit;
	private String				textValue;

	public BigDecimal getValue()
	{
		return value;
	}

	public void setValue(BigDecimal value)
	{
		this.value = value;
	}

	public CatalogEntry getUnit()
	{
		return unit;
	}

	public void setUnit(CatalogEntry unit)
	{
		this.unit = unit;
	}

	public String getTextValue()
	{
		return textValue;
	}

	public void setTextValue(String textValue)
	{
		this.textValue = textValue;
	}

}
