/*
 * Serializable bean that pairs an mdoId string with a BigDecimal objectVersion, with plain getters
 * and setters and no checks on either value.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;
import java.math.BigDecimal;

public class VitalSignsShareElement implements Serializable {

    private static final long serialVersionUID = 2199534115L;

	public static final String TYPE_NAME = "/fhir/core/resource/VitalSignsShareElement";

    /** mdoId **/
	private String mdoId;
    public String getMdoId() {
        return mdoId;
    }

    public void setMdoId(String mdoId) {
        this.mdoId = mdoId;
    }

    /** objectVersion **/
	private BigDecimal objectVersion;
    public BigDecimal getObjectVersion() {
        return objectVersion;
    }

    /**
     * Accepts null; BigDecimal keeps its scale, so 1 and 1.0 are different values under equals.
     */
    public void setObjectVersion(BigDecimal objectVersion) {
        this.objectVersion = objectVersion;
    }

}
