/*
 * BadArgumentException subtype for an invalid permission, carrying only the caller's message to
 * its parent.
 */
package com.jalmenex.life.appstore.exceptions;

import com.jalmenex.life.common.exceptions.BadArgumentException;

public class InvalidPermissionException extends BadArgumentException{
	private static final long serialVersionUID = -9002979663840294024L;

	public InvalidPermissionException(String message){
		super(message);
	}

}
