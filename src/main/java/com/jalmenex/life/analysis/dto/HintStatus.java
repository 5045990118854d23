/*
 * Lists the states a hint can be in, declared in this order.
 */
package com.jalmenex.life.analysis.dto;

public enum HintStatus {
	NEW,
	DELIVERED,
	OPEN,
	READ,
	DELETED;
}
