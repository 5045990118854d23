/*
 * Serializable questionnaire type identified by its TYPE_NAME path string, with no data fields.
 */
package com.jalmenex.life.mdm.amk;

import java.io.Serializable;

public class Questionnaire implements Serializable {

  private static final long serialVersionUID = 2018057820L;

  public static final String TYPE_NAME = "/amk/Questionnaire";
}
