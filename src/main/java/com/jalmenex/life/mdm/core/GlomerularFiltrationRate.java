package com.jalmenex.life.mdm.core;

/**
 * Glomerular filtration rate (GFR) is the best index of overall kidney function. GFR estimation is
 * used to stage chronic nephropathy, monitor nephrotoxicity, and refer patients to a nephrologist.
 */
public class GlomerularFiltrationRate extends Measurement {

  private static final long serialVersionUID = 3490202653L;

  public static final String TYPE_NAME = "/core/GlomerularFiltrationRate";
}
