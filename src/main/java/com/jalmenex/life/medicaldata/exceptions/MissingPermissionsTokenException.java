package com.jalmenex.life.medicaldata.exceptions;

import com.jalmenex.life.common.exceptions.BaseException;

/**
 * This exception is thrown where a permissions token is expected but not available.
 */
public class MissingPermissionsTokenException extends BaseException {
	private static final long serialVersionUID = 4886312739153313083L;
}
