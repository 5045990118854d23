/*
 * Signals that a clearing house was not found: a serializable ElementNotFoundException that
 * carries only a message.
 */
package com.jalmenex.life.clearinghouse.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

import java.io.Serializable;

public class ClearingHouseNotFoundException extends ElementNotFoundException implements Serializable{

	private static final long serialVersionUID = -3218433585555356362L;

	public ClearingHouseNotFoundException(final String message) {
		super(message);
	}

}
