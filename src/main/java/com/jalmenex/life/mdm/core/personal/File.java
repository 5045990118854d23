/*
 * Subclass of the core File; the superclass is named in full because this class's own simple name
 * is also File.
 */
package com.jalmenex.life.mdm.core.personal;

/**
 * A personal file.
 */
public class File extends com.jalmenex.life.mdm.core.File {

  private static final long serialVersionUID = 3031944817L;

  public static final String TYPE_NAME = "/core/personal/File";
}
