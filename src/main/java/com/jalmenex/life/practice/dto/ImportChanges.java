package com.jalmenex.life.practice.dto;

import java.io.Serializable;

/**
 * Changes of an import of a practice directory.
 */
public class ImportChanges implements Serializable {

    private static final long serialVersionUID = -4266638606398401793L;
}
