package com.jalmenex.life.security.exceptions;

import com.jalmenex.life.common.exceptions.RollbackRuntimeException;

/**
 * Exception to be thrown if an account was disabled for some reason.
 * 
 */
public class AccountDisabledException extends RollbackRuntimeException
{
   /** Identifier to serialize and deserialize this exception. */
   private static final long serialVersionUID = 7158204674848805654L;

   /**
    * Overloaded constructor that allows to specify a message that is propagated to the client.
    * 
    * @param message a message that is propagated to the client
    */
   public AccountDisabledException( final String message )
   {
      super( message );
   }

}
