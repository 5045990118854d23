/*
 * Principal carrying a user name plus an attribute map, global and per-tenant roles, permission
 * sets, permitted ids and countries, all fixed at construction. The full constructor replaces each
 * null collection with an empty one, so the @Nonnull getters never return null, then derives
 * jaasId from the name, selected attributes and roles. cast turns a caller object, including one
 * whose class came from another class loader, into this type. Equality and hash use only the name.
 */
package com.jalmenex.life.common.security;

import java.io.Serializable;
import java.security.Principal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

public class ExtendedPrincipal implements Principal, Serializable {

    private static final long serialVersionUID = -9086783057279168606L;

    private final String name;
    private final Map<String, String> attributes;
    private final Set<String> permissions;
    private final Set<String> roles;
    private final Map<String, Set<String>> tenantRoles;
    private final Set<String> proUserPermissions;
    private final Set<String> permittedCgmIds;
    private final Set<String> countries;
    private final String jaasId;

    /**
     * Name-only principal: every collection is empty, so each attribute in jaasId appears as
     * "null".
     */
    public ExtendedPrincipal(String name) {
        this(name, null, null, null, null, null, null, null);
    }

    public ExtendedPrincipal(String name,
                             Map<String, String> attributes,
                             Set<String> permissions,
                             Set<String> roles,
                             Map<String, Set<String>> tenantRoles,
                             Set<String> proUserPermissions,
                             Set<String> permittedCgmIds) {
        this(name, attributes, permissions, roles, tenantRoles, proUserPermissions, permittedCgmIds, null);
    }

    /**
     * Collections are stored as given, not copied. Later changes to them show through the getters
     * but not in jaasId, which is computed once at the end.
     */
    public ExtendedPrincipal(String name,
                             Map<String, String> attributes,
                             Set<String> permissions,
                             Set<String> roles,
                             Map<String, Set<String>> tenantRoles,
                             Set<String> proUserPermissions,
                             Set<String> permittedCgmIds,
                             Set<String> countries) {
        this.name = name;
        // Collections.emptyMap and emptySet are unmodifiable, while permittedCgmIds and countries
        // below fall back to mutable empty HashSets.
        this.attributes = (attributes != null) ? attributes : Collections.emptyMap();
        this.permissions = (permissions != null) ? permissions : Collections.emptySet();
        this.roles = (roles != null) ? roles : Collections.emptySet();
        this.tenantRoles = (tenantRoles != null) ? tenantRoles : Collections.emptyMap();
        this.proUserPermissions = (proUserPermissions != null) ? proUserPermissions : Collections.emptySet();
        this.permittedCgmIds = (permittedCgmIds != null) ? permittedCgmIds : new HashSet<>(0);
        this.countries = (countries != null) ? countries : new HashSet<>(0);
        jaasId = calculateJaasId();
    }

    /**
     * Null maps to null. For a foreign class of the same name, each getter is called reflectively
     * and a new local instance is built. Any failure there, including a missing getter, is
     * rethrown as ClassCastException carrying the cause text.
     */
    public static ExtendedPrincipal cast(Object o) {
        if (o == null) {
            return null;
        } else if (o instanceof ExtendedPrincipal) {
            return (ExtendedPrincipal) o;
        } else if (o.getClass().getName().equals(ExtendedPrincipal.class.getName())) {
            // This case takes care of the situation in which different classes loaders are involved
            // and multiple incompatible versions of this class have been deployed in the server (!!!)

            try {
                Class<?> sourceClass = o.getClass();
                String name = (String) sourceClass.getMethod("getName").invoke(o);
                Map<String, String> attributes = (Map<String, String>) sourceClass.getMethod("getAttributes").invoke(o);
                Set<String> permissions = (Set<String>) sourceClass.getMethod("getPermissions").invoke(o);
                Set<String> roles = (Set<String>) sourceClass.getMethod("getRoles").invoke(o);
                Map<String, Set<String>> tenantRoles = (Map<String, Set<String>>) sourceClass.getMethod("getTenantRoles").invoke(o);
                Set<String> proUserPermissions = (Set<String>) sourceClass.getMethod("getProUserPermissions").invoke(o);
                Set<String> permittedCgmIds = (Set<String>) sourceClass.getMethod("getPermittedCgmIds").invoke(o);
                Set<String> countries = (Set<String>) sourceClass.getMethod("getCountries").invoke(o);

                return new ExtendedPrincipal(name, attributes, permissions, roles, tenantRoles, proUserPermissions, permittedCgmIds, countries);
            } catch (Exception exn) {
                throw new ClassCastException("Failed to cast foreign ExtendedPrincipal instance: " + exn.toString());
            }
        } else {
            throw new ClassCastException("Failed to cast object of class " + o.getClass().getName() + " to ExtendedPrincipal");
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Joins the name and nine attributes with "|", with absent ones printed as "null". It then
     * appends each role followed by a comma, a "|", and each tenant as tenant:role,role,... The
     * result is the name followed by the String hashCode of that text; for example, name "u1" and
     * hash -42 give "u1-42". The text follows the sets' iteration order, so equal sets that
     * iterate differently give different ids.
     */
    private String calculateJaasId() {
        StringBuilder b = new StringBuilder(
                getName() + "|"
                        + attributes.get(ParameterName.CLAIM) + "|"
                        + attributes.get(ParameterName.CLAIM_TYPE) + "|"
                        + attributes.get(ParameterName.APP_LOCALE) + "|"
                        + attributes.get(ParameterName.CUSTODIAN_ID) + "|"
                        + attributes.get(ParameterName.PRO_USER_ID) + "|"
                        + attributes.get(ParameterName.CONTEXT_APP_ID) + "|"
                        + attributes.get(ParameterName.CONTEXT_APP_VERSION) + "|"
                        + attributes.get(ParameterName.CONTEXT_APP_PLATFORM) + "|"
                        + attributes.get(ParameterName.WORKFLOW_ID)
        );

        for (String role : roles) {
            b.append(role).append(',');
        }
        b.append("|");

        for (String tenant : tenantRoles.keySet()) {
            b.append(tenant).append(':');
            for (String role : tenantRoles.get(tenant)) {
                b.append(role).append(',');
            }
        }

        return getName() + b.toString().hashCode();
    }

    public String getJaasId() {
        return jaasId;
    }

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

    /**
     * Hash and equality depend on the name alone, so two principals with the same name but
     * different roles or attributes are equal.
     */
    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ExtendedPrincipal && equals((ExtendedPrincipal) obj);
    }

    /**
     * Typed overload that equals(Object) delegates to after its instanceof check.
     */
    public boolean equals(ExtendedPrincipal exp) {
        return this == exp || (exp != null && name.equals(exp.name));
    }

    /**
     * Prints the name, then one "key: value" line per attribute; roles and permissions are left
     * out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[ExtendedPrincipal]: ").append(name);
        for (Map.Entry<String,String> entry : attributes.entrySet()) {
            sb.append("\n").append(entry.getKey()).append(": ").append(entry.getValue());
        }
        return sb.toString();

    }
}
