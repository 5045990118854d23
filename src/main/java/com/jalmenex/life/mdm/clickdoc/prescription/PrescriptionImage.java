/*
 * Serializable prescription image type identified by its TYPE_NAME path constant, with no data
 * fields of its own.
 */
package com.jalmenex.life.mdm.clickdoc.prescription;

import java.io.Serializable;

public class PrescriptionImage implements Serializable {

  private static final long serialVersionUID = 1953202180L;

  public static final String TYPE_NAME = "/clickdoc/prescription/PrescriptionImage";
}
