package com.jalmenex.life.medicalsupply.dto;

import com.jalmenex.life.shared.cdm.Coordinate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MedicalSupplyStoreExtendedSearchResult implements Serializable {
    private static final long serialVersionUID = 156366236475765037L;

    private List<MedicalSupplyStore> stores = new ArrayList<MedicalSupplyStore>();

    private long maxResults;

    private Coordinate center;

    /**
     * @return the stores
     */
    public List<MedicalSupplyStore> getStores() {
        return this.stores;
    }

    /**
     * @param stores the stores to set
     */
    public void setStores(final List<MedicalSupplyStore> stores) {
        this.stores = stores;
    }

    /**
     * @return the maxResults
     */
    public long getMaxResults() {
        return this.maxResults;
    }

    /**
     * @param maxResults the maxResults to set
     */
    public void setMaxResults(final long maxResults) {
        this.maxResults = maxResults;
    }

    /**
     * <p>
     * Getter for the field {@code center}.
     * </p>
     * 
     * @return the center
     */
    public Coordinate getCenter() {
        return center;
    }

    /**
     * <p>
     * Setter for the field {@code center}.
     * </p>
     * 
     * @param center the center to set
     */
    public void setCenter(final Coordinate center) {
        this.center = center;
    }
}
