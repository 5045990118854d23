package com.jalmenex.life.serviceinformation.dto;

import java.io.Serializable;

/**
 * Basepoint of a service to derive keys from
 */
public class Basepoint implements Serializable
{
   /** Identifier to serialize and deserialize this object. */
   private static final long serialVersionUID = -8429570238411761305L;

   private String domainParameters;

   private byte[] basepoint;

   public String getDomainParameters()
   {
      return domainParameters;
   }

   public void setDomainParameters( String domainParameters )
   {
      this.domainParameters = domainParameters;
   }

   public byte[] getBasepoint()
   {
      return basepoint;
   }

   public void setBasepoint( byte[] basepoint )
   {
      this.basepoint = basepoint;
   }
}
