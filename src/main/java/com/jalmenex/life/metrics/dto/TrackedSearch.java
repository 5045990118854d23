/*
 * Serializable class with no fields besides its serialVersionUID.
 */
package com.jalmenex.life.metrics.dto;

import java.io.Serializable;

public class TrackedSearch implements Serializable {

	private static final long serialVersionUID = 758942941823547204L;
}
