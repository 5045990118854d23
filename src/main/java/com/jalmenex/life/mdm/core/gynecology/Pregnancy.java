package com.jalmenex.life.mdm.core.gynecology;

import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Medical;

import org.joda.time.DateTime;

public class Pregnancy
    extends Medical
{

    private final static long serialVersionUID = 3829777280L;
    /** The type name. */
    public final static String TYPE_NAME = "/core/gynecology/Pregnancy";
    /** Type: dateTime */
    private DateTime dateOfConception;
    /** Type: dateTime */
    private DateTime firstDayLastMenstrualPeriod;
    /** Type: dateTime */
    private DateTime expectedDateOfDelivery;
    /** Type: CodedEntry */
    private CodedEntry basisForCalculation;
    /** Type: Integer */
    private Integer numberOfFetuses;
    /** Type: CodedEntry */
    private CodedEntry plannedModelOfCare;
    /** Type: dateTime */
    private DateTime endOfPregnancy;
    /** Type: CodedEntry */
    private CodedEntry typeOfEndOfPregnancy;

    /**
     * Type: dateTime
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getDateOfConception() {
        return dateOfConception;
    }

    /**
     * Sets the value of the dateOfConception property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setDateOfConception(DateTime value) {
        this.dateOfConception = value;
    }

    /**
     * Type: dateTime
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getFirstDayLastMenstrualPeriod() {
        return firstDayLastMenstrualPeriod;
    }

    /**
     * Sets the value of the firstDayLastMenstrualPeriod property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setFirstDayLastMenstrualPeriod(DateTime value) {
        this.firstDayLastMenstrualPeriod = value;
    }

    /**
     * Type: dateTime
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getExpectedDateOfDelivery() {
        return expectedDateOfDelivery;
    }

    /**
     * Sets the value of the expectedDateOfDelivery property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setExpectedDateOfDelivery(DateTime value) {
        this.expectedDateOfDelivery = value;
    }

    /**
     * Type: CodedEntry
     * 
     * @return
     *     possible object is
     *     {@link CodedEntry }
     *     
     */
    public CodedEntry getBasisForCalculation() {
        return basisForCalculation;
    }

    /**
     * Sets the value of the basisForCalculation property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodedEntry }
     *     
     */
    public void setBasisForCalculation(CodedEntry value) {
        this.basisForCalculation = value;
    }

    /**
     * Type: Integer
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumberOfFetuses() {
        return numberOfFetuses;
    }

    /**
     * Sets the value of the numberOfFetuses property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumberOfFetuses(Integer value) {
        this.numberOfFetuses = value;
    }

    /**
     * Type: CodedEntry
     * 
     * @return
     *     possible object is
     *     {@link CodedEntry }
     *     
     */
    public CodedEntry getPlannedModelOfCare() {
        return plannedModelOfCare;
    }

    /**
     * Sets the value of the plannedModelOfCare property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodedEntry }
     *     
     */
    public void setPlannedModelOfCare(CodedEntry value) {
        this.plannedModelOfCare = value;
    }

    /**
     * Type: dateTime
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getEndOfPregnancy() {
        return endOfPregnancy;
    }

    /**
     * Sets the value of the endOfPregnancy property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setEndOfPregnancy(DateTime value) {
        this.endOfPregnancy = value;
    }

    /**
     * Type: CodedEntry
     * 
     * @return
     *     possible object is
     *     {@link CodedEntry }
     *     
     */
    public CodedEntry getTypeOfEndOfPregnancy() {
        return typeOfEndOfPregnancy;
    }

    /**
     * Sets the value of the typeOfEndOfPregnancy property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodedEntry }
     *     
     */
    public void setTypeOfEndOfPregnancy(CodedEntry value) {
        this.typeOfEndOfPregnancy = value;
    }

}
