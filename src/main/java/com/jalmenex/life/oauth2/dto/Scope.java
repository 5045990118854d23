package com.jalmenex.life.oauth2.dto;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public enum Scope {
  openid, profile, email, address, phone, insurance, alvi;

  /**
   * Try to create a Scope instance from a string with the given value.
   * 
   * Do not throw an exception if the string value does not have a valid Scope value or is null. Return null in that
   * cases instead.
   * 
   * @param value the string representation of the enum value to be used
   * @return the corresponding enum value, or null if the value is not valid or null
   */
  public static Scope valueOfUnsafe(String value) {
    Scope scope;

    try {
      scope = valueOf(value);
    } catch (IllegalArgumentException|NullPointerException e) {
      scope = null;
    }

    return scope;
  }

  /**
   * Receives a set of strings and returns a set of valid Scope values which are contained in the parameter set.
   * 
   * Iterate the given scopeValues set and filter all invalid string values. If no valid values are found return an empty
   * EnumSet.
   * 
   * @param scopeValues a set of strings with potential Scope values
   * @return a set of valid Scope values
   */
  public static EnumSet<Scope> valueOfUnsafe(Set<String> scopeValues) {
    Set<Scope> scopes = scopeValues.stream().map(Scope::valueOfUnsafe)
      .filter(Objects::nonNull).collect(Collectors.toSet());

    return scopes.isEmpty() ? EnumSet.noneOf(Scope.class) : EnumSet.copyOf(scopes);
  }

  /**
   * Splits the given Scope string into its values.
   * 
   * The scope values in the input string should be delimited by whitespace.
   * 
   * @param scopeString a single string containing all scope parameters
   * @return a set of scope values
   */
  public static EnumSet<Scope> split(String scopeString) {
    if (scopeString == null || scopeString.trim().isEmpty()) {
      return EnumSet.noneOf(Scope.class);
    }

    Set<Scope> scopes = Arrays.stream(scopeString.trim().split("\\s+")).map(String::toLowerCase).map(Scope::valueOf)
      .collect(Collectors.toSet());

    return EnumSet.copyOf(scopes);
  }

  /**
   * Joins the given Scope set into a single scope string separated by single whitespace.
   * 
   * @param scopes the set of scopes for the grant
   * @return a string containing all jointed scopes separated by a single whitespace
   */
  public static String join(Set<Scope> scopes) {
    return scopes == null ? "" : scopes.stream().map(Enum::toString).collect(Collectors.joining(" "));
  }
}
