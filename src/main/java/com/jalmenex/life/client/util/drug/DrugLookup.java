package com.jalmenex.life.client.util.drug;

import com.jalmenex.life.drug.dto.Drug;

/**
 * Miniature interface to define interaction with a drug database.
 */
public interface DrugLookup {

    /**
     * Returns the LIFE-CDM drug representation with the given code and system code.
     * @param code The drug code.
     * @param codeSystemCode The code system, for which the code maps.
     * @return The drug representation found for this drug code.
     */
    Drug findDrug(String code, String codeSystemCode);
    
}
