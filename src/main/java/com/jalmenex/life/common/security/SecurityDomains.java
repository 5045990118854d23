package com.jalmenex.life.common.security;

/**
 * Names of the security domains defined in the application server.
 */
public class SecurityDomains {

    /**
     * Security domain for requests requiring a full platform login.
     */
    public static final String CGM_PLATFORM = "cgm-platform";

    /**
     * Security domain authenticating requests based on JWT tokens.
     */
    public static final String JWT = "jwt-security";

}
