/*
 * A serializable prescription type that holds only its serial id and type name.
 */
package com.jalmenex.life.mdm.core.prescription;

import java.io.Serializable;

public class ERezeptFR implements Serializable {

  private static final long serialVersionUID = 2187533795L;

  public static final String TYPE_NAME = "/core/prescription/ERezeptFR";
}
