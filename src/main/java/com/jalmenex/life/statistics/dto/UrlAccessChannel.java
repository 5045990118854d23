/*
 * Three channel constants with no fields or methods of their own.
 */
package com.jalmenex.life.statistics.dto;

public enum UrlAccessChannel {
	EMAIL, SMS, UNKNOWN;
}
