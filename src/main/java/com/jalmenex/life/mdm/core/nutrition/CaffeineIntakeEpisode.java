package com.jalmenex.life.mdm.core.nutrition;

import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Observation;
import com.jalmenex.life.mdm.core.UnitValue;

public class CaffeineIntakeEpisode
    extends Observation
{

    private final static long serialVersionUID = 595174793L;
  /** The type name. */
  public final static String TYPE_NAME = "/core/nutrition/CaffeineIntakeEpisode";
    /**
     * Type: UnitValue
     * 
     */
    private UnitValue caffeineIntakePerDay;

    /**
     * Type: CodedEntry
     * 
     */
    private CodedEntry typeOfBeverage;

    /**
     * Gets the value of the caffeineIntakePerDay property.
     * 
     * @return
     *     possible object is
     *     {@link UnitValue }
     *     
     */
    public UnitValue getCaffeineIntakePerDay() {
        return caffeineIntakePerDay;
    }

    /**
     * Sets the value of the caffeineIntakePerDay property.
     * 
     * @param value
     *     allowed object is
     *     {@link UnitValue }
     *     
     */
    public void setCaffeineIntakePerDay(UnitValue value) {
        this.caffeineIntakePerDay = value;
    }

    /**
     * Gets the value of the typeOfBeverage property.
     * 
     * @return
     *     possible object is
     *     {@link CodedEntry }
     *     
     */
    public CodedEntry getTypeOfBeverage() {
        return typeOfBeverage;
    }

    /**
     * Sets the value of the typeOfBeverage property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodedEntry }
     *     
     */
    public void setTypeOfBeverage(CodedEntry value) {
        this.typeOfBeverage = value;
    }

}
