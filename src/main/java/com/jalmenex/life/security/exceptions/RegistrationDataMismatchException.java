package com.jalmenex.life.security.exceptions;

import com.jalmenex.life.common.exceptions.RollbackRuntimeException;

/**
 * Exception thrown if two entity instances are not matching when comparing the data provided by the user for
 * registration purpose. (e.g. the email address and the email address confirmation do not fit together or moreover
 * password and password confirmation).
 * 
 */
public class RegistrationDataMismatchException extends RollbackRuntimeException
{
   /** Identifier to serialize and deserialize this exception. */
   private static final long serialVersionUID = 7158204674848805654L;
}
