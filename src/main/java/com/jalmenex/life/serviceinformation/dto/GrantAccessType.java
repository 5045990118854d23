package com.jalmenex.life.serviceinformation.dto;

/**
 * This enumeration is used for explicitly granting a doctor a specific access type.
 * 
 */
public enum GrantAccessType
{
   /**
    * Used to grant a doctor full access to a specific medical document.
    */
   ALL,
   
   /**
    * Used to grant a doctor read access to a specific medical document.
    */
   READ,
   
   /**
    * Used to grant a doctor write access to a specific medical document.
    */
   WRITE
}
