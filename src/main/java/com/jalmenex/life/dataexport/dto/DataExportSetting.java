package com.jalmenex.life.dataexport.dto;

import java.io.Serializable;
import java.util.Set;

/**
 * Setting of the export of one ClickDoc Service (module), e.g. MasterData: the types of data to
 * export and the insurances to export them for.
 *
 */
public class DataExportSetting implements Serializable {
    private static final long serialVersionUID = 3127710545380417526L;

    private String module;
    private Set<String> types;
    private Set<String> insuranceIds;

    /**
     * Name of the module (e.g. MasterData, Invoice, MedicalData, EService, InsuranceData)
     * 
     * @return module name
     */
    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * Types of data of the module to export, see {@link ExportDataTypes}
     * 
     * @return types to export
     */
    public Set<String> getTypes() {
        return types;
    }

    public void setTypes(Set<String> types) {
        this.types = types;
    }

    /**
     * Ids of the insurances to export the data for
     * 
     * @return insurance ids
     */
    public Set<String> getInsuranceIds() {
        return insuranceIds;
    }

    public void setInsuranceIds(Set<String> insuranceIds) {
        this.insuranceIds = insuranceIds;
    }

}
