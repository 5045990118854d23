/*
 * Medical subtype identified by its TYPE_NAME path, adding no fields of its own.
 */
package com.jalmenex.life.mdm.core;

public class CommunicationDisorder extends Medical {

  private static final long serialVersionUID = 3672434520L;

  public static final String TYPE_NAME = "/core/CommunicationDisorder";
}
