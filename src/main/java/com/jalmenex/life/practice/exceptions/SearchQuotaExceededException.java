/*
 * A RollbackRuntimeException subtype with no constructors of its own, so only the implicit
 * no-argument constructor exists.
 */
package com.jalmenex.life.practice.exceptions;

import com.jalmenex.life.common.exceptions.RollbackRuntimeException;

public class SearchQuotaExceededException extends RollbackRuntimeException {

	private static final long serialVersionUID = -719932169412549803L;

}
