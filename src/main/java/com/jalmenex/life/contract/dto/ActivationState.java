package com.jalmenex.life.contract.dto;

/**
 * This enum defines the different states an instance of a Base Contract can end up in.
 *
 */
public enum ActivationState {
    ///< 1: Contract enrolled, but activation not confirmed
    INITIATED,    

    ///< 2: Contract active, all present ContractDms are active as well
    // Alle abhängigen ContractDms müssen auch im Status ACTIVE sein.
    ACTIVE,

    ///< 3: Contract inactive. Subcontract is also inactive
    // Alle abhängigen ContractDms sind auch inactive
    INACTIVE,


    ///< 4: Contract ended. Subcontract is also ended
    // Alle abhängigen ContractDms sind auch ENDED
    ENDED,

    ///< used to indicate that the current state does not exist!
    INVALID,
}
