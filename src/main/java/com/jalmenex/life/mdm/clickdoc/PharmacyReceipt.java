/*
 * Serializable pharmacy receipt type identified by its TYPE_NAME path constant, with no data
 * fields.
 */
package com.jalmenex.life.mdm.clickdoc;

import java.io.Serializable;

public class PharmacyReceipt implements Serializable {

  private static final long serialVersionUID = 1424080768L;

  public static final String TYPE_NAME = "/clickdoc/PharmacyReceipt";
}
