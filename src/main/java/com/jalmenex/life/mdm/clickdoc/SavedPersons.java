/*
 * Serializable saved-persons type identified by its TYPE_NAME path, with no data fields.
 */
package com.jalmenex.life.mdm.clickdoc;

import java.io.Serializable;

public class SavedPersons implements Serializable {

  private static final long serialVersionUID = 1556066873L;

  public static final String TYPE_NAME = "/clickdoc/SavedPersons";
}
