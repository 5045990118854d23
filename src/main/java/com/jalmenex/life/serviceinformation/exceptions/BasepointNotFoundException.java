/*
 * Not-found error for basepoints. It carries only a message and can be caught as an
 * ElementNotFoundException.
 */
package com.jalmenex.life.serviceinformation.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class BasepointNotFoundException extends ElementNotFoundException {
	
	private static final long serialVersionUID = -8106531343948062895L;
	
	public BasepointNotFoundException(String message) {
		super(message);
	}

}
