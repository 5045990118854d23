package com.jalmenex.life.contract.dto;

import java.io.Serializable;

/**
 * Base of contract module types.
 */
public abstract class ContractModuleTypeBase implements Serializable {

    private static final long serialVersionUID = -7890461292589040691L;
}
