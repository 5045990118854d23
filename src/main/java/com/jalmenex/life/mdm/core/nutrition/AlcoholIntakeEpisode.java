package com.jalmenex.life.mdm.core.nutrition;

import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Observation;
import com.jalmenex.life.mdm.core.UnitValue;

public class AlcoholIntakeEpisode
    extends Observation
{

    private final static long serialVersionUID = 255618702L;
  /** The type name. */
  public final static String TYPE_NAME = "/core/nutrition/AlcoholIntakeEpisode";
    /**
     * Type: UnitValue
     * 
     */
    private UnitValue alcoholIntakePerDay;

    /**
     * Type: CodedEntry
     * 
     */
    private CodedEntry typeOfBeverage;

    /**
     * Gets the value of the alcoholIntakePerDay property.
     * 
     * @return
     *     possible object is
     *     {@link UnitValue }
     *     
     */
    public UnitValue getAlcoholIntakePerDay() {
        return alcoholIntakePerDay;
    }

    /**
     * Sets the value of the alcoholIntakePerDay property.
     * 
     * @param value
     *     allowed object is
     *     {@link UnitValue }
     *     
     */
    public void setAlcoholIntakePerDay(UnitValue value) {
        this.alcoholIntakePerDay = value;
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
