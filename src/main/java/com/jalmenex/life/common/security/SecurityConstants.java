/*
 * Two shared string constants for the security code, with no logic.
 */
package com.jalmenex.life.common.security;

public class SecurityConstants {

    public static final String PLATFORM = "cgm-platform";
    public static final String JWT_SECURITY = "jwt-security";
}
