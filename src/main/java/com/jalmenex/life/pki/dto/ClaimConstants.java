/*
 * Groups the fixed string names of claim types as public static final constants, so code that
 * compares or stores a claim type can use one shared spelling. The class holds no state and cannot
 * be instantiated.
 */
package com.jalmenex.life.pki.dto;

public final class ClaimConstants
{
    public final static String SUPER_PIN_CLAIM_TYPE = "SuperPin";

    public final static String EMERGENCY_PIN_CLAIM_TYPE = "EmergencyPin";

    public final static String USERNAME_PASSWORD_CLAIM_TYPE = "UN/PW";

    public final static String SYSTEM_USER_CLAIM_TYPE = "SystemUser";

    public final static String ADMIN_PASSWORD_CLAIM_TYPE = "AdminPassword";

    public final static String SOFTWARE_KEY_CLAIM_TYPE = "SoftwareKey";

    public final static String REMOTE_SOFTWARE_KEY_CLAIM_TYPE = "RemoteSoftwareKey";

    public final static String G3_SOFTWARE_KEY_CLAIM_TYPE = "G3SoftwareKey";

    public final static String CUSTODIAN_KEY_CLAIM_TYPE = "CustodianKey";

    public final static String PRO_USER_ACCOUNT_CLAIM_TYPE = "ProUser";

    public final static String REFUGEE_NUMBER_CLAIM_TYPE = "RefugeeNumber";

    public final static String BARCODE_CLAIM_TYPE = "Barcode";

    public final static String LIFE_KEY_CARD_CLAIM_TYPE = "LifeKeyCard";

    public final static String DATA_EXPORT_CLAIM_TYPE = "DataExportKey";

    public final static String MEDICAL_VIEW_CLAIM_TYPE = "MedicalView";

    public final static String TASK_TOKEN_CLAIM_TYPE = "TaskToken";

    public final static String CLIENT_TOKEN_TYPE = "ClientToken";

    /**
     * Java string comparison with equals is case-sensitive, so this mixed-case value must be used
     * exactly as spelled.
     */
    public final static String EGK_CLAIM_TYPE = "eGK";

    public final static String RECOVERY_KEY_CLAIM_TYPE = "RecoveryKey";

    /**
     * The private constructor, together with the final class, blocks instantiation and
     * subclassing, leaving only the static fields usable.
     */
    private ClaimConstants ()
    {
    }
}
