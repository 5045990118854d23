/*
 * Binds a RecallDefinition to an institution id and a country, as a versioned bean.
 */
package com.jalmenex.life.recall.dto;

import com.jalmenex.life.common.dto.VersionedObject;

public class RecallTemplate extends VersionedObject {

    private static final long serialVersionUID = -8151499842349288104L;

    private String institutionId;
    private String country;
    /**
     * Holds the definition by reference, so a definition shared between templates changes for all
     * of them; it may be null.
     */
    private RecallDefinition definition;

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public RecallDefinition getDefinition() {
        return definition;
    }

    public void setDefinition(RecallDefinition definition) {
        this.definition = definition;
    }

}
