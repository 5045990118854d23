package com.jalmenex.life.analysis.dto;

import java.io.Serializable;

/**
 * Statistics of a data type.
 */
public class TypeStatistics implements Serializable {

	private static final long serialVersionUID = 6098651934037457268L;
}
