package com.jalmenex.life.drug.dto;

import java.io.Serializable;

/**
 * Result of a drug search.
 */
public class DrugSearchResult implements Serializable
{

	private static final long serialVersionUID = 4859930404782542122L;
}
