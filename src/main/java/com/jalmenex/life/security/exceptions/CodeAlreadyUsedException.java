package com.jalmenex.life.security.exceptions;

import com.jalmenex.life.common.exceptions.RollbackRuntimeException;

/**
 * Exception to be thrown if a token is being reused
 * 
 */
public class CodeAlreadyUsedException extends RollbackRuntimeException
{

   /** Identifier to serialize and deserialize this exception. */
   private static final long serialVersionUID = 8238401912305294077L;

   /**
    * Overloaded constructor that allows to specify a message that is propagated to the client.
    * 
    * @param message a message that is propagated to the client
    */
   public CodeAlreadyUsedException( final String message )
   {
      super( message );
   }
}
