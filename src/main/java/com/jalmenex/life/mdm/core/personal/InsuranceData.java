package com.jalmenex.life.mdm.core.personal;

import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Identifier;

import java.io.Serializable;

public class InsuranceData
    implements Serializable
{

    private final static long serialVersionUID = 3933731437L;
    /** The type name. */
    public final static String TYPE_NAME = "/core/personal/InsuranceData";
    /** Type: String */
    private String insuranceName;
    /** Type: CodedEntry */
    private CodedEntry insuranceType;
    /** Type: Boolean */
    private Boolean privateInsurance;
    /** Type: String */
    private String policyNumber;
    /** Type: String */
    private String insuredPersonNumber;
    /** Type: CodedEntry */
    private CodedEntry insurantStatus;
    /** Type: Identifier */
    private Identifier costUnitId;
    /** Type: CodedEntry */
    private CodedEntry personGroup;
    /** Type: CodedEntry */
    private CodedEntry dmpClass;

    /**
     * Type: String
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInsuranceName() {
        return insuranceName;
    }

    /**
     * Sets the value of the insuranceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInsuranceName(String value) {
        this.insuranceName = value;
    }

    /**
     * Type: CodedEntry
     * 
     * @return
     *     possible object is
     *     {@link CodedEntry }
     *     
     */
    public CodedEntry getInsuranceType() {
        return insuranceType;
    }

    /**
     * Sets the value of the insuranceType property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodedEntry }
     *     
     */
    public void setInsuranceType(CodedEntry value) {
        this.insuranceType = value;
    }

    /**
     * Type: Boolean
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getPrivateInsurance() {
        return privateInsurance;
    }

    /**
     * Sets the value of the privateInsurance property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPrivateInsurance(Boolean value) {
        this.privateInsurance = value;
    }

    /**
     * Type: String
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPolicyNumber() {
        return policyNumber;
    }

    /**
     * Sets the value of the policyNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPolicyNumber(String value) {
        this.policyNumber = value;
    }

    /**
     * Type: String
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInsuredPersonNumber() {
        return insuredPersonNumber;
    }

    /**
     * Sets the value of the insuredPersonNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInsuredPersonNumber(String value) {
        this.insuredPersonNumber = value;
    }

    /**
     * Type: CodedEntry
     * 
     * @return
     *     possible object is
     *     {@link CodedEntry }
     *     
     */
    public CodedEntry getInsurantStatus() {
        return insurantStatus;
    }

    /**
     * Sets the value of the insurantStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodedEntry }
     *     
     */
    public void setInsurantStatus(CodedEntry value) {
        this.insurantStatus = value;
    }

    /**
     * Type: Identifier
     * 
     * @return
     *     possible object is
     *     {@link Identifier }
     *     
     */
    public Identifier getCostUnitId() {
        return costUnitId;
    }

    /**
     * Sets the value of the costUnitId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Identifier }
     *     
     */
    public void setCostUnitId(Identifier value) {
        this.costUnitId = value;
    }

    /**
     * Type: CodedEntry
     * 
     * @return
     *     possible object is
     *     {@link CodedEntry }
     *     
     */
    public CodedEntry getPersonGroup() {
        return personGroup;
    }

    /**
     * Sets the value of the personGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodedEntry }
     *     
     */
    public void setPersonGroup(CodedEntry value) {
        this.personGroup = value;
    }

    /**
     * Type: CodedEntry
     * 
     * @return
     *     possible object is
     *     {@link CodedEntry }
     *     
     */
    public CodedEntry getDmpClass() {
        return dmpClass;
    }

    /**
     * Sets the value of the dmpClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link CodedEntry }
     *     
     */
    public void setDmpClass(CodedEntry value) {
        this.dmpClass = value;
    }

}
