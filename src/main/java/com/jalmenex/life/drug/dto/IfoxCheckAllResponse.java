/*
 * Deprecated serializable wrapper around a single IfoxResponse; the setter stores whatever
 * reference it is given, null included.
 */
package com.jalmenex.life.drug.dto;

import java.io.Serializable;

@Deprecated
public class IfoxCheckAllResponse implements Serializable
{
	private static final long	serialVersionUID	= -7131316983894509720L;

	private IfoxResponse		response;

	public IfoxResponse getResponse()
	{
		return response;
	}
	public void setResponse(IfoxResponse responose)
	{
		response = responose;
	}

}
