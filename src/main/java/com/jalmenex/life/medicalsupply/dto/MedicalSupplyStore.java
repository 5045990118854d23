package com.jalmenex.life.medicalsupply.dto;

import com.jalmenex.life.shared.cdm.Organization;

import java.math.BigDecimal;
import java.util.Collection;

public class MedicalSupplyStore extends Organization {
    private static final long serialVersionUID = 6729228011102244364L;

    private BigDecimal distance;

    private Collection<String> flags;
    private String supplier;

    private String insuranceCompany;

    /**
     * Instantiates a new medical supply store.
     */
    public MedicalSupplyStore() {
        this.insuranceCompany = null;
    }

    /**
     * @return the distance
     */
    public BigDecimal getDistance() {
        return this.distance;
    }

    /**
     * @param distance the distance to set
     */
    public void setDistance(final BigDecimal distance) {
        this.distance = distance;
    }

    /**
     * @return the supplier
     */
    public String getSupplier() {
        return this.supplier;
    }

    /**
     * @param supplier the supplier to set
     */
    public void setSupplier(final String supplier) {
        this.supplier = supplier;
    }

    /**
     * Returns the flags.
     *
     * @return the flags
     */
    public Collection<String> getFlags() {
        return flags;
    }

    /**
     * Sets the flags.
     *
     * @param flags the new flags
     */
    public void setFlags(final Collection<String> flags) {
        this.flags = flags;
    }

    /**
     * Gets the insurance company.
     *
     * @return the insurance company
     */
    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    /**
     * Sets the insurance company.
     *
     * @param value the new insurance company
     */
    public void setInsuranceCompany(final String value) {
        this.insuranceCompany = value;
    }
}
