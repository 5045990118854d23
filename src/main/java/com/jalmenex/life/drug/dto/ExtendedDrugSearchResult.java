package com.jalmenex.life.drug.dto;

import java.io.Serializable;

/**
 * Result of an extended drug search.
 */
public class ExtendedDrugSearchResult implements Serializable
{

	private static final long serialVersionUID = -3971329561569318326L;
}
