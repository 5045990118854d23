/*
 * Serializable type with no data except its version number field.
 */
package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Filter for import changes.
 */
public class ImportChangesFilter implements Serializable {

    private static final long serialVersionUID = 895229736618590562L;
}
