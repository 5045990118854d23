package com.jalmenex.life.mdm.core;

/**
 * Red blood cells (erythrocytes) play a crucial role in delivering oxygen to body tissues via the
 * blood flow through the circulatory system.
 */
public class Erythrocytes extends Measurement {

  private static final long serialVersionUID = 3334045670L;

  public static final String TYPE_NAME = "/core/Erythrocytes";
}
