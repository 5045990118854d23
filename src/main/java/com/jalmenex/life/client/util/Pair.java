package com.jalmenex.life.client.util;

import java.util.Objects;

/**
 * An immutable pair of two values.
 *
 * @param <F> type of the first value
 * @param <S> type of the second value
 */
public class Pair<F, S> {

  private final F first;
  private final S second;

  /**
   * Creates a pair of the given values.
   *
   * @param first the first value, may be null
   * @param second the second value, may be null
   */
  public Pair(F first, S second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Gets the first value.
   *
   * @return the first value
   */
  public F getFirst() {
    return first;
  }

  /**
   * Gets the second value.
   *
   * @return the second value
   */
  public S getSecond() {
    return second;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Pair)) {
      return false;
    }
    Pair<?, ?> other = (Pair<?, ?>) o;
    return Objects.equals(first, other.first) && Objects.equals(second, other.second);
  }

  @Override
  public int hashCode() {
    return Objects.hash(first, second);
  }
}
