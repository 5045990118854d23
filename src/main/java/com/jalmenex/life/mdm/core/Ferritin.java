package com.jalmenex.life.mdm.core;

/**
 * The current knowledge about ferritins in the human body mainly focuses on their role of storing
 * iron, and in turn preventing low-molecular mass iron from exerting deleterious oxidative effects.
 * Ferritin was first discovered in horse spleen.
 */
public class Ferritin extends Measurement {

  private static final long serialVersionUID = 2028421062L;

  public static final String TYPE_NAME = "/core/Ferritin";
}
