package com.jalmenex.life.oauth2.dto;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * This enum class encapsulates the OAuth 2.0 "scope" information.
 */
public enum Scope {
    openid, profile, email, address, phone, insurance, alvi;

    public static Scope valueOfUnsafe(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null; // Illegal value
        }
    }

    /**
     * This helper method checks and adds only valid Scope values to the returned set.
     *
     * @param values set of Scope values by their name encoded as string
     * @return set of the valid Scope values found.
     */
    public static EnumSet<Scope> valueOfUnsafe(Set<String> values) {
        final Set<Scope> scopeList =
                values.stream().map(Scope::valueOfUnsafe).filter(Objects::nonNull).collect(Collectors.toSet());
        return scopeList.isEmpty() ? EnumSet.noneOf(Scope.class) : EnumSet.copyOf(scopeList);
    }

    public static EnumSet<Scope> split(String scopes) {
        if (scopes == null || scopes.trim().isEmpty()) {
            return EnumSet.noneOf(Scope.class);
        }
        final Set<Scope> scopeList = Arrays.stream(scopes.trim().split("\\s+")).map(String::toLowerCase).map(Scope::valueOf)
                .collect(Collectors.toSet());
        return EnumSet.copyOf(scopeList);
    }

    public static String join(Set<Scope> scopes) {
        return scopes == null ? "" : scopes.stream().map(Scope::toString).collect(Collectors.joining(" "));
    }
}
