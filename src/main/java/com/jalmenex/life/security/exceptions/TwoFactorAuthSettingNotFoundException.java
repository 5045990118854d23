package com.jalmenex.life.security.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * Exception to be thrown if a two factor authentication setting could not be found.
 * 
 */
public class TwoFactorAuthSettingNotFoundException extends ElementNotFoundException
{

   /** Serialization ID. **/
   private static final long serialVersionUID = 8238401912305294077L;

   /**
    * Overloaded constructor that allows to specify a message that is propagated to the client.
    * 
    * @param message a message that is propagated to the client
    */
   public TwoFactorAuthSettingNotFoundException( final String message )
   {
      super( message );
   }
}
