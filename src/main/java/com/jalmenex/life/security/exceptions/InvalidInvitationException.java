package com.jalmenex.life.security.exceptions;

import com.jalmenex.life.common.exceptions.RollbackRuntimeException;

/**
 * Exception to be thrown if an invitation is not valid (anymore) to display the correct warning to the user.
 * 
 */
public class InvalidInvitationException extends RollbackRuntimeException
{

   /** Identifier to serialize and deserialize this exception. */
   private static final long serialVersionUID = -6329095102404764026L;

   /**
    * Overloaded constructor that allows to specify a message that is propagated to the client.
    * 
    * @param message a message that is propagated to the client
    */
   public InvalidInvitationException( final String message )
   {
      super( message );
   }

}
