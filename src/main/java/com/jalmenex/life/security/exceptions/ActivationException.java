package com.jalmenex.life.security.exceptions;

import com.jalmenex.life.common.exceptions.AccessDeniedException;

/**
 * Exception class to indicate that a user (i.e. a patient or doctor) account has not been activated.
 * 
 */
public class ActivationException extends AccessDeniedException
{
   private static final long serialVersionUID = 4471152856460188099L;

   public ActivationException( final String message )
   {
      super( message );
   }

}
