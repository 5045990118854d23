package com.jalmenex.life.mdm.core.bmp;

/**
 * The electronic medication plan; it has the members of the {@link MedicationPlan}.
 */
public class ElectronicMedicationPlan extends MedicationPlan {

  private static final long serialVersionUID = 3818676862L;

  public static final String TYPE_NAME = "/core/bmp/ElectronicMedicationPlan";
}
