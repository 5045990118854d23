package com.jalmenex.life.security.exceptions;

import com.jalmenex.life.common.exceptions.BadArgumentException;

/**
 * Exception to be thrown if a registration code is invalid.
 * 
 */
public class IllegalRegistrationCodeException extends BadArgumentException
{
   /** Identifier to serialize and deserialize this exception. */
   private static final long serialVersionUID = -7273300661748239855L;

   /**
    * Overloaded constructor that allows to specify a message that is propagated to the client.
    * 
    * @param message a message that is propagated to the client
    */
   public IllegalRegistrationCodeException( final String message )
   {
      super( message );
   }

}
