/*
 * A serializable type that holds only its serial id and type name.
 */
package com.jalmenex.life.mdm.core;

import java.io.Serializable;

public class File implements Serializable {

  private static final long serialVersionUID = 2843953818L;

  public static final String TYPE_NAME = "/core/File";
}
