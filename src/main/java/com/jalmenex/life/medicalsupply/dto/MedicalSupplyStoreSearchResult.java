package com.jalmenex.life.medicalsupply.dto;

import java.io.Serializable;

/**
 * Result of a medical supply store search.
 */
public class MedicalSupplyStoreSearchResult implements Serializable {

    private static final long serialVersionUID = 4358256778053802884L;
}
