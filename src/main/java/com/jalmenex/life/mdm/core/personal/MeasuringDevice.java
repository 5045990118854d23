/*
 * Serializable type with no fields, holding only its serialization id and type name.
 */
package com.jalmenex.life.mdm.core.personal;

import java.io.Serializable;

public class MeasuringDevice implements Serializable {

  private static final long serialVersionUID = 2043747755L;

  public static final String TYPE_NAME = "/core/personal/MeasuringDevice";
}
