package com.jalmenex.life.drug.dto;

import java.io.Serializable;

/**
 * Response of an interaction check.
 */
public class IfoxResponse implements Serializable
{

	private static final long serialVersionUID = 5075332262205660691L;
}
