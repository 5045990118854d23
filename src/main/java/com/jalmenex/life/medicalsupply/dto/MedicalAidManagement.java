package com.jalmenex.life.medicalsupply.dto;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class MedicalAidManagement implements Serializable {
    private static final long serialVersionUID = 8560332641666897033L;

    private Collection<String> suppliers;

    private Collection<String> flags;

    private Collection<String> explanatoryNotes;

    private List<String> keywords;

    private String insuranceCompany;

    private String catchPhrase;

    private Boolean supplierFlag;

    /**
     * @return the suppliers
     */
    public Collection<String> getSuppliers() {
        return this.suppliers;
    }

    /**
     * @param suppliers the suppliers to set
     */
    public void setSuppliers(final Collection<String> suppliers) {
        this.suppliers = suppliers;
    }

    /**
     * @return the flags
     */
    public Collection<String> getFlags() {
        return this.flags;
    }

    /**
     * @param flags the flags to set
     */
    public void setFlags(final Collection<String> flags) {
        this.flags = flags;
    }

    /**
     * @return the explanatoryNotes
     */
    public Collection<String> getExplanatoryNotes() {
        return this.explanatoryNotes;
    }

    /**
     * @param explanatoryNotes the explanatoryNotes to set
     */
    public void setExplanatoryNotes(final Collection<String> explanatoryNotes) {
        this.explanatoryNotes = explanatoryNotes;
    }

    /**
     * @return the keywords
     */
    public List<String> getKeywords() {
        return this.keywords;
    }

    /**
     * @param keywords the keywords to set
     */
    public void setKeywords(final List<String> keywords) {
        this.keywords = keywords;
    }

    /**
     * @return the insuranceCompany
     */
    public String getInsuranceCompany() {
        return this.insuranceCompany;
    }

    /**
     * @param insuranceCompany the insuranceCompany to set
     */
    public void setInsuranceCompany(final String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    /**
     * @return the catchPhrase
     */
    public String getCatchPhrase() {
        return this.catchPhrase;
    }

    /**
     * @param catchPhrase the catchPhrase to set
     */
    public void setCatchPhrase(final String catchPhrase) {
        this.catchPhrase = catchPhrase;
    }

    /**
     * @return the supplierFlag
     */
    public Boolean getSupplierFlag() {
        return this.supplierFlag;
    }

    /**
     * @param supplierFlag the supplierFlag to set
     */
    public void setSupplierFlag(final Boolean supplierFlag) {
        this.supplierFlag = supplierFlag;
    }
}
