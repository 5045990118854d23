package com.jalmenex.life.contract.dto;

/**
 * This enum defines the different types of contract events.
 *
 */
public enum ContractEventType {
    ///< 1: Neue AGB, z. B. durch Abhängigkeit
    TERMS_UPDATED,    

    ///< 2: Abh Contract Aktiviert
    CONTRACT_ACTIVATED,

    ///< 3: Abh Contract Deaktiviert
    CONTRACT_DEACTIVATED,

    ///< 4: Charging; informative Überweisung, Info an HCP zur Beratung
    CONTRACT_MODULE_ENDING,

    ///< 5: Privacy etc. wurde geändert/neu eingespielt
    CONFIRMATION_MANDATORY,
}
