package com.jalmenex.life.appstore.dto;

/**
 * Defines a list of features an app may support or require.
 */
public enum AppFeatures {
    /** supports two factor auth */
    @Deprecated
    SUPPORTS_TWO_FACTOR_AUTH,
    SUPPORTS_TWO_FACTOR_ON_DEMAND,
    REQUIRES_TWO_FACTOR_AUTH,
    REQUIRES_2FA_ACTIVATION_AUTH,
    /** supports permission tokens */
    SUPPORTS_PERMISSION_TOKENS,
    /** password has an expiration date */
    @Deprecated
    SUPPORTS_CREDENTIAL_EXPIRATION,
    @Deprecated
    REQUIRES_KEY_DERIVATION_SECRET,
    EXPIRED,
    REQUIRES_PWD_2_CHANGE_SC,
    USES_INSURED_PERSON_DATA,
    SUPPORTS_DEBEKA_AUTH,
    /** SupportsClientTokenLogin */
    SUPPORTS_CLIENT_TOKEN_LOGIN,
    SUPPORTS_SKIP_FORWARDING,
    /** SupportsSendAdhocSms */
    SUPPORTS_SEND_ADHOC_SMS,

    SUPPORTS_ACCOUNT_WORKFLOWS
}
