package com.jalmenex.life.insurance.dto;

import java.io.Serializable;

/**
 * Result of an extended insurance search.
 */
public class InsuranceExtendedSearchResult implements Serializable {

    private static final long serialVersionUID = -7625779361779196990L;
}
