package com.jalmenex.life.mdm.core.lab;

import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Measurement;

public class Result extends Measurement {

    private final static long serialVersionUID = 446875221L;
  /** The type name. */
  public final static String TYPE_NAME = "/core/lab/Result";
    /** Measurement result in text form. */
    private String resulttext ;

    private CodedEntry transmittedJudgement;

    private CodedEntry sourceID;

    private CodedEntry speciemenID;

    private CodedEntry testID;

    private CodedEntry appAnalytID;

    /**
     * Gets the value of the resulttext property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResulttext() {
        return resulttext;
    }

    /**
     * Sets the value of the resulttext property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResulttext(String value) {
        this.resulttext = value;
    }

    /**
     * Gets the value of the transmittedJudgement property.
     * 
     * @return
     *     possible object is
     *     {@link CodedEntry }
     *     
     */
    public CodedEntry getTransmittedJudgement() {
        return transmittedJudgement;
    }

    /**
     * Sets the value of the transmittedJudgement property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodedEntry }
     *     
     */
    public void setTransmittedJudgement(CodedEntry value) {
        this.transmittedJudgement = value;
    }

    /**
     * Gets the value of the sourceID property.
     * 
     * @return
     *     possible object is
     *     {@link CodedEntry }
     *     
     */
    public CodedEntry getSourceID() {
        return sourceID;
    }

    /**
     * Sets the value of the sourceID property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodedEntry }
     *     
     */
    public void setSourceID(CodedEntry value) {
        this.sourceID = value;
    }

    /**
     * Gets the value of the speciemenID property.
     * 
     * @return
     *     possible object is
     *     {@link CodedEntry }
     *     
     */
    public CodedEntry getSpeciemenID() {
        return speciemenID;
    }

    /**
     * Sets the value of the speciemenID property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodedEntry }
     *     
     */
    public void setSpeciemenID(CodedEntry value) {
        this.speciemenID = value;
    }

    /**
     * Gets the value of the testID property.
     * 
     * @return
     *     possible object is
     *     {@link CodedEntry }
     *     
     */
    public CodedEntry getTestID() {
        return testID;
    }

    /**
     * Sets the value of the testID property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodedEntry }
     *     
     */
    public void setTestID(CodedEntry value) {
        this.testID = value;
    }

    /**
     * Gets the value of the appAnalytID property.
     * 
     * @return
     *     possible object is
     *     {@link CodedEntry }
     *     
     */
    public CodedEntry getAppAnalytID() {
        return appAnalytID;
    }

    /**
     * Sets the value of the appAnalytID property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodedEntry }
     *     
     */
    public void setAppAnalytID(CodedEntry value) {
        this.appAnalytID = value;
    }

}
