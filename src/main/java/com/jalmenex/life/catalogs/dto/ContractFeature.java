package com.jalmenex.life.catalogs.dto;

/**
 * <p>
 * Represents a feature of a {@link ContractType}. For example a contract type can have assigned the
 * <code>PrivateHealthInsuranceContract</code> as feature. The String-value enum of the features must be synchronized with the
 * content of the reference catalog {@link CatalogIdentifier#CONTRACTFEATURE}.
 * </p>
 * 
 */
public class ContractFeature extends CatalogEntry {
    /**
     * The default serial version ID.
     */
    private static final long serialVersionUID = 1614220277340302138L;
}
