/*
 * Shared string keys for principal attributes, query parameters and headers. EjbContextHelper and
 * ExtendedPrincipal look up attribute map entries by these values.
 */
package com.jalmenex.life.common.security;

public interface ParameterName {

    /**
     * getLoggedInUser reads this attribute first and falls back to CLAIM when it is empty.
     */
    public static final String CGM_ID = "cgm_id";
    public static final String CUSTODIAN_ID = "custodian_id";
    /**
     * Second choice for the logged-in user name, and part of the text hashed into jaasId.
     */
    public static final String CLAIM = "claim";

    public static final String DATA = "data";
    public static final String CLAIM_TYPE = "claim_type";
    public static final String DEVICE_ID = "device_id";

    public static final String APP_ID = "app_id";
    public static final String APP_VERSION = "app_version";
    public static final String APP_PLATFORM = "app_platform";
    /**
     * CONTEXT_APP_ID, CONTEXT_APP_PLATFORM and CONTEXT_APP_VERSION feed jaasId; the plain APP_ID,
     * APP_VERSION and APP_PLATFORM keys do not.
     */
    public static final String CONTEXT_APP_ID = "context_app_id";
    public static final String CONTEXT_APP_PLATFORM = "context_app_platform";
    public static final String CONTEXT_APP_VERSION = "context_app_version";
    public static final String WORKFLOW_ID = "workflow_id";

    public static final String APP_OWNER = "app_owner";
    public static final String APP_URL = "app_url";
    /**
     * The value is "locale", not "app_locale"; jaasId includes this attribute.
     */
    public static final String APP_LOCALE = "locale";
    public static final String API_KEY = "api_key";
    public static final String OBJECT_CREATOR = "object_creator";

    /**
     * EjbContextHelper.getCurrentUserId returns the value stored under this key.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_TYPE = "user_type";

    public static final String SDK_VERSION = "sdk_version";
    public static final String SDK_TYPE = "sdk_type";
    public static final String SDK_PLATFORM = "sdk_platform";

    public static final String REQUEST_QUERY_PARAM = "request";
    public static final String CONTEXT_QUERY_PARAM = "context";

    public static final String ORIGINAL_ROLES = "original_roles";
    public static final String SUPPORTS_PERMISSION_TOKENS = "supports_permission_tokens";

    /**
     * Included in jaasId together with CUSTODIAN_ID and WORKFLOW_ID.
     */
    public static final String PRO_USER_ID = "pro_user_id";

    public static final String SSO_SESSION_ID = "CGM-Identity";
    public static final String AUTH_REQUIRED_HEADER = "CGM-Auth-Required";
    public static final String SESSION_ID_HEADER = "CGM-Platform-SID";

    public static final String PRACTICE_GROUP_ID = "practice_group_id";

    public static final String APP_FEATURE_PREFIX = "AppFeature.";
    public static final String APP_SESSION_PROPERTY_PREFIX = "AppSessionProperty.";
}
