/*
 * Checked exception for a missing tip, carrying only a message.
 */
package com.jalmenex.life.news.exceptions;

public class TipNotFoundException extends Exception {
	public TipNotFoundException(final String msg) {
		super(msg);
	}
}
