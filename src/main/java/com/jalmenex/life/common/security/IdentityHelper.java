/*
 * Static helpers that read the caller of an EJB call as an ExtendedPrincipal and answer questions
 * about it: attribute values, permission and role checks, and a display name. getExtendedPrincipal
 * is the entry point for the context-based methods; it converts the caller principal through
 * ExtendedPrincipal.cast and yields null when that is not possible. The permission checks treat a
 * null principal as passing, while hasRole treats it as failing.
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

public class IdentityHelper {
   
    private final static Logger log = LoggerFactory.getLogger(IdentityHelper.class);
 
    protected IdentityHelper() {
        // Throws even when called from a subclass constructor, so no instance can be created.
        throw new UnsupportedOperationException("I only have static methods :)");
    }

    @Nullable
    public static String getCgmId(@Nonnull EJBContext ejbContext) {
        return getContextAttribute(ejbContext, AttributeNames.CGM_ID);
    }

    @Nullable
    public static String getUserId(@Nonnull EJBContext ejbContext) {
        return getContextAttribute(ejbContext, AttributeNames.USER_ID);
    }

    @Nullable
    public static String getContextAttribute(@Nonnull EJBContext ejbContext, @Nonnull String identyKeyName) {
        ExtendedPrincipal extendedPrincipal = getExtendedPrincipal(ejbContext);
        // Null both when there is no extended principal and when the attribute is absent.
        return extendedPrincipal != null ? extendedPrincipal.getAttributes().get(identyKeyName) : null;
    }
    
    public static ExtendedPrincipal getExtendedPrincipal(@Nonnull EJBContext ejbContext) {
        ExtendedPrincipal extendedPrincipal = null;
        Principal principal = ejbContext.getCallerPrincipal();
        try {
            // cast returns null for a null caller and throws ClassCastException for an
            // incompatible one; that exception is swallowed so the method returns null, with its
            // message traced except for RunAsIdentity callers.
            extendedPrincipal = ExtendedPrincipal.cast(principal);
        } catch (ClassCastException ex) {
            if (!(principal instanceof RunAsIdentity)) {
                log.trace(ex.getMessage());
            }
        }
        return extendedPrincipal;
    }

    public static boolean hasAnyPermission(@Nullable ExtendedPrincipal extendedPrincipal, @Nonnull String[] permissions) {
        // A null principal or an empty array passes; otherwise one match is enough, e.g. {"A","B"}
        // against permissions {"B"} gives true.
        if (extendedPrincipal == null || permissions.length == 0) {
            return true;
        }
        for (String permission : permissions) {
            if (extendedPrincipal.getPermissions().contains(permission)) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean hasPermission(@Nonnull ExtendedPrincipal extendedPrincipal, @Nonnull String permission) {
        // Unlike the array variants, this one has no null-principal shortcut.
        return extendedPrincipal.getPermissions().contains(permission);
    }

    public static boolean hasAllPermissions(@Nullable ExtendedPrincipal extendedPrincipal, @Nonnull String[] permissions) {
        // A null principal passes, and so does an empty array, since the loop never runs.
        if (extendedPrincipal == null) {
            return true;
        }
        for (String permission : permissions) {
            if (!extendedPrincipal.getPermissions().contains(permission)) {
                return false;
            }
        }
        return true;
    }
    
    public static boolean hasAllProUserPermissions(@Nullable ExtendedPrincipal extendedPrincipal, @Nonnull String[] proUserPermissions) {
        // Same rule as hasAllPermissions, but checked against the pro-user permission set, such as
        // ProUserPermissions constants.
        if (extendedPrincipal == null) {
            return true;
        }
        for (String permission : proUserPermissions) {
            if (!extendedPrincipal.getProUserPermissions().contains(permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasRole(EJBContext ejbContext, String... roles) {
        ExtendedPrincipal extendedPrincipal = getExtendedPrincipal(ejbContext);
        // No extended caller means no roles, so false rather than the true the permission checks
        // return.
        if(extendedPrincipal == null) {
            return false;
        }
        return hasAnyRole(extendedPrincipal, roles);
    }

    public static boolean hasAnyRole(@Nonnull ExtendedPrincipal ep, String... roles) {
        if (roles.length == 0) {
            // An empty role list is treated as a caller error rather than answered with false.
            throw new BadArgumentException("Invalid role check. You must specify at least one role.");
        }
        Set<String> availableRoles = ep.getRoles();
        // An empty role set can match nothing, so return early.
        if (availableRoles == null || availableRoles.isEmpty()) {
            return false;
        }

        for (String r : roles) {
            if (availableRoles.contains(r)) {
                return true;
            }
        }
        return false;
    }

    public static String getIdentityName(Principal identity) {
        String name;
        try {
            // cast throws ClassCastException for other principal types, which lands in the catch
            // below; the name falls back from cgm_id to claim to anonymous, with empty strings
            // handled like missing ones.
            Map<String, String> attrs = ExtendedPrincipal.cast(identity).getAttributes();
            name = attrs.get(AttributeNames.CGM_ID);
            if (StringUtils.isEmpty(name)) {
                name = attrs.get(AttributeNames.CLAIM);
            }
            if (StringUtils.isEmpty(name)) {
                name = "anonymous";
            }
        } catch (Exception ignore) {
            // For principals that are not extended: a RunAsIdentity keeps its name, a
            // SimplePrincipal named svc becomes sp-svc, and any other type is named by its class's
            // simple name.
            if (identity instanceof RunAsIdentity) {
                name = identity.getName();
            } else if (identity instanceof SimplePrincipal) {
                name = "sp-" + identity.getName();
            } else {
                name = identity.getClass().getSimpleName();
            }
        }
        return name;
    }
    
    public static String getPrincipalAttribute(Principal principal, final String attributeName) {
        String result = null;

        // Direct access works only for instances from this classloader; other principals,
        // including a same-named ExtendedPrincipal from another loader, go through reflection on
        // getAttributes.
        if (principal instanceof ExtendedPrincipal){
            final ExtendedPrincipal tmp =  (ExtendedPrincipal) principal;
            result = tmp.getAttributes().get(attributeName);    
        } else if (principal != null) {
            try {
                Method method = principal.getClass().getMethod("getAttributes");
                Object attributes = method.invoke(principal);
                if (attributes instanceof Map<?, ?>) {
                    Map<?, ?> map = (Map<?, ?>) attributes;
                    Object value = map.get(attributeName);
                    // Non-String values are ignored, leaving the result null.
                    if (value instanceof String) {
                        result = (String)value;
                    }
                }
            } catch (Exception ex) {
                // no dice
            }
        }
        
        // An empty string is returned as null, so callers see only null or a non-empty value.
        if (StringUtils.isNotEmpty(result)) {
            return result;
        }
        return null;
    }
}
