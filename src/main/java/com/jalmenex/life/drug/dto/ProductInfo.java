package com.jalmenex.life.drug.dto;

import java.io.Serializable;

/**
 * Product information of a drug.
 */
public class ProductInfo implements Serializable
{

	private static final long serialVersionUID = -9087199516615532476L;
}
