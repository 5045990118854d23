/*
 * Constant keys for principal attribute maps, plus header names and key prefixes; as interface
 * fields they are implicitly public static final.
 */
package com.jalmenex.life.common.security;

public interface AttributeNames {

    /**
     * Read by IdentityHelper.getCgmId and preferred over CLAIM by IdentityHelper.getIdentityName.
     */
    String CGM_ID = "cgm_id";

    String CUSTODIAN_ID = "custodian_id";

    /**
     * Fallback in getIdentityName when cgm_id is missing or empty; also part of the
     * ExtendedPrincipal fingerprint.
     */
    String CLAIM = "claim";

    String DATA = "data";

    String CLAIM_TYPE = "claim_type";

    String DEVICE_ID = "device_id";

    String APP_ID = "app_id";

    String APP_VERSION = "app_version";

    String APP_PLATFORM = "app_platform";

    /**
     * The three context_app keys, together with claim, claim_type, locale, custodian_id,
     * pro_user_id and workflow_id, are the attributes that feed the ExtendedPrincipal fingerprint.
     */
    String CONTEXT_APP_ID = "context_app_id";

    String CONTEXT_APP_PLATFORM = "context_app_platform";

    String CONTEXT_APP_VERSION = "context_app_version";

    String WORKFLOW_ID = "workflow_id";

    String APP_OWNER = "app_owner";

    String APP_URL = "app_url";

    String LOCALE = "locale";

    String API_KEY = "api_key";

    String OBJECT_CREATOR = "object_creator";

    String OIDC_IDENTITY = "oidc_identity";

    String USER_ID = "user_id";

    String USER_TYPE = "user_type";

    String SDK_VERSION = "sdk_version";

    String SDK_TYPE = "sdk_type";

    String SDK_PLATFORM = "sdk_platform";

    String REQUEST = "request";

    String CONTEXT = "context";

    String ORIGINAL_ROLES = "original_roles";

    String SUPPORTS_PERMISSION_TOKENS = "supports_permission_tokens";
    
    String PRO_USER_ID = "pro_user_id";
    
    String SAS_PRO_USER = "sas_pro_user";
    
    /**
     * These three values use header-style casing rather than the snake_case of the attribute keys.
     */
    String IDENTITY_HEADER = "CGM-Identity";

    String AUTH_REQUIRED_HEADER = "CGM-Auth-Required";

    String PLATFORM_SID_HEADER = "CGM-Platform-SID";

    String PRACTICE_GROUP_ID = "practice_group_id";
    
    String APP_FEATURE_PREFIX = "AppFeature.";
    
    String APP_SESSION_PROPERTY_PREFIX = "AppSessionProperty.";
    
    String JWT = "jwt";

    String JWT_EXPIRATION = "jwt_expiration";

}
