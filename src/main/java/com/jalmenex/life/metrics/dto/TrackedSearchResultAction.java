/*
 * Serializable class that holds nothing but its serialVersionUID.
 */
package com.jalmenex.life.metrics.dto;

import java.io.Serializable;

public class TrackedSearchResultAction implements Serializable {

	private static final long serialVersionUID = 2237102193500428910L;
}
