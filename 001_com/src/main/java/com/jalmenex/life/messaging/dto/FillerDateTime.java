package com.jalmenex.life.messaging.dto;

/**
 * Filler value that is a local date and time.
 */
public class FillerDateTime extends FillerEntry {

    private static final long serialVersionUID = 8849978516754951275L;
}
