/*
 * Serializable type with no state besides its serial version.
 */
package com.jalmenex.life.analysis.dto;

import java.io.Serializable;

/**
 * Campaign of hints.
 */
public class Campaign implements Serializable {

	private static final long serialVersionUID = 7982338697522682160L;
}
