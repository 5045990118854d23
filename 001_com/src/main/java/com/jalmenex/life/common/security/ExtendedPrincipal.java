/*
 * Carries an authenticated caller's name, attribute map, permissions, roles, per-tenant roles,
 * pro-user permissions, permitted CGM ids and countries as a serializable Principal. The full
 * constructor replaces each null collection with an empty one, then derives a fingerprint from the
 * name, selected attributes, roles and tenant roles; the shorter constructors delegate to it with
 * nulls. cast turns an arbitrary object into an instance, copying through reflection when the
 * class has the same name but was loaded by another classloader. Equality and hash code depend on
 * the name alone.
 */
package com.jalmenex.life.common.security;

import java.io.Serializable;
import java.security.Principal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

public class ExtendedPrincipal implements Serializable, Principal {

    private static final long serialVersionUID = -9086783057279168606L;

    private final String name;

    private final Map<String, String> attributes;

    private final Set<String> permissions;

    private final Set<String> roles;

    private final Map<String, Set<String>> tenantRoles;

    private final Set<String> proUserPermissions;

    private final Set<String> permittedCgmIds;

    private final Set<String> countries;

    // Fingerprint of name, selected attributes, roles and tenant roles. Changes when any of these is changed
    private final String fingerprint;

    public ExtendedPrincipal(String name) {
   	    // Passing null for every collection leaves them all empty, so the fingerprint covers only
   	    // the name and nine attribute slots that read as the text null.
   	    this(name, null, null, null, null, null, null, null);
    }
    
    public ExtendedPrincipal(String name, Map<String, String> attributes, Set<String> permissions, Set<String> roles,
                             Map<String, Set<String>> tenantRoles, Set<String> proUserPermissions, Set<String> permittedCgmIds) {
    	// Passes null for countries, so the full constructor gives it a new empty mutable set.
    	this(name, attributes, permissions, roles, tenantRoles, proUserPermissions, permittedCgmIds, null);
    }
    
    public ExtendedPrincipal(String name, Map<String, String> attributes, Set<String> permissions, Set<String> roles,
                             Map<String, Set<String>> tenantRoles, Set<String> proUserPermissions, Set<String> permittedCgmIds, Set<String> countries) {
        // Non-null collections are kept by reference, not copied, so later changes by the caller
        // show through the getters; null ones become Collections.emptyMap or emptySet, which
        // reject modification.
        this.name = name;
        this.attributes = attributes != null ? attributes : Collections.emptyMap();
        this.permissions = permissions != null ? permissions : Collections.emptySet();
        this.roles = roles != null ? roles : Collections.emptySet();
        this.tenantRoles = tenantRoles != null ? tenantRoles : Collections.emptyMap();
        this.proUserPermissions = proUserPermissions != null ? proUserPermissions : Collections.emptySet();
        // Unlike the collections above, a null permittedCgmIds or countries becomes a new empty
        // HashSet, which can be added to.
        this.permittedCgmIds = permittedCgmIds != null ? permittedCgmIds : new HashSet<String>(0);
        this.countries = countries != null ? countries : new HashSet<String>(0);
        // Must run last because computeFingerprint reads name, attributes, roles and tenantRoles,
        // which are non-null only after the lines above; it is never recomputed, so later changes
        // to the stored collections leave it as it was.
        this.fingerprint = computeFingerprint();
    }

    /**
     * Returns a properly initialized ExtendedPrincipal instance or null if input is null; throws exception if cast is incompatible.
     * An instance of a same-named class from a different classloader is copied via reflection.
     */
    public static ExtendedPrincipal cast(Object p) {
        if(p == null) {
            return null;
        }
        if(p instanceof ExtendedPrincipal) {
            return (ExtendedPrincipal)p;
        }
        // Compares class names rather than classes, so an instance from another classloader, which
        // fails instanceof, is rebuilt from its getters; the unchecked casts rely on those getters
        // returning the declared generic types.
        if(p.getClass().getName().equals(ExtendedPrincipal.class.getName())) {
            try {
                Class<?> cls = p.getClass();
                String name = (String)cls.getMethod("getName").invoke(p);
                Map<String, String> attributes = (Map<String, String>)cls.getMethod("getAttributes").invoke(p);
                Set<String> permissions = (Set<String>)cls.getMethod("getPermissions").invoke(p);
                Set<String> roles = (Set<String>)cls.getMethod("getRoles").invoke(p);
                Map<String, Set<String>> tenantRoles = (Map<String, Set<String>>)cls.getMethod("getTenantRoles").invoke(p);
                Set<String> proUserPermissions = (Set<String>)cls.getMethod("getProUserPermissions").invoke(p);
                Set<String> permittedCgmIds = (Set<String>)cls.getMethod("getPermittedCgmIds").invoke(p);
                Set<String> countries = (Set<String>)cls.getMethod("getCountries").invoke(p);
                // The copy goes through the full constructor, so null collections from the foreign
                // object become empty and a fresh fingerprint is computed.
                return new ExtendedPrincipal(name, attributes, permissions, roles, tenantRoles, proUserPermissions, permittedCgmIds, countries);
            } catch (Exception exc) {
                // Any reflective failure, such as a missing getter or one that throws, surfaces as
                // ClassCastException, the same type as the final mismatch case.
                throw new ClassCastException("Failed to cast foreign ExtendedPrincipal instance: " + exc.toString());
            }
        }
        throw new ClassCastException("Failed to cast object of class " + p.getClass().getName() + " to ExtendedPrincipal");
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Joins the name and nine attribute values with '|', where a missing attribute appears as the
     * text null, then each role plus a comma, a '|', and each tenant as tenant: followed by its
     * roles with commas. The result is the name with the String hash of that text appended, e.g.
     * name u1 and hash -42 give u1-42. Permissions, pro-user permissions, permitted ids and
     * countries do not affect it, and the iteration order of the role set and tenant map does.
     */
    private String computeFingerprint() {
        final StringBuilder sb = new StringBuilder(
            getName() + "|" +
                attributes.get(AttributeNames.CLAIM) + "|" +
                attributes.get(AttributeNames.CLAIM_TYPE) + "|" +
                attributes.get(AttributeNames.LOCALE) + "|" +
                attributes.get(AttributeNames.CUSTODIAN_ID) + "|" +
                attributes.get(AttributeNames.PRO_USER_ID) + "|" +
                attributes.get(AttributeNames.CONTEXT_APP_ID) + "|" +
                attributes.get(AttributeNames.CONTEXT_APP_VERSION) + "|" +
                attributes.get(AttributeNames.CONTEXT_APP_PLATFORM) + "|" +
                attributes.get(AttributeNames.WORKFLOW_ID)
        );
        for (String role : roles) {
            sb.append(role).append(',');
        }
        sb.append("|");
        for (String tenant: tenantRoles.keySet()) {
            sb.append(tenant).append(':');
            for(String role : tenantRoles.get(tenant)) {
                sb.append(role).append(',');
            }
        }
        return getName() + sb.toString().hashCode();
    }

    public String getFingerprint() {
        return fingerprint;
    }

    /**
     * These getters never return null because the constructor substitutes empty collections; each
     * returns the stored collection itself, not a copy.
     */
    @Nonnull
    public Map<String, String> getAttributes() {
        return attributes;
    }

    @Nonnull
    public Set<String> getPermissions() {
        return permissions;
    }

    @Nonnull
    public Set<String> getRoles() {
        return roles;
    }

    @Nonnull
    public Map<String, Set<String>> getTenantRoles() {
        return tenantRoles;
    }

    @Nonnull
    public Set<String> getProUserPermissions() {
        return proUserPermissions;
    }

    @Nonnull
    public Set<String> getPermittedCgmIds() {
        return permittedCgmIds;
    }
    
    @Nonnull
    public Set<String> getCountries() {
        return countries;
    }

    @Override
    public int hashCode() {
        // Uses the name alone, matching equals.
        return name.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Two principals with the same name are equal even when their attributes, roles or
        // permissions differ; an instance from another classloader is never equal here because
        // instanceof fails.
        return other instanceof ExtendedPrincipal && isSamePrincipal((ExtendedPrincipal)other);
    }

    public boolean isSamePrincipal(ExtendedPrincipal other) {
        return this == other || (other != null && name.equals(other.name));
    }

    @Override
    public String toString() {
        // Lists the name and each attribute on its own line; roles, permissions and the
        // fingerprint are left out.
        StringBuilder sb = new StringBuilder();
        sb.append("[ExtendedPrincipal]: ").append(name);
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            sb.append("\n").append(e.getKey()).append(": ").append(e.getValue());
        }
        return sb.toString();
    }
}
