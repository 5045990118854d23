/*
 * Holds a session principal's id, global roles, per-tenant roles, attributes, permission sets and
 * an optional country set, and turns an object that claims to be one into a usable instance. cast
 * returns the object unchanged when it already is of this class. When only the class name matches,
 * it reads each property through its public getter by reflection and rebuilds a new instance. The
 * constructor copies attributes and both permission sets, and it sends roles and tenant roles
 * through setRoles and setTenantRoles, which store unmodifiable copies. Countries is never filled
 * by cast or the constructor.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SessionIdentity implements Serializable {

    private static final long serialVersionUID = 4231262388372378835L;

    /**
     * A null principal gives null rather than an exception. Any other object that is neither this
     * class nor a same-named class ends in ClassCastException.
     */
    public static SessionIdentity cast(final Object principal) {
        if (principal == null) return null;
        if (principal instanceof SessionIdentity) return (SessionIdentity) principal;
        // A class with the same name that fails instanceof comes from another class loader, so a
        // direct cast would fail; comparing names is how such instances are found.
        if (principal.getClass().getName().equals(SessionIdentity.class.getName())) {
            try {
                Class<?> cls = principal.getClass();
                String id = (String) cls.getMethod("getId").invoke(principal);
                @SuppressWarnings("unchecked")
                Collection<String> roles = (Collection<String>) cls.getMethod("getRoles").invoke(principal);
                @SuppressWarnings("unchecked")
                Map<String, Set<String>> tenantRoles = (Map<String, Set<String>>) cls.getMethod("getTenantRoles")
                    .invoke(principal);
                @SuppressWarnings("unchecked")
                Map<String, String> attributes = (Map<String, String>) cls.getMethod("getAttributes").invoke(principal);
                @SuppressWarnings("unchecked")
                Set<String> permissions = (Set<String>) cls.getMethod("getPermissions").invoke(principal);
                @SuppressWarnings("unchecked")
                Set<String> proUserPermissions = (Set<String>) cls.getMethod("getProUserPermissions").invoke(principal);
                @SuppressWarnings("unchecked")
                Set<String> permittedCgmIds = (Set<String>) cls.getMethod("getPermittedCgmIds").invoke(principal);

                // Roles and tenant roles are rebuilt as unmodifiable copies here, but
                // permittedCgmIds keeps the reference read from the foreign object.
                return new SessionIdentity(id, roles, tenantRoles, attributes, permissions, proUserPermissions,
                    permittedCgmIds);
            } catch (Exception e) {
                // A missing getter, a failing invocation or a wrong result type all land here;
                // only the cause's string form goes into the message, and the cause is not
                // chained.
                throw new ClassCastException("Failed to cast foreign ExtendedPrincipal instance: " + e);
            }
        }
        throw new ClassCastException("Failed to cast object of class " +
            principal.getClass().getName() + " to ExtendedPrincipal");
    }

    private String id;
    private Set<String> roles;
    private Map<String, Set<String>> tenantRoles;
    private Map<String, String> attributes;
    private Set<String> permissions;
    private Set<String> proUserPermissions;
    private Set<String> permittedCgmIds;
    /**
     * Stays null until setCountries is called, because neither the constructor nor cast sets it.
     */
    private Set<String> countries;

    public SessionIdentity(final String id,
        final Collection<String> roles, final Map<String, Set<String>> tenantRoles,
        final Map<String, String> attributes, final Set<String> permissions,
        final Set<String> proUserPermissions, final Set<String> permittedCgmIds) {
        this.id = id;
        // A null map becomes Collections.emptyMap(), which is immutable, so putting into
        // getAttributes() throws UnsupportedOperationException until setAttributes replaces it.
        this.attributes = attributes != null ? new HashMap<>(attributes) : Collections.emptyMap();
        this.permissions = permissions != null ? new HashSet<>(permissions) : Collections.emptySet();
        this.proUserPermissions = proUserPermissions != null ?
            new HashSet<>(proUserPermissions) : Collections.emptySet();
        // Unlike the copies above, a non-null set is kept by reference and a null one becomes a
        // new mutable empty set.
        this.permittedCgmIds = permittedCgmIds != null ? permittedCgmIds : new HashSet<>(0);
        // Running these setters makes roles and tenantRoles non-null and unmodifiable, which the
        // @Nonnull getters rely on.
        setRoles(roles);
        setTenantRoles(tenantRoles);
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    /**
     * Get all roles of the principal.
     */
    @Nonnull
    public Set<String> getRoles() {
        return roles;
    }

    /**
     * Update all roles of the object.
     */
    public void setRoles(@Nullable final Collection<String> roles) {
        // Duplicates collapse, so ["a","a","b"] is stored as {"a","b"}, and null gives an empty
        // set.
        Set<String> s = new HashSet<>();
        if (roles != null) s.addAll(roles);
        this.roles = Collections.unmodifiableSet(s);
    }

    /**
     * Get a mapping of tenant identifier to roles available for the tenant for this principal.
     */
    @Nonnull
    public Map<String, Set<String>> getTenantRoles() {
        return tenantRoles;
    }

    /**
     * Update the tenant-dependent roles listed by this object.
     */
    public void setTenantRoles(@Nullable final Map<String, ? extends Collection<String>> tenantRoles) {
        final Map<String, Set<String>> s = new HashMap<>();
        if (tenantRoles != null) {
            for (final String tid : tenantRoles.keySet()) {
                // Each value is copied into its own unmodifiable set, so {"t1": ["x","x"]} becomes
                // {"t1": {"x"}}; a null value collection makes the HashSet constructor throw
                // NullPointerException.
                s.put(tid, Collections.unmodifiableSet(new HashSet<>(tenantRoles.get(tid))));
            }
        }
        this.tenantRoles = Collections.unmodifiableMap(s);
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(final Map<String, String> attributes) {
        // Stored by reference without a copy, and null is accepted here even though the
        // constructor never leaves this field null.
        this.attributes = attributes;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(final Set<String> permissions) {
        this.permissions = permissions;
    }

    public Set<String> getProUserPermissions() {
        return proUserPermissions;
    }

    public void setProUserPermissions(final Set<String> userPermissions) {
        // A null argument becomes a new mutable empty set, whereas the constructor turns null into
        // an immutable one.
        this.proUserPermissions = userPermissions != null ? new HashSet<>(userPermissions) : new HashSet<>();
    }

    public Set<String> getPermittedCgmIds() {
        return permittedCgmIds;
    }

    public void setPermittedCgmIds(Set<String> permittedCgmIds) {
        this.permittedCgmIds = permittedCgmIds;
    }

    public Set<String> getCountries() {
        return countries;
    }

    public void setCountries(Set<String> countries) {
        this.countries = countries;
    }
}
