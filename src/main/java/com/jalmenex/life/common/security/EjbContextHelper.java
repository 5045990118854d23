/*
 * Static helpers that read the caller of an EJB invocation as an ExtendedPrincipal and answer
 * attribute, permission and role questions about it. The EJBContext overloads go through
 * getPrincipal, which turns a caller that cannot be cast into null, so callers see null or false
 * rather than an exception. Permission checks look in getPermissions or getProUserPermissions, and
 * role checks look in getRoles. getLoggedInUser and the Principal overload of getUserAttribute
 * work from a bare Principal, falling back to reflection or class-based names.
 */
package com.jalmenex.life.common.security;

import com.jalmenex.life.common.exceptions.BadArgumentException;

import java.lang.reflect.Method;
import java.security.Principal;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.EJBContext;

import org.apache.commons.lang3.StringUtils;
import org.jboss.security.RunAsIdentity;
import org.jboss.security.SimplePrincipal;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EjbContextHelper {

    private static final Logger LOG = LoggerFactory.getLogger(EjbContextHelper.class);

    /**
     * Throws so the class cannot be instantiated, even by a subclass calling super.
     */
    protected EjbContextHelper() {
        throw new UnsupportedOperationException("I only have static methods :)");
    }

    @Nullable
    public static String getCurrentCgmId(@Nonnull EJBContext ejbContext) {
        return getUserAttribute(ejbContext, ParameterName.CGM_ID);
    }

    @Nullable
    public static String getCurrentUserId(@Nonnull EJBContext ejbContext) {
        return getUserAttribute(ejbContext, ParameterName.USER_ID);
    }

    /**
     * Returns null both when the caller is not an ExtendedPrincipal and when the attribute key is
     * absent.
     */
    @Nullable
    public static String getUserAttribute(@Nonnull EJBContext ejbContext, @Nonnull String attribute) {
        ExtendedPrincipal principal = getPrincipal(ejbContext);
        if (principal != null) {
            Map<String, String> attributes = principal.getAttributes();
            return attributes.get(attribute);
        }

        return null;
    }

    /**
     * ExtendedPrincipal.cast returns null for a null caller and throws ClassCastException for
     * other types or a failed reflective copy. That exception is swallowed here and null is
     * returned; it is logged at trace only for callers that are not RunAsIdentity.
     */
    public static ExtendedPrincipal getPrincipal(@Nonnull EJBContext ejbContext) {
        ExtendedPrincipal result = null;

        Principal principal = ejbContext.getCallerPrincipal();
        try {
            result = ExtendedPrincipal.cast(principal);
        } catch (ClassCastException exn) {
            if (!(principal instanceof RunAsIdentity)) {
                LOG.trace(exn.getMessage());
            }
        }

        return result;
    }

    /**
     * Stops at the first permission the principal holds; a principal holding none of them gives
     * false.
     */
    public static boolean hasAnyPermission(@Nullable ExtendedPrincipal principal, @Nonnull String[] permissions) {
        if (principal == null || permissions.length == 0) {
            return true;
        }

        for (String permission : permissions) {
            if (principal.getPermissions().contains(permission)) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasPermission(@Nonnull ExtendedPrincipal principal, @Nonnull String permission) {
        return principal.getPermissions().contains(permission);
    }

    /**
     * Fails on the first missing permission; an empty array passes the loop and yields true.
     */
    public static boolean hasAllPermissions(@Nullable ExtendedPrincipal principal, @Nonnull String[] permissions) {
        if (principal == null) {
            return true;
        }

        for (String permission : permissions) {
            if (!principal.getPermissions().contains(permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same all-of check as hasAllPermissions, but against the separate pro-user permission set.
     */
    public static boolean proUserHasAllPermissions(@Nullable ExtendedPrincipal principal, @Nonnull String[] proUserPermissions) {
        if (principal == null) {
            return true;
        }

        for (String permission : proUserPermissions) {
            if (!principal.getProUserPermissions().contains(permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * A caller that cannot be read as an ExtendedPrincipal has no roles here and gets false.
     */
    public static boolean hasRole(EJBContext ejbContext, String... roles) {
        ExtendedPrincipal principal = EjbContextHelper.getPrincipal(ejbContext);

        if (principal == null) {
            return false;
        }

        return hasRole(principal, roles);
    }

    /**
     * At-least-one semantics: roles {a, b} checked against ("b", "c") returns true on "b".
     */
    public static boolean hasRole(@Nonnull ExtendedPrincipal principal, String... roles) {

        if (roles.length == 0) {
            throw new BadArgumentException("Invalid role check. You must specify at least one role.");
        }

        Set<String> userRoles = principal.getRoles();
        if (userRoles == null || userRoles.isEmpty()) {
            return false;
        }

        for (String role : roles) {
            if (userRoles.contains(role)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Picks a display name: cgm_id, else claim, else "anonymous". If the principal cannot be cast,
     * a RunAsIdentity gives its name, a SimplePrincipal gives its name prefixed with "sp-", and
     * any other principal gives its class simple name.
     */
    public static String getLoggedInUser(Principal principal) {
        String user;
        try {
            ExtendedPrincipal p = ExtendedPrincipal.cast(principal);
            Map<String, String> attributes = p.getAttributes();
            user = attributes.get(ParameterName.CGM_ID);
            if (StringUtils.isEmpty(user)) {
                user = attributes.get(ParameterName.CLAIM);
            }
            if (StringUtils.isEmpty(user)) {
                user = "anonymous";
            }
        } catch (Exception exn) {
            if (principal instanceof RunAsIdentity) {
                user = principal.getName();
            } else if (principal instanceof SimplePrincipal) {
                user ="sp-" + principal.getName();
            } else {
                user = principal.getClass().getSimpleName();
            }
        }

        return user;
    }

    /**
     * Reads an attribute from any principal exposing a public getAttributes() that returns a Map.
     * Reflection failures and non-String values leave the result null.
     */
    public static String getUserAttribute(Principal principal, String attribute) {
        String value = null;
        if (principal instanceof ExtendedPrincipal) {
            Map<String, String> attributes = ((ExtendedPrincipal) principal).getAttributes();
            value = attributes.get(attribute);
        } else if (principal != null) {
            try {
                Method methodGetAttributes = principal.getClass().getMethod("getAttributes");
                Object result = methodGetAttributes.invoke(principal);
                if (result instanceof Map) {
                    Object tmp = ((Map) result).get(attribute);
                    if (tmp instanceof String) {
                        value = (String) tmp;
                    }
                }
            } catch (Exception e) {
                // Nop - Ignore
            }
        }

        // An empty string is turned into null, so callers only need to check for null.
        if (StringUtils.isNotEmpty(value)) {
            return value;
        } else {
            return null;
        }
    }
}
