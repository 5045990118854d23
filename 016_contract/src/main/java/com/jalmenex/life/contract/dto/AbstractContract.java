package com.jalmenex.life.contract.dto;

import java.io.Serializable;

/**
 * Base of contracts.
 */
public abstract class AbstractContract implements Serializable {

    private static final long serialVersionUID = -7652323850353845861L;
}
