/*
 * Signals a missing audit log entry as an ElementNotFoundException that carries only a message.
 */
package com.jalmenex.life.auditlog.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class AuditlogEntryNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = -7885968200819315912L;

	public AuditlogEntryNotFoundException(String message) {
		super(message);
	}
}
