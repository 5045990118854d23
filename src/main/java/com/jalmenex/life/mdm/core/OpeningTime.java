/*
 * A serializable type that holds nothing beyond its serial id and type name.
 */
package com.jalmenex.life.mdm.core;

import java.io.Serializable;

public class OpeningTime implements Serializable {

  private static final long serialVersionUID = 3313365833L;

  public static final String TYPE_NAME = "/core/OpeningTime";
}
