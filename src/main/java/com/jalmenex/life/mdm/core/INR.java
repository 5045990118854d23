package com.jalmenex.life.mdm.core;

/**
 * INR measures how long it takes for the blood to clot. It is used for people who take blood
 * thinners (anticoagulants). If the clotting time is too short, clots may form. If the clotting
 * time is too long, uncontrolled bleeding may occur.
 */
public class INR extends Measurement {

  private static final long serialVersionUID = 1763496214L;

  public static final String TYPE_NAME ="/core/INR";

}
