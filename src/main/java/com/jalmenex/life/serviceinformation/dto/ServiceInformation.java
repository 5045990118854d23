/*
 * Serializable pair of a server string and a Basepoint, which in turn holds domain parameters and
 * basepoint bytes; both fields start null and are set only through the setters.
 */
package com.jalmenex.life.serviceinformation.dto;

import java.io.Serializable;

/**
 * Information about a service
 */
public class ServiceInformation implements Serializable
{
   /** Identifier to serialize and deserialize this object. */
   private static final long serialVersionUID = 3156427795305612046L;

   private String server;

   private Basepoint basepoint;

   public String getServer()
   {
      return server;
   }

   public void setServer( String server )
   {
      this.server = server;
   }

   public Basepoint getBasepoint()
   {
      return basepoint;
   }

   public void setBasepoint( Basepoint basepoint )
   {
      this.basepoint = basepoint;
   }
}
