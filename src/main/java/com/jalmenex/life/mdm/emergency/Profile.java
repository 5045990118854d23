package com.jalmenex.life.mdm.emergency;

/**
 * The emergency profile of a participant.
 */
public class Profile extends com.jalmenex.life.mdm.core.personal.Profile {

  private static final long serialVersionUID = 3348872191L;

  public static final String TYPE_NAME = "/emergency/Profile";
}
