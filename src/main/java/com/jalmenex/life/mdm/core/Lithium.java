package com.jalmenex.life.mdm.core;

/**
 * Lithium therapy (lithium carbonate) is used as lithium salts for their anti-mania and
 * anti-depressive properties. Lithium functions as a mood-stabilizing agent, which means that it
 * reduces the periods of severe mood changes experienced by patients with bipolar disorder. Most
 * commonly lithium salts are taken orally. Despite considerable adverse effects and a narrow
 * therapeutic index requiring routine monitoring of blood level, lithium remains the treatment of
 * choice for bipolar disorder.
 */
public class Lithium extends Measurement {

  private static final long serialVersionUID = 3428310809L;

  public static final String TYPE_NAME = "/core/Lithium";
}
