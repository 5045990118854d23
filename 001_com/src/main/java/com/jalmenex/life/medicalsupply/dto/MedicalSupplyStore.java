package com.jalmenex.life.medicalsupply.dto;

import com.jalmenex.life.shared.cdm.Organization;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * The supplier entity
 */
public class MedicalSupplyStore extends Organization {
    private static final long serialVersionUID = 6729228011102244364L;

    private BigDecimal distance;

    private String supplier;

    /**
     * Flags attached to this supplier
     */
    private Collection<String> flags;

    private String insuranceCompany = null;

    /**
     * @return the distance
     */
    public BigDecimal getDistance() {
        return distance;
    }

    /**
     * @param distance the distance to set
     */
    public void setDistance(BigDecimal distance) {
        this.distance = distance;
    }

    /**
     * @return the supplier
     */
    public String getSupplier() {
        return supplier;
    }

    /**
     * @param supplier the supplier to set
     */
    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * @return the flags
     */
    public Collection<String> getFlags() {
        return flags;
    }

    /**
     * @param flags the flags to set
     */
    public void setFlags(Collection<String> flags) {
        this.flags = flags;
    }

    /**
     * @return the insurance company
     */
    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    /**
     * @param insuranceCompany insurance company to set
     */
    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }
}
