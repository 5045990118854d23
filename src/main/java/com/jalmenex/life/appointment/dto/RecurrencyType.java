/*
 * Three recurrence kinds with int codes 0, 1 and 2, which match declaration order.
 */
package com.jalmenex.life.appointment.dto;

public enum RecurrencyType
{
	CHAINED(0),
	LINKED(1),
	SERIAL(2);

	private final int code;

	RecurrencyType(final int code)
	{
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
