package com.jalmenex.life.security.exceptions;

import com.jalmenex.life.common.exceptions.BaseException;

/**
 * If the credentials are invalid like wrong password or user name, or the caller could not be authenticated.
 * 
 */
public class AuthenticationException extends BaseException
{
   private static final long serialVersionUID = -926481988955769325L;

   public AuthenticationException()
   {
      super();
   }

   public AuthenticationException( final String message )
   {
      super( message );
   }
}
