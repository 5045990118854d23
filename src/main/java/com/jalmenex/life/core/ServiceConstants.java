package com.jalmenex.life.core;

/**
 * This class contains constants used in the services.
 */
public class ServiceConstants {

    /**
     * AIS.eServices name.
     */
    public static final String AIS_ESERVICES_NAME = "AIS.eServices";

    /**
     * CGM.Analysis name.
     */
    public static final String ANALYSIS_SERVICE_NAME = "CGM.Analysis";
    
    /**
     * Elliptic curve name.
     */
    public static final String CURVE_NAME = "brainpoolP256r1";
}
