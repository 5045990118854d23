package com.jalmenex.life.messaging.dto;

/**
 * Filler value that is a map of strings.
 */
public class FillerMap extends FillerEntry {

    private static final long serialVersionUID = 5998315415986246202L;
}
