package com.jalmenex.life.security.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class PatientTemporaryDataNotFoundException extends ElementNotFoundException
{

   /** Serialization ID. **/
   private static final long serialVersionUID = 7961264482397263095L;

   /**
    * Overloaded constructor that allows to specify a message that is propagated to the client.
    * 
    * @param message a message that is propagated to the client
    */
   public PatientTemporaryDataNotFoundException( final String message )
   {
      super( message );
   }
}
