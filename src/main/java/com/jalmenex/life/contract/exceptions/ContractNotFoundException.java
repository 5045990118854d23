package com.jalmenex.life.contract.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * Thrown when there is no valid contract for the participant.
 */
public class ContractNotFoundException extends ElementNotFoundException
{
	private static final long serialVersionUID = -6399282793339110110L;

	public ContractNotFoundException(String message)
	{
		super(message);
	}
}
