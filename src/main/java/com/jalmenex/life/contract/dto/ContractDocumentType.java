package com.jalmenex.life.contract.dto;

/**
 * This enum defines the different types of contract documents.
 *
 */
public enum ContractDocumentType {
    ///< Terms and conditions
    TERMS_AND_CONDITIONS,

    ///< License agreement
    LICENSE_AGREEMENT,

    ///< Privacy statement
    PRIVACY_STATEMENT,

    ///< Declaration of consent
    DECLARATION_OF_CONSENT,

    ///< Other document
    OTHER,
}
