/*
 * Serializable type without fields, declaring only a fixed serialVersionUID.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class ExtendedSuggestionRequest implements Serializable {

    private static final long serialVersionUID = -8514090866299210212L;
}
