/*
 * Header lines of a request or a response. Names are matched regardless of case, and a name may
 * carry several values in the order they were added. Response headers are read-only.
 */
package com.jalmenex.life.sdk.restclient.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class HttpHeaders {
  private final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
  private final boolean modifiable;

  /**
   * @param headers    initial header lines, may be null. A null name (the HTTP status line) is skipped.
   * @param modifiable {@code true} if header lines may be added or set afterwards
   */
  public HttpHeaders(@Nullable Map<String, List<String>> headers, boolean modifiable) {
    this.modifiable = modifiable;
    if (headers != null) {
      for (var entry : headers.entrySet()) {
        if (entry.getKey() != null && entry.getValue() != null) {
          this.headers.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).addAll(entry.getValue());
        }
      }
    }
  }

  /**
   * @return the first value of the header, or {@code null} if it is not present
   */
  @Nullable
  public String getFirst(@Nonnull String name) {
    var values = headers.get(name);
    return values == null || values.isEmpty() ? null : values.get(0);
  }

  /**
   * @return all values of the header, or {@code null} if it is not present
   */
  @Nullable
  public List<String> getAll(@Nonnull String name) {
    var values = headers.get(name);
    return values == null ? null : Collections.unmodifiableList(values);
  }

  /**
   * Adds a value to the header, keeping the values present.
   */
  public void add(@Nonnull String name, @Nullable String value) {
    checkModifiable();
    headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
  }

  /**
   * Replaces all values of the header by the given value.
   */
  public void set(@Nonnull String name, @Nullable String value) {
    checkModifiable();
    var values = new ArrayList<String>();
    values.add(value);
    headers.put(name, values);
  }

  /**
   * @return the names of all headers present
   */
  @Nonnull
  public Set<String> names() {
    return Collections.unmodifiableSet(headers.keySet());
  }

  private void checkModifiable() {
    if (!modifiable) {
      throw new UnsupportedOperationException("Headers are read-only");
    }
  }
}
