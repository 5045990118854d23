/*
 * Rollback runtime exception whose only constructor passes a contract id to the parent
 * constructor.
 */
package com.jalmenex.life.invoice.exceptions;

import com.jalmenex.life.common.exceptions.RollbackRuntimeException;

public class NoInvoiceFeatureException extends RollbackRuntimeException {
	public NoInvoiceFeatureException(String contractId) {
		super(contractId);
	}
}
