package com.jalmenex.life.mdm.core;

/**
 * Hemoglobin is the iron-containing oxygen-transport metalloprotein in the red blood cells of all
 * vertebrates, as well as the tissues of some invertebrates.
 */
public class Hemoglobin extends Measurement {

  private static final long serialVersionUID = 448324467L;

  public static final String TYPE_NAME = "/core/Hemoglobin";
}
