package com.jalmenex.life.insurance.dto;

import java.io.Serializable;

/**
 * Result of an insurance search.
 */
public class InsuranceSearchResult implements Serializable {

    private static final long serialVersionUID = 802955170457882139L;
}
