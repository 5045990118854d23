package com.jalmenex.life.contract.dto;

/**
 * This enum defines different Currency that can be set inside ContractModuleTypeExternal
 *
 */
public enum Currency {
    /**
     * Euro
     */
    EURO,
    /**
     * US Dollar
     */
    DOLLAR;
}
