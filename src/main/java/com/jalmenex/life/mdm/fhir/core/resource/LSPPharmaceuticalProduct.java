package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * A pharmaceutical product described in terms of its composition and dose form.
 * <p/>
 */

@SuppressWarnings("unused")
public class LSPPharmaceuticalProduct extends LSPMedication {
    public static final String TYPE_NAME = "/fhir/core/resource/LSPPharmaceuticalProduct";
    private static final long serialVersionUID = 3714956831L;
}
