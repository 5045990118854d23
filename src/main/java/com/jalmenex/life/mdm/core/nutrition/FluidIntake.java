package com.jalmenex.life.mdm.core.nutrition;

import com.jalmenex.life.mdm.core.Observation;
import com.jalmenex.life.mdm.core.UnitValue;

public class FluidIntake
    extends Observation
{

    private final static long serialVersionUID = 3673938217L;
  /** The type name. */
  public final static String TYPE_NAME = "/core/nutrition/FluidIntake";
    private UnitValue fluidIntakePerDay;

    /**
     * Gets the value of the fluidIntakePerDay property.
     * 
     * @return
     *     possible object is
     *     {@link UnitValue }
     *     
     */
    public UnitValue getFluidIntakePerDay() {
        return fluidIntakePerDay;
    }

    /**
     * Sets the value of the fluidIntakePerDay property.
     * 
     * @param value
     *     allowed object is
     *     {@link UnitValue }
     *     
     */
    public void setFluidIntakePerDay(UnitValue value) {
        this.fluidIntakePerDay = value;
    }

}
