/*
 * Broker kinds, each with an int code; SAS is the only one, with code 0.
 */
package com.jalmenex.life.appointment.dto;

public enum BrokerType
{

	SAS(0);

	private final int code;

	BrokerType(final int code)
	{
		this.code = code;
	}

	public int getCode()
	{
		return this.code;
	}
}
