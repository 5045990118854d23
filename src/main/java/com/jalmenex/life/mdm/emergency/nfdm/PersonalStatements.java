/*
 * A serializable type that holds nothing but its serial id and type name constant.
 */
package com.jalmenex.life.mdm.emergency.nfdm;

import java.io.Serializable;

public class PersonalStatements implements Serializable {

  private static final long serialVersionUID = 2813539056L;

  public static final String TYPE_NAME = "/emergency/nfdm/PersonalStatements";
}
