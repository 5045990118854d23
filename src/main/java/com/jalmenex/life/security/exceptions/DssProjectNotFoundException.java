package com.jalmenex.life.security.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * Exception to be thrown if a DSS project could not be found.
 * 
 */
public class DssProjectNotFoundException extends ElementNotFoundException
{
   /** Identifier to serialize and deserialize this exception. */
   private static final long serialVersionUID = -3884240947875115495L;

   /**
    * Overloaded constructor that allows to specify a message that is propagated to the client.
    * 
    * @param message a message that is propagated to the client
    */
   public DssProjectNotFoundException( final String message )
   {
      super( message );
   }

}
