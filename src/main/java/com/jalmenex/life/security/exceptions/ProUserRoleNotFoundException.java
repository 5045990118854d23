package com.jalmenex.life.security.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class ProUserRoleNotFoundException extends ElementNotFoundException
{
   /**
    * Overloaded constructor that allows to specify a message that is propagated to the client.
    * 
    * @param message a message that is propagated to the client
    */
   public ProUserRoleNotFoundException( final String message )
   {
      super( message );
   }
}
