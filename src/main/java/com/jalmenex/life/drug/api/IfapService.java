package com.jalmenex.life.drug.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.common.exceptions.ValidationException;

import javax.annotation.Nullable;

/**
 * Access to the Ifap API
 *
 */
@NonXA
public interface IfapService {
	
	/**
	 * Requests a new access token.
	 * 
	 * @return The access token or null.
	 * @throws NotAuthorizedException 
	 * @throws ValidationException 
	 * @throws BadStateException 
	 */
	@Nullable String requestAccessToken() throws NotAuthorizedException, ValidationException, BadStateException;

}
