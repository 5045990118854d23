/*
 * Serializable type with no state other than its version number.
 */
package com.jalmenex.life.pharmacy.dto;

import java.io.Serializable;

public class PharmacySearchResult implements Serializable {

    private static final long serialVersionUID = -7475946671111041749L;
}
